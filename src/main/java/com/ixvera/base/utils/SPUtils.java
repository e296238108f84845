/*
 * Eager singleton that writes and reads values in a private SharedPreferences file, picking the
 * typed setter or getter from the runtime class. put chooses by the value and get chooses by the
 * default. A read must therefore pass a default of the same type as the stored value.
 */
package com.ixvera.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in one SharedPreferences file; the type is that of the value (or of the default when reading).
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings and all other types, such as a Double 1.5, are stored as their toString text
            // ("1.5"). A null value goes in as putString(key, null), which SharedPreferences
            // treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right
        // afterwards already sees the value.
        editor.apply();
    }

    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // If a key was stored with a different type, the typed getter throws ClassCastException.
        // For example, get(ctx, "k", 0) after put(ctx, "k", true) throws.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default must be a String or null, or this cast throws.
        return sp.getString(key, (String) defaultValue);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
