/*
 * Callback through which CodePresenter delivers a successful code response to its view.
 */
package com.ixvera.buildingmaterialsmall.login.presenter;

import com.ixvera.buildingmaterialsmall.login.bean.CodeResponse;

public interface ICodeView {

  void getCodeResponse(CodeResponse data);
}
