/*
 * Chooses the first screen. If the user has already accepted the agreement, it waits three seconds
 * and then routes. Otherwise it shows the agreement dialog, stores acceptance, and opens either
 * the route or, on first run, the guide. Routing goes to main only for a logged-in user whose
 * status is "1"; otherwise it signs the user out and opens login. Pending delayed messages are
 * removed in onDestroy.
 */
package com.ixvera.buildingmaterialsmall.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.base.utils.CacheUtil;
import com.ixvera.buildingmaterialsmall.dialog.UserTreatyDialog;
import com.ixvera.buildingmaterialsmall.login.LoginActivity;
import com.ixvera.buildingmaterialsmall.ui.guide.GuideActivity;
import com.blankj.utilcode.util.SPUtils;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_start)
    ImageView ivStart;
    /**
     * Created during construction on the main thread, so the no-argument Handler uses the main
     * looper.
     */
    private MyHandler mHandler = new MyHandler();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViewsAndEvents() {
        initStatusBar(true);
        initView();
    }

    private void initView() {
        showGuidelines();
    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    public void showGuidelines() {
        if (isUserStatus()) {
            // A message is sent after 3000 ms; MyHandler ignores the what value of 0 and always
            // calls goFinish.
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            new UserTreatyDialog(this, new UserTreatyDialog.setOnClick() {
                @Override
                public void onClick() {
                    new CacheUtil().saveUserStatus(1);
                    // "index_first" is false until the guide has been seen, which is the first
                    // run.
                    if (SPUtils.getInstance().getBoolean("index_first")) {
                        goFinish();
                    } else {
                        // First run: the guide sets index_first and goes on to login or main.
                        openActivity(GuideActivity.class);
                        finish();
                    }
                }
            }).show();
        }
    }

    private boolean isUserStatus() {
        // -1 means the agreement has never been accepted; acceptance stores 1.
        return new CacheUtil().getUserStatus() != -1;
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            goFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left during the wait must not open the next screen later.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goFinish() {
        // A login also needs the stored user's isStatus to equal "1"; any other value signs the
        // user out and opens the login screen.
        if (AccountManger.getInstance().isLogin() && AccountManger.getInstance().getUserInfo().isStatus.equals("1")) {
            openActivity(MainActivity.class);
        } else {
            AccountManger.getInstance().logout();
            openActivity(LoginActivity.class);
        }
        finish();
    }

}
