/*
 * Connects SettingActivity's bound fields and its click handler to views under a root view. The
 * constructor looks up every required view and stores the four fields on the target. It gives ten
 * clickable views debouncing listeners that all call target.onViewClicked with the tapped view, so
 * that method can branch on the id. Each clickable view is also kept here so unbind can detach its
 * listener. unbind nulls everything and works once; a second call throws.
 */
package com.ixvera.dome.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. That null is also the check that stops a second unbind.
   */
  private SettingActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners later.
   */
  private View btOutLoginView;
  private View rlBackView;
  private View tvAccountSecurityView;
  private View tvFeedbackView;
  private View tvAboutView;
  private View tvRegistrationView;
  private View tvPrivacyPolicyView;
  private View llClearCacheView;
  private View llUpdatesView;
  private View tvContactUsView;

  /**
   * Binds against the activity's decor view, so the content layout must already be set when this
   * runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    target.tvToUpdate = Utils.findRequiredViewAsType(source, R.id.tv_to_update, "field 'tvToUpdate'", TextView.class);
    // bt_out_login is both a field and a click target, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_out_login, "field 'btOutLogin' and method 'onViewClicked'");
    target.btOutLogin = Utils.castView(view, R.id.bt_out_login, "field 'btOutLogin'", TextView.class);
    btOutLoginView = view;
    // The debouncing listener ignores taps that come right after an accepted one, so a quick
    // double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because onViewClicked picks its action from view.getId().
        target.onViewClicked(p0);
      }
    });
    // rl_back has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_security, "method 'onViewClicked'");
    tvAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registration, "method 'onViewClicked'");
    tvRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updates, "method 'onViewClicked'");
    llUpdatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onViewClicked'");
    tvContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping its views after unbind.
    target.imgBack = null;
    target.tvClearCache = null;
    target.tvToUpdate = null;
    target.btOutLogin = null;

    // Each anonymous listener holds the target, so removing the listeners breaks the link from the
    // views back to the activity.
    btOutLoginView.setOnClickListener(null);
    btOutLoginView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAccountSecurityView.setOnClickListener(null);
    tvAccountSecurityView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvRegistrationView.setOnClickListener(null);
    tvRegistrationView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llUpdatesView.setOnClickListener(null);
    llUpdatesView = null;
    tvContactUsView.setOnClickListener(null);
    tvContactUsView = null;
  }
}
