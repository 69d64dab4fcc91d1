package com.norvavik.bsdh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStandIn;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;
import com.norvavik.bsdh.util.SharedPreferencesUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** Starts the backend stand-in with the tests' data, and waits for the app's network callbacks. */
public final class StandIns {
    private static int port;
    private static BackendStandIn backend;
    private static HttpServer other;

    /**
     * A fresh backend from src/test/resources/backend/data.json, always on the port pic_url names,
     * and a freshly installed app: SharedPreferencesUtils keeps the first preferences it opens in a
     * static field, which would carry one test's token into the next.
     */
    public static BackendStandIn backend() {
        try {
            Field preferences = SharedPreferencesUtils.class.getDeclaredField("sharedPreferences");
            preferences.setAccessible(true);
            preferences.set(null, null);
            if (backend != null) {
                backend.stop();
            }
            if (other != null) {
                other.stop(0);
                other = null;
            }
            backend = BackendStandIn.start(port, Paths.get("src/test/resources/backend/data.json"));
        } catch (IOException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (port == 0) {
            port = backend.port();
            System.setProperty("pic_url", "http://127.0.0.1:" + port);
        }
        return backend;
    }

    /** In the backend's place, a server that answers every request with this body; counts them. */
    public static AtomicInteger answerAllWith(String body) throws IOException {
        backend.stop();
        AtomicInteger answered = new AtomicInteger();
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        other.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            answered.incrementAndGet();
        });
        other.start();
        return answered;
    }

    /** How many requests the backend has logged that start with this method and path. */
    public static long requests(String request) {
        return log().stream().filter(l -> l.startsWith(request)).count();
    }

    /** A copy of the backend's log, taken under the list's lock while the backend's threads add to it. */
    public static List<String> log() {
        synchronized (backend.log()) {
            return new ArrayList<>(backend.log());
        }
    }

    /**
     * The user opens the screen and leaves it before the backend answers the request; the answer
     * then reaches the closed screen. The stand-in handles one request at a time under its own
     * lock, so holding that lock holds the answers back.
     */
    public static void closedBeforeTheAnswer(ActivityController<? extends Activity> screen, String request) {
        long asked = requests(request);
        synchronized (backend) {
            screen.setup().pause().stop().destroy();
        }
        idleUntil(() -> requests(request) > asked);
        settle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /** Lets the requests in flight finish and their callbacks run. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap as the user makes it; the main looper runs after it, so the next tap is not debounced. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out on a phone-sized screen and returns its row views. */
    public static ViewGroup[] rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ViewGroup[] rows = new ViewGroup[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (ViewGroup) list.getChildAt(i);
        }
        return rows;
    }

    /** The URL that AppUpdater's download service was started with last, or null if it was not. */
    public static String nextDownload() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service == null) {
            return null;
        }
        if (!DownloadService.class.getName().equals(service.getComponent().getClassName())) {
            throw new AssertionError("started " + service);
        }
        return ((UpdateConfig) service.getParcelableExtra("app_update_config")).getUrl();
    }

    /** Installs an app with a launcher activity on the device. */
    public static void install(String pack) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(pack, pack + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }
}
