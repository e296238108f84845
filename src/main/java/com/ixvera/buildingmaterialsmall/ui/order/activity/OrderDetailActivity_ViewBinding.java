/*
 * Looks up the order detail screen's views in a root view and stores each in an
 * OrderDetailActivity field, throwing at once if one is missing or of the wrong type. Five of them
 * (back, call, the two distance texts and the option view) also get a DebouncingOnClickListener
 * that hands the clicked view to target.onClick, which must tell them apart by id. The View
 * references for those five are kept so unbind can detach their listeners. Construction needs the
 * layout already inflated, and unbind may run only once.
 */
package com.ixvera.buildingmaterialsmall.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.NineGridTestLayout;
import com.ixvera.base.widget.StatusBarView;
import com.ixvera.buildingmaterialsmall.R;

/**
 * Binds the order detail views and routes its five click targets to the activity's onClick.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null means the bindings are cleared, and a second
   * unbind throws.
   */
  private OrderDetailActivity target;

  /**
   * Each ...View field is the same view as the matching target field, typed as plain View and kept
   * so unbind can still detach its listener after the target fields are nulled.
   */
  private View imgBackView;

  private View imgCallView;

  private View tvDistanceFromView;

  private View tvDistanceToView;

  private View tvOptionView;

  /**
   * Searches the window's decor view, so it only works after setContentView; otherwise the first
   * required lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. final lets the anonymous listeners reach target.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // img_back is both a field and a click target, so it is found untyped, cast, remembered and
    // wired, in that order.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onClick must branch on its id because all five targets share
        // this method.
        target.onClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onClick'");
    target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
    imgCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvAddressFrom = Utils.findRequiredViewAsType(source, R.id.tv_address_from, "field 'tvAddressFrom'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    // The distance texts take clicks too, so onClick receives tv_distance_from or tv_distance_to
    // as its view.
    view = Utils.findRequiredView(source, R.id.tv_distance_from, "field 'tvDistanceFrom' and method 'onClick'");
    target.tvDistanceFrom = Utils.castView(view, R.id.tv_distance_from, "field 'tvDistanceFrom'", TextView.class);
    tvDistanceFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressTo = Utils.findRequiredViewAsType(source, R.id.tv_address_to, "field 'tvAddressTo'", TextView.class);
    target.tvNamePhone2 = Utils.findRequiredViewAsType(source, R.id.tv_name_phone2, "field 'tvNamePhone2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_distance_to, "field 'tvDistanceTo' and method 'onClick'");
    target.tvDistanceTo = Utils.castView(view, R.id.tv_distance_to, "field 'tvDistanceTo'", TextView.class);
    tvDistanceToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_name_phone, "field 'tvDriverNamePhone'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tvFreightPrice'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
    // ll_option is bound only as a field, while tv_option inside the lookup order also takes
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onClick'");
    target.tvOption = Utils.castView(view, R.id.tv_option, "field 'tvOption'", TextView.class);
    tvOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
    // rv_picture_list is bound as NineGridTestLayout, not RecyclerView, so the layout must declare
    // that class or the cast fails.
    target.rvPictureList = Utils.findRequiredViewAsType(source, R.id.rv_picture_list, "field 'rvPictureList'", NineGridTestLayout.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  /**
   * Nulls the target fields first and then detaches the five listeners through the kept ...View
   * fields. Those listeners each hold target, so detaching them stops the views from keeping the
   * activity reachable.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvStatus = null;
    target.imgCall = null;
    target.imgOrderStatus = null;
    target.rvContent = null;
    target.rlTitle = null;
    target.tvAddressFrom = null;
    target.tvNamePhone = null;
    target.tvDistanceFrom = null;
    target.tvAddressTo = null;
    target.tvNamePhone2 = null;
    target.tvDistanceTo = null;
    target.tvDriverNamePhone = null;
    target.tvCarNo = null;
    target.llRemark = null;
    target.tvAllPrice = null;
    target.tvCouponPrice = null;
    target.tvFreightPrice = null;
    target.tvPayMoney = null;
    target.llOption = null;
    target.tvOption = null;
    target.tvSignTitle = null;
    target.rvPictureList = null;
    target.llSign = null;
    target.statusBar = null;
    target.tvRemark = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    tvDistanceFromView.setOnClickListener(null);
    tvDistanceFromView = null;
    tvDistanceToView.setOnClickListener(null);
    tvDistanceToView = null;
    tvOptionView.setOnClickListener(null);
    tvOptionView = null;
  }
}
