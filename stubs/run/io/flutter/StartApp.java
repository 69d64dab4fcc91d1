// The app's start in its host (README): under Robolectric, MyApplication and MainActivity come up
// through the Flutter stand-in; this plays the Dart side's one call, jumpToNative with the member id
// given as -Dmember, and prints the texts that Main2Activity then shows and the toasts it raises.
// Not part of the test run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dmember=7 -Dpic_url=...
package io.flutter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavik.bsdh.Main2Activity;
import com.norvavik.bsdh.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getFlutterEngine().getDartExecutor().invokeMethod("com.example.my_flutter/native",
                new MethodCall("jumpToNative", Collections.singletonMap("id", System.getProperty("member", "7"))),
                new MethodChannel.Result() {
                    public void success(Object result) {
                    }

                    public void error(String code, String message, Object details) {
                        System.out.println("Dart side got error " + code + ": " + message);
                    }

                    public void notImplemented() {
                        System.out.println("Dart side got notImplemented");
                    }
                });
        Intent intent = shadowOf(main).getNextStartedActivity();
        Main2Activity screen = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("== Main2Activity shows:");
        print(screen.getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
