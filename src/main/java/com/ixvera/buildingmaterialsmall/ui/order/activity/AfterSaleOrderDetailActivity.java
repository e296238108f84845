package com.ixvera.buildingmaterialsmall.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.BaseGoto;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.ArithUtils;
import com.ixvera.base.widget.NineGridTestLayout;
import com.ixvera.base.widget.StatusBarView;
import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.AppConfig;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.dialog.RejectReasonDialog;
import com.ixvera.buildingmaterialsmall.ui.order.bean.RefundOrderDetailBean;
import com.ixvera.dome.settings.EnlargePhotoActivity;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后订单详情
 */
public class AfterSaleOrderDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.status_bar)
    StatusBarView statusBar;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.tv_refund_account)
    TextView tvRefundAccount;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_goods_status)
    TextView tvGoodsStatus;
    @BindView(R.id.tv_instruction)
    TextView tvInstruction;
    @BindView(R.id.ngv_view)
    NineGridTestLayout nineGridView;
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.tv_refund_reject_reason)
    TextView tvRefundRejectReason;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.rv_picture_list)
    NineGridTestLayout rvPictureList;
    @BindView(R.id.tv_sign_title)
    TextView tvSignTitle;
    @BindView(R.id.ll_refund_price_message)
    LinearLayout llRefundPriceMessage;
    @BindView(R.id.tv_refund_desc)
    TextView tvRefundDesc;
    @BindView(R.id.tv_label_1)
    TextView tvLabel1;
    @BindView(R.id.ll_refund_message)
    LinearLayout llRefundMessage;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    private String mOrderSn;
    private int mIsRefundOrder;

    private RefundOrderDetailBean mOrderDetailBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_after_order_detail;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mOrderSn = intent.getStringExtra("order_sn");
        // Defaults to 0 when the extra is absent; only 1 switches status "0" to the take-order
        // layout.
        mIsRefundOrder = intent.getIntExtra("is_refund_order", 0);

    }

    @Override
    protected void initViewsAndEvents() {
        // The request is asynchronous, so the reject reason text is filled in later by initData;
        // the layout listener below sees that text on a later layout pass.
        getOrderDetail();

        tvRefundRejectReason.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Fires on every layout pass. Only when the reject reason grows taller than 70 px
                // is the background stretched by the text height, e.g. a 300 px background and 90
                // px text become 390 px. The listener then removes itself so the height is added
                // once, not on each later pass. While the text stays at 70 px or less it remains
                // registered.
                if (tvRefundRejectReason.getHeight() > 70) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, imgBg.getHeight() + tvRefundRejectReason.getHeight());
                    imgBg.setLayoutParams(layoutParams);
                    tvRefundRejectReason.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }


    /**
     * The order number from the intent is sent as the "id" parameter.
     */
    private void getOrderDetail() {
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_ORDER_FREFUND_DETAIL))
                .addParam("id", mOrderSn)
                .build()
                .postAsync(new ICallback<MyBaseResponse<RefundOrderDetailBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<RefundOrderDetailBean> data) {
                        // A response without data leaves mOrderDetailBean unchanged and the views
                        // unfilled.
                        if (null != data.data) {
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

    @OnClick({R.id.img_back, R.id.img_call, R.id.tv_agree, R.id.tv_distance_from, R.id.tv_distance_to, R.id.tv_refuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_distance_to:
                // A tap before the detail has loaded shows a notice and requests the detail again
                // instead of reading the empty field.
                if (mOrderDetailBean == null) {
                    toast("数据异常，请稍后再试");
                    getOrderDetail();
                    return;
                }
                showSelectListPopup(mOrderDetailBean.getOrderinfo().getLat(), mOrderDetailBean.getOrderinfo().getLng());
                break;
            case R.id.tv_distance_from:
                if (mOrderDetailBean == null) {
                    toast("数据异常，请稍后再试");
                    getOrderDetail();
                    return;
                }
                showSelectListPopup(mOrderDetailBean.getOrderinfo().getSenderLat(), mOrderDetailBean.getOrderinfo().getSenderLng());
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_call:

                if (mOrderDetailBean == null) {
                    toast("数据异常，请稍后再试");
                    getOrderDetail();
                    return;
                }
                showDialMobilePopup(mOrderDetailBean.getOrderinfo().getReceiverMobile());
                break;

            case R.id.tv_refuse:
                // The dialog is built on first use and reused; its confirm callback forwards the
                // entered reason to rejectRefund.
                if (null == rejectReasonDialog) {
                    rejectReasonDialog = new RejectReasonDialog(mActivity, new RejectReasonDialog.AlertListener() {
                        @Override
                        public void sure(String reason) {
                            rejectRefund(reason);
                        }
                    });
                }
                rejectReasonDialog.show(Gravity.CENTER);
                break;

            case R.id.tv_agree:
                // The branch depends on the button label, which initData sets to "接单" only for
                // status "0" opened with is_refund_order 1. Changing that literal in one place but
                // not the other sends the tap to the refund-agree path.
                if (tvAgree.getText().toString().equals("接单")) {
                    showTwoDialog("温馨提示", "立即接单", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            grabNow(mOrderDetailBean.getRiderInfo().getAid() + "");
                        }

                        @Override
                        public void leftClick() {
                            dismissQuickDialog();
                        }
                    });
                } else {
                    // Agreeing to a refund does not call the server here; it opens the certificate
                    // upload screen with the detail id and type "2".
                    showTwoDialog("温馨提示", "确认同意退款？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mOrderDetailBean.getId());
                            bundle.putString("type", "2");
                            openActivity(UploadCertificateActivity.class, bundle);

                        }

                        @Override
                        public void leftClick() {
                            dismissQuickDialog();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Sends the location currently held in AppConfig together with the rider aid.
     */
    private void grabNow(String aid) {
        ProRequest.get(mActivity)
                .setUrl(RequestApi.getUrl(RequestApi.URL_REFUND_GRAB_NOW))
                .addParam("lat", AppConfig.lat)
                .addParam("lng", AppConfig.lon)
                .addParam("aid", aid)
                .build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> data) {
                toast("接单成功");
                // Other screens refresh their order lists on this exact string event, so the text
                // must match their subscribers.
                EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_ORDER_LIST);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private RejectReasonDialog rejectReasonDialog;

    /**
     * 驳回退款申请
     *
     * @param reason
     */
    private void rejectRefund(String reason) {
        // The reject request is keyed by the order number from the intent, not by the id inside
        // the loaded detail.
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_REFUSE_REFUND))
                .addParam("id", mOrderSn)
                .addParam("refund_reject", reason)
                .build()
                .postAsync(new ICallback<MyBaseResponse<RefundOrderDetailBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<RefundOrderDetailBean> data) {
                        toast("已拒绝退款");
                        // Same refresh event as after taking an order; the screen closes only on
                        // success, and a failure just shows the server message.
                        EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_ORDER_LIST);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void showSelectListPopup(String lat, String lng) {

    }


    /**
     * The cancel label comes from resources, and the confirm button dials the given number.
     */
    private void showDialMobilePopup(final String mobile) {
        showTwoDialog("", mobile, getResources().getString(R.string.cancel), "拨打电话", new
                QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        BaseGoto.toDialMobile(mActivity, mobile);
                    }

                    @Override
                    public void leftClick() {
                        dismissQuickDialog();
                    }
                });
    }

    public void initData() {
        // The server title is shown first and replaced only for the status codes handled below;
        // any other code keeps the server title. The option bar starts hidden and only status "0"
        // shows it.
        tvStatus.setText(mOrderDetailBean.getStatusTitle());
        llOption.setVisibility(View.GONE);
        // Status codes are strings; comparing from the literal side lets a null status fall
        // through to the final branch.
        if ("-2".equals(mOrderDetailBean.getStatus())) {
            tvStatus.setText("用户取消");
            llOption.setVisibility(View.GONE);
            llRefundPriceMessage.setVisibility(View.GONE);
        } else if ("-1".equals(mOrderDetailBean.getStatus())) {
            tvStatus.setText("申请已驳回");
            llOption.setVisibility(View.GONE);
            //驳回理由显示
            tvRefundRejectReason.setText("原因：" + mOrderDetailBean.getRefundReject());
            tvRefundRejectReason.setVisibility(View.VISIBLE);
            llRefundPriceMessage.setVisibility(View.GONE);
        } else if ("0".equals(mOrderDetailBean.getStatus())) {
            if (mIsRefundOrder == 1) {
                tvStatus.setText("售后待接单");
                llOption.setVisibility(View.VISIBLE);
                tvRefuse.setVisibility(View.GONE);
                tvAgree.setVisibility(View.VISIBLE);
                tvAgree.setText("接单");
                llRefundPriceMessage.setVisibility(View.GONE);
            } else {
                tvStatus.setText("申请中");
                llOption.setVisibility(View.VISIBLE);
                llRefundPriceMessage.setVisibility(View.GONE);
            }
        } else if ("1".equals(mOrderDetailBean.getStatus())) {
            tvStatus.setText("售后已接单");
            llOption.setVisibility(View.GONE);
            llRefundPriceMessage.setVisibility(View.VISIBLE);
        } else {
            llOption.setVisibility(View.GONE);
            llRefundPriceMessage.setVisibility(View.VISIBLE);
        }
        tvRefundPrice.setText("￥" + mOrderDetailBean.getRefundMoney());
        tvRefundAccount.setText(mOrderDetailBean.getRefundPayTypeTitle());
        tvRefundTime.setText(mOrderDetailBean.getRefundTime());
        tvReason.setText(mOrderDetailBean.getRefundReason());
        tvGoodsStatus.setText(mOrderDetailBean.getRefundTypeTitle());
        tvInstruction.setText(mOrderDetailBean.getRefundContent());
        tvAddressFrom.setText(mOrderDetailBean.getOrderinfo().getReceiverAddress());
        tvNamePhone.setText(mOrderDetailBean.getOrderinfo().getReceiverName() + " " +
                mOrderDetailBean.getOrderinfo().getReceiverMobile());
        tvAddressTo.setText(mOrderDetailBean.getOrderinfo().getSenderAddress());
        tvNamePhone2.setText(mOrderDetailBean.getOrderinfo().getSenderName() + " " +
                mOrderDetailBean.getOrderinfo().getSenderMobile());

        // Both distance labels are always hidden here, whatever the status.
        tvDistanceTo.setVisibility(View.GONE);
        tvDistanceFrom.setVisibility(View.GONE);
        tvDriverNamePhone.setText(mOrderDetailBean.getRiderInfo().getRiderName() + " " +
                mOrderDetailBean.getRiderInfo().getMobile());
        tvCarNo.setText(mOrderDetailBean.getRiderInfo().getLicensePlateNumber());
        tvRemark.setText(mOrderDetailBean.getOrderinfo().getRemark());

        // Goods fields are filled only when the goods object is present; otherwise the layout's
        // own text stays.
        if (null != mOrderDetailBean.getOrderGoodsList()) {
            tvName.setText(mOrderDetailBean.getOrderGoodsList().getGoodsName());
            tvStyle.setText(mOrderDetailBean.getOrderGoodsList().getSkuName());
            tvPrice.setText("￥" + mOrderDetailBean.getOrderGoodsList().getShopPrice());
            tvNumber.setText("x" + mOrderDetailBean.getOrderGoodsList().getGoodsNum());
        }
        //封面
        ImageLoader.loadNetImage(mActivity, mOrderDetailBean.getGoodsThumb(), imgCover);

        tvAllPrice.setText("￥" + mOrderDetailBean.getGoodsMoney());

        // The refund amount is shown twice, plainly in the header and through ArithUtils in the
        // price section.
        ArithUtils.showPrice("￥" + mOrderDetailBean.getRefundMoney(), tvRefundMoney);

        //用户上传的图片
        if (mOrderDetailBean.getRefundPicture() instanceof List) {
            // Kept final so the click listener can hand the same URL list to the enlarge screen.
            final ArrayList thumb = (ArrayList) mOrderDetailBean.getRefundPicture();
            if (thumb.isEmpty()) {
                nineGridView.setVisibility(View.GONE);
            } else {
                nineGridView.setUrlList(thumb);
                nineGridView.setVisibility(View.VISIBLE);
                nineGridView.setOnImageLoaderListener(new NineGridTestLayout.ImageLoaderListener() {
                    @Override
                    public void onLoadImgList(int index, List list) {
                        Intent intent = new Intent(mActivity, EnlargePhotoActivity.class);
                        // The tapped index tells the enlarge screen which photo to open first.
                        intent.putExtra(EnlargePhotoActivity.EXTRA_ENLARGE_INDEX, index);
                        intent.putStringArrayListExtra(EnlargePhotoActivity.EXTRA_ENLARGE_PHOTO, thumb);
                        // Starts the viewer in a new task, as the flag requires.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                });
            }
        } else {
            nineGridView.setVisibility(View.GONE);
        }
        //骑手上传的照片
        if (mOrderDetailBean.getRiderRefundPicture() instanceof List) {
            final ArrayList thumb = (ArrayList) mOrderDetailBean.getRiderRefundPicture();
            if (thumb.isEmpty()) {
                llSign.setVisibility(View.GONE);
            } else {
                // Sets the block title to a fixed text whenever photos exist.
                tvSignTitle.setText("现场确认");
                rvPictureList.setUrlList(thumb);
                llSign.setVisibility(View.VISIBLE);
                rvPictureList.setOnImageLoaderListener(new NineGridTestLayout.ImageLoaderListener() {
                    @Override
                    public void onLoadImgList(int index, List list) {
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
