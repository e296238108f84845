/*
 * Runs the sign-in screen. initViewsAndEvents wires the form, then starts the carrier's one-click
 * flow through PhoneNumberAuthHelper, with the page styled by CustomXmlConfig. Depending on
 * isCodeLogin, the form signs in with a password through LoginPresenter.loginRequest or with a
 * code through codeLoginRequest, after checking the needed fields. Replies come back through
 * getLoginResponse, which stores the user, picks the next screen from the verification status and
 * closes this one. A WeChat success takes the same path, and a WeChat failure leaves the form in
 * place.
 */
package com.ixvera.buildingmaterialsmall.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.login.bean.CodeResponse;
import com.ixvera.buildingmaterialsmall.login.bean.LoginResponse;
import com.ixvera.buildingmaterialsmall.login.config.CustomXmlConfig;
import com.ixvera.buildingmaterialsmall.login.presenter.CodePresenter;
import com.ixvera.buildingmaterialsmall.login.presenter.ICodeView;
import com.ixvera.buildingmaterialsmall.login.presenter.ILoginView;
import com.ixvera.buildingmaterialsmall.login.presenter.LoginPresenter;
import com.ixvera.buildingmaterialsmall.ui.MainActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import java.util.Map;

/**
 * Sign-in with mobile + password or mobile + code. One-click sign-in is offered first; when the
 * carrier answers that it is unavailable, the form stays.
 */
@Route(path = RoutePathCommon.ACTIVITY_LOGIN)
public class LoginActivity extends BaseActivity implements ILoginView, ICodeView {

    private EditText etMobile;
    private EditText etPassword;
    private EditText etCode;
    private View llPassword;
    private View llCode;
    private TextView tvSwitch;
    /**
     * True while the code row is shown instead of the password row.
     */
    private boolean isCodeLogin;
    private LoginPresenter mLoginPresenter;
    private CodePresenter mCodePresenter;
    /**
     * Assigned from getInstance before getLoginToken starts the flow, so the token callbacks find
     * it set.
     */
    private PhoneNumberAuthHelper mAuthHelper;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("登录");
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        llPassword = findViewById(R.id.ll_password);
        llCode = findViewById(R.id.ll_code);
        tvSwitch = findViewById(R.id.tv_switch_login);
        mLoginPresenter = new LoginPresenter(this);
        mCodePresenter = new CodePresenter(this);

        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            if (TextUtils.isEmpty(getMobile())) {
                toast("请输入手机号");
                return;
            }
            // The code purpose here is "login", unlike the register and reset forms.
            mCodePresenter.codeRequest(getMobile(), "login", "");
        });
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
        tvSwitch.setOnClickListener(v -> {
            // Each tap flips the mode. From the starting password mode, the first tap shows the
            // code row, hides the password row and relabels the switch to offer password sign-in.
            isCodeLogin = !isCodeLogin;
            llCode.setVisibility(isCodeLogin ? View.VISIBLE : View.GONE);
            llPassword.setVisibility(isCodeLogin ? View.GONE : View.VISIBLE);
            tvSwitch.setText(isCodeLogin ? "密码登录" : "验证码登录");
        });
        findViewById(R.id.tv_register).setOnClickListener(v -> routeActivity(RoutePathCommon.ACTIVITY_REGISTER));
        findViewById(R.id.tv_forget).setOnClickListener(v -> routeActivity(RoutePathCommon.ACTIVITY_FORGET_PWD));

        // The app has no endpoint for a carrier token, so either answer closes the one-click page
        // and the form below signs in.
        mAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                mAuthHelper.quitLoginPage();
            }

            @Override
            public void onTokenFailed(String ret) {
                mAuthHelper.quitLoginPage();
            }
        });
        // The callback given to the config closes the one-click page the same way the token
        // answers do.
        new CustomXmlConfig(this, mAuthHelper, () -> mAuthHelper.quitLoginPage()).configAuthPage();
        // configAuthPage runs first so the page this request opens already carries the custom
        // layout.
        mAuthHelper.getLoginToken(this, 5000);
    }

    private String getMobile() {
        return etMobile.getText().toString().trim();
    }

    private void login() {
        // The mobile check comes first in both modes, so an empty mobile number is reported even
        // when the code or password is also empty.
        if (TextUtils.isEmpty(getMobile())) {
            toast("请输入手机号");
            return;
        }
        if (isCodeLogin) {
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                toast("请输入验证码");
                return;
            }
            mLoginPresenter.codeLoginRequest(getMobile(), code);
        } else {
            // The password is sent untrimmed, while mobile and code are trimmed.
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                toast("请输入密码");
                return;
            }
            mLoginPresenter.loginRequest(getMobile(), password);
        }
    }

    /**
     * Stores the user with its token, then opens the main screen for a verified rider ("1") or
     * the verification screen with the rider's status ("-1" when there is none).
     */
    @Override
    public void getLoginResponse(LoginResponse data) {
        // Expects the reply to carry data.userinfo. The user is saved before navigating so the
        // next screen already sees the token.
        UserInfo userInfo = data.data.userinfo;
        AccountManger.getInstance().setUserInfo(userInfo);
        if ("1".equals(userInfo.isStatus)) {
            openActivity(MainActivity.class);
        } else {
            Bundle bundle = new Bundle();
            // Worked cases: an isStatus of "0" passes "0", and a null or empty one passes "-1".
            bundle.putString("status", TextUtils.isEmpty(userInfo.isStatus) ? "-1" : userInfo.isStatus);
            routeActivity(RoutePathCommon.ACTIVITY_AUTH, bundle);
        }
        // Finishing after either branch keeps the sign-in screen out of the back stack.
        finish();
    }

    @Override
    public void getWXLoginResponse(LoginResponse data, Map<String, String> wxUserInfoMap) {
        // A WeChat success goes through the same storing and routing as a form sign-in.
        getLoginResponse(data);
    }

    @Override
    public void getWXLoginFailedResponse(int code, Map<String, String> wxUserInfoMap) {
        // LoginPresenter has already toasted the message; the form stays.
    }

    @Override
    public void getCodeResponse(CodeResponse data) {
        toast("验证码已发送");
    }
}
