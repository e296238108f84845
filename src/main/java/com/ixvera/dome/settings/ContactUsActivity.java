/*
 * ARouter-registered screen that dials whatever number its phone text shows.
 */
package com.ixvera.dome.settings;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.base.BaseGoto;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;

/**
 * 联系客服: the service phone; a tap dials it.
 */
@Route(path = RoutePathCommon.ACTIVITY_CONTACT_US)
public class ContactUsActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("联系客服");
        TextView tvPhone = findViewById(R.id.tv_phone);
        // The number is read from the view at tap time, so the layout's text alone decides what is
        // dialled; BaseGoto.toDialMobile takes it from there.
        tvPhone.setOnClickListener(v -> BaseGoto.toDialMobile(mActivity, tvPhone.getText().toString()));
    }
}
