/*
 * Connects a SelectListPopup to its inflated layout for ButterKnife.bind. The constructor looks up
 * the title and wheel views into the popup's fields and routes clicks on the cancel and confirm
 * views to onViewClicked. unbind reverses this and can run only once, because it clears the target
 * reference.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.buildingmaterialsmall.R;
import com.contrarywind.view.WheelView;

public class SelectListPopup_ViewBinding implements Unbinder {
    private SelectListPopup target;

    private View cancelView;
    private View confirmView;

    public SelectListPopup_ViewBinding(final SelectListPopup target, View source) {
        this.target = target;

        View view;
        // findRequired* throws if the id is absent from source, so the layout must contain all
        // four ids used here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive before it re-enables
        // itself, which limits duplicate onViewClicked calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectListPopup target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.wheelView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
