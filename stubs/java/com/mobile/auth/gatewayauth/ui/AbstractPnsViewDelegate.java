// Stand-in for the carrier one-click sign-in SDK AbstractPnsViewDelegate: the custom views of the auth page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    // The auth page never opens here (no carrier network), so no view is ever created.
    private View mRootView;

    public abstract void onViewCreated(View view);

    /**
     * mRootView stays null in this stub, so this lookup throws, unlike the real delegate.
     */
    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
