/*
 * Measures and empties both cache directories through the utilcode FileUtils helpers; the two
 * methods share no state.
 */
package com.ixvera.base.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.util.Locale;

/**
 * The app's cache directories (internal and external): their size as text, and clearing them.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getLength(context.getCacheDir()) + FileUtils.getLength(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            // Below 1 MiB the size is shown in whole kilobytes, rounded down: 1500 bytes gives
            // "1KB", and anything under 1024 bytes gives "0KB".
            return size / 1024 + "KB";
        }
        // Dividing by a double keeps the fraction, so 1572864 bytes gives "1.50MB".
        return String.format(Locale.US, "%.2fMB", size / (1024 * 1024.0));
    }

    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }
}
