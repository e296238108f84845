/*
 * Hosts the app's four bottom tabs in a tab-and-pager widget, requires login before switching
 * tabs, and adjusts the status bar for each tab. On creation it marks the AMap privacy notice as
 * shown and agreed. It asks for permissions and, once they are granted, starts periodic location;
 * fixes are stored in AppConfig and uploaded while a user is signed in. It also checks for a newer
 * app version and offers a download link. A second back press within two seconds closes every
 * activity, and MessageEvents of type 1 or 3 sign the user out and show one login prompt.
 */
package com.ixvera.buildingmaterialsmall.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.bean.MessageEvent;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.SPUtils;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.utils.permission.PermissionUtil;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.AppConfig;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.ui.home.fragment.HomeFragment;
import com.ixvera.buildingmaterialsmall.ui.message.fragment.MessageFragment;
import com.ixvera.buildingmaterialsmall.ui.mine.fragment.MineFragment;
import com.ixvera.buildingmaterialsmall.ui.order.fragment.OrderFragment;
import com.ixvera.dialog.CommonDialog;
import com.ixvera.dialog.OperatingHintsDialogConfig;
import com.ixvera.dome.settings.util.AppUpdateUtil;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.widget.tabandviewpage.BottomTabOnClickListener;
import com.ixvera.widget.tabandviewpage.CustomTabAndTabAndViewpagerViewPager;
import com.ixvera.widget.tabandviewpage.model.CustomTabAndViewpageBean;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Assigned by MainActivity_ViewBinding, which looks the view up by R.id.ctv.
     */
    @BindView(R.id.ctv)
    CustomTabAndTabAndViewpagerViewPager ctv;
    HomeFragment homeFragment;
    MessageFragment messageFragment;
    MineFragment mineFragment;
    OrderFragment orderFragment;
    /**
     * Insertion order fixes the tab positions: 0 home, 1 order, 2 message, 3 mine. These positions
     * match the icon arrays and the position checks in the tab click listener.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] mTitles;
    private int[] mIconUnselectIds;
    private int[] mIconSelectIds;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * -1 means nothing is stored yet, 1 means granted and 0 means denied; the value is persisted
     * under "hasPermission".
     */
    private int mHasPermission = -1;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press always show the hint.
     */
    private long exitTime = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both privacy calls run before startLocation creates any AMapLocationClient, which the
        // AMap location SDK requires.
        AMapLocationClient.updatePrivacyShow(mActivity, true, true);
        AMapLocationClient.updatePrivacyAgree(mActivity, true);
        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        mineFragment = new MineFragment();
        orderFragment = new OrderFragment();

        fragmentList.add(homeFragment);
        fragmentList.add(orderFragment);
        fragmentList.add(messageFragment);
        fragmentList.add(mineFragment);
        initTabLayout();
        // Position 1 first sends a user with an empty token to login. After that, every tab, home
        // included, must pass checkLogin before any refresh or status bar change. The listener
        // returns true on every path.
        ctv.setBottomTabOnClickListener(new BottomTabOnClickListener() {
            @Override
            public boolean onCLickListener(int position) {
                if (position == 1) {
                    if (StringUtils.isEmpty(AccountManger.getInstance().getUserToken() + "")) {
                        routeActivity(RoutePathCommon.ACTIVITY_LOGIN);
                        return true;
                    }
                }
                // checkLogin is given the top activity. When it returns false, the handler stops
                // without posting events or changing the status bar.
                if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) return true;
                if (position == 3) {
                    // The mine tab posts the plain string "refresh_user" and differs from the
                    // other tabs only in the last status bar flag, false instead of true.
                    EventBus.getDefault().post("refresh_user");
                    StatusBarUtils.translucentStatusBar(mActivity, true, false);
                } else if (position == 2) {
                    EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_MESSAGE_LIST);
                    StatusBarUtils.translucentStatusBar(mActivity, true, true);
                } else {
                    StatusBarUtils.translucentStatusBar(mActivity, true, true);
                }
                return true;
            }
        });
        // Location setup starts first, then the version check; the two run independently.
        setLocation();
        getVersion();
    }

    /**
     * 检测版本号
     */
    private void getVersion() {
        // When isUpdate is false nothing is shown. A forced update gets a single "更新" button;
        // otherwise "返回" does nothing and "更新" opens the link. Both update buttons hand the URL to
        // an ACTION_VIEW intent.
        AppUpdateUtil.getInstance().getNetVersion(mActivity, new AppUpdateUtil.OnVersionCallBack() {
            @Override
            public void version(String data, String url, boolean isUpdate, boolean forceUpdate) {
                if (isUpdate) {
                    if (forceUpdate) {
                        showOneDialog("提示", "有新版本更新\n" + data, "更新", false, new QuickActivity.IOneDialogListener() {
                            @Override
                            public void clickListener() {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        });
                    } else {
                        showTwoDialog("提示", "有新版本更新\n" + data, "返回", "更新", new QuickActivity.IDialogListener() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }

    private void initTabLayout() {
        // The loop runs over the four selected-icon ids, so the title array from resources needs
        // at least four entries in the same tab order as fragmentList.
        mTitles = getResources().getStringArray(R.array.fragment_home_pass);
        mIconSelectIds = new int[]{R.mipmap.ic_tab_a_s, R.mipmap.ic_tab_b_s, R.mipmap.ic_tab_c_s, R.mipmap.ic_tab_d_s};
        mIconUnselectIds = new int[]{R.mipmap.ic_tab_a_n, R.mipmap.ic_tab_b_n, R.mipmap.ic_tab_c_n, R.mipmap.ic_tab_d_n};
        List<CustomTabAndViewpageBean> tabLayoutBeans = new ArrayList<>();
        for (int i = 0; i < mIconSelectIds.length; i++) {
            CustomTabAndViewpageBean customTabLayoutBean = new CustomTabAndViewpageBean();
            customTabLayoutBean.setImageID(mIconUnselectIds[i]);
            customTabLayoutBean.setImageSelectorID(mIconSelectIds[i]);
            customTabLayoutBean.setContent(mTitles[i]);
            tabLayoutBeans.add(customTabLayoutBean);
        }
        ctv.init(getSupportFragmentManager(), fragmentList, tabLayoutBeans);
        // Tab 0 (home) is selected directly, which bypasses the login check in the click listener.
        ctv.setCurrentItem(0);
    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    /**
     * 设置定位信息
     */
    private void setLocation() {
        // The stored value defaults to -1 when it has never been written.
        mHasPermission = (Integer) SPUtils.getInstance()
                .get(mActivity, "hasPermission", -1);

        // Only a stored 0, meaning an earlier denial, skips the request. For example, the first
        // launch reads -1, asks, is granted, stores 1 and starts location. A later launch reads 1,
        // asks again, and starts location again.
        if (mHasPermission != 0) {
            PermissionUtil.getInstance().requestPermission(mActivity, data -> {
                if (data) {
                    mHasPermission = 1;
                    startLocation();
                } else {
                    mHasPermission = 0;
                }
                // The result is written after every answer, so a denial stops all later requests
                // until the value changes.
                SPUtils.getInstance().put(mActivity, "hasPermission", mHasPermission);
            }, FusionType.PERMISSION);
        }
    }

    private void startLocation() {
        // The AMapLocationClient constructor declares a checked exception, so it is caught here.
        try {
            mLocationClient = new AMapLocationClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationOption = new AMapLocationClientOption();
        mLocationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 120000 ms gives one fix every two minutes. setNeedAddress(true) fills in the district,
        // which the upload check below reads.
        mLocationOption.setInterval(120000);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.setLocationListener(new AMapLocationListener() { //设置定位监听
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // An error code of 0 means the fix succeeded; any other code is only logged.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        // The fix is kept in static AppConfig fields, so any code can read the
                        // latest coordinates.
                        AppConfig.lat = amapLocation.getLatitude();
                        AppConfig.lon = amapLocation.getLongitude();
                        // The upload needs a resolved district, non-null user info and a non-empty
                        // user id. With all three present, every successful fix, about one every
                        // two minutes, triggers an upload.
                        if (!StringUtils.isEmpty(amapLocation.getDistrict()) && AccountManger.getInstance().getUserInfo() != null && !StringUtils.isEmpty(AccountManger.getInstance().getUserId()))
                            uploadLocation();
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        mLocationClient.startLocation();
    }

    /**
     * 上传定位
     */
    private void uploadLocation() {
        // Posts the coordinates last stored in AppConfig; both the success and failure results are
        // ignored.
        ProRequest.get(mActivity)
                .setUrl(RequestApi.getUrl(RequestApi.URL_UPLOAD_LOCATION))
                .addParam("lat", AppConfig.lat)
                .addParam("lon", AppConfig.lon)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, a press at t=10000 with exitTime 0 gives 10000 > 2000, so the hint shows
        // and exitTime becomes 10000. A press at 11500 gives 1500, so every activity is finished.
        // Returning true keeps default back handling from closing only this screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Non-null only while the login prompt is showing; the dismiss listener clears it.
     */
    private CommonDialog dialog;

    /**
     * Delivered on the main thread. Types 1 and 3 both open the login prompt, and all other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(MessageEvent event) {
        if (event.getType() == 3) {
            showLogin();
        }
        if (event.getType() == 1) {
            showLogin();
        }
    }

    public void showLogin() {
        // Blocks a second prompt while one is showing; repeated events are dropped until it is
        // dismissed.
        if (dialog != null) return;
        // The user is signed out before the dialog appears. The widget returns to home and the
        // badge counts on tabs 1 and 2 are reset to 0.
        AccountManger.getInstance().logout();
        ctv.setCurrentItem(0);
        ctv.refreshMessageNum(1, 0);
        ctv.refreshMessageNum(2, 0);
        OperatingHintsDialogConfig config = new OperatingHintsDialogConfig();
        config.title = new SpannableString("提示");
        config.content = new SpannableString("您还没有登录，请先登录!");
        config.isInput = false;
        config.textRight = "登录";
        config.textLeft = "取消";
        config.isLeftButtonShow = true;
        // The color and the dialog use the top activity, so the prompt appears over whichever
        // screen is in front, not necessarily this one.
        config.rightTextColor = ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.main_color);
        dialog = new CommonDialog(ActivityUtils.getTopActivity(), config);
        dialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void leftOnClick() {

            }

            @Override
            public void rightOnClick() {
                // "登录" signs out again and opens login; the "取消" handler does nothing.
                AccountManger.getInstance().logout();
                routeActivity(RoutePathCommon.ACTIVITY_LOGIN);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The parameter shadows the field, so MainActivity.this is used to clear the field
                // and allow the next prompt.
                MainActivity.this.dialog = null;
            }
        });
        dialog.show();
    }


    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The location client polls until it is stopped, and its listener holds this screen.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
