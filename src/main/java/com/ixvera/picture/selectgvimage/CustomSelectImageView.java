/*
 * Keeps a list of chosen image paths and rebuilds a four-column grid from it whenever the list
 * changes: one cell per path with a delete mark, then an add cell while fewer than nine are
 * chosen. The add cell opens the gallery picker, limited to the slots left, and the picker
 * delivers its picks to the listener the caller set. The caller then passes them to
 * onActivityResult, which appends the paths and rebuilds. setCamera and
 * setOnResultCallbackListener are read only when the add cell is tapped, so they can be set at any
 * time after construction.
 */
package com.ixvera.picture.selectgvimage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked images followed by a "+" cell that opens the gallery, up to MAX_COUNT images.
 * The picker answers to the listener set by the caller, which hands the result back through
 * onActivityResult; the "×" on a cell removes that image.
 */
public class CustomSelectImageView extends GridLayout {
    public static final int MAX_COUNT = 9;

    /**
     * Chosen paths in pick order; the grid is rebuilt only from this list, so it is the one piece
     * of state that changes what is shown.
     */
    private final List<String> mPaths = new ArrayList<>();
    /**
     * Pixels per dip, cast to int, so a fractional density is rounded down; every size below is a
     * multiple of it, e.g. 75 * dp on a density of 2.0 gives 150 px.
     */
    private final int dp;
    private boolean mCamera = true;
    private OnResultCallbackListener<LocalMedia> mListener;

    public CustomSelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
        dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // Builds the grid at once, so an empty view already shows the add cell.
        refresh();
    }

    /**
     * Whether the gallery offers to take a photo.
     */
    public void setCamera(boolean camera) {
        mCamera = camera;
    }

    public void setOnResultCallbackListener(OnResultCallbackListener<LocalMedia> listener) {
        mListener = listener;
    }

    /**
     * Adds the picked images to the grid.
     */
    public void onActivityResult(List<LocalMedia> result) {
        // Nothing here caps the total or filters duplicates; the cap comes from the maxSelectNum
        // passed to the picker.
        for (LocalMedia media : result) {
            // From Android 10 on, getPath is a content uri; the real path is the file.
            mPaths.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
        }
        refresh();
    }

    /**
     * The local paths of the chosen images.
     */
    public List<String> getSelectsImageList() {
        // Returns a copy, so callers cannot change the grid's list behind its back.
        return new ArrayList<>(mPaths);
    }

    private void refresh() {
        // Drops every cell and rebuilds them from mPaths, so each add or delete issues a fresh
        // Glide load for every thumbnail.
        removeAllViews();
        for (String path : mPaths) {
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideEngine.createGlideEngine().loadGridImage(getContext(), path, image);
            cell.addView(image);
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x80000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(v -> {
                // Removes by value, which drops the first equal path; if a path appears twice, the
                // first cell with that path disappears, which is not always the tapped one.
                mPaths.remove(path);
                refresh();
            });
            // A 20 by 20 dip mark pinned to the top right corner; it is added after the image, so
            // it draws over it.
            cell.addView(delete, new FrameLayout.LayoutParams(20 * dp, 20 * dp, Gravity.TOP | Gravity.END));
            addView(cell, cellParams());
        }
        // The add cell disappears once nine paths are chosen; e.g. with 7 chosen it shows, and the
        // picker allows 2 more.
        if (mPaths.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(30);
            add.setTextColor(0xFF999999);
            add.setBackgroundColor(0xFFF2F2F2);
            add.setGravity(Gravity.CENTER);
            // The lambda reads mPaths, mCamera and mListener at tap time, not when the cell is
            // built.
            add.setOnClickListener(v -> PictureSelector.create(ActivityUtils.getActivityByContext(getContext()))
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(MAX_COUNT - mPaths.size())
                    .isCamera(mCamera)
                    .forResult(mListener));
            addView(add, cellParams());
        }
    }

    /**
     * New params for each cell: a 75 dip square with a 4 dip margin on every side, so each cell
     * takes 83 dip of row width and four cells take 332 dip.
     */
    private LayoutParams cellParams() {
        LayoutParams params = new LayoutParams();
        params.width = 75 * dp;
        params.height = 75 * dp;
        params.setMargins(4 * dp, 4 * dp, 4 * dp, 4 * dp);
        return params;
    }
}
