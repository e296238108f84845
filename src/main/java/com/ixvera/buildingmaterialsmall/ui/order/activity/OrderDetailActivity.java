/*
 * Shows one delivery order to a rider and lets the rider act on it. The order key comes from the
 * "order_sn" extra, and getOrderDetail fetches the detail and stores it in mOrderDetailBean.
 * initData then fills the header, addresses, goods list, prices and proof images from that bean.
 * Every click handler except back needs the bean and fetches it again when it is still null. The
 * action button is gated by the account's order status and the order's rider status; grabbing or
 * starting delivery posts EB_REFRESH_ORDER_LIST on EventBus and closes the screen.
 */
package com.ixvera.buildingmaterialsmall.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.BaseGoto;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.ArithUtils;
import com.ixvera.base.utils.CommonUtil;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.NineGridTestLayout;
import com.ixvera.base.widget.StatusBarView;
import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.AppConfig;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.dialog.SelectListPopup;
import com.ixvera.buildingmaterialsmall.ui.order.adapter.OrderGoodsListAdapter;
import com.ixvera.buildingmaterialsmall.ui.order.bean.OrderDetailBean;
import com.ixvera.buildingmaterialsmall.util.AMapUtils;
import com.ixvera.dome.settings.EnlargePhotoActivity;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Order key taken from the intent; it is sent as the "aid" parameter of the detail request.
     */
    private String mOrderSn;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.img_order_status)
    ImageView imgOrderStatus;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_address_from)
    TextView tvAddressFrom;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_distance_from)
    TextView tvDistanceFrom;
    @BindView(R.id.tv_address_to)
    TextView tvAddressTo;
    @BindView(R.id.tv_name_phone2)
    TextView tvNamePhone2;
    @BindView(R.id.tv_distance_to)
    TextView tvDistanceTo;
    @BindView(R.id.tv_driver_name_phone)
    TextView tvDriverNamePhone;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.tv_sign_title)
    TextView tvSignTitle;
    @BindView(R.id.rv_picture_list)
    NineGridTestLayout rvPictureList;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.status_bar)
    StatusBarView statusBar;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mOrderSn = intent.getStringExtra("order_sn");
    }

    @Override
    protected void initViewsAndEvents() {
        // The adapter is created and attached before the detail request starts, because initData
        // pushes the goods list into mGoodsListAdapter when the response arrives.
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        mGoodsListAdapter = new OrderGoodsListAdapter();
        rvContent.setAdapter(mGoodsListAdapter);
        getOrderDetail();
    }

    /**
     * Stays null until a detail response with non-null data arrives; the call, both distance and
     * option handlers test it and refetch while it is null.
     */
    private OrderDetailBean mOrderDetailBean;
    private OrderGoodsListAdapter mGoodsListAdapter;
    /**
     * Posts the order key with the coordinates held in AppConfig. A response whose data is null is
     * dropped without any message and leaves the bean unchanged; a failure only shows the returned
     * message.
     */
    private void getOrderDetail() {
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_ORDER_DETAIL))
                .addParam("aid", mOrderSn)
                .addParam("lon", AppConfig.lon)
                .addParam("lat", AppConfig.lat)
                .build().postAsync(new ICallback<MyBaseResponse<OrderDetailBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<OrderDetailBean> data) {
                if (data.data != null) {
                    mOrderDetailBean = data.data;
                    initData();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * One handler serves all five clickable views, told apart by view id.
     */
    @OnClick({R.id.img_back, R.id.img_call, R.id.tv_distance_from, R.id.tv_distance_to, R.id.tv_option})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_call:
                // With no data yet, the tap only shows a notice and starts a new fetch, so the
                // user has to tap again once the data has arrived.
                if (mOrderDetailBean == null) {
                    toast("数据异常，请稍后再试");
                    getOrderDetail();
                    return;
                }
                // Dials the receiver mobile, through a confirm dialog.
                showDialMobilePopup(mOrderDetailBean.getOrderinfo().getReceiverMobile());
                break;
            case R.id.tv_distance_from:
                if (mOrderDetailBean == null) {
                    toast("数据异常，请稍后再试");
                    getOrderDetail();
                    return;
                }
                // Navigation to the sender coordinates, latitude first, matching the sender
                // distance shown in this same view.
                showSelectListPopup(mOrderDetailBean.getOrderinfo().getSenderLat(), mOrderDetailBean.getOrderinfo().getSenderLng());
                break;
            case R.id.tv_distance_to:
                if (mOrderDetailBean == null) {
                    toast("数据异常，请稍后再试");
                    getOrderDetail();
                    return;
                }
                // Navigation to the order's own lat and lng, matching the address distance shown
                // in tvDistanceTo.
                showSelectListPopup(mOrderDetailBean.getOrderinfo().getLat(), mOrderDetailBean.getOrderinfo().getLng());
                break;
            case R.id.tv_option:
                // Returns when CommonUtil.isFastClick() is true. The check runs before the data
                // guard, so such taps neither show a notice nor refetch.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (mOrderDetailBean == null) {
                    toast("数据异常，请稍后再试");
                    getOrderDetail();
                    return;
                }
                // The account's order status is read again on each tap. Only "1" allows an action;
                // any other value, null included, shows the one-button notice.
                mOrderStatus= AccountManger.getInstance().getOrderStatus();
                if ("1".equals(mOrderStatus)) {
                    // The rider status picks the dialog: "0" grabs the order, "1" starts delivery,
                    // "2" goes to proof upload. Any other value opens nothing.
                    if ("0".equals(mOrderDetailBean.getRiderStatus())) {//待接单
                        showTwoDialog("温馨提示", "立即接单", "取消", "确定", new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                grabNow(mOrderDetailBean.getAid());
                            }

                            @Override
                            public void leftClick() {
                                dismissQuickDialog();
                            }
                        });
                    } else if ("1".equals(mOrderDetailBean.getRiderStatus())) {//待配送
                        showTwoDialog("温馨提示", "开始配送", "取消", "确定", new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                orderSend(mOrderDetailBean.getAid());
                            }

                            @Override
                            public void leftClick() {
                                dismissQuickDialog();
                            }
                        });
                    } else if ("2".equals(mOrderDetailBean.getRiderStatus())) {//配送中
                        showTwoDialog("温馨提示", "配送完成", "取消", "确定", new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                // Completion is not sent from here. The order aid and type "1" go
                                // to UploadCertificateActivity, and this screen stays open behind
                                // it.
                                Bundle bundle = new Bundle();
                                bundle.putString("id", mOrderDetailBean.getAid());
                                bundle.putString("type", "1");
                                openActivity(UploadCertificateActivity.class, bundle);
                            }

                            @Override
                            public void leftClick() {
                                dismissQuickDialog();
                            }
                        });
                    }
                } else {
                    showOneDialog("温馨提示", "您当前设置的不可接单", "确认", true, new QuickActivity.IOneDialogListener() {
                        @Override
                        public void clickListener() {
                            dismissQuickDialog();
                        }
                    });
                }
                break;
        }
    }

    private String mOrderStatus;
    /**
     * The phone number is the dialog message; only the right button dials, through BaseGoto.
     */
    private void showDialMobilePopup(String phone) {
        showTwoDialog("", phone, getResources().getString(R.string.cancel), "拨打电话", new QuickActivity.IDialogListener() {
            @Override
            public void rightClick() {
                BaseGoto.toDialMobile(mActivity, phone);
            }

            @Override
            public void leftClick() {
                dismissQuickDialog();
            }
        });
    }

    /**
     * Sends the coordinates as "lat" and "lng", while the detail request names longitude "lon". On
     * success the response body is ignored. The screen shows a toast, posts the list-refresh event
     * so EventBus subscribers can reload, and then finishes.
     */
    private void grabNow(String orderId) {
        ProRequest.get(mActivity).setUrl(RequestApi.getUrl(RequestApi.URL_ORDER_GRAB))
                .addParam("lat", AppConfig.lat)
                .addParam("lng", AppConfig.lon)
                .addParam("aid", orderId)
                .build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> data) {
                toast("接单成功");
                EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_ORDER_LIST);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Same request and success path as grabNow, but against the send endpoint, with its own toast.
     */
    private void orderSend(String orderId) {
        ProRequest.get(mActivity).setUrl(RequestApi.getUrl(RequestApi.URL_ORDER_SEND))
                .addParam("lat", AppConfig.lat)
                .addParam("lng", AppConfig.lon)
                .addParam("aid", orderId)
                .build().postAsync(new ICallback<MyBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<Object> data) {
                        toast("订单开始配送");
                        EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_ORDER_LIST);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 仅高德
     *
     * @param lat
     * @param lon
     */
    private void showSelectListPopup(String lat, String lon) {
        // The list holds a single entry, so index 0 is the only choice handled.
        List<String> mList = new ArrayList<>();
        mList.add("高德导航");
        SelectListPopup mPop = new SelectListPopup(mActivity, mList, new SelectListPopup.OnSelectValueListener() {
            @Override
            public void onSelect(String value, int index) {
                if (index == 0) {
                    // Gaode navigation starts only when its package is installed; otherwise a
                    // toast asks the user to check the installation.
                    if (AMapUtils.checkApkExist(mActivity, AMapUtils.mGaodeMapPackage)) {
                        AMapUtils.gaoDeNavigation(mActivity, lat, lon);
                    } else {
                        toast("请检查是否安装了高德地图");
                    }
                }
            }
        });
        // tvOption is passed as the anchor view, and the popup is placed with bottom gravity and
        // zero offsets.
        mPop.showAtLocation(tvOption, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fills the screen in order: the status header and action button first, then the parties,
     * driver, goods, prices and proof images. Each successful fetch runs it again.
     */
    public void initData() {

        // An after-sales flag of "1" overrides the rider status, so such an order is shown with a
        // closed-style header and no action.
        if (!StringUtils.isEmpty(mOrderDetailBean.getIsAfterSales()) && "1".equals(mOrderDetailBean.getIsAfterSales())) {
            tvStatus.setText("售后中");
            imgOrderStatus.setImageResource(R.mipmap.ic_order_status_3);
            llOption.setVisibility(View.GONE);
            tvDistanceFrom.setVisibility(View.GONE);
            tvDistanceTo.setVisibility(View.GONE);
        } else {
            // Statuses "-1" and "3" hide the action bar and both distance labels. Statuses "0",
            // "1" and "2" show the button, with a label that matches the branch onClick takes for
            // that status. Any other status leaves the header and button as they already were.
            if ("-1".equals(mOrderDetailBean.getRiderStatus())) {
                tvStatus.setText("已关闭");
                imgOrderStatus.setImageResource(R.mipmap.ic_order_status_3);
                llOption.setVisibility(View.GONE);
                tvDistanceFrom.setVisibility(View.GONE);
                tvDistanceTo.setVisibility(View.GONE);
            } else if ("0".equals(mOrderDetailBean.getRiderStatus())) {
                tvStatus.setText("待接单");
                imgOrderStatus.setImageResource(R.mipmap.ic_order_status_1);
                llOption.setVisibility(View.VISIBLE);
                tvOption.setText("接单");
            } else if ("1".equals(mOrderDetailBean.getRiderStatus())) {
                tvStatus.setText("待配送");
                imgOrderStatus.setImageResource(R.mipmap.ic_order_status_2);
                llOption.setVisibility(View.VISIBLE);
                tvOption.setText("开始配送");
            } else if ("2".equals(mOrderDetailBean.getRiderStatus())) {
                tvStatus.setText("配送中");
                imgOrderStatus.setImageResource(R.mipmap.ic_order_status_2);
                llOption.setVisibility(View.VISIBLE);
                tvOption.setText("上传配送凭证");
            } else if ("3".equals(mOrderDetailBean.getRiderStatus())) {
                tvStatus.setText("已完成");
                imgOrderStatus.setImageResource(R.mipmap.ic_order_status_3);
                llOption.setVisibility(View.GONE);
                tvDistanceFrom.setVisibility(View.GONE);
                tvDistanceTo.setVisibility(View.GONE);
            }
        }

        tvAddressFrom.setText(mOrderDetailBean.getOrderinfo().getReceiverAddress());
        tvNamePhone.setText(mOrderDetailBean.getOrderinfo().getReceiverName() + " " + mOrderDetailBean.getOrderinfo().getReceiverMobile());
        tvAddressTo.setText(mOrderDetailBean.getOrderinfo().getSenderAddress());
        tvNamePhone2.setText(mOrderDetailBean.getOrderinfo().getSenderName() + " " + mOrderDetailBean.getOrderinfo().getSenderMobile());
        // The distances are set even when the branch above hid these labels, so they only appear
        // for active statuses.
        tvDistanceTo.setText(ArithUtils.saveDistance(mOrderDetailBean.getOrderinfo().getAddressDistances()));

        tvDistanceFrom.setText(ArithUtils.saveDistance(mOrderDetailBean.getOrderinfo().getSenderDistances()));
        tvDriverNamePhone.setText(mOrderDetailBean.getRiderName() + " " + mOrderDetailBean.getMobile());
        tvCarNo.setText(mOrderDetailBean.getLicensePlateNumber());
        // Remark text is set, but llRemark is never shown or hidden here.
        tvRemark.setText(mOrderDetailBean.getOrderinfo().getRemark());
        // A null goods list is skipped, and the adapter keeps whatever it already holds.
        if (mOrderDetailBean.getGoodsList() != null) {
            mGoodsListAdapter.addNewData(mOrderDetailBean.getGoodsList());
        }
        // Prices are the bean values with a currency sign in front. Only the payable amount goes
        // through ArithUtils.showPrice, which writes into tvPayMoney itself.
        tvAllPrice.setText("￥" + mOrderDetailBean.getGoodsMoney());
        // The coupon line is fixed text and is not read from the bean.
        tvCouponPrice.setText("-￥0");
        tvFreightPrice.setText("￥" + mOrderDetailBean.getExpressPrice());
        ArithUtils.showPrice("￥" + mOrderDetailBean.getPayableMoney(), tvPayMoney);

        // The finish images are typed loosely. The proof section appears only when the value is a
        // non-empty List. For example, an empty list, a plain string or null all hide llSign,
        // while two URLs show a grid of two pictures.
        if (mOrderDetailBean.getFinishImageUrl() instanceof List) {
            ArrayList<String> thumb = (ArrayList<String>) mOrderDetailBean.getFinishImageUrl();
            if (thumb.isEmpty()) {
                llSign.setVisibility(View.GONE);
            } else {
                rvPictureList.setUrlList(thumb);
                llSign.setVisibility(View.VISIBLE);
                rvPictureList.setOnImageLoaderListener(new NineGridTestLayout.ImageLoaderListener() {
                    @Override
                    public void onLoadImgList(int index, List<String> files) {
                        // Opens EnlargePhotoActivity with the tapped index and the full URL list.
                        // The new-task flag is added even though the launch starts from this
                        // activity.
                        Intent intent = new Intent(mActivity, EnlargePhotoActivity.class);
                        intent.putExtra(EnlargePhotoActivity.EXTRA_ENLARGE_INDEX, index);
                        intent.putStringArrayListExtra(EnlargePhotoActivity.EXTRA_ENLARGE_PHOTO, thumb);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                });
            }
        } else {
            llSign.setVisibility(View.GONE);
        }
    }

}
