/*
 * Presents a non-cancelable agreement dialog that the user must either accept or leave the app.
 * onCreate wires two links that open web pages for the registration agreement and the privacy
 * policy. It also wires an agree button, which runs the caller's setOnClick callback and
 * dismisses, and a cancel button, which exits the app through AppManager. Back does the same as
 * cancel, while outside touches and the normal cancel path are disabled. A TreatyPresenter bound
 * to the activity can also deliver a TreatyBean through agreementCallBack, which opens the bean's
 * value in a web view under its title.
 */
package com.ixvera.buildingmaterialsmall.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvera.base.BaseGoto;
import com.ixvera.base.baseapp.AppManager;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.bean.TreatyBean;
import com.ixvera.buildingmaterialsmall.presenter.IAgreementView;
import com.ixvera.buildingmaterialsmall.presenter.TreatyPresenter;

public class UserTreatyDialog extends AlertDialog implements IAgreementView {
    Activity mActivity;
    private setOnClick onclick;
    private TreatyPresenter treatyPresenter;

    public UserTreatyDialog(Activity activity, setOnClick onclick) {
        super(activity, R.style.dialog_custom);
        mActivity = activity;

        this.onclick = onclick;
        treatyPresenter = new TreatyPresenter(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_usertreaty);

        TextView tv_registration_protocol = findViewById(R.id.tv_registration_protocol);
        TextView tv_rivacy_protocol = findViewById(R.id.tv_rivacy_protocol);
        TextView tv_garee = findViewById(R.id.tv_garee);
        TextView tv_cancel = findViewById(R.id.tv_cancel);

        // Each view is looked up independently and wired only if the layout contains it, so a
        // missing view leaves that action out rather than crashing.
        if(tv_registration_protocol!=null){
            tv_registration_protocol.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseGoto.toWebView(mActivity,"用户注册协议","http://app.example/operation/page/view/id/1", R.color.white, R.mipmap.ic_back_black,true);
                }
            });
        }

        if(tv_rivacy_protocol!=null){
            tv_rivacy_protocol.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseGoto.toWebView(mActivity,"隐私政策","http://app.example/operation/page/view/id/2", R.color.white, R.mipmap.ic_back_black,true);
                }
            });
        }

        if(tv_garee!=null){
            tv_garee.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A null callback is allowed; agreeing then only dismisses.
                    if (onclick != null) {
                        onclick.onClick();
                    }
                    dismiss();
                }
            });
        }
        if(tv_cancel!=null){
            tv_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Declining ends the app via AppManager before the dialog is dismissed.
                    AppManager.getAppManager().AppExit(mActivity, true);
                    dismiss();
                }
            });
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // AlertDialog windows carry FLAG_ALT_FOCUSABLE_IM unless their content takes text input;
        // clearing it lets this window interact with the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Returning true consumes Back, so the default cancel does not run. Every key event
        // reaches this check, and other keys return false to keep their normal handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    AppManager.getAppManager().AppExit(mActivity, true);
                    dismiss();
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });

    }

    private void getConfig(int tye) {
        treatyPresenter.getConfig(tye, UserTreatyDialog.this);
    }

    @Override
    public void show() {
        super.show();
    }

    public void close(View v) {
        dismiss();
    }

    public interface setOnClick {
        void onClick();
    }

    @Override
    public void agreementCallBack(TreatyBean model) {
        // A null model from the presenter opens nothing.
        if (model != null) {
            BaseGoto.toWebView(mActivity, model.getTitle(), model.getValue(), R.color.white, R.mipmap.ic_back_black,true);
        }
    }
}
