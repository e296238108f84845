/*
 * Builds intents that start other screens, the in-app web page and the system dialer, and starts
 * them from the given context without waiting for any result.
 */
package com.ixvera.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvera.buildingmaterialsmall.base.WebViewActivity;

/**
 * Screen jumps shared by several callers.
 */
public class BaseGoto {

    /**
     * Opens the web page screen with extras "title" and "link". The bar colour, back icon and
     * dark-bar flag are accepted from callers; WebViewActivity draws its own title bar.
     */
    public static void toWebView(Context context, String title, String link, int titleBarColor, int backIcon, boolean darkStatusBar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        // The context should be an activity, because the intent carries no FLAG_ACTIVITY_NEW_TASK,
        // which Android requires when starting an activity from any other kind of context.
        context.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void toDialMobile(Context context, String mobile) {
        // ACTION_DIAL needs no CALL_PHONE permission. The number is appended to "tel:" as it is,
        // so a null mobile becomes the text tel:null.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }
}
