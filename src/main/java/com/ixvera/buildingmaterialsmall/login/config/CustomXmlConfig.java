/*
 * Configures the one-tap phone-number authorization page of PhoneNumberAuthHelper. It first clears
 * the helper's earlier XML and view registrations. It then registers a custom full-screen portrait
 * layout and wires that layout's back and change-number buttons. Last, it applies a UI config for
 * the privacy links, login button, checkbox and page orientation. A click on the change-number
 * button goes to an optional listener supplied at construction.
 */
package com.ixvera.buildingmaterialsmall.login.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.ixvera.buildingmaterialsmall.login.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class CustomXmlConfig extends BaseUIConfig {

  /**
   * Optional callback for the change-number button. When it is null, the click only shows the
   * toast.
   */
  private OnThirdLoginClickListener mClickListener;

  /**
   * Hands the activity and auth helper to BaseUIConfig, whose inherited mActivity and mAuthHelper
   * configAuthPage uses. The listener may be null.
   */
  public CustomXmlConfig(Activity mActivity, PhoneNumberAuthHelper mAuthHelper,
      OnThirdLoginClickListener listener) {
    super(mActivity, mAuthHelper);
    this.mClickListener = listener;
  }

  /**
   * Loads the login-button and checkbox drawables from this module's resources first, because the
   * UI builder below takes them as objects rather than paths.
   */
  @Override
  public void configAuthPage() {
    // 授权页面登录按钮背景
    Drawable button_drawable =
        mActivity.getDrawable(R.drawable.shape_main_22radius);
    // 授权页面checkbox选中图片
    Drawable checkbox_drawable = mActivity.getDrawable(R.mipmap.icon_address_checkbox_checked);
    // Clearing both kinds of registration first means earlier custom layouts or views on the same
    // helper do not stay attached alongside the new one.
    mAuthHelper.removeAuthRegisterXmlConfig();
    mAuthHelper.removeAuthRegisterViewConfig();

    // Android 8.0 上跟随下层页面方向，其他版本按传感器竖屏
    int authPageOrientation;
    // Only API level 26 takes the orientation of the activity underneath. Every other level gets
    // sensor portrait. The chosen value is consumed by setScreenOrientation at the end of the UI
    // builder chain.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
    } else {
      authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    // The delegate's onViewCreated looks views up by id, so btn_back and tv_change must exist in
    // custom_full_port.
    mAuthHelper.addAuthRegisterXmlConfig(
        new AuthRegisterXmlConfig.Builder().setLayout(R.layout.custom_full_port,
            new AbstractPnsViewDelegate() {
              @Override
              public void onViewCreated(View view) {
                // Back closes the authorization page through the helper held by the outer
                // instance.
                findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    CustomXmlConfig.this.mAuthHelper.quitLoginPage();
                  }
                });
                // Change-number shows a short toast, then calls onLoginOtherPhone only if a
                // listener was supplied.
                findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    Toast.makeText(CustomXmlConfig.this.mContext, "切换到其他手机号登录", Toast.LENGTH_SHORT)
                        .show();
                    if (mClickListener != null) {
                      mClickListener.onLoginOtherPhone();
                    }
                  }
                });
              }
            })
            .build());

    // Sets two app privacy links drawn in gray with a blue highlight. It hides the nav bar and
    // logo, keeps the slogan, and shows the checkbox unchecked with the custom checked image. The
    // login button gets white text on the loaded drawable at height 44, and the page takes the
    // orientation computed above.
    mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder().setAppPrivacyOne("《用户注册协议》",
        "http://shop.example/operation/page/view/id/1").setAppPrivacyTwo("《隐私政策》",
        "http://shop.example/operation/page/view/id/2").setAppPrivacyColor(Color.GRAY,
        Color.parseColor("#4177DD")).setNavHidden(true).setLogoHidden(true).setLightColor(
        false).setStatusBarHidden(false).setWebViewStatusBarColor(
        Color.parseColor("#ffffff")).setWebNavColor(Color.parseColor("#ffffff")).setWebNavTextColor(
        Color.parseColor("#333333")).setWebNavTextSizeDp(10).setWebNavReturnImgPath(
        "ic_back_black").setSloganHidden(false).setSwitchAccHidden(true).setPrivacyState(
        false).setCheckboxHidden(false).setCheckedImgDrawable(
        checkbox_drawable).setLightColor(true).setLogBtnText("本机号码⼀键登录").setLogBtnTextColor(
        Color.WHITE).setLogBtnBackgroundDrawable(button_drawable).setLogBtnHeight(44).setStatusBarColor(
        0).setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).setWebNavTextSizeDp(
        20).setNumberSizeDp(20).setNumberColor(Color.BLACK).setAuthPageActIn("in_activity",
        "out_activity").setAuthPageActOut("in_activity", "out_activity").setVendorPrivacyPrefix(
        "《").setVendorPrivacySuffix("》").setPageBackgroundPath("page_background_color").setLogoImgPath(
        "mytel_app_launcher").setLogBtnBackgroundPath("login_btn_bg").setScreenOrientation(
        authPageOrientation).create());
  }

  /**
   * Implemented by the caller to react when the user asks to log in with a different number on the
   * authorization page.
   */
  public interface OnThirdLoginClickListener {
    /**
     * 使用其他手机号登录点击
     */
    void onLoginOtherPhone();
  }
}
