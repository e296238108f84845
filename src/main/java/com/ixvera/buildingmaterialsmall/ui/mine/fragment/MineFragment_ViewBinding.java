/*
 * Connects MineFragment's annotated fields to views in the inflated layout and sends clicks on
 * five of them to MineFragment.onClick. The constructor finds each required view, casts it to the
 * field's type and, for the clickable ones, attaches a DebouncingOnClickListener. It also keeps
 * its own reference to each clickable view so that unbind can detach the listener later. unbind
 * clears the fragment's fields and those listeners, and can run only once per instance.
 */
package com.ixvera.buildingmaterialsmall.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.StatusBarView;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.widget.CustomMineTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for the four
   * view fields below.
   */
  private View clPersonView;

  private View imgOrderStatusView;

  private View llCarView;

  private View llServiceView;

  private View llSettingView;

  /**
   * Each findRequired call throws an exception naming the field when its id is missing from
   * source, so the layout must contain all ten ids.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", StatusBarView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rivHeader= Utils.findRequiredViewAsType(source,R.id.riv_header,"field 'rivHeader'",RoundedImageView.class);
    target.tvName =Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tvName'",TextView.class);
    target.tvAddress =Utils.findRequiredViewAsType(source,R.id.tv_address,"field 'tvAddress'",TextView.class);
    // The local view is reused for each clickable entry, so it is stored in its own field before
    // the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.cl_person, "field 'clPerson' and method 'onClick'");
    target.clPerson = Utils.castView(view, R.id.cl_person, "field 'clPerson'", ConstraintLayout.class);
    clPersonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_order_status, "field 'imgOrderStatus' and method 'onClick'");
    target.imgOrderStatus = Utils.castView(view, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    imgOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onClick'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", CustomMineTextView.class);
    llCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", CustomMineTextView.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", CustomMineTextView.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call to unbind throws here, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.rivHeader=null;
    target.tvName =null;
    target.tvAddress=null;
    target.clPerson = null;
    target.imgOrderStatus = null;
    target.llCar = null;
    target.llService = null;
    target.llSetting = null;

    // Removing each listener drops the reference that the anonymous listener holds to the fragment
    // through target.
    clPersonView.setOnClickListener(null);
    clPersonView = null;
    imgOrderStatusView.setOnClickListener(null);
    imgOrderStatusView = null;
    llCarView.setOnClickListener(null);
    llCarView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
  }
}
