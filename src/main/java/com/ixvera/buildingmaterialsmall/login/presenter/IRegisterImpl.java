/*
 * Presenter contract for sign-up and for loading the registration agreement, implemented by
 * RegisterPresenter.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

public interface IRegisterImpl {

  void registerRequest(String mobile, String password, String code);

  void registerAgreementRequest();
}
