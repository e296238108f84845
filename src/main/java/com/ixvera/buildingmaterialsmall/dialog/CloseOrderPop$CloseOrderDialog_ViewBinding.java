/*
 * Connects CloseOrderDialog to its layout. The constructor looks up the two input fields, the
 * image picker and the two buttons, assigns them to the dialog's fields, and gives each button a
 * listener that forwards to onClick. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding. Every lookup is required, so a layout missing one of these
 * ids fails at construction with an exception that names the field.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.picture.selectgvimage.CustomSelectImageView;

/**
 * Finds the dialog's views and routes both button clicks to CloseOrderDialog.onClick.
 */
public class CloseOrderPop$CloseOrderDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a second call.
   */
  private CloseOrderPop.CloseOrderDialog target;

  /**
   * The cancel button is held apart from target.tvCancel so its listener can still be removed
   * after that field is cleared.
   */
  private View cancelView;

  private View submitView;

  @UiThread
  public CloseOrderPop$CloseOrderDialog_ViewBinding(CloseOrderPop.CloseOrderDialog target) {
    // Lookup runs on the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseOrderPop$CloseOrderDialog_ViewBinding(final CloseOrderPop.CloseOrderDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so an id placed on a different view
    // type fails here rather than at first use.
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", CustomSelectImageView.class);
    View view;
    // This view is found and then cast in two steps because it serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept so unbind can remove the listener later.
    cancelView = view;
    // The debouncing listener ignores further clicks until the main thread has run once after a
    // click, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same target.onClick with the clicked view, so that method receives
        // either tv_cancel or tv_submit.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseOrderPop.CloseOrderDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editReason = null;
    target.editRemark = null;
    target.ivSelect = null;
    target.tvCancel = null;
    target.tvSubmit = null;

    // Removes the listeners so the views no longer reference the dialog through them.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
