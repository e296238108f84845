/*
 * Presenter contract for resetting a password, implemented by ForgetPresenter.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

public interface IForgetImpl {

  void forgetRequest(String mobile, String code, String password);
}
