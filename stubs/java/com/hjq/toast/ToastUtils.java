// Stand-in for com.hjq:toast (no registry serves it): keeps the application context from init and
// shows each text as a short Toast.
package com.hjq.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static void show(CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
