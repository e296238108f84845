/*
 * Callback through which ForgetPresenter delivers a successful reset response to its view.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

import com.ixvera.network.noHttp.bean.BaseResponse;

public interface IForgetView {

  void getForgetResponse(BaseResponse data);
}
