/*
 * Shows a close-order dialog over the given Activity. show creates a new CloseOrderDialog, sets
 * its gravity and stretches it to the screen width. On submit the dialog requires a non-blank
 * reason, stores the selected images in the outer mSelectList, calls AlertListener.sure with no
 * arguments and dismisses. The reason and remark stay inside the dialog; sure carries neither.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.picture.selectgvimage.CustomSelectImageView;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class CloseOrderPop {

    private Activity context;
    private AlertListener listener;
    /**
     * Shared with the inner dialog; each submit replaces it with the picker's current list.
     */
    private List<String> mSelectList = new ArrayList<>();

    public CloseOrderPop(Activity context, AlertListener alertListener) {
        this.context = context;
        this.listener = alertListener;
    }

    /**
     * Inner, non-static class so it can reach listener and mSelectList of the enclosing instance.
     */
    class CloseOrderDialog extends AlertDialog implements View.OnClickListener {

        public CloseOrderDialog(Context context) {
            super(context, R.style.Theme_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The content view must be set before ButterKnife.bind(this), which looks the views up
            // in the dialog's window.
            setContentView(R.layout.pop_close_order);
            ButterKnife.bind(this);
            // Same picker setup as the popup variant: no camera, and results are fed back into
            // ivSelect.
            ivSelect.setCamera(false);
            ivSelect.setOnResultCallbackListener(new OnResultCallbackListener() {
                @Override
                public void onResult(List result) {
                    ivSelect.onActivityResult(result);
                }

                @Override
                public void onCancel() {

                }
            });
        }

        @BindView(R.id.edit_reason)
        EditText editReason;
        @BindView(R.id.edit_remark)
        EditText editRemark;

        @BindView(R.id.iv_select)
        CustomSelectImageView ivSelect;

        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        @OnClick({R.id.tv_cancel, R.id.tv_submit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_submit:
                    // A blank or whitespace-only reason shows a toast and keeps the dialog open.
                    if (StringUtils.isEmpty(editReason.getText().toString().trim())) {
                        ToastUtils.show(getContext(), "请输入关闭原因");
                        return;
                    }
                    mSelectList.clear();
                    mSelectList = ivSelect.getSelectsImageList();
                    // The listener is notified whether or not images were selected.
                    if (listener != null) {
                        listener.sure();
                    }
                    dismiss();
                    break;
            }
        }
    }

    public void show(int direction) {
        try {
            // Does not show the dialog once the activity is finishing.
            if (context.isFinishing() || TextUtils.isEmpty("" + context)) {
                return;
            }
            CloseOrderDialog tipsDialog = new CloseOrderDialog(context);
            // direction is a Gravity value, for example Gravity.BOTTOM to pin the dialog to the
            // bottom edge.
            tipsDialog.getWindow().setGravity(direction);
            // show() runs before the attributes are read, so the dialog's onCreate has already run
            // when its width is changed.
            tipsDialog.show();
            WindowManager.LayoutParams params = tipsDialog.getWindow().getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float screenWidth = dm.widthPixels;
            // The factor 1.0 gives the full screen width: 1080 px wide gives params.width 1080.
            float alert_width = (float) (screenWidth * 1.0);
            params.width = (int) alert_width;
            // Opens with the keyboard shown. The assignment to flags replaces any existing window
            // flags with FLAG_DIM_BEHIND alone.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            tipsDialog.getWindow().setAttributes(params);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 对话框按钮的监听接口
     */
    public interface AlertListener {

        void sure();
    }
}
