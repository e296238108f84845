/*
 * Shows a reject-reason dialog and passes the trimmed reason to AlertListener.sure on submit. show
 * builds a new ReasonDialog each time, sets its gravity and stretches it to the screen width. The
 * close icon dismisses without calling the listener.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.buildingmaterialsmall.R;

public class RejectReasonDialog {

    private Context context;
    private RejectReasonDialog.AlertListener listener;

    /**
     * show casts context to Activity. If context is not an Activity, the ClassCastException is
     * caught there and no dialog appears.
     */
    public RejectReasonDialog(Context context, RejectReasonDialog.AlertListener alertListener) {
        this.context = context;
        this.listener = alertListener;
    }

    /**
     * Inner class so it can read listener from the enclosing instance.
     */
    class ReasonDialog extends Dialog implements View.OnClickListener {

        public ReasonDialog(Context context) {
            super(context, R.style.Theme_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.pop_reject_reason);
            // Binding follows setContentView so the close icon, reason field and submit button can
            // be found.
            ButterKnife.bind(this);
        }

        @BindView(R.id.img_close)
        ImageView imgClose;

        @BindView(R.id.edit_reason)
        EditText editReason;

        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        @OnClick({R.id.img_close, R.id.tv_submit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_close:
                    dismiss();
                    break;
                case R.id.tv_submit:
                    // A blank or whitespace-only reason shows a toast, keeps the dialog open and
                    // does not call the listener.
                    if (StringUtils.isEmpty(editReason.getText().toString().trim())) {
                        ToastUtils.show(getContext(), "请填写拒绝原因");
                        return;
                    }
                    if (listener != null) {
                        // The reason is trimmed before it is sent: "  too late " becomes "too
                        // late".
                        listener.sure(editReason.getText().toString().trim());
                    }
                    dismiss();
                    break;
            }
        }
    }

    public void show(int direction) {
        try {
            if (((Activity) context).isFinishing() || TextUtils.isEmpty("" + context)) {
                return;
            }
            RejectReasonDialog.ReasonDialog tipsDialog = new ReasonDialog(context);
            tipsDialog.getWindow().setGravity(direction);
            tipsDialog.show();
            WindowManager.LayoutParams params = tipsDialog.getWindow().getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            float screenWidth = dm.widthPixels;
            float alert_width = (float) (screenWidth * 1.0);
            // The factor 1.0 gives the full screen width. No soft-input or flag changes are made
            // here, so the window keeps what Theme_dialog sets.
            params.width = (int) alert_width;
            tipsDialog.getWindow().setAttributes(params);
        } catch (Exception e) {
            // Failures while showing are swallowed silently.
            return;
        }
    }

    /**
     * 对话框按钮的监听接口
     */
    public interface AlertListener {
        void sure(String reason);
    }
}
