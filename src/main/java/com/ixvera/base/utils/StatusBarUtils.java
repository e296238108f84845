/*
 * Static wrappers over utilcode BarUtils. QuickActivity uses them to make the bar transparent, and
 * views drawn under the bar use them to reserve its height.
 */
package com.ixvera.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar look and the space it takes at the top of the screen.
 */
public class StatusBarUtils {

    /**
     * transparent lays the screen out under a see-through status bar; darkText picks dark icons
     * and text (for light backgrounds), else light ones.
     */
    public static void translucentStatusBar(Activity activity, boolean transparent, boolean darkText) {
        if (transparent) {
            BarUtils.transparentStatusBar(activity);
        }
        // Runs whether or not transparent is set, so the icon colour can change on an opaque bar
        // as well.
        BarUtils.setStatusBarLightMode(activity, darkText);
    }

    /**
     * Pushes the view's content down by the status bar height.
     */
    public static void setTitleBarPadding(Activity activity, View view) {
        // Adds to the top padding already there, so calling it twice on the same view moves the
        // content down by two bar heights.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        // Height in pixels from BarUtils; it is the same for every context passed in.
        return BarUtils.getStatusBarHeight();
    }
}
