/*
 * Sends the three login requests (password, SMS code and social account) through ProRequest and
 * passes each parsed LoginResponse to the ILoginView that created it. Because the constructor
 * casts the view to Activity for request context and toasts, the view must be an Activity.
 * Failures are shown as toasts. Social login also reports the failure code and the original
 * user-info map back to the view.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvera.base.utils.ToastUtils;
import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.login.bean.LoginResponse;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

import java.util.Map;

public class LoginPresenter implements ILoginImpl {

  private ILoginView mView;
  private Activity mActivity;

  /**
   * The cast throws ClassCastException if the view is not an Activity.
   */
  public LoginPresenter(ILoginView view) {
    this.mView = view;
    this.mActivity = (Activity) view;
  }

  /**
   * Password login posts mobile and password with user_type fixed to "4". Success goes to
   * getLoginResponse; failure only toasts the server message.
   */
  @Override
  public void loginRequest(String mobile, String password) {
    ProRequest.get(mActivity)
        .setUrl(LoginRequestApi.getUrl("/api/v1/5c78dbfd977cf"))
        .addParam("mobile", mobile)
        .addParam("password", password)
        .addParam("user_type", "4")
        .build()
        .postAsync(true, new ICallback<LoginResponse>() {
          @Override
          public void onSuccess(LoginResponse data) {
            mView.getLoginResponse(data);
          }

          @Override
          public void onFail(int code, String msg) {
            ToastUtils.show(mActivity, msg);
          }
        });
  }

  /**
   * SMS-code login uses its own endpoint but shares getLoginResponse with password login, so the
   * view gets both results through the same callback.
   */
  @Override
  public void codeLoginRequest(String mobile, String code) {
    ProRequest.get(mActivity)
        .setUrl(LoginRequestApi.getUrl("/api/v1/5c78dca45ebc1"))
        .addParam("mobile", mobile)
        .addParam("code", code)
        .addParam("user_type", "4")
        .build()
        .postAsync(new ICallback<LoginResponse>() {
          @Override
          public void onSuccess(LoginResponse data) {
            mView.getLoginResponse(data);
          }

          @Override
          public void onFail(int code, String msg) {
            ToastUtils.show(mActivity, msg);
          }
        });
  }

  @Override
  public void socialLoginRequest(String mobile, String code, String password, String inviteCode,
      String loginType, Map<String, String> wxUserInfoMap) {
    // wxUserInfoMap must not be null. Any gender value other than exactly "男" maps to 2, so a
    // missing key gives 2 as well.
    int gender = "男".equals(wxUserInfoMap.get("gender"))?1:2;
    String unionid;
    // TextUtils.isEmpty treats null and "" alike, so an account with only an openid sends that
    // openid as unionId. If both are missing, unionid is null.
    if (TextUtils.isEmpty(wxUserInfoMap.get("unionid"))) {
      unionid = wxUserInfoMap.get("openid");
    } else {
      unionid = wxUserInfoMap.get("unionid");
    }

    // Map values are read directly, so a missing key leaves that parameter null. client_id is
    // always "android" and register_id is always empty.
    ProRequest.get(mActivity)
        .setUrl(LoginRequestApi.getUrl("/api/v1/5d7757d28d076"))
        .addParam("mobile", mobile)
        .addParam("code", code)
        .addParam("unionId", unionid)
        .addParam("nickName", wxUserInfoMap.get("name"))
        .addParam("gender", gender)//1男，2女
        .addParam("province", wxUserInfoMap.get("province"))
        .addParam("avatarUrl", wxUserInfoMap.get("profile_image_url"))
        .addParam("city", wxUserInfoMap.get("city"))
        .addParam("client_id", "android")
        .addParam("type", loginType)
        .addParam("openId", wxUserInfoMap.get("openid"))
        .addParam("password", password)
        .addParam("invite_code", inviteCode)
        .addParam("register_id", "")
        .build()
        .postAsync(true, new ICallback<LoginResponse>() {
          @Override
          public void onSuccess(LoginResponse data) {
            // The same map goes back with the result, so the view has the social profile next to
            // the server response.
            mView.getWXLoginResponse(data, wxUserInfoMap);
          }

          @Override
          public void onFail(int code, String msg) {
            ToastUtils.show(mActivity, msg);
            // Unlike the other requests, a failure also reaches the view, with the server code and
            // the original map.
            mView.getWXLoginFailedResponse(code, wxUserInfoMap);
          }
        });
  }
}
