/*
 * Robolectric tests of the app's entry points, each starting from the backend that
 * StandIns.backend() sets up. One test sends Dart method calls over the native channel and checks
 * which screen starts and with what extra. One creates and resumes every screen, and one checks
 * the manifest's cleartext flag. Answer records only whether a call was reported as not
 * implemented.
 */
package com.norvavik.bsdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.norvavik.bsdh.activity.MissionActivity;
import com.norvavik.bsdh.activity.MyGemActivity;
import com.norvavik.bsdh.activity.MyGemRecordActivity;
import com.norvavik.bsdh.activity.TaskHallActivity;
import com.norvavik.bsdh.activity.TaskHallDetail2Activity;
import com.norvavik.bsdh.activity.TaskHallDetailActivity;
import com.norvavik.bsdh.activity.TaskHallPlanActivity;
import com.norvavik.bsdh.activity.TextShowActivity;
import com.norvavik.bsdh.activity.WebShowActivity;
import com.norvavik.bsdh.activity.WebVideoActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        StandIns.backend();
    }

    @Test
    public void dartCallsOpenTheNativeScreensWithTheMemberId() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pair is a channel method and the screen it must start, and the id argument must
        // come back as the user_id extra.
        Object[][] calls = {{"jumpToNative", Main2Activity.class}, {"jumpToNative2", MyGemActivity.class}, {"jumpToNative3", MissionActivity.class}};
        for (Object[] call : calls) {
            main.getFlutterEngine().getDartExecutor().invokeMethod("com.example.my_flutter/native",
                    new MethodCall((String) call[0], Collections.singletonMap("id", "7")), new Answer());
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the screen started by its own call.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) call[1]).getName(), started.getComponent().getClassName());
            assertEquals("7", started.getStringExtra("user_id"));
        }
        // An unknown method must answer notImplemented and start nothing, which the null
        // next-started intent confirms.
        Answer answer = new Answer();
        main.getFlutterEngine().getDartExecutor().invokeMethod("com.example.my_flutter/native",
                new MethodCall("openShop", Collections.singletonMap("id", "7")), answer);
        assertTrue(answer.notImplemented);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void everyScreenCreatesAndResumes() {
        List<Class<? extends Activity>> screens = java.util.Arrays.asList(MainActivity.class, Main2Activity.class,
                MissionActivity.class, MyGemActivity.class, MyGemRecordActivity.class, TaskHallActivity.class,
                TaskHallDetailActivity.class, TaskHallDetail2Activity.class, TaskHallPlanActivity.class,
                TextShowActivity.class, WebShowActivity.class, WebVideoActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Every screen gets both extras, so one intent fits whichever screen reads either of
            // them.
            Intent intent = new Intent().putExtra("content", "<b>x</b>").putExtra("user_id", "7");
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // The screen's class name is the assertion message, so a failure names the screen that
            // did not attach.
            assertTrue(screen.getName(), activity.getWindow().getDecorView().isAttachedToWindow());
            StandIns.settle();
        }
    }

    @Test
    public void theAppSendsNothingInCleartext() {
        // Zero means the app's manifest does not set the flag that allows cleartext HTTP.
        assertEquals(0, RuntimeEnvironment.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC);
    }

    static class Answer implements MethodChannel.Result {
        boolean notImplemented;

        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }
}
