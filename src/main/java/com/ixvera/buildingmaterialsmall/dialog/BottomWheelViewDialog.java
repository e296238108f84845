/*
 * Bottom dialog on the dialog_wheelview layout. A caller may set a title, and initView copies a
 * non-empty title into the title view and makes cancel dismiss the dialog.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.databinding.DialogWheelviewBinding;
import com.ixvera.dialog.BaseCommonBottomDialog;

public class BottomWheelViewDialog extends BaseCommonBottomDialog<DialogWheelviewBinding> {

    private String title;

    public void setTitle(String title) {
        // null becomes "", so the isEmpty check in initView skips both. The title view then keeps
        // its existing text.
        this.title = title == null ? "" : title;
    }

    public BottomWheelViewDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvSure.setOnClickListener(v -> {

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wheelview;
    }
}
