/*
 * View callbacks for login results. One serves password and code login; the other two serve social
 * login success and failure, each returning the user-info map.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

import com.ixvera.buildingmaterialsmall.login.bean.LoginResponse;

import java.util.Map;

public interface ILoginView {

  void getLoginResponse(LoginResponse data);

  void getWXLoginResponse(LoginResponse data, Map<String, String> wxUserInfoMap);

  void getWXLoginFailedResponse(int code, Map<String, String> wxUserInfoMap);
}
