/*
 * Presenter contract for requesting a verification code, implemented by CodePresenter.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

public interface ICodeImpl {

  void codeRequest(String mobile, String type, String authType);
}
