/*
 * Runs the settings screen. On open it hides the logout button for guests, shows the cache size
 * and local version, and asks AppUpdateUtil for the server version. Every tap on the screen's
 * clickable rows reaches onViewClicked through SettingActivity_ViewBinding, which branches on the
 * view id to navigation, web pages, cache clearing, the update check or logout. Actions that need
 * an account check AccountManger.isLogin first and send guests to the login route instead. Cache
 * clearing and logout both wait for the confirm button of a two-button dialog from the base class.
 */
package com.ixvera.dome.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvera.base.BaseGoto;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.CacheUtils;
import com.ixvera.base.utils.CommonUtil;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.dome.settings.util.AppUpdateUtil;

/**
 * 设置
 */
@Route(path = RoutePathCommon.ACTIVITY_SETTINGS)
public class SettingActivity extends BaseActivity {

    /**
     * SettingActivity_ViewBinding assigns these fields directly, so they must stay non-private.
     * They are null before binding and after unbind.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_to_update)
    TextView tvToUpdate;
    @BindView(R.id.bt_out_login)
    TextView btOutLogin;

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain every id that SettingActivity_ViewBinding looks up, because a
        // missing required view throws while binding.
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitle("设置");
        // Hiding the button here is only the visual part. The click branch for bt_out_login checks
        // login again, so a guest who still reaches it is sent to login instead.
        if (AccountManger.getInstance().isLogin()) {
            btOutLogin.setVisibility(View.VISIBLE);
        } else {
            btOutLogin.setVisibility(View.GONE);
        }
        // If reading the cache size fails, the error is only logged and the label keeps its layout
        // text, so the rest of setup still runs.
        try {
            //缓存
            tvClearCache.setText(CacheUtils.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The local version is shown first. The network check only appends the new-version note
        // when the callback reports isUpdate; either step failing does not stop the screen from
        // opening.
        try {
            tvToUpdate.setText("v" + CommonUtil.getVersion(mActivity));
            // The callback rebuilds the label from the same local version. For version 1.2.0 the
            // text goes from "v1.2.0" to "v1.2.0" followed by two spaces and the new-version note.
            AppUpdateUtil.getInstance().getNetVersion(mActivity, new AppUpdateUtil.OnVersionCallBack() {
                @Override
                public void version(String readme, String url, boolean isUpdate, boolean isForceUpdating) {
                    // Only isUpdate matters here; isForceUpdating is used only by the manual check
                    // below.
                    if (isUpdate) {
                        tvToUpdate.setText("v" + CommonUtil.getVersion(mActivity) + "  有新版本");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logout happens only on the dialog's right button, in this order: toast, clear the session
     * through AccountManger.logout, then route to the login screen. The left button only dismisses
     * the dialog.
     */
    private void outLogin() {
        showTwoDialog("提示", "确定退出当前账号？", "取消", "确定", new QuickActivity.IDialogListener() {

            @Override
            public void rightClick() {
                showToast("退出成功");
                AccountManger.getInstance().logout();
                routeActivity(RoutePathCommon.ACTIVITY_LOGIN);
            }

            @Override
            public void leftClick() {
                dismissQuickDialog();
            }
        });
    }

    /**
     * The screen reads no launch extras.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    /**
     * Each id listed here must also be wired in SettingActivity_ViewBinding. A new branch below
     * runs only if its id is added to both places.
     */
    @OnClick({R.id.rl_back, R.id.tv_account_security, R.id.tv_feedback, R.id.tv_about, R.id.tv_registration,
            R.id.tv_privacy_policy, R.id.ll_clear_cache, R.id.ll_updates, R.id.tv_contact_us, R.id.bt_out_login})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_account_security) {
            //帐号安全
            if (AccountManger.getInstance().isLogin()) {
                // Account security opens only for a logged-in user. Guests are sent to the login
                // route instead.
                openActivity(AccountSafeActivity.class);
            } else {
                routeActivity(RoutePathCommon.ACTIVITY_LOGIN);
            }
        } else if (id == R.id.tv_feedback) {
            //意见反馈
            openActivity(FeedBackActivity.class);
        } else if (id == R.id.tv_about) {
            //关于我们
            openActivity(AboutUsActivity.class);
        } else if (id == R.id.tv_registration) {
            //用户注册协议
            BaseGoto.toWebView(mActivity, "用户注册协议", "http://app.mall.example/operation/page/view/id/1", R.color.white, R.mipmap.ic_back_black, true);
        } else if (id == R.id.tv_privacy_policy) {
            //隐私政策
            BaseGoto.toWebView(mActivity, "隐私政策", "http://app.mall.example/operation/page/view/id/2", R.color.white, R.mipmap.ic_back_black, true);
        } else if (id == R.id.ll_clear_cache) {
            //清除缓存
            showTwoDialog("提示", "确定清除本地缓存？", "取消", "确定", new QuickActivity.IDialogListener() {

                @Override
                public void rightClick() {
                    // After clearing, the label is set straight to "0KB" and the size is not
                    // measured again.
                    CacheUtils.clearAllCache(SettingActivity.this);
                    toast("清理成功");
                    tvClearCache.setText("0KB");
                }

                @Override
                public void leftClick() {

                }
            });

        } else if (id == R.id.ll_updates) {
            //检查更新
            AppUpdateUtil.getInstance().getNetVersion(mActivity, new AppUpdateUtil.OnVersionCallBack() {
                @Override
                public void version(String readme, String url, boolean isUpdate, boolean isForceUpdating) {
                    // isUpdate decides whether an update is offered at all. When it is false, the
                    // user is only told they are up to date.
                    if (isUpdate) {
                        // A forced update shows a one-button dialog whose only action opens the
                        // url. An optional update shows two buttons, and only the right one opens
                        // the url.
                        if (isForceUpdating) {
                            showOneDialog("提示", "有新版本更新\n" + readme, "更新", false, new QuickActivity.IOneDialogListener() {
                                @Override
                                public void clickListener() {
                                    // The server url goes into an ACTION_VIEW intent, so the
                                    // system chooses which app opens it.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                }
                            });
                        } else {
                            showTwoDialog("提示", "有新版本更新\n" + readme, "返回", "更新", new QuickActivity.IDialogListener() {


                                @Override
                                public void rightClick() {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                }

                                @Override
                                public void leftClick() {

                                }
                            });

                        }
                    } else {
                        toast("已经是最新版本～");
                    }

                }
            });

        } else if (id == R.id.tv_contact_us) {
            //联系我们
            routeActivity(RoutePathCommon.ACTIVITY_CONTACT_US);

        } else if (id == R.id.bt_out_login) {
            // 退出登录
            if (AccountManger.getInstance().isLogin()) {
                // The login check is repeated here because the button's visibility was set only in
                // initViewsAndEvents.
                outLogin();
            } else {
                routeActivity(RoutePathCommon.ACTIVITY_LOGIN);
            }
        }
    }

    /**
     * 返回应用的版本名称
     *
     * @return 返回应用的版本名称
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // Reads versionName from this app's own PackageInfo. Flag 0 asks for no extra package
        // details.
        String version = packInfo.versionName;
        return version;
    }

}
