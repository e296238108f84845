/*
 * Static helpers: version fields looked up through AppUtils for this package, and one click
 * throttle whose last accepted time is shared by the whole process.
 */
package com.ixvera.base.utils;

import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.AppUtils;

/**
 * App version and click timing.
 */
public class CommonUtil {

    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Starts one interval below zero so the first click is always accepted. At now = 300, 300 -
     * (-1000) = 1300, which is not under 1000.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when this click comes within 1 s of the last accepted one; callers ignore such clicks,
     * and they do not restart the interval.
     */
    public static boolean isFastClick() {
        // elapsedRealtime only moves forward, so changing the wall clock cannot block clicks or
        // let them through.
        long now = SystemClock.elapsedRealtime();
        // One shared timestamp: a click on any button within 1 s blocks a click on every other
        // button too.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * versionName from the manifest.
     */
    public static String getVersion(Context context) {
        return AppUtils.getAppVersionName(context.getPackageName());
    }

    /**
     * versionCode from the manifest.
     */
    public static int getVersionCode(Context context) {
        return AppUtils.getAppVersionCode(context.getPackageName());
    }
}
