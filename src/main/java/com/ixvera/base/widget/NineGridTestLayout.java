/*
 * setUrlList builds one ImageView per url, and the layout places them itself. onMeasure works out
 * a square cell from the available width and the row count; onLayout places the children row by
 * row with the same cell and gap. Taps go to the listener, which can be set before or after the
 * urls.
 */
package com.ixvera.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvera.base.imageload.ImageLoader;

import java.util.List;

/**
 * Up to nine images from urls in square cells, three a row. A tap reports the cell's index and
 * the whole url list to the listener.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    /**
     * 5 dp between cells, converted to pixels once for each view.
     */
    private final int gap = SizeUtils.dp2px(5);
    /**
     * Kept whole, including any urls after the ninth, and passed to the listener on every tap.
     */
    private List<String> urlList;
    private ImageLoaderListener listener;

    public interface ImageLoaderListener {
        void onLoadImgList(int index, List<String> files);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrlList(List<String> urls) {
        urlList = urls;
        removeAllViews();
        // Only the first nine urls get a cell; removeAllViews above drops the images from the
        // previous list.
        for (int i = 0; i < Math.min(urls.size(), MAX_COUNT); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Copied into an effectively final local so the lambda can capture it, because i keeps
            // changing.
            int index = i;
            // The listener is read at tap time, so one set later still receives the taps.
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLoadImgList(index, urlList);
                }
            });
            ImageLoader.loadNetImage(getContext(), urls.get(i), image);
            addView(image);
        }
    }

    public void setOnImageLoaderListener(ImageLoaderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width minus padding and the two gaps, split three ways. A 320 px width with no padding
        // and a 10 px gap gives (320 - 20) / 3 = 100 px cells.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
        // Rounds up: 4 images give (4 + 2) / 3 = 2 rows, and 9 images give 3.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps go only between rows: 2 rows of 100 px with a 10 px gap give 210, and no images
        // give 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cell size is read back from the child, so it matches what onMeasure gave it.
            int cell = child.getMeasuredWidth();
            // Index 4 is in column 1, row 1: with 100 px cells and a 10 px gap, left is
            // paddingLeft + 110 and top is paddingTop + 110.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
