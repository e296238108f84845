/*
 * Static string helpers that treat null input as an ordinary case rather than an error.
 */
package com.ixvera.base.utils;

/**
 * String checks and conversions.
 */
public class StringUtils {

    /**
     * Null, blank, or the text "null" (what a null becomes when concatenated) count as empty.
     */
    public static boolean isEmpty(String str) {
        // Whitespace around the text is ignored: "  null " counts as empty, but "nulls" does not.
        return str == null || str.trim().isEmpty() || "null".equals(str.trim());
    }

    /**
     * The int value of the text, or 0 when it is not an integer.
     */
    public static int toInt(String str) {
        try {
            // Trimmed first, so " 42 " gives 42. "4.2", "" and values beyond the int range all
            // give 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
