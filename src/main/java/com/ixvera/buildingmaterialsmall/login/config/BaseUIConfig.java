/*
 * Gives each one-click sign-in page config the screen, its application context and the auth
 * helper, and leaves configAuthPage for the subclass to apply them.
 */
package com.ixvera.buildingmaterialsmall.login.config;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-click sign-in page configs: holds the screen and the auth helper they set up.
 */
public abstract class BaseUIConfig {

    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        // mContext is the application context rather than the activity, so it outlives the screen.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * Registers the page layout and UI settings on the auth helper.
     */
    public abstract void configAuthPage();
}
