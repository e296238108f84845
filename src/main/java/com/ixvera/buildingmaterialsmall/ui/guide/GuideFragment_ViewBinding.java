/*
 * Points GuideFragment's imgPic at the imgPic view inside the given root view and sets that field
 * back to null on unbind.
 */
package com.ixvera.buildingmaterialsmall.ui.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.buildingmaterialsmall.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or it is not an ImageView.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
  }
}
