// Stand-in for the carrier one-click sign-in SDK PhoneNumberAuthHelper. There is no carrier network here:
// it keeps the page configs and answers every token request with "unavailable".
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper sInstance;
    private TokenResultListener mListener;
    private AuthUIConfig mUIConfig;
    private final List<AuthRegisterXmlConfig> mXmlConfigs = new ArrayList<>();

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        mXmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        mXmlConfigs.clear();
    }

    // No view configs are ever added.
    public void removeAuthRegisterViewConfig() {
    }

    // 600008: no mobile data network, so the one-click page cannot open.
    public void getLoginToken(Context context, int timeout) {
        // Context and timeout are ignored, and onTokenSuccess is never called, unlike the real
        // SDK, which asks the carrier network for a token.
        TokenResultListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}"));
    }

    // The auth page is never shown, so there is nothing to close.
    public void quitLoginPage() {
    }
}
