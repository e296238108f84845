/*
 * Full-screen photo viewer fed by two intent extras, which getIntentData reads and the pager in
 * initViewsAndEvents uses. A ViewPager adapter creates one ImageView per page on demand and loads
 * that page's URL into it. A page listener keeps the "n/total" counter in step with the page on
 * screen.
 */
package com.ixvera.dome.settings;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.buildingmaterialsmall.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen photos: pages through EXTRA_ENLARGE_PHOTO starting at EXTRA_ENLARGE_INDEX. A tap
 * closes it.
 */
public class EnlargePhotoActivity extends BaseActivity {

    public static final String EXTRA_ENLARGE_INDEX = "enlarge_index";
    public static final String EXTRA_ENLARGE_PHOTO = "enlarge_photo";

    /**
     * Zero-based start page; defaults to 0 when the extra is missing.
     */
    private int mIndex;
    private ArrayList<String> mPhotos;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enlarge_photo;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mIndex = intent.getIntExtra(EXTRA_ENLARGE_INDEX, 0);
        mPhotos = intent.getStringArrayListExtra(EXTRA_ENLARGE_PHOTO);
    }

    @Override
    protected void initViewsAndEvents() {
        TextView tvIndex = findViewById(R.id.tv_index);
        ViewPager vpPhoto = findViewById(R.id.vp_photo);
        // Pages are built lazily: ViewPager asks only for the current page and its neighbours, and
        // destroyItem drops pages scrolled away, so only a few ImageViews exist at once.
        vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(v -> finish());
                ImageLoader.loadNetImage(mActivity, mPhotos.get(position), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + mPhotos.size());
            }
        });
        // For index 0 the pager is already on that page, so onPageSelected does not fire; the next
        // line therefore sets the counter directly, e.g. index 2 of 5 photos shows "3/5".
        vpPhoto.setCurrentItem(mIndex);
        tvIndex.setText((mIndex + 1) + "/" + mPhotos.size());
    }
}
