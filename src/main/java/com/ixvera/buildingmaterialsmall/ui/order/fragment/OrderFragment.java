/*
 * Builds the order screen as seven labelled tabs over a ViewPager, with one child list fragment
 * for each tab. Each child receives its tab position as the "index" argument and uses it to choose
 * what to load. The tab bar is wired to the pager only after the pager's adapter is set, so the
 * tab titles come from that adapter. The adapter gets the name list and the fragment list in the
 * same order.
 */
package com.ixvera.buildingmaterialsmall.ui.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseFragment;
import com.ixvera.buildingmaterialsmall.ui.order.adapter.HomeTabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private List<String> mTabNames = new ArrayList<>();
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();


    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        mTabNames.add("全部");
        mTabNames.add("待接单");
        mTabNames.add("待配送");
        mTabNames.add("配送中");
        mTabNames.add("已完成");
        mTabNames.add("售后订单");
        mTabNames.add("售后");

        // Positions 0 to 5 get an OrderListFragment and position 6 gets a RefundOrderListFragment.
        // This branch must stay in step with the order of mTabNames, or pages end up under the
        // wrong titles.
        for (int i = 0; i < mTabNames.size(); i++) {
            if (i == 6) {
                RefundOrderListFragment refundFragment = new RefundOrderListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                refundFragment.setArguments(bundle);
                mFragmentList.add(refundFragment);

            } else {
                OrderListFragment orderFragment = new OrderListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                orderFragment.setArguments(bundle);
                mFragmentList.add(orderFragment);
            }
        }
        vpContent.setAdapter(new HomeTabViewPagerAdapter(getChildFragmentManager(), mTabNames, mFragmentList));
        // With seven pages, a limit of 7 keeps every child alive once it is created, instead of
        // destroying it and reloading its list when the user swipes away.
        vpContent.setOffscreenPageLimit(7);

        xTablayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_order;
    }
}
