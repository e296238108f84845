/*
 * Binds MessageFragment's six text views from a given root view and routes clicks on both summary
 * cards to the fragment's onClick. It keeps the two card views so that unbind can detach their
 * listeners, then nulls every field, after which the fragment's view references are empty.
 */
package com.ixvera.buildingmaterialsmall.ui.message.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.buildingmaterialsmall.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View contentFrameView;
  private View contentFrameOrderView;

  /**
   * Only this two-argument form exists, so the fragment's inflated root must be passed in.
   */
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content_1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tv_content_1'", TextView.class);
    target.tv_system_counts = Utils.findRequiredViewAsType(source, R.id.tv_system_counts, "field 'tv_system_counts'", TextView.class);
    target.tv_time_order = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tv_time_order'", TextView.class);
    target.tv_content_2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tv_content_2'", TextView.class);
    target.tv_order_counts = Utils.findRequiredViewAsType(source, R.id.tv_order_counts, "field 'tv_order_counts'", TextView.class);
    View view;
    // The description names the onClick method, so a missing card id reports which handler could
    // not be bound.
    view = Utils.findRequiredView(source, R.id.content_frame, "method 'onClick'");
    contentFrameView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // starts the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_frame_order, "method 'onClick'");
    contentFrameOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_content_1 = null;
    target.tv_system_counts = null;
    target.tv_time_order = null;
    target.tv_content_2 = null;
    target.tv_order_counts = null;

    // Listeners are removed before the references are dropped so the views stop calling into a
    // released fragment.
    contentFrameView.setOnClickListener(null);
    contentFrameView = null;
    contentFrameOrderView.setOnClickListener(null);
    contentFrameOrderView = null;
  }
}
