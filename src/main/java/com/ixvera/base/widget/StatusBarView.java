/*
 * Fixed-height spacer that measures itself to the status bar height, so the content below it
 * starts under the bar.
 */
package com.ixvera.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvera.base.utils.StatusBarUtils;

/**
 * Spacer as tall as the status bar, for layouts drawn under a transparent status bar.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec as usual. Height ignores heightMeasureSpec and
        // layout_height and always takes the status bar height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                StatusBarUtils.getStatusBarHeight(getContext()));
    }
}
