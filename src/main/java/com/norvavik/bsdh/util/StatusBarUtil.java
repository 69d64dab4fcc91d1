/*
 * Three helpers set up the status bar on an activity's window. transparencyBar lets the content
 * run under a clear status bar. The other two methods set or clear only the light-status-bar bit,
 * which switches the icons between dark and white.
 */
package com.norvavik.bsdh.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The screens draw their own top bar under a transparent status bar, with dark (light mode) or
 * white status bar icons.
 */
public class StatusBarUtil {

    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and asking the window to draw bar backgrounds is what lets
        // setStatusBarColor take effect, so the transparent colour then shows the content beneath.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The new flags are OR'd into the current ones, so bits set elsewhere, such as the
        // light-status-bar bit, are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void StatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void StatusBarNotLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ANDing with the complement clears only the light bit, which gives white icons and leaves
        // the layout flags in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
