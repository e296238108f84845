/*
 * Presenter contract for the three login paths. LoginPresenter implements each with its own
 * endpoint and reports the results through ILoginView.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

import java.util.Map;

public interface ILoginImpl {

  /**
   * 登录请求
   */
  void loginRequest(String mobile, String password);

  /**
   * 验证码登录请求
   */
  void codeLoginRequest(String mobile, String code);

  /**
   * 第三方登录
   */
  void socialLoginRequest(String mobile, String code, String password, String inviteCode,
      String loginType, Map<String, String> wxUserInfoMap);
}
