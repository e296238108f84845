/*
 * Prepares process-wide services when the app starts. The utility and routing libraries get the
 * application, every request passes through the token interceptor, and the saved token becomes a
 * default header before the subclass's initSdk runs. Subclasses supply both initSdk and
 * initModuleApp.
 */
package com.ixvera.buildingmaterialsmall.base.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.intercept.TokenInterceptor;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.CallServer;

/**
 * Sets up the shared libraries and the network layer, then lets the module app init its SDKs.
 */
public abstract class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils.init has to come first because AccountManger reads preferences through
        // Utils.getApp a few lines below.
        Utils.init(this);
        ARouter.init(this);
        CallServer.getRequestInstance().setInterceptor(new TokenInterceptor());
        // A session saved by an earlier run signs the requests again.
        ProRequest.setHeader(AccountManger.TOKEN_HEADER, AccountManger.getInstance().getUserToken());
        initSdk(this);
    }

    public abstract void initSdk(Application application);

    public abstract void initModuleApp(Application application);
}
