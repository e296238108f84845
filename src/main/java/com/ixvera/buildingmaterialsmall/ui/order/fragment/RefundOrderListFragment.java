/*
 * Loads the signed-in user's refund orders page by page from the server and shows them in a list
 * with pull-to-refresh and load-more. The three init calls must run in order: the adapter has to
 * exist before the first response arrives. mPage is shared by every load: a refresh sets it back
 * to 1, load-more sends the current value, and each successful response advances it. Tapping a row
 * opens the after-sale detail screen. A string event posted on the event bus starts an automatic
 * refresh.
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

import com.ixvera.buildingmaterialsmall.LoginRequestApi;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.AppConfig;
import com.ixvera.buildingmaterialsmall.base.BaseFragment;
import com.ixvera.buildingmaterialsmall.base.FusionType;
import com.ixvera.buildingmaterialsmall.base.RequestApi;
import com.ixvera.buildingmaterialsmall.base.http.MyBaseResponse;
import com.ixvera.buildingmaterialsmall.base.manager.AccountManger;
import com.ixvera.buildingmaterialsmall.ui.home.model.HomeOrderBean;
import com.ixvera.buildingmaterialsmall.ui.home.model.HomeOrderListBean;
import com.ixvera.buildingmaterialsmall.ui.order.activity.AfterSaleOrderDetailActivity;
import com.ixvera.buildingmaterialsmall.ui.order.adapter.RefundOrderListAdapter;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RefundOrderListFragment extends BaseFragment {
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
    private RefundOrderListAdapter mOrderListAdapter;

    /**
     * Next page to request, starting at 1. It is reset only by a pull-to-refresh and advanced only
     * after a successful response.
     */
    private int mPage = 1;
    private String mOrderStatus;
    private String mClassifyId;

    @Override
    protected int getContentViewLayoutID() {
        // The layout must hold the empty view, the recycler and the refresh layout, because the
        // @BindView fields above look them up by id.
        return R.layout.fragment_order_select;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // The adapter is created in initView before getList runs, because the success callback
        // writes into mOrderListAdapter.
        initRefreshLayout();
        initView();
        getList();
    }


    private void getList() {
        // Sends only the page number; the body of the response is read as a HomeOrderListBean
        // whose getData() holds the rows.
        ProRequest.get(mActivity).setUrl(LoginRequestApi.getUrl(RequestApi.URL_ORDER_FREFUND)).addParam("page", mPage).build().postAsync(new ICallback<MyBaseResponse<HomeOrderListBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<HomeOrderListBean> data) {
                // Both indicators are stopped because the same callback serves a refresh and a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                List<HomeOrderBean> list = data.data.getData();
                // Page 1 replaces the adapter contents, and later pages are appended to them.
                if (mPage == 1) {
                    if (list != null && list.size() > 0) {
                        mOrderListAdapter.addNewData(list);
                        emptyLayout.setVisibility(View.GONE);
                        rvContent.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page still replaces the adapter data, so rows from an
                        // earlier refresh are cleared before the empty layout is shown.
                        mOrderListAdapter.addNewData(list);
                        rvContent.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mOrderListAdapter.addData(list);
                }
                // A page holding at least AppConfig.Page_Limit rows may be followed by another, so
                // load-more stays on. A shorter or null page is taken as the last one and
                // load-more is turned off.
                if (list != null && list.size() >= AppConfig.Page_Limit) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // The page advances only on success, so a failed load-more asks for the same page
                // next time.
                mPage++;
            }

            @Override
            public void onFail(int code, String msg) {
                // The server message is shown, and mPage keeps its value.
                toast(msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    private void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        mOrderListAdapter = new RefundOrderListAdapter();
        rvContent.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The order is looked up by the adapter position of the row that was clicked.
                HomeOrderBean orderBean = mOrderListAdapter.getItem(position);

                switch (view.getId()) {
                    // A click on the whole row or on the detail button opens the same screen.
                    case R.id.ll_item:
                    case R.id.tv_query_detail:
                        //订单详情
                        Intent intent = new Intent(getContext(), AfterSaleOrderDetailActivity.class);
                        // The order's id is passed under the extra key "order_sn", which the
                        // detail activity reads.
                        intent.putExtra("order_sn", orderBean.getId());
                        getActivity().startActivity(intent);
                        break;
                    default:
                }
            }
        });
    }

    private void initRefreshLayout() {
        // Load-more starts disabled and is switched on only after a full page arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The page is reset before the login check. When the user is not logged in, the
            // spinner is stopped and no request is sent.
            mPage = 1;
            if (!AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity())) {
                refreshLayout.finishRefresh();
                return;
            }
            getList();

        });
        // Load-more requests whatever mPage currently holds, which is the page after the last
        // successful load.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getList();
        });
    }

    @Override
    @Subscribe
    public void onEventMainThread(String events) {
        // Only the order-list refresh key reacts. autoRefresh runs the refresh listener, so the
        // list reloads from page 1.
        if (events.equals(FusionType.EBKey.EB_REFRESH_ORDER_LIST)) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 懒加载
     *
     * @param rootView
     * @param savedInstanceState
     */
    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

}
