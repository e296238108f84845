/*
 * Offers a bottom-anchored dialog with take-picture, photo-album and cancel choices under a
 * caller-given title, and forwards the first two choices to an AlertListener. dialog() builds and
 * shows the inner PictureSourceDialog. Its onCreate inflates the layout into the outer class's
 * TextView fields and registers itself as their click handler. The listener may be set before or
 * after dialog(), since it is read only at click time.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvera.buildingmaterialsmall.R;

public class SelectPicturePop {

    private TextView tv_take_pictures;
    private TextView tv_photo_album;
    private TextView tv_cancel;
    private Context context;
    private AlertListener listener;
    private TextView tv_title;
    private String title;

    public SelectPicturePop(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void setOnAlertListener(AlertListener listener) {
        this.listener = listener;
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws. That exception, like any
     * other, is caught below and the dialog is simply not shown.
     */
    public void dialog() {
        try {
            if (((Activity) context).isFinishing() || TextUtils.isEmpty("" + context)) {
                return;
            }
            PictureSourceDialog customDialog = new PictureSourceDialog(context);
            Window window = customDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);//可以支持从上，下，左，右等等多个方向弹出
            customDialog.show();

            // Width is applied after show(), once onCreate has set the content. With the factor
            // 1.0 it equals the display width: a 1080 px display gives params.width 1080.
            WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            double width = metrics.widthPixels;
            //设置屏幕大小的占比
            params.width = (int) (width * 1.0);
            customDialog.getWindow().setAttributes(params);
        } catch (Exception e) {

        }
    }

    class PictureSourceDialog extends AlertDialog implements View.OnClickListener {


        private TextView tv_content;

        public PictureSourceDialog(Context context) {
            super(context, R.style.Theme_dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_selecter_pictur_pop);
            // These assignments go into the outer instance's fields, so onClick compares against
            // the views of the most recently created dialog.
            tv_title = findViewById(R.id.tv_title);
            tv_take_pictures = findViewById(R.id.tv_take_pictures);
            tv_photo_album = findViewById(R.id.tv_photo_album);
            tv_cancel = findViewById(R.id.tv_cancel);
            tv_take_pictures.setOnClickListener(this);
            tv_photo_album.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
            tv_title.setText(title);
        }

        @Override
        public void onClick(View v) {
            // Each branch dismisses before calling back. The callbacks are skipped when no
            // listener was set, and cancel only dismisses.
            if (v == tv_take_pictures) {
                dismiss();
                if (null != listener) {
                    listener.camer();
                }
            }
            if (v == tv_photo_album) {
                dismiss();
                if (null != listener) {
                    listener.picture();
                }
            }
            if (v == tv_cancel) {
                dismiss();
            }

        }

    }

    public interface AlertListener {
        void camer();

        void picture();
    }
}
