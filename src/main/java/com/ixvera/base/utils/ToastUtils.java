/*
 * Shows toasts with Android's default look; each call makes a new Toast instead of reusing one.
 */
package com.ixvera.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain toasts.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        showCustom(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showCustom(Context context, String msg, int duration) {
        // Must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, duration).show();
    }
}
