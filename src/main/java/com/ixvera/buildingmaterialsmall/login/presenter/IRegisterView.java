/*
 * Callbacks through which RegisterPresenter delivers the registration result and the agreement
 * response to its view.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

import com.ixvera.buildingmaterialsmall.login.bean.RegisterResponse;
import com.ixvera.network.noHttp.bean.BaseResponse;

public interface IRegisterView {

  void getRegisterResponse(RegisterResponse data);

  void getRegisterAgreement(BaseResponse data);
}
