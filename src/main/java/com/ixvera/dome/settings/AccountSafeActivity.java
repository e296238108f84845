/*
 * Shows the signed-in user's mobile number and opens the forget-password screen for changing the
 * password.
 */
package com.ixvera.dome.settings;

import android.widget.TextView;

import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;

/**
 * 账号与安全: the bound mobile and the way to reset the password.
 */
public class AccountSafeActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("账号与安全");
        TextView tvMobile = findViewById(R.id.tv_mobile);
        // Read once from AccountManger's cached user when the screen opens; the screen does not
        // refresh if that user changes later.
        tvMobile.setText(AccountManger.getInstance().getUserInfo().mobile);
        findViewById(R.id.tv_modify_password).setOnClickListener(v -> routeActivity(RoutePathCommon.ACTIVITY_FORGET_PWD));
    }
}
