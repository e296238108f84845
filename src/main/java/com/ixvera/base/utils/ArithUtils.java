/*
 * Static formatters that turn numbers, or number text, into display strings and styled text. They
 * keep no state between calls.
 */
package com.ixvera.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * Number formatting for display.
 */
public class ArithUtils {

    /**
     * Distance in metres as text: under 1000 in m ("850m"), else km with two decimals ("1.25km").
     * Text that is not a number is shown as given.
     */
    public static String saveDistance(String meters) {
        double distance;
        try {
            distance = Double.parseDouble(meters);
        } catch (NumberFormatException | NullPointerException e) {
            return meters;
        }
        if (distance < 1000) {
            // Rounded to whole metres: 849.6 gives "850m". 999.6 also stays in this branch and
            // gives "1000m".
            return Math.round(distance) + "m";
        }
        // Locale.US keeps the decimal point a dot. 1250 gives "1.25km", and 1234 gives "1.23km".
        return String.format(Locale.US, "%.2fkm", distance / 1000);
    }

    /**
     * Shows a price with the part from the decimal point on at 3/4 size ("￥12" full, ".50" smaller).
     */
    public static void showPrice(String price, TextView textView) {
        SpannableString text = new SpannableString(price);
        // Only the first '.' counts, and text without one keeps full size throughout. For "￥12.50"
        // the point is at 3, so indices 3 to 6, ".50", are shrunk.
        int point = price.indexOf('.');
        if (point >= 0) {
            text.setSpan(new RelativeSizeSpan(0.75f), point, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
