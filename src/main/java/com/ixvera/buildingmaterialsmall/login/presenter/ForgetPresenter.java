/*
 * Submits a password reset made of mobile, verification code and new password. It passes the
 * generic BaseResponse to the IForgetView, which must also be the Activity used as request
 * context.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

import android.app.Activity;

import com.ixvera.base.utils.ToastUtils;
import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.bean.BaseResponse;
import com.ixvera.network.noHttp.core.ICallback;

public class ForgetPresenter implements IForgetImpl {

  private IForgetView mView;
  private Activity mActivity;

  public ForgetPresenter(IForgetView view) {
    this.mView = view;
    this.mActivity = (Activity) view;
  }

  /**
   * Only success reaches the view. On failure the server message is toasted and getForgetResponse
   * is not called.
   */
  @Override
  public void forgetRequest(String mobile, String code, String password) {
    ProRequest.get(mActivity)
        .setUrl(LoginRequestApi.getUrl("/api/v1/5caeeba9866aa"))
        .addParam("mobile", mobile)
        .addParam("code", code)
        .addParam("password", password)
        .build()
        .postAsync(new ICallback<BaseResponse>() {
          @Override
          public void onSuccess(BaseResponse data) {
            mView.getForgetResponse(data);
          }

          @Override
          public void onFail(int code, String msg) {
            ToastUtils.show(mActivity, msg);
          }
        });
  }
}
