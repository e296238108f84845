/*
 * Builds a fixed horizontal row in code from two XML attributes: an optional 22 dip icon with a 10
 * dip gap after it, a title that takes all the spare width, and a grey arrow at the end.
 */
package com.ixvera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.buildingmaterialsmall.R;

/**
 * A row of the Me tab: optional left icon (app:mine_icon), title (app:mine_title) and a right
 * arrow.
 */
public class CustomMineTextView extends LinearLayout {

    public CustomMineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // At least 50 dip tall; a taller title grows the row.
        setMinimumHeight(50 * dp);
        setPadding(15 * dp, 0, 15 * dp, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomMineTextView);
        Drawable drawable = a.getDrawable(R.styleable.CustomMineTextView_mine_icon);
        // Without app:mine_icon no view is added, so the title starts right at the 15 dip left
        // padding.
        if (drawable != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(drawable);
            LayoutParams params = new LayoutParams(22 * dp, 22 * dp);
            params.rightMargin = 10 * dp;
            addView(icon, params);
        }

        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.CustomMineTextView_mine_title));
        // Recycled only after both attributes are read, because the array must not be used once it
        // is returned.
        a.recycle();
        title.setTextSize(15);
        title.setTextColor(0xFF333333);
        // Width 0 with weight 1 lets the title fill the space between icon and arrow, which pushes
        // the arrow to the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView arrow = new TextView(context);
        arrow.setText(">");
        arrow.setTextSize(16);
        arrow.setTextColor(0xFF999999);
        addView(arrow);
    }
}
