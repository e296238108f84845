/*
 * Shows a swipeable guide of three full-screen images, one GuideFragment per entry in pics, and
 * marks the guide as shown in shared preferences as soon as the screen starts. Tapping the page
 * created with position "2" leaves the guide for the main or login screen.
 */
package com.ixvera.buildingmaterialsmall.ui.guide;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;
import com.ixvera.widget.tabandviewpage.ViewpagerFragmentAdapter;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private final List<Fragment> fragmentList = new ArrayList<>();
    ViewpagerFragmentAdapter adapter;
    @BindView(R.id.guideViewPager)
    ViewPager mViewPager;

    /**
     * Array order is page order; each index becomes that page's position string, and GuideFragment
     * reacts to taps only on position "2", the third entry here.
     */
    int[] pics = new int[]{R.mipmap.ic_splash1, R.mipmap.ic_splash2, R.mipmap.ic_splash3};

    @Override
    protected void getIntentData(Intent dataIntent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Written before any page is viewed, so the flag is set even if the user leaves the guide
        // early.
        SPUtils.getInstance().put("index_first", true);
        for (int i = 0; i < pics.length; i++) {
            // Positions are passed as the strings "0", "1" and "2".
            fragmentList.add(new GuideFragment(i + "", pics[i]));
        }
        adapter = new ViewpagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // With three pages and a limit of 3, every page stays created while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }
}
