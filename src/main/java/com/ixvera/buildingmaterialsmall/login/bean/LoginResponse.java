/*
 * Response body shared by the password, code and social login requests. It wraps the returned user
 * info in a serializable data object.
 */
package com.ixvera.buildingmaterialsmall.login.bean;

import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.network.noHttp.bean.BaseResponse;

import java.io.Serializable;

public class LoginResponse extends BaseResponse {

  public LoginData data;

  public class LoginData implements Serializable {
    public UserInfo userinfo;
  }
}
