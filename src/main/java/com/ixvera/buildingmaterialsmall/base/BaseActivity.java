/*
 * Gives activities a common base on top of QuickActivity. It opts into EventBus, makes the status
 * bar translucent, pads an optional status-bar spacer and injects ARouter fields during onCreate.
 * Navigation helpers build SINGLE_TOP intents and do nothing once the activity is finishing.
 * Dialog helpers pass fixed colour sets to the inherited showTwoBtnDialog and showOneBtnDialog.
 * Requests tagged with this activity are cancelled in onDestroy before the parent tears down.
 */
package com.ixvera.buildingmaterialsmall.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.network.noHttp.CallServer;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends QuickActivity {

    /**
     * Passed as the last argument to StatusBarUtils.translucentStatusBar and defaults to true. It
     * is read only in onCreate, so a subclass must call initStatusBar before super.onCreate, or
     * the change never reaches the status bar.
     */
    private boolean isStatusBar = true;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMainEvent(String msg) {

    }

    protected void initStatusBar(boolean isBlack) {
        isStatusBar = isBlack;
    }

    protected void initTitle(String titleText) {
        TextView titleView = findViewById(R.id.center_title);
        if (titleView != null) {
            titleView.setText(titleText);
        }
        RelativeLayout backLayout = findViewById(R.id.rl_back);
        if (backLayout != null) {
            backLayout.setOnClickListener(view -> finish());
        }
    }

    /**
     * The text is shown only when the view exists and rightText is non-empty. Otherwise the view
     * keeps the visibility set in its layout.
     */
    protected void initRightTextTitle(String rightText) {
        TextView titleView = findViewById(R.id.right_title);
        if (titleView != null&&!TextUtils.isEmpty(rightText)) {
            titleView.setText(rightText);
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            titleView.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 状态栏透明和间距处理
        StatusBarUtils.translucentStatusBar(this, true,isStatusBar);
        // The spacer is found only if a layout containing rl_status_bar is already set at this
        // point. If it is not, padding is skipped.
        RelativeLayout layout = findViewById(R.id.rl_status_bar);
        if (layout != null)
            StatusBarUtils.setTitleBarPadding(this, layout);

        // Fills ARouter @Autowired fields from the launch extras. This runs after super.onCreate,
        // so any hook the parent's onCreate calls still sees those fields unset.
        ARouter.getInstance().inject(this);
    }


    @Override
    protected void onDestroy() {
        // Cancels outstanding requests registered under mActivity. A request is reached only if it
        // was tagged with that same object.
        CallServer.getRequestInstance().cancelBySign(mActivity);
        super.onDestroy();
    }

    protected void openActivity(Class<?> targetActivity) {
        if (!isFinishing()) {
            openActivity(targetActivity, null);
        }
    }

    protected void openActivity(Class<?> targetActivity, Bundle bundle) {
        if (!isFinishing()) {

            Intent intent = new Intent(BaseActivity.this, targetActivity);
            // With SINGLE_TOP, a target that is already on top receives onNewIntent instead of a
            // second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    protected void openActivityForResult(Class<?> targetActivity, int requestCode) {
        if (!isFinishing()) {
            openActivityForResult(targetActivity, null, requestCode);
        }
    }

    protected void openActivityForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {
        if (!isFinishing()) {
            Intent intent = new Intent(BaseActivity.this, targetActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, requestCode);
        }
    }

    protected void openActivity(String action) {
        if (!isFinishing()) {
            openActivity(action, null);
        }
    }

    protected void openActivity(String action, Bundle bundle) {
        if (!isFinishing()) {
            // An implicit intent resolved by action. If no installed activity handles it,
            // startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    public void openWebActivity(String title, String url) {
        if (!isFinishing()) {
            Intent intent = new Intent(BaseActivity.this, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("link", url);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Puts commitColor where the other overload uses color_333333. The boolean is true only for
     * non-empty content, so null or "" passes false.
     */
    protected void showTwoDialog(String content, String commitContent, int commitColor, String title, String rightContent, IDialogListener listener) {
        showTwoBtnDialog(content, commitContent, title, rightContent,
                R.color.black, R.color.main_color, 0, 0, R.color.black, commitColor,
                !TextUtils.isEmpty(content), listener, null);
    }

    protected void showTwoDialog(String content, String commitContent, String title, String rightContent, IDialogListener listener) {
        showTwoBtnDialog(content, commitContent, title, rightContent,
                R.color.color_999999, R.color.main_color, 0, 0, R.color.color_333333, R.color.color_333333,
                !TextUtils.isEmpty(content), listener, null);
    }

    protected void showOneDialog(String content, String commitContent, String btnText, boolean cancel, IOneDialogListener listener) {
        showOneBtnDialog(content, commitContent, btnText,
                R.color.black, 0, R.color.black,
                R.color.gray_98, !TextUtils.isEmpty(content), cancel, listener);
    }

    public void showToast(String msg) {
        ToastUtils.showCustom(this, msg, Toast.LENGTH_LONG);
    }

    public void routeActivity(String routePath) {
        ARouter.getInstance().build(routePath).navigation();
    }

    public void routeActivity(String routePath, Bundle bundle) {
        ARouter.getInstance().build(routePath).with(bundle).navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPUserInfo() {

    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
