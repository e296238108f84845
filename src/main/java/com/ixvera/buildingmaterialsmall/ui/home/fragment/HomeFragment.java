/*
 * Home screen that lists the logged-in rider's delivery orders with pull-to-refresh and paged
 * load-more, and lets the rider act on them. getList fetches page mPage, replaces or appends the
 * adapter data, toggles the empty layout and advances mPage. A pull-to-refresh resets mPage to 1
 * and, when the stored verification status is set but not "1", first checks it through
 * getAuthStatus. Tapping a row's action button confirms in a dialog, then accepts the order,
 * starts delivery or opens certificate upload. Accepting and starting post an EventBus refresh
 * string, which onEventMainThread turns back into a refresh.
 */
package com.ixvera.buildingmaterialsmall.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.CommonUtil;
import com.ixvera.base.utils.StringUtils;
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
import com.ixvera.buildingmaterialsmall.ui.home.activity.DrivingRouteActivity;
import com.ixvera.buildingmaterialsmall.ui.home.adapter.HomeOrderListAdapter;
import com.ixvera.buildingmaterialsmall.ui.home.model.HomeOrderBean;
import com.ixvera.buildingmaterialsmall.ui.home.model.HomeOrderListBean;
import com.ixvera.buildingmaterialsmall.ui.mine.bean.RealNameInfoBean;
import com.ixvera.buildingmaterialsmall.ui.order.activity.OrderDetailActivity;
import com.ixvera.buildingmaterialsmall.ui.order.activity.UploadCertificateActivity;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_route_planning)
    TextView tvRoutePlanning;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlytTop;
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
     * Created in initView, which initViewsAndEvents runs before the first getList, so the request
     * callbacks always find it set.
     */
    private HomeOrderListAdapter mHomeOrderListAdapter;
    /**
     * Next page to request. Pull-to-refresh resets it to 1 and each successful load increments it,
     * so after the first page it is 2 and load-more asks for page 2.
     */
    private int mPage = 1;
    /**
     * Overwritten from AccountManger on every action-button tap before it is compared, so the
     * value read is always the account's current setting.
     */
    private String mOrderStatus = "1";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_select;
    }


    /**
     * Refresh listeners and the list are wired before the login check, so the views are ready even
     * when no one is logged in; the first page is requested only for a logged-in account.
     */
    @Override
    protected void initViewsAndEvents(View root, Bundle savedInstanceState) {
        initRefreshLayout();
        initView();
        if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
            return;
        }
        getList();
    }

    /**
     * Serves the initial load, pull-to-refresh and load-more alike. Which page it fetches depends
     * only on mPage; type is always "1".
     */
    private void getList() {
        if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
            return;
        }
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_ORDER_LIST))
                .addParam("type", "1")
                .addParam("page", mPage)
                .build()
                .postAsync(new ICallback<MyBaseResponse<HomeOrderListBean>>() {

                    @Override
                    public void onSuccess(MyBaseResponse<HomeOrderListBean> data) {
                        // Both spinners are stopped because the same callback answers a
                        // pull-to-refresh and a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<HomeOrderBean> list = data.data.getData();
                        // An empty or null first page empties and hides the list and shows the
                        // empty layout instead.
                        if (mPage == 1) {
                            if (list == null || list.size() <= 0) {
                                mHomeOrderListAdapter.addNewData(list);
                                rvContent.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mHomeOrderListAdapter.addNewData(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvContent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Pages after the first append to the rows already shown.
                            mHomeOrderListAdapter.addData(list);
                        }

                        // A full page of at least AppConfig.Page_Limit rows means more may follow,
                        // so load-more is enabled; a short or null page disables it. For example,
                        // if the limit were 10, a page of 10 rows keeps load-more on and a page of
                        // 7 turns it off.
                        if (list != null && list.size() >= AppConfig.Page_Limit) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // Advances even when the page came back empty, so the next load-more asks
                        // for the following page.
                        mPage++;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure mPage is not advanced, so the next load-more asks for the
                        // same page again.
                        toast(msg);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                });
    }

    private void initView() {
        // Builds the list and its adapter; every row action is handled by the single child-click
        // listener below.
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        mHomeOrderListAdapter = new HomeOrderListAdapter();
        rvContent.setAdapter(mHomeOrderListAdapter);
        mHomeOrderListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeOrderBean orderBean = mHomeOrderListAdapter.getItem(position);
                // The row container and the detail link both open order detail. Note that the
                // extra named "order_sn" carries the order's aid, not its order number.
                switch (view.getId()) {
                    case R.id.ll_item:
                    case R.id.tv_query_detail:
                        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                        intent.putExtra("order_sn", orderBean.getAid());
                        getActivity().startActivity(intent);
                        break;
                    case R.id.tv_option:
                        // Drops the tap when isFastClick reports true, so a quick double tap
                        // cannot open two confirmation dialogs.
                        if (CommonUtil.isFastClick()) {
                            return;
                        }
                        // The account's order-status setting gates every action: only "1" lets the
                        // rider act, and any other value shows a one-button notice instead.
                        mOrderStatus = AccountManger.getInstance().getOrderStatus();
                        if ("1".equals(mOrderStatus)) {

                            // The dialog mirrors the adapter's button label: rider status "0"
                            // confirms accepting, "1" confirms starting delivery and "2" confirms
                            // finishing. Any other status falls through and does nothing. Refund
                            // rows with status "0" also reach the accept request.
                            if ("0".equals(orderBean.getRiderStatus())) {
                                showTwoDialog("温馨提示", "立即接单", "取消", "确定",
                                        new QuickActivity.IDialogListener() {
                                            @Override
                                            public void rightClick() {
                                                // The right button, labelled confirm, sends the
                                                // accept request for this order's aid.
                                                grabNow(orderBean.getAid());
                                            }

                                            @Override
                                            public void leftClick() {
                                                dismissQuickDialog();
                                            }
                                        });
                            } else if ("1".equals(orderBean.getRiderStatus())) {
                                showTwoDialog("温馨提示", "开始配送", "取消", "确定",
                                        new QuickActivity.IDialogListener() {
                                            @Override
                                            public void rightClick() {
                                                orderSend(orderBean.getAid());
                                            }

                                            @Override
                                            public void leftClick() {
                                                dismissQuickDialog();
                                            }
                                        });
                            } else if ("2".equals(orderBean.getRiderStatus())) {
                                showTwoDialog("温馨提示", "配送完成", "取消", "确定",
                                        new QuickActivity.IDialogListener() {
                                            @Override
                                            public void rightClick() {
                                                // Finishing a delivery sends no request here: it
                                                // opens certificate upload with the order id and
                                                // type "1".
                                                Bundle bundle = new Bundle();
                                                bundle.putString("id", orderBean.getAid());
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
        });
    }

    /**
     * Sends the rider's coordinates from AppConfig together with the order aid to the accept
     * endpoint. On success it posts EB_REFRESH_ORDER_LIST, so this fragment's onEventMainThread
     * reloads the list.
     */
    private void grabNow(String id) {
        ProRequest.get(mActivity)
                .setUrl(RequestApi.getUrl(RequestApi.URL_ORDER_GRAB))
                .addParam("lat", AppConfig.lat)
                .addParam("lng", AppConfig.lon)
                .addParam("aid", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse<Object>>() {

                    @Override
                    public void onSuccess(MyBaseResponse<Object> data) {
                        toast("接单成功");
                        // A plain String event; subscribers match it by suffix, not by type.
                        EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_ORDER_LIST);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }

                });
    }

    /**
     * Same request shape as grabNow but to the start-delivery endpoint. On success it triggers the
     * same list refresh, which moves the row from ready to deliver to delivering.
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
                        EventBus.getDefault().post(FusionType.EBKey.EB_REFRESH_ORDER_LIST);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }

                });
    }

    private void initRefreshLayout() {
        // Load-more starts disabled, and only getList turns it on after receiving a full page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // Reset before the login check, so whichever request follows starts from the first
            // page.
            mPage = 1;
            if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
                // No request will run to end the spinner, so it is stopped here.
                refreshLayout.finishRefresh();
                return;
            }
            // A stored verification status that is set but not "1" is re-checked with the server
            // before listing. An empty status, or "1", goes straight to getList.
            if (!StringUtils.isEmpty(AccountManger.getInstance().getUserInfo().getIsStatus()) && !AccountManger.getInstance().getUserInfo().isStatus.equals("1")) {
                getAuthStatus();
            } else {
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            // Reuses getList with the current mPage, which the last success left pointing at the
            // next page.
            getList();
        });
    }

    /**
     * Fetches the rider's verification status and saves it into the cached UserInfo. "1" loads the
     * list; "0" (under review) and "2" (rejected) stop the spinners and offer to open the
     * verification screen with that status. Null data means no verification exists, and the
     * verification screen is opened with status "-1".
     */
    private void getAuthStatus() {
        ProRequest.get(mActivity)
                .setUrl(LoginRequestApi.getUrl(RequestApi.URL_AUTH_STATUS))
                .build()
                .postAsync(new ICallback<MyBaseResponse<RealNameInfoBean>>() {

                    @Override
                    public void onSuccess(MyBaseResponse<RealNameInfoBean> info) {
                        if (info.data != null) {
                            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                            // The status is saved before branching, so the next refresh skips this
                            // check once the server has reported "1".
                            userInfo.setIsStatus(info.data.getStatus());
                            AccountManger.getInstance().setUserInfo(userInfo);
                            if ("0".equals(info.data.getStatus())) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                showTwoDialog("提示", "认证审核中", "取消", "查看", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void rightClick() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("status", info.data.getStatus());
                                        routeActivity(RoutePathCommon.ACTIVITY_AUTH, bundle);
                                    }

                                    @Override
                                    public void leftClick() {
                                        dismissQuickDialog();
                                    }
                                });
                            } else if ("1".equals(info.data.getStatus())) {
                                // Spinners are left running here, because getList stops them when
                                // its own request ends.
                                getList();
                            } else if ("2".equals(info.data.getStatus())) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                showTwoDialog("提示", "认证未通过", "取消", "查看", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void rightClick() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("status", info.data.getStatus());
                                        routeActivity(RoutePathCommon.ACTIVITY_AUTH, bundle);
                                    }

                                    @Override
                                    public void leftClick() {
                                        dismissQuickDialog();
                                    }
                                });
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            showOneDialog("温馨提示", "您还没有认证配送员，请先完成认证", "去认证"
                                    , false, new QuickActivity.IOneDialogListener() {
                                @Override
                                public void clickListener() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("status", "-1");
                                    routeActivity(RoutePathCommon.ACTIVITY_AUTH, bundle);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    @Subscribe
    public void onEventMainThread(String message) {
        // Matches by suffix, so any message ending in the key triggers a refresh. autoRefresh is
        // posted to the UI thread and fires the refresh listener above, which resets mPage to 1.
        if (message.endsWith(FusionType.EBKey.EB_REFRESH_ORDER_LIST)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    @OnClick(R.id.tv_route_planning)
    public void onClick() {
        // Only the pages loaded so far are sent, not every order on the server.
        List<HomeOrderBean> list = mHomeOrderListAdapter.getData();
        if (list == null || list.size() == 0) {
            toast("您还没有订单任务");
            return;
        }
        Intent intent = new Intent(getActivity(), DrivingRouteActivity.class);
        // The cast succeeds only if the adapter's backing list is Serializable at runtime;
        // otherwise it throws ClassCastException.
        intent.putExtra("list", (Serializable) list);
        startActivity(intent);
    }
}
