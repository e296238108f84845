package com.ixvera.buildingmaterialsmall.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.login.bean.CodeResponse;
import com.ixvera.buildingmaterialsmall.login.presenter.CodePresenter;
import com.ixvera.buildingmaterialsmall.login.presenter.ForgetPresenter;
import com.ixvera.buildingmaterialsmall.login.presenter.ICodeView;
import com.ixvera.buildingmaterialsmall.login.presenter.IForgetView;
import com.ixvera.network.noHttp.bean.BaseResponse;

/**
 * Sets a new password for a mobile number with a code. It uses the register form's layout.
 */
@Route(path = RoutePathCommon.ACTIVITY_FORGET_PWD)
public class ForgetPasswordActivity extends BaseActivity implements IForgetView, ICodeView {

    private EditText etMobile;
    private EditText etCode;
    private EditText etPassword;
    private ForgetPresenter mForgetPresenter;
    private CodePresenter mCodePresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("重置密码");
        etMobile = findViewById(R.id.et_mobile);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPassword.setHint("请输入新密码");
        TextView tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setText("确定");
        mForgetPresenter = new ForgetPresenter(this);
        mCodePresenter = new CodePresenter(this);

        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            if (TextUtils.isEmpty(getMobile())) {
                toast("请输入手机号");
                return;
            }
            mCodePresenter.codeRequest(getMobile(), "forget", "");
        });
        tvSubmit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getMobile())) {
                toast("请输入手机号");
            } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                toast("请输入验证码");
            } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                toast("请输入新密码");
            } else {
                mForgetPresenter.forgetRequest(getMobile(), etCode.getText().toString().trim(),
                        etPassword.getText().toString());
            }
        });
    }

    private String getMobile() {
        return etMobile.getText().toString().trim();
    }

    @Override
    public void getForgetResponse(BaseResponse data) {
        toast("密码已重置");
        finish();
    }

    @Override
    public void getCodeResponse(CodeResponse data) {
        toast("验证码已发送");
    }
}
