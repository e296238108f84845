/*
 * Shows one tab's paged order list and drives the courier actions on each order. The "index"
 * argument chooses the data: 0 to 4 map to a rider_status filter for the order list endpoint,
 * while 5 switches to the refund list endpoint, the after-sale detail screen and the refund grab
 * endpoint. Setup installs the refresh handling and the adapter before the first request, because
 * the request's callback writes into both. mPage holds the paging state; each successful load
 * advances it and each refresh resets it to 1. Grabbing an order or starting a delivery posts a
 * refresh event, and onEventMainThread turns that event into a reload.
 */
package com.ixvera.buildingmaterialsmall.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.CommonUtil;
import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.AppConfig;
import com.ixvera.buildingmaterialsmall.base.BaseFragment;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.RoutePathCommon;
import com.ixvera.buildingmaterialsmall.base.bean.UserInfo;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.ui.home.adapter.HomeOrderListAdapter;
import com.ixvera.buildingmaterialsmall.ui.home.model.HomeOrderBean;
import com.ixvera.buildingmaterialsmall.ui.home.model.HomeOrderListBean;
import com.ixvera.buildingmaterialsmall.ui.mine.bean.RealNameInfoBean;
import com.ixvera.buildingmaterialsmall.ui.order.activity.AfterSaleOrderDetailActivity;
import com.ixvera.buildingmaterialsmall.ui.order.activity.OrderDetailActivity;
import com.ixvera.buildingmaterialsmall.ui.order.activity.UploadCertificateActivity;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseFragment {
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_reload_btn)
    TextView emptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of the next page to request. A value of 1 means the next response replaces the list
     * instead of being appended to it.
     */
    private int mPage = 1;
    private HomeOrderListAdapter mOrderListAdapter;
    /**
     * The courier's order-taking setting. Only "1" lets the option dialogs appear.
     */
    private String mOrderStatus;
    /**
     * The rider_status value for tabs 0 to 4. It stays unset on tab 5, which never sends it.
     */
    private String mClassifyId;


    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_select;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Tab position from OrderFragment. It is read again wherever tab 5 needs a different
        // endpoint or screen.
        int index = getArguments().getInt("index");
        switch (index) {

            case 0:
                //全部
                mClassifyId = "all";
                break;
            case 1:
                //待接单
                mClassifyId = "unreceived";
                break;
            case 2:
                //待配送
                mClassifyId = "undelivered";
                break;
            case 3:
                //配送中
                mClassifyId = "Shipping";
                break;
            case 4:
                //已完成
                mClassifyId = "Completed";
                break;
        }
        // Order matters here: the refresh layout and the adapter must be ready before getList,
        // because its callback stops the refresh and fills the adapter.
        initRefreshLayout();
        initView();
        getList();
    }

    private void getList() {
        // Without a login no request is made, so the list keeps whatever it already shows.
        if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
            return;
        }
        String url = RequestApi.URL_ORDER_LIST;
        // Tab 5 reads the refund list, and every other tab reads the order list filtered below.
        if (getArguments().getInt("index") == 5) {
            url = RequestApi.URL_ORDER_REFUND_LIST;
        }

        ProRequest.RequestBuilder builder = ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(url)).addParam("page", mPage)
;
        // The type "2" and rider_status filters apply only to the order list. The refund list is
        // requested with the page number alone.
        if(getArguments().getInt("index") != 5){
                builder .addParam("type", "2")
                .addParam("rider_status", mClassifyId);
        }
                builder .build().postAsync(new ICallback<MyBaseResponse<HomeOrderListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomeOrderListBean> data) {
                        // Both spinners are stopped, whichever action started the load.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<HomeOrderBean> list = data.data.getData();
                        // Page 1 passes the list to addNewData even when it is empty or null, so a
                        // refresh that returns nothing still replaces the old rows. The empty
                        // layout then takes the list's place.
                        if (mPage == 1) {
                            if (null != list && list.size() > 0) {
                                mOrderListAdapter.addNewData(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvContent.setVisibility(View.VISIBLE);
                            } else {
                                mOrderListAdapter.addNewData(list);
                                rvContent.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages are appended after the rows already loaded.
                            mOrderListAdapter.addData(list);
                        }
                        // A full page means more may follow. If Page_Limit is 20, a 20-item page
                        // turns load-more on, while a 13-item or empty page turns it off.
                        if (null != list && list.size() >= AppConfig.Page_Limit) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // mPage advances only on success, so after the first page loads it is 2,
                        // and a failed load-more retries the same page.
                        mPage++;
                    }

                    @Override
                    public void onFail(int code, String content) {
                        // A failure leaves mPage and the shown rows unchanged and only stops the
                        // spinners.
                        toast(content);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        mOrderListAdapter = new HomeOrderListAdapter();
        rvContent.setAdapter(mOrderListAdapter);
        // Handles taps on a row, on its detail button and on its option button.
        mOrderListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeOrderBean bean;
                bean = mOrderListAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_item:
                    case R.id.tv_query_detail:
                        Intent intent;
                        // Tab 5 rows open the after-sale detail, passing the refund id as text
                        // under "order_sn" together with an is_refund_order flag of 1. Rows on
                        // other tabs pass the order's aid instead.
                        if (getArguments().getInt("index") == 5) {
                            intent = new Intent(getContext(), AfterSaleOrderDetailActivity.class);
                            intent.putExtra("order_sn", "" + bean.getRefund_id());
                            intent.putExtra("is_refund_order", 1);

                        } else {
                            intent = new Intent(getContext(), OrderDetailActivity.class);
                            intent.putExtra("order_sn", bean.getAid());
                        }
                        getActivity().startActivity(intent);
                        break;
                    case R.id.tv_option:
                        // Rapid repeated taps are ignored, so a second dialog or request is not
                        // started.
                        if (CommonUtil.isFastClick()) {
                            return;
                        }
                        // The setting is read on every tap, so a change to it takes effect without
                        // reloading the list.
                        mOrderStatus = AccountManger.getInstance().getOrderStatus();
                        // rider_status "0" offers grabbing, "1" offers starting delivery and "2"
                        // offers completing it; any other value shows no dialog. In each dialog
                        // the right button runs the action and the left button only closes it.
                        if ("1".equals(mOrderStatus)) {
                            if ("0".equals(bean.getRiderStatus())) {
                                showTwoDialog("温馨提示", "立即接单", "取消", "确定", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void rightClick() {
                                        grabNow(bean.getAid());
                                    }

                                    @Override
                                    public void leftClick() {
                                        dismissQuickDialog();
                                    }
                                });
                            } else if ("1".equals(bean.getRiderStatus())) {
                                showTwoDialog("温馨提示", "开始配送", "取消", "确定", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void rightClick() {
                                        orderSend(bean.getAid());
                                    }

                                    @Override
                                    public void leftClick() {
                                        dismissQuickDialog();
                                    }
                                });
                            } else if ("2".equals(bean.getRiderStatus())) {
                                showTwoDialog("温馨提示", "配送完成", "取消", "确定", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void rightClick() {
                                        // Completion goes through UploadCertificateActivity with
                                        // the order's aid and type "1" instead of calling an
                                        // endpoint here.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", bean.getAid());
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
                            // Any setting other than "1" blocks all three actions and shows a
                            // notice instead.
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
        });

    }

    /**
     * Takes an order, sending the courier's position from AppConfig with the order's aid. Tab 5
     * uses the refund grab endpoint instead.
     */
    private void grabNow(String id) {
        String url = RequestApi.URL_ORDER_GRAB;
        if (getArguments().getInt("index") == 5) {
            url = RequestApi.URL_REFUND_GRAB_NOW;

        }
        ProRequest.get(mActivity)
                .setUrl(RequestApi.getUrl(url))
                .addParam("lat", AppConfig.lat)
                .addParam("lng", AppConfig.lon)
                .addParam("aid", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<Object> data) {
                        // On success the list is not changed directly. The posted refresh event
                        // reaches onEventMainThread, which reloads from page 1.
                        toast("接单成功");
                        //刷新列表
                        EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_ORDER_LIST);
                    }

                    @Override
                    public void onFail(int code, String content) {
                        toast(content);
                    }
                });
    }

    /**
     * Marks an order as out for delivery. It sends the same position and aid parameters as
     * grabNow, but always to the order send endpoint.
     */
    private void orderSend(String id) {
        ProRequest.get(mActivity)
                .setUrl(RequestApi.getUrl(RequestApi.URL_ORDER_SEND))
                .addParam("lat", AppConfig.lat)
                .addParam("lng", AppConfig.lon)
                .addParam("aid", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<Object> data) {
                        toast("订单开始配送");
                        // This fragment refreshes itself directly and also posts the event, so
                        // that other subscribed lists reload too.
                        refreshLayout.autoRefresh();
                        EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_ORDER_LIST);
                    }

                    @Override
                    public void onFail(int code, String content) {
                        toast(content);
                    }
                });
    }

    private void initRefreshLayout() {
        // Load-more starts switched off and is only turned on once a page comes back full.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // mPage is reset before the login check, so the next successful load replaces the list
            // starting from page 1.
            mPage = 1;
            //刷新的时候再检查登录
            if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
                // Without a login the spinner is stopped here, because getList would return
                // without touching it.
                refreshLayout.finishRefresh();
                return;
            }
            getList();

        });

        // Load-more reuses the current mPage, which already points one past the last page loaded.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getList();
        });
    }

    @Subscribe
    @Override
    public void onEventMainThread(String event) {
        // Only the order-list refresh key triggers a reload. autoRefresh runs the refresh
        // listener, which resets mPage to 1 before loading.
        if (event.equals(FusionType.EBKey.EB_REFRESH_ORDER_LIST)) {
            refreshLayout.autoRefresh();
        }
    }

    private void getAuthStatus() {
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_AUTH_STATUS))
                .build()
                .postAsync(new ICallback<MyBaseResponse<RealNameInfoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<RealNameInfoBean> data) {
                        if (data.data != null) {
                            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                            userInfo.setIsStatus(data.data.getStatus());
                            AccountManger.getInstance().setUserInfo(userInfo);
                            if ("0".equals(data.data.getStatus())) {
                                toast("认证信息审核中");
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            } else if ("1".equals(data.data.getStatus())) {
                                getList();
                            } else if ("2".equals(data.data.getStatus())) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                showTwoDialog("提示", "认证未通过", "取消", "查看", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void rightClick() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("status", data.data.getStatus());
                                        routeActivity(RoutePathCommon.ACTIVITY_AUTH, bundle);

                                    }

                                    @Override
                                    public void leftClick() {
                                        dismissQuickDialog();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String content) {
                        toast(content);

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
