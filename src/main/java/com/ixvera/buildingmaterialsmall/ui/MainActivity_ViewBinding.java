/*
 * Binds MainActivity's ctv tab widget by id and clears it again on unbind. The one-argument
 * constructor searches the activity's decor view.
 */
package com.ixvera.buildingmaterialsmall.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.widget.tabandviewpage.CustomTabAndTabAndViewpagerViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws if R.id.ctv is missing or the view is not a
        // CustomTabAndTabAndViewpagerViewPager.
        target.ctv = Utils.findRequiredViewAsType(source, R.id.ctv, "field 'ctv'", CustomTabAndTabAndViewpagerViewPager.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ctv = null;
    }
}
