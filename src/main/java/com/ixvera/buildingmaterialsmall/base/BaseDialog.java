/*
 * Base for centred, full-width dialogs. The constructor inflates the subclass layout from
 * getLayoutId, binds ButterKnife views to it, sets it as content and calls initView. It then
 * stretches the window to the full parent width.
 */
package com.ixvera.buildingmaterialsmall.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {
    public Activity mActivity;
    protected View view;

    public BaseDialog(Activity context) {
        super(context, R.style.NormalDialogStyle);
        mActivity = context;
        // getLayoutId and initView run inside the superclass constructor, before subclass field
        // initializers. They must not rely on subclass fields.
        view = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        setContentView(view);
        initView();
        setWindow(Gravity.CENTER);
    }

    public BaseDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mActivity = context;
        view = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        setContentView(view);
        initView();
        setWindow(Gravity.CENTER);
    }

    /**
     * Public, so callers can re-anchor the dialog, for example with Gravity.BOTTOM. The width
     * stays match-parent.
     */
    public void setWindow(int gravity) {
        Window win = getWindow();
        if (win != null) {
            win.setGravity(gravity);
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
