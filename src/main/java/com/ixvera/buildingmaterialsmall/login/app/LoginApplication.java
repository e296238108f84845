/*
 * Android application class for the login module. On startup it runs the base setup, then keeps
 * the application and its application context in static fields for code across the module to
 * reach.
 */
package com.ixvera.buildingmaterialsmall.login.app;

import android.app.Application;
import android.content.Context;

import com.ixvera.buildingmaterialsmall.base.app.BaseApp;

public class LoginApplication extends BaseApp {

  public static Application instance;
  public static Context mContext;

  @Override
  public void onCreate() {
    super.onCreate();
    initModuleApp(this);
  }

  @Override
  public void initSdk(Application application) {
  }

  @Override
  public void initModuleApp(Application application) {
    instance = application;
    mContext = application.getApplicationContext();
  }
}
