/*
 * Fills the shared code form for password reset and asks for codes with the purpose "forget".
 * submit sends the mobile number, code and new password to ForgetPresenter, and a successful reply
 * shows a toast and closes the screen.
 */
package com.ixvera.buildingmaterialsmall.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.login.presenter.ForgetPresenter;
import com.ixvera.buildingmaterialsmall.login.presenter.IForgetView;
import com.ixvera.network.noHttp.bean.BaseResponse;

/**
 * Sets a new password for a mobile number with a code, then returns to the login screen.
 */
@Route(path = RoutePathCommon.ACTIVITY_FORGET_PWD)
public class ForgetPasswordActivity extends CodeFormActivity implements IForgetView {

    public ForgetPasswordActivity() {
        super("重置密码", "forget", "请输入新密码", "确定");
    }

    @Override
    protected void submit(String mobile, String code, String password) {
        // A new presenter is made for each submit, and it holds this screen as its view.
        new ForgetPresenter(this).forgetRequest(mobile, code, password);
    }

    @Override
    public void getForgetResponse(BaseResponse data) {
        toast("密码已重置");
        finish();
    }
}
