/*
 * Fills the shared code form for sign-up and asks for codes with the purpose "register". submit
 * passes the values to RegisterPresenter, and a successful reply shows a toast and closes the
 * screen.
 */
package com.ixvera.buildingmaterialsmall.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.login.bean.RegisterResponse;
import com.ixvera.buildingmaterialsmall.login.presenter.IRegisterView;
import com.ixvera.buildingmaterialsmall.login.presenter.RegisterPresenter;
import com.ixvera.network.noHttp.bean.BaseResponse;

/**
 * Registers a rider with mobile, code and password, then returns to the login screen.
 */
@Route(path = RoutePathCommon.ACTIVITY_REGISTER)
public class RegisterActivity extends CodeFormActivity implements IRegisterView {

    public RegisterActivity() {
        super("注册", "register", "请输入密码", "注册");
    }

    @Override
    protected void submit(String mobile, String code, String password) {
        // RegisterPresenter takes the password before the code, which is the reverse of submit's
        // own order.
        new RegisterPresenter(this).registerRequest(mobile, password, code);
    }

    @Override
    public void getRegisterResponse(RegisterResponse data) {
        toast("注册成功");
        finish();
    }

    @Override
    public void getRegisterAgreement(BaseResponse data) {
        // The agreement is not requested from this screen.
    }
}
