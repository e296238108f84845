/*
 * Fills the five view fields of CarInfoPop from a source view by id and clears them again on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
 * field name identifies which one.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.picture.selectgvimage.CustomSelectImageView;

public class CarInfoPop_ViewBinding implements Unbinder {
  private CarInfoPop target;

  @UiThread
  public CarInfoPop_ViewBinding(CarInfoPop target, View source) {
    this.target = target;

    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", CustomSelectImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    CarInfoPop target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the popup's fields are null, so its click handlers must not run again.
    target.editReason = null;
    target.editRemark = null;
    target.ivSelect = null;
    target.tvCancel = null;
    target.tvSubmit = null;
  }
}
