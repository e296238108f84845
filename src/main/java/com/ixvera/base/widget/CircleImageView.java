/*
 * RoundedImageView switched to oval mode in its constructor, so a square view shows a circle and a
 * non-square view an ellipse.
 */
package com.ixvera.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Image drawn inside a circle.
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
