/*
 * All calls go through one static dialog field. Both methods touch a dialog, so they must run on
 * the main thread.
 */
package com.ixvera.base.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time: showDialog replaces the shown one, dissDialog closes it.
 */
public class ProgressUtils {

    private static ProgressDialog dialog;

    public static void showDialog(Context context, String msg) {
        dissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // Back presses and outside taps cannot close it; only dissDialog does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, which drops the reference to the old
        // dialog and its context.
        dialog = null;
    }
}
