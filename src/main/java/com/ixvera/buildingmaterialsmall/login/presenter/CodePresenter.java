/*
 * Requests an SMS verification code for a mobile number and hands the parsed CodeResponse to the
 * ICodeView that created it. That view is also the Activity used for the request and for failure
 * toasts.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

import android.app.Activity;

import com.ixvera.base.utils.ToastUtils;
import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.login.bean.CodeResponse;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

public class CodePresenter implements ICodeImpl {

  private ICodeView mView;
  private Activity mActivity;

  public CodePresenter(ICodeView view) {
    this.mView = view;
    this.mActivity = (Activity) view;
  }

  /**
   * type and authType are forwarded unchanged, and is_test is always 0. On failure only the server
   * message is toasted, and the view is never called back.
   */
  @Override
  public void codeRequest(String mobile, String type, String authType) {
    ProRequest.get(mActivity)
        .setUrl(LoginRequestApi.getUrl("/api/v1/5b5bdc44796e8"))
        .addParam("mobile", mobile)
        .addParam("type", type)
        .addParam("is_test", 0)
        .addParam("auth_type", authType)
        .build()
        .postAsync(true, new ICallback<CodeResponse>() {
          @Override
          public void onSuccess(CodeResponse data) {
            mView.getCodeResponse(data);
          }

          @Override
          public void onFail(int code, String msg) {
            ToastUtils.show(mActivity, msg);
          }
        });
  }
}
