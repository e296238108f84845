/*
 * Shows the app's label from the manifest and its version prefixed with "v"; both are read once
 * when the screen opens.
 */
package com.ixvera.dome.settings;

import android.widget.TextView;

import com.ixvera.base.utils.CommonUtil;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;

/**
 * 关于我们: app name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle("关于我们");
        TextView tvAppName = findViewById(R.id.tv_app_name);
        TextView tvVersion = findViewById(R.id.tv_version);
        // loadLabel returns the application label from the manifest, so renaming the app needs no
        // change here.
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        tvVersion.setText("v" + CommonUtil.getVersion(mActivity));
    }
}
