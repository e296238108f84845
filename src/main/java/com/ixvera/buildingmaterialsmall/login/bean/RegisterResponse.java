/*
 * Response body for the registration request. Like the login response, it wraps the new user's
 * info in a serializable data object.
 */
package com.ixvera.buildingmaterialsmall.login.bean;

import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.network.noHttp.bean.BaseResponse;

import java.io.Serializable;

public class RegisterResponse extends BaseResponse {

  public LoginData data;

  public class LoginData implements Serializable {
    public UserInfo userinfo;
  }
}
