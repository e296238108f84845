/*
 * Shares one form between the register and password-reset screens. The subclass passes a title,
 * the code purpose used in the code request, the password hint and the button label, and it
 * supplies submit. The get-code button asks CodePresenter for a code once a mobile number is
 * entered, and getCodeResponse confirms with a toast. The submit button checks mobile, code and
 * password in that order, shows the prompt for the first empty one, and only then calls submit.
 */
package com.ixvera.buildingmaterialsmall.login;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.login.bean.CodeResponse;
import com.ixvera.buildingmaterialsmall.login.presenter.CodePresenter;
import com.ixvera.buildingmaterialsmall.login.presenter.ICodeView;

/**
 * The register and password reset form: mobile, a code sent to it and a password, submitted once
 * all three are filled in.
 */
public abstract class CodeFormActivity extends BaseActivity implements ICodeView {

    private final String title;
    /**
     * Passed as the purpose argument of codeRequest; the subclasses pass "register" or "forget".
     */
    private final String codeType;
    private final String passwordHint;
    private final String submitText;
    private EditText etMobile;

    /**
     * Subclasses call this from their no-argument constructors, because the platform creates
     * activities without arguments.
     */
    protected CodeFormActivity(String title, String codeType, String passwordHint, String submitText) {
        this.title = title;
        this.codeType = codeType;
        this.passwordHint = passwordHint;
        this.submitText = submitText;
    }

    protected abstract void submit(String mobile, String code, String password);

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(title);
        etMobile = findViewById(R.id.et_mobile);
        EditText etCode = findViewById(R.id.et_code);
        EditText etPassword = findViewById(R.id.et_password);
        etPassword.setHint(passwordHint);
        TextView tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setText(submitText);
        CodePresenter codePresenter = new CodePresenter(this);

        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            if (TextUtils.isEmpty(getMobile())) {
                toast("请输入手机号");
                return;
            }
            codePresenter.codeRequest(getMobile(), codeType, "");
        });
        tvSubmit.setOnClickListener(v -> {
            // Code and mobile are trimmed but the password is not, so spaces count as part of a
            // password, and a password made only of spaces passes the empty check.
            String code = etCode.getText().toString().trim();
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(getMobile())) {
                toast("请输入手机号");
            } else if (TextUtils.isEmpty(code)) {
                toast("请输入验证码");
            } else if (TextUtils.isEmpty(password)) {
                // The password hint doubles as the prompt for a missing password.
                toast(passwordHint);
            } else {
                submit(getMobile(), code, password);
            }
        });
    }

    private String getMobile() {
        return etMobile.getText().toString().trim();
    }

    @Override
    public void getCodeResponse(CodeResponse data) {
        toast("验证码已发送");
    }
}
