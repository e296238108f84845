/*
 * Shows the signed-in rider's avatar, nickname and address along with an accept-orders switch, and
 * routes taps on the profile, vehicle, service and settings entries. When the view is set up, and
 * on each matching refresh event, it requests the user detail. It then copies the mobile, nickname
 * and avatar into the UserInfo cached in AccountManger and sets the switch from the rider's order
 * status. Taps on the vehicle entry and the switch first go through getAuthStatus, which refreshes
 * the cached verification status and runs the given action only when the server reports "1". The
 * field mOrderStatus is shared by initUserData, the switch tap and setOrderStatus, and each of
 * them writes it back to AccountManger.
 */
package com.ixvera.buildingmaterialsmall.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.widget.StatusBarView;
import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseFragment;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.dialog.CarInfoPop;
import com.ixvera.buildingmaterialsmall.ui.mine.activity.DeliveryCarActivity;
import com.ixvera.buildingmaterialsmall.ui.mine.bean.RealNameInfoBean;
import com.ixvera.buildingmaterialsmall.ui.mine.bean.UserDetailInfoBean;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.base.utils.ProgressUtils;
import com.ixvera.widget.CustomMineTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    /**
     * MineFragment_ViewBinding assigns these views and sets them back to null in unbind, so they
     * are usable only between the two calls.
     */
    @BindView(R.id.titleBar)
    StatusBarView titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_setting)
    CustomMineTextView llSetting;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.cl_person)
    ConstraintLayout clPerson;
    @BindView(R.id.img_order_status)
    ImageView imgOrderStatus;
    @BindView(R.id.ll_car)
    CustomMineTextView llCar;
    @BindView(R.id.ll_service)
    CustomMineTextView llService;
    /**
     * Set from every successful detail response, even one whose code is not 1. initUserData reads
     * it only after code 1 has been checked.
     */
    private UserDetailInfoBean mDetailInfo;
    private CarInfoPop closeOrderPop;
    /**
     * "1" means accepting orders and any other value shows the resting icon. It starts at "1", so
     * a tap on the switch before the detail loads opens the close-orders popup, not the reopen
     * request.
     */
    private String mOrderStatus = "1";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // When the user is not logged in, checkLogin returns false and no detail request is sent.
        // getUserDetail reads the cached user's id, so it runs only after this check passes.
        if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
            return;
        }
        getUserDetail();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Every entry except settings first passes checkLogin. The car and order-switch entries go on
     * only once getAuthStatus hears from the server that the rider is verified.
     */
    @OnClick({R.id.cl_person, R.id.img_order_status, R.id.ll_car, R.id.ll_service, R.id.ll_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_person:
                //个人信息
                if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
                    return;
                }
                routeActivity(RoutePathCommon.ACTIVITY_USER);
                break;
            case R.id.ll_car:
                if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
                    return;
                }
                // getAuthStatus runs this only when the server answers status "1". Otherwise its
                // callback may show an auth dialog.
                getAuthStatus(() -> {
                    //配送车辆
                    startActivity(new Intent(getActivity(), DeliveryCarActivity.class));
                });
                break;
            case R.id.ll_service:
                if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
                    return;
                }
                //联系客服
                routeActivity(RoutePathCommon.ACTIVITY_CONTACT_US);
                break;
            //设置
            case R.id.ll_setting:

                routeActivity(RoutePathCommon.ACTIVITY_SETTINGS);
                break;
            case R.id.img_order_status:
                if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
                    return;
                }
                // Example: with mOrderStatus "0", a tap sends "1" at once with an empty reason,
                // remark and image. With "1", a tap opens CarInfoPop centred over the switch, and
                // "0" is sent with the user's inputs only if the popup's confirm fires. This block
                // does not change mOrderStatus; setOrderStatus does.
                getAuthStatus(() -> {
                    if ("0".equals(mOrderStatus)) {
                        setOrderStatus("1", "", "", "");
                    } else {
                        new CarInfoPop(getActivity(), new CarInfoPop.OnCarInfoCallback() {
                            @Override
                            public void confirm(String reason, String remark, String closeImg) {
                                setOrderStatus("0", reason, remark, closeImg);
                            }
                        }).showAtLocation(imgOrderStatus, Gravity.CENTER, 0, 0);
                    }
                });
                break;

        }
    }

    /**
     * Requests the detail for the cached user id. On success it stores data.data, and only when
     * code is 1 does it fill the view and dismiss the progress dialog. A success with any other
     * code leaves both the dialog and the view as they were, while onFail only dismisses the
     * dialog.
     */
    private void getUserDetail() {
        ProRequest.get(mActivity).setUrl(RequestApi.getUrl(RequestApi.URL_USER_DETAIL_INFO))
                .addParam("user_id", AccountManger.getInstance().getUserInfo().getId()).build().getAsync(new ICallback<MyBaseResponse<UserDetailInfoBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserDetailInfoBean> data) {
                mDetailInfo = data.data;
                if (data.code == 1) {
                    initUserData();
                    ProgressUtils.dissDialog();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressUtils.dissDialog();
            }
        });
    }

    //获取配送员认证状态
    private void getAuthStatus(Runnable onVerified) {
        // Status "0" and "2" each open a two-button dialog that can lead to the auth screen, "1"
        // runs onVerified, and any other non-null value does nothing.
        ProRequest.get(mActivity).setUrl(LoginRequestApi.getUrl(RequestApi.URL_AUTH_STATUS)).build().
                postAsync(new ICallback<MyBaseResponse<RealNameInfoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<RealNameInfoBean> data) {
                        // Null data means the server holds no verification record, which the else
                        // branch handles with a one-button prompt.
                        if (data.data != null) {
                            //刷新一下认证状态
                            UserInfo info = AccountManger.getInstance().getUserInfo();
                            // The fetched status is written back into the cached UserInfo.
                            info.setIsStatus(data.data.getStatus());
                            // The cache is updated before the branch is chosen, so AccountManger
                            // holds the latest status even when a dialog is shown instead of the
                            // action.
                            AccountManger.getInstance().setUserInfo(info);

                            if ("0".equals(data.data.getStatus())) {
                                //展示审批中对话框
                                showTwoDialog("提示", "认证审核中", "取消", "查看", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void rightClick() {
                                        Bundle bundle = new Bundle();
                                        // Hands the current status string, here "0", to the auth
                                        // route under the key "status".
                                        bundle.putString("status", data.data.getStatus());
                                        routeActivity(RoutePathCommon.ACTIVITY_AUTH, bundle);
                                    }

                                    @Override
                                    public void leftClick() {
                                        dismissQuickDialog();
                                    }
                                });


                            } else if ("1".equals(data.data.getStatus())) {
                                //已认证，无需提示
                                onVerified.run();
                            } else if ("2".equals(data.data.getStatus())) {
                                //展示认证未通过的对话框
                                showTwoDialog("提示", "认证未通过", "取消", "查看", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void rightClick() {
                                        Bundle bundle = new Bundle();
                                        // Same hand-off as the pending branch, with the status
                                        // here being "2".
                                        bundle.putString("status", data.data.getStatus());
                                        routeActivity(RoutePathCommon.ACTIVITY_AUTH, bundle);
                                    }

                                    @Override
                                    public void leftClick() {
                                        dismissQuickDialog();
                                    }
                                });
                            }
                        } else {
                            showOneDialog("温馨提示", "您还没有认证配送员，请先完成认证", "去认证", false, new QuickActivity.IOneDialogListener() {
                                @Override
                                public void clickListener() {
                                    Bundle bundle = new Bundle();
                                    // "-1" stands for "no record", keeping it apart from the
                                    // server's 0, 1 and 2.
                                    bundle.putString("status", "-1");
                                    routeActivity(RoutePathCommon.ACTIVITY_AUTH, bundle);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure onVerified is never run, so a failed request blocks the
                        // vehicle and switch actions and shows only the message.
                        toast(msg);
                    }
                });
    }

    //设置接单状态
    private void setOrderStatus(final String status, String reason, String remark, String closeImg) {
        // Sends the requested state as "type" along with the reason, remark and close image, and
        // shows a loading indicator while it runs.
        ProRequest.get(mActivity).setUrl(RequestApi.getUrl(RequestApi.URL_ORDER_STATUS_SETTING)).addParam("type", status).addParam("reason", reason).addParam("remark", remark).
                addParam("close_img", closeImg).setLoading(true).build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                // For "0" only a toast appears, and the toast says the request waits for
                // back-office review. mOrderStatus, the switch image and AccountManger keep their
                // current values. For "1" all three are set to accepting.
                if ("0".equals(status)) {
                    toast("提交成功，等待后台工作人员审核");
                } else {
                    toast("已开启接单");
                    mOrderStatus = "1";
                    imgOrderStatus.setImageResource(R.mipmap.ic_switch_yes);
                    AccountManger.getInstance().setOrderStatus(mOrderStatus);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Saves only mobile, nickname and avatar into the cached UserInfo. The address is shown but
     * not saved.
     */
    private void initUserData() {
        //保存用户信息
        UserInfo userInfo = AccountManger.getInstance().getUserInfo();
        userInfo.setMobile(mDetailInfo.getMobile());
        userInfo.setUserNickname(mDetailInfo.getUserNickname());
        userInfo.setHeadImg(mDetailInfo.getHeadImg());
        AccountManger.getInstance().setUserInfo(userInfo);

        ImageLoader.loadNetImage(getContext(), mDetailInfo.getHeadImg(), R.mipmap.ic_defalt_header, rivHeader);
        tvName.setText(mDetailInfo.getUserNickname());
        tvAddress.setText(mDetailInfo.getAddress());
        // With no rider object, mOrderStatus and the switch image keep their previous values and
        // nothing is written to AccountManger.
        if (mDetailInfo.getRider() != null) {
            // Example: a server value of "1" shows ic_switch_yes. Any other value, null included,
            // shows ic_switsh_no and is still stored as mOrderStatus.
            mOrderStatus = mDetailInfo.getRider().getSetOrderStatus();
            if ("1".equals(mOrderStatus)) {
                //接单
                imgOrderStatus.setImageResource(R.mipmap.ic_switch_yes);
            } else {
                //休息中
                imgOrderStatus.setImageResource(R.mipmap.ic_switsh_no);
            }
            AccountManger.getInstance().setOrderStatus(mOrderStatus);
        }
    }

    /**
     * Reacts to any posted String ending in "refresh_user", re-checks login, then re-requests the
     * detail on the UI thread.
     */
    @Override
    @Subscribe
    public void onEventMainThread(String name) {
        //刷新用户信息
        if (name.endsWith("refresh_user")) {
            if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getUserDetail();
                }
            });
        }
    }
}
