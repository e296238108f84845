/*
 * Stacks a ViewPager that cannot be swiped above a 50 dip bar of equal-width tabs built from a
 * list of beans. init must run once, before setCurrentItem or refreshMessageNum, because it
 * creates the adapter and fills the parallel icon, title and badge lists those methods index. A
 * tap asks the optional listener first and, if allowed, calls setCurrentItem, which jumps without
 * animation and repaints every tab. Tab i shows fragment i, so the fragment and bean lists must
 * match in length and order.
 */
package com.ixvera.widget.tabandviewpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.widget.tabandviewpage.model.CustomTabAndViewpageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of fragments over a bar of bottom tabs. Pages change only through the tabs (or
 * setCurrentItem), never by swiping; each tab may carry a message count badge.
 */
public class CustomTabAndTabAndViewpagerViewPager extends LinearLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mTabBar;
    private final int dp;
    /**
     * Replaced by init; its size bounds the repaint loop in setCurrentItem.
     */
    private List<CustomTabAndViewpageBean> mBeans = new ArrayList<>();
    /**
     * These three lists run parallel to mBeans: index i holds the views of tab i.
     */
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<TextView> mBadges = new ArrayList<>();
    private BottomTabOnClickListener mListener;

    public CustomTabAndTabAndViewpagerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // Both touch methods return false, so a swipe neither starts a drag nor is consumed; only
        // setCurrentItem moves the pager.
        mViewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return false;
            }
        };
        // A fixed id, so the pager's fragments find their container again after a restore.
        mViewPager.setId(R.id.widget_view_pager);
        // Height 0 with weight 1 gives the pager all the height left above the tab bar.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mTabBar = new LinearLayout(context);
        mTabBar.setBackgroundColor(Color.WHITE);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, 50 * dp));
    }

    public void init(FragmentManager fm, List<Fragment> fragments, List<CustomTabAndViewpageBean> beans) {
        mBeans = beans;
        mViewPager.setAdapter(new ViewpagerFragmentAdapter(fm, fragments));
        // Keeps every page alive, so each fragment still gets its events when not shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Each tab is a frame, so the badge can lie over the icon and title.
        for (int i = 0; i < beans.size(); i++) {
            // Copied into a final local, so each click lambda keeps its own index.
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            // Left without an image; setCurrentItem gives every icon its picture, so call it after
            // init to show any tab as selected.
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(24 * dp, 24 * dp));
            TextView title = new TextView(getContext());
            title.setText(beans.get(i).getContent());
            title.setTextSize(11);
            item.addView(title);
            tab.addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            TextView badge = new TextView(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            // A corner radius of half the 16 dip height makes a one-digit badge a circle and a
            // longer count a pill.
            dot.setCornerRadius(8 * dp);
            badge.setBackground(dot);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(16 * dp);
            badge.setPadding(4 * dp, 0, 4 * dp, 0);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 16 * dp, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Centred horizontally, then shifted 20 dip right and 3 dip down, which places it near
            // the icon's upper right.
            badgeParams.leftMargin = 20 * dp;
            badgeParams.topMargin = 3 * dp;
            tab.addView(badge, badgeParams);

            tab.setOnClickListener(v -> {
                // With no listener every tap switches; a listener that returns false keeps the
                // current page and tab colours.
                if (mListener == null || mListener.onCLickListener(position)) {
                    setCurrentItem(position);
                }
            });
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Added in tab order, so index i matches bean i and pager position i.
            mIcons.add(icon);
            mTitles.add(title);
            mBadges.add(badge);
        }
    }

    public void setCurrentItem(int position) {
        // false turns off the scroll animation.
        mViewPager.setCurrentItem(position, false);
        // Repaints every tab, not just the old and new one, so the first call after init also
        // works as the initial selection.
        for (int i = 0; i < mBeans.size(); i++) {
            boolean selected = i == position;
            mIcons.get(i).setImageResource(selected ? mBeans.get(i).getImageSelectorID() : mBeans.get(i).getImageID());
            // The selected title takes the app's main colour; the others get a fixed grey.
            mTitles.get(i).setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.main_color) : 0xFF999999);
        }
    }

    public void setBottomTabOnClickListener(BottomTabOnClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows num on the badge of the tab at position; 0 or less hides it.
     */
    public void refreshMessageNum(int position, int num) {
        TextView badge = mBadges.get(position);
        // The count is shown in full, and the badge widens past its 16 dip minimum for longer
        // numbers; position must be an index that init created.
        badge.setText(String.valueOf(num));
        badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }
}
