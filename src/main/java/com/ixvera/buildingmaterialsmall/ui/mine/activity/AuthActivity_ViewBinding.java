/*
 * Looks up every view of the auth form in a root view and stores each in an AuthActivity field,
 * throwing at once if one is missing or of the wrong type. Seven of these views (back, the three
 * add-picture boxes, confirm and the two agreement views) also get a DebouncingOnClickListener.
 * That listener hands the clicked view to target.onClick, which must tell them apart by id. The
 * construction needs the layout already inflated, and unbind may run only once.
 */
package com.ixvera.buildingmaterialsmall.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.buildingmaterialsmall.R;

/**
 * Binds the auth form and routes its seven click targets to the activity's onClick.
 */
public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as cleared and
   * makes a second unbind throw.
   */
  private AuthActivity target;

  /**
   * Each ...View field holds the same view as the matching target field, typed as plain View, so
   * unbind can still clear its listener after the target fields are nulled.
   */
  private View llAddFrontView;

  private View llAddOppositeView;

  private View tvConfrimView;

  private View rlBackView;

  private View llAddDriverView;

  private View tvAgreeView;

  private View imgAgreeView;

  /**
   * Uses the window's decor view as the search root, so it only works after setContentView;
   * otherwise the first required lookup throws.
   */
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. final lets the anonymous listeners reach target.
   */
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    // view carries each clickable view through its lookup, its cast into the target field, its
    // storage here and its listener setup. It is then reused for the next one.
    View view;
    // viewLine is stored as a plain View, so only its presence is checked, not its type.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    // The lookup message names both the field and onClick, so a missing rl_back reports that both
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onClick must branch on its id, because all seven targets share
        // this method.
        target.onClick(p0);
      }
    });
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivAddFront = Utils.findRequiredViewAsType(source, R.id.iv_add_front, "field 'ivAddFront'", ImageView.class);
    // The front picture box follows the same pattern as rl_back: the field is stored and its
    // clicks go to onClick.
    view = Utils.findRequiredView(source, R.id.ll_add_front, "field 'llAddFront' and method 'onClick'");
    target.llAddFront = Utils.castView(view, R.id.ll_add_front, "field 'llAddFront'", LinearLayout.class);
    llAddFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAddOpposite = Utils.findRequiredViewAsType(source, R.id.iv_add_opposite, "field 'ivAddOpposite'", ImageView.class);
    // The opposite-side picture box is routed the same way.
    view = Utils.findRequiredView(source, R.id.ll_add_opposite, "field 'llAddOpposite' and method 'onClick'");
    target.llAddOpposite = Utils.castView(view, R.id.ll_add_opposite, "field 'llAddOpposite'", LinearLayout.class);
    llAddOppositeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivExampleFront = Utils.findRequiredViewAsType(source, R.id.iv_example_front, "field 'ivExampleFront'", ImageView.class);
    target.ivExampleOpposite = Utils.findRequiredViewAsType(source, R.id.iv_example_opposite, "field 'ivExampleOpposite'", ImageView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.rlStatusError = Utils.findRequiredViewAsType(source, R.id.rl_status_error, "field 'rlStatusError'", RelativeLayout.class);
    target.ivAddDriver = Utils.findRequiredViewAsType(source, R.id.iv_add_driver, "field 'ivAddDriver'", ImageView.class);
    // The driver picture box is routed the same way.
    view = Utils.findRequiredView(source, R.id.ll_add_driver, "field 'llAddDriver' and method 'onClick'");
    target.llAddDriver = Utils.castView(view, R.id.ll_add_driver, "field 'llAddDriver'", LinearLayout.class);
    llAddDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tv_confrim spelling is used by both the layout id and the field, so the two must change
    // together.
    view = Utils.findRequiredView(source, R.id.tv_confrim, "field 'tvConfrim' and method 'onClick'");
    target.tvConfrim = Utils.castView(view, R.id.tv_confrim, "field 'tvConfrim'", TextView.class);
    tvConfrimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slRealName = Utils.findRequiredViewAsType(source, R.id.sl_real_name, "field 'slRealName'", NestedScrollView.class);
    // img_agree and tv_agree both reach onClick, each with its own id.
    view = Utils.findRequiredView(source, R.id.img_agree, "field 'imgAgree' and method 'onClick'");
    target.imgAgree = Utils.castView(view, R.id.img_agree, "field 'imgAgree'", ImageView.class);
    imgAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llytAgree = Utils.findRequiredViewAsType(source, R.id.llyt_agree, "field 'llytAgree'", LinearLayout.class);
  }

  /**
   * Nulls the target fields first and then detaches each listener. The second step reads the
   * ...View fields, which is why they are kept apart from the target's fields.
   */
  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.imgBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.ivRight = null;
    target.llytTitle = null;
    target.rlBack = null;
    target.rlStatusBar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvLabel1 = null;
    target.tvDesc = null;
    target.tvStatus = null;
    target.ivAddFront = null;
    target.llAddFront = null;
    target.ivAddOpposite = null;
    target.llAddOpposite = null;
    target.ivExampleFront = null;
    target.ivExampleOpposite = null;
    target.tvStatus2 = null;
    target.tvRefuseReason = null;
    target.rlStatusError = null;
    target.ivAddDriver = null;
    target.llAddDriver = null;
    target.tvConfrim = null;
    target.slRealName = null;
    target.imgAgree = null;
    target.tvAgree = null;
    target.llytAgree = null;

    // Removing the listeners drops the anonymous instances, each of which holds target, so the
    // views no longer keep the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llAddFrontView.setOnClickListener(null);
    llAddFrontView = null;
    llAddOppositeView.setOnClickListener(null);
    llAddOppositeView = null;
    llAddDriverView.setOnClickListener(null);
    llAddDriverView = null;
    tvConfrimView.setOnClickListener(null);
    tvConfrimView = null;
    imgAgreeView.setOnClickListener(null);
    imgAgreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
