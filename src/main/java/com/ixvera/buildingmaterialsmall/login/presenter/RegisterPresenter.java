/*
 * Handles sign-up. It posts the registration form and fetches the registration agreement, passing
 * each successful response to the IRegisterView. That view must also be the Activity used as
 * request context. Registration failures are toasted.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

import android.app.Activity;

import com.ixvera.base.utils.ToastUtils;
import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.login.bean.RegisterResponse;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.bean.BaseResponse;
import com.ixvera.network.noHttp.core.ICallback;

public class RegisterPresenter implements IRegisterImpl {

  private IRegisterView mView;
  private Activity mActivity;

  public RegisterPresenter(IRegisterView view) {
    this.mView = view;
    this.mActivity = (Activity) view;
  }

  /**
   * Registration always sends type "1" and user_type "4" along with the user's mobile, code and
   * password. Success arrives as a RegisterResponse carrying user info.
   */
  @Override
  public void registerRequest(String mobile, String password, String code) {

    ProRequest.get(mActivity)
        .setUrl(LoginRequestApi.getUrl("/api/v1/5cad9f63e4f94"))
        .addParam("mobile", mobile)
        .addParam("code", code)
        .addParam("password", password)
        .addParam("type", "1")
        .addParam("user_type", "4")
        .build()
        .postAsync(true, new ICallback<RegisterResponse>() {
          @Override
          public void onSuccess(RegisterResponse data) {
            mView.getRegisterResponse(data);
          }

          @Override
          public void onFail(int code, String msg) {
            ToastUtils.show(mActivity, msg);
          }
        });

  }

  /**
   * Requests the agreement for category 15 and hands the generic BaseResponse to
   * getRegisterAgreement.
   */
  @Override
  public void registerAgreementRequest() {
    ProRequest.get(mActivity)
        .setUrl(LoginRequestApi.getUrl("/api/v1/5d63befcb25d9"))
        .addParam("category_id", 15)
        .build()
        .postAsync(new ICallback<BaseResponse>() {
          @Override
          public void onSuccess(BaseResponse data) {
            mView.getRegisterAgreement(data);
          }

          // On failure there is no toast and no view callback, so the view receives nothing when
          // the agreement cannot be loaded.
          @Override
          public void onFail(int code, String msg) {

          }
        });
  }

}
