/*
 * Fragment counterpart of BaseActivity on top of QuickFragment. It opts into EventBus and offers
 * the same dialog, toast, ARouter and SINGLE_TOP intent helpers. It cancels requests tagged with
 * this fragment when it is destroyed. The intent helpers check the host activity's isFinishing,
 * and addTopMargin pushes a header below the status bar.
 */
package com.ixvera.buildingmaterialsmall.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.ui.QuickFragment;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.network.noHttp.CallServer;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends QuickFragment {

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
    /**
     * Uses the same colour set as BaseActivity's five-argument showTwoDialog. The boolean is false
     * when content is null or empty.
     */
    protected void showTwoDialog(String content, String commitContent, String title, String rightContent, QuickActivity.IDialogListener listener) {
        showTwoBtnDialog(content, commitContent, title, rightContent,
                R.color.color_999999, R.color.main_color, 0, 0, R.color.color_333333, R.color.color_333333,
                !TextUtils.isEmpty(content), listener, null);
    }

    protected void showOneDialog(String content, String commitContent, String btnText, boolean cancel, QuickActivity.IOneDialogListener listener) {
        showOneBtnDialog(content, commitContent, btnText,
                R.color.black, 0, R.color.black,
                R.color.gray_98, !TextUtils.isEmpty(content), cancel, listener);
    }

    public void showToast(String msg) {
        ToastUtils.showCustom(getActivity(), msg, Toast.LENGTH_LONG);
    }
    @Subscribe
    public void onEventMainThread(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, whereas BaseActivity cancels first. The sign is the fragment
        // itself, so only requests tagged with this fragment are cancelled.
        CallServer.getRequestInstance().cancelBySign(this);
    }

    /**
     * Replaces the layout params with match-parent width, wrap-content height and a top margin of
     * status-bar height plus 10. For example, a 63-pixel status bar gives a margin of 73. Earlier
     * margins or weights are dropped.
     */
    public void addTopMargin(LinearLayout linearLayout) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()) + 10, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Builds the same LinearLayout.LayoutParams as the overload above, whatever the type of the
     * view it is applied to.
     */
    public void addTopMargin(RelativeLayout relativeLayout) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()) + 10, 0, 0);
        relativeLayout.setLayoutParams(layoutParams);
    }
    @Override
    protected void initPUserInfo() {

    }

    /**
     * Navigates by an ARouter path such as a RoutePathCommon constant. Unlike openActivity, there
     * is no isFinishing check.
     */
    public void routeActivity(String routePath) {
        ARouter.getInstance().build(routePath).navigation();
    }

    public void routeActivity(String routePath, Bundle bundle) {
        ARouter.getInstance().build(routePath).with(bundle).navigation();
    }

    protected void openActivity(Class<?> targetActivity) {
        // getActivity() is dereferenced directly, so these helpers need the fragment to be
        // attached to an activity.
        if (!getActivity().isFinishing()) {
            openActivity(targetActivity, null);
        }
    }

    protected void openActivity(Class<?> targetActivity, Bundle bundle) {
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), targetActivity);
            // SINGLE_TOP reuses a target that is already on top, which then receives onNewIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    protected void openActivityForResult(Class<?> targetActivity, int requestCode) {
        if (!getActivity().isFinishing()) {
            openActivityForResult(targetActivity, null, requestCode);
        }
    }

    protected void openActivityForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), targetActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Started through the fragment, so the result arrives in this fragment's
            // onActivityResult with the given requestCode.
            startActivityForResult(intent, requestCode);
        }
    }

    protected void openActivity(String action) {
        if (!getActivity().isFinishing()) {
            openActivity(action, null);
        }
    }

    protected void openActivity(String action, Bundle bundle) {
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

}
