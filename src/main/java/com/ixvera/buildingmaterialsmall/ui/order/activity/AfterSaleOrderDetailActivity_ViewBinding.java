/*
 * Connects an after-sale order detail activity to the views in its layout. The constructor finds
 * each view by resource id, casts it to the expected widget type and stores it in a field of the
 * activity. Six of those views also get a click listener that forwards to the activity's single
 * onClick method. unbind later clears every activity field and removes those listeners. It may be
 * called only once per binding, and the views must already exist when the binding is constructed.
 */
package com.ixvera.buildingmaterialsmall.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.NineGridTestLayout;
import com.ixvera.base.widget.StatusBarView;
import com.ixvera.buildingmaterialsmall.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds only the activity and the six clickable views. Every other view reference is stored on the
 * activity itself, so this object keeps just what unbind needs to detach listeners.
 */
public class AfterSaleOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks a binding that has
   * already been released.
   */
  private AfterSaleOrderDetailActivity target;

  /**
   * Each of these six fields keeps the raw View that received a listener, so unbind can detach it
   * after the activity's own fields are nulled.
   */
  private View imgBackView;

  private View imgCallView;

  private View distanceToView;

  private View distanceFromView;

  private View refuseView;

  private View agreeView;

  /**
   * Searches the activity's whole window from its decor view, so the activity must have set its
   * content view before this runs or the required lookups will fail.
   */
  public AfterSaleOrderDetailActivity_ViewBinding(AfterSaleOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id makes ButterKnife's findRequiredView throw; a view of the wrong class makes
   * castView throw. The quoted string in each call only names the field in that error message.
   */
  public AfterSaleOrderDetailActivity_ViewBinding(final AfterSaleOrderDetailActivity target,
      View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    // Reused as scratch for every view that needs both a field and a listener; its value is copied
    // into the matching field before it is reassigned.
    View view;
    // Found as a plain View first because the same object is both cast into the activity field and
    // kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks; all six listeners pass the
    // clicked view on, so onClick must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.tvRefundAccount = Utils.findRequiredViewAsType(source, R.id.tv_refund_account, "field 'tvRefundAccount'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tv_refund_desc, "field 'tvRefundDesc'", TextView.class);
    target.llRefundPriceMessage = Utils.findRequiredViewAsType(source, R.id.ll_refund_price_message, "field 'llRefundPriceMessage'", LinearLayout.class);
    target.tvRefundRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reject_reason, "field 'tvRefundRejectReason'", TextView.class);
    target.tvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'tvGoodsStatus'", TextView.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'tvInstruction'", TextView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
    // This grid and rvPictureList both use NineGridTestLayout; they are bound from two different
    // ids, ngv_view and rv_picture_list.
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.ngv_view, "field 'nineGridView'", NineGridTestLayout.class);
    target.llRefundMessage = Utils.findRequiredViewAsType(source, R.id.ll_refund_message, "field 'llRefundMessage'", LinearLayout.class);
    target.tvAddressFrom = Utils.findRequiredViewAsType(source, R.id.tv_address_from, "field 'tvAddressFrom'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    // Second clickable view; the pattern matches imgBack, with the view cached in imgCallView.
    view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onClick'");
    target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
    imgCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Although a TextView, this distance label is clickable and routes through the same onClick as
    // the image buttons.
    view = Utils.findRequiredView(source, R.id.tv_distance_to, "field 'tvDistanceTo' and method 'onClick'");
    target.tvDistanceTo = Utils.castView(view, R.id.tv_distance_to, "field 'tvDistanceTo'", TextView.class);
    distanceToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAddressTo = Utils.findRequiredViewAsType(source, R.id.tv_address_to, "field 'tvAddressTo'", TextView.class);
    target.tvNamePhone2 = Utils.findRequiredViewAsType(source, R.id.tv_name_phone2, "field 'tvNamePhone2'", TextView.class);
    // The distance-from label is wired the same way as distance-to, with its view kept in
    // distanceFromView.
    view = Utils.findRequiredView(source, R.id.tv_distance_from, "field 'tvDistanceFrom' and method 'onClick'");
    target.tvDistanceFrom = Utils.castView(view, R.id.tv_distance_from, "field 'tvDistanceFrom'", TextView.class);
    distanceFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDriverNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_name_phone, "field 'tvDriverNamePhone'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
    // The field name suggests a RecyclerView, but the code binds and casts it to
    // NineGridTestLayout, and callers must treat it as that type.
    target.rvPictureList = Utils.findRequiredViewAsType(source, R.id.rv_picture_list, "field 'rvPictureList'", NineGridTestLayout.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    // The refuse and agree actions are bound last among the clickable views; if either id is
    // missing, the views bound earlier are already set on the activity when the exception is
    // thrown.
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onClick'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
    // Last lookup; once it succeeds, every field of the activity listed in unbind is non-null.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  /**
   * Releases the view references so the activity no longer holds its layout through these fields.
   * After this, any code that reads a bound field gets null.
   */
  @Override
  public void unbind() {
    AfterSaleOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked released as soon as unbind
    // gets past this line.
    this.target = null;

    target.statusBar = null;
    target.imgBack = null;
    target.rlTitle = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.tvRefundPrice = null;
    target.tvRefundAccount = null;
    target.tvRefundTime = null;
    target.tvRefundDesc = null;
    target.llRefundPriceMessage = null;
    target.tvRefundRejectReason = null;
    target.tvGoodsStatus = null;
    target.tvInstruction = null;
    target.tvLabel1 = null;
    target.nineGridView = null;
    target.llRefundMessage = null;
    target.tvAddressFrom = null;
    target.tvNamePhone = null;
    target.imgCall = null;
    target.tvDistanceTo = null;
    target.tvAddressTo = null;
    target.tvNamePhone2 = null;
    target.tvDistanceFrom = null;
    target.tvDriverNamePhone = null;
    target.tvCarNo = null;
    target.tvRemark = null;
    target.imgCover = null;
    target.tvName = null;
    target.tvStyle = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvAllPrice = null;
    target.tvRefundMoney = null;
    target.tvSignTitle = null;
    target.rvPictureList = null;
    target.llSign = null;
    target.llRemark = null;
    target.tvRefuse = null;
    target.tvAgree = null;
    target.llOption = null;
    target.imgBg = null;

    // Listeners are detached before the cached views are dropped; each listener holds a reference
    // to the activity, and removing it stops clicks that arrive after unbind from reaching a
    // released activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    distanceToView.setOnClickListener(null);
    distanceToView = null;
    distanceFromView.setOnClickListener(null);
    distanceFromView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
