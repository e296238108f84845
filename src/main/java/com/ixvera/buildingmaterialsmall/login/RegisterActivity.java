package com.ixvera.buildingmaterialsmall.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.login.bean.CodeResponse;
import com.ixvera.buildingmaterialsmall.login.bean.RegisterResponse;
import com.ixvera.buildingmaterialsmall.login.presenter.CodePresenter;
import com.ixvera.buildingmaterialsmall.login.presenter.ICodeView;
import com.ixvera.buildingmaterialsmall.login.presenter.IRegisterView;
import com.ixvera.buildingmaterialsmall.login.presenter.RegisterPresenter;
import com.ixvera.network.noHttp.bean.BaseResponse;

/**
 * Registers a rider with mobile, code and password, then returns to the login screen.
 */
@Route(path = RoutePathCommon.ACTIVITY_REGISTER)
public class RegisterActivity extends BaseActivity implements IRegisterView, ICodeView {

    private EditText etMobile;
    private EditText etCode;
    private EditText etPassword;
    private RegisterPresenter mRegisterPresenter;
    private CodePresenter mCodePresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("注册");
        etMobile = findViewById(R.id.et_mobile);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        TextView tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setText("注册");
        mRegisterPresenter = new RegisterPresenter(this);
        mCodePresenter = new CodePresenter(this);

        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            if (TextUtils.isEmpty(getMobile())) {
                toast("请输入手机号");
                return;
            }
            mCodePresenter.codeRequest(getMobile(), "register", "");
        });
        tvSubmit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getMobile())) {
                toast("请输入手机号");
            } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                toast("请输入验证码");
            } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                toast("请输入密码");
            } else {
                mRegisterPresenter.registerRequest(getMobile(), etPassword.getText().toString(),
                        etCode.getText().toString().trim());
            }
        });
    }

    private String getMobile() {
        return etMobile.getText().toString().trim();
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

    @Override
    public void getCodeResponse(CodeResponse data) {
        toast("验证码已发送");
    }
}
