/*
 * Connects ReasonDialog to its layout. The constructor finds the close icon, the reason field and
 * the submit button, stores them in the dialog's fields, and forwards clicks on the icon and the
 * button to onClick. unbind clears the fields and both listeners, and it throws if called a second
 * time. A missing id or a wrong view type fails at construction, with the field name in the
 * message.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.buildingmaterialsmall.R;

/**
 * Binds the close icon, reason field and submit button. Both clickable views call
 * ReasonDialog.onClick.
 */
public class RejectReasonDialog$ReasonDialog_ViewBinding implements Unbinder {
  private RejectReasonDialog.ReasonDialog target;

  /**
   * Held apart from target.imgClose so the listener can still be removed after unbind clears that
   * field.
   */
  private View imgCloseView;

  private View submitView;

  @UiThread
  public RejectReasonDialog$ReasonDialog_ViewBinding(RejectReasonDialog.ReasonDialog target) {
    // Lookup runs on the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RejectReasonDialog$ReasonDialog_ViewBinding(final RejectReasonDialog.ReasonDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with the field name if it is
    // not.
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // Kept so unbind can remove the listener later.
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views reach the same target.onClick, which receives the clicked view,
        // either img_close or tv_submit.
        target.onClick(p0);
      }
    });
    // The reason field is only assigned and gets no click listener.
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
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
    RejectReasonDialog.ReasonDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.editReason = null;
    target.tvSubmit = null;

    // Removes the listeners so the views no longer reference the dialog through them.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
