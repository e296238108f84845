/*
 * Wraps two parallel lists. getCount uses the fragments list, so the titles list must be at least
 * as long, or getPageTitle throws for the extra pages.
 */
package com.ixvera.buildingmaterialsmall.ui.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed pager: page i shows fragments[i] under the tab titles[i].
 */
public class HomeTabViewPagerAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    private final List<Fragment> mFragments;

    public HomeTabViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches resumed, while
        // the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The lists are stored, not copied, so later changes to them show up only after
        // notifyDataSetChanged.
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
