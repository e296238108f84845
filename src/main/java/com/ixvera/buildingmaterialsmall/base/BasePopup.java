/*
 * Base for popups shown from the bottom of the activity window. The constructor sets animation,
 * focus and size from fillType, then inflates getLayoutId, binds ButterKnife and sets the content
 * view. While the popup is shown through showAtLocation, the host window is dimmed to alpha 0.7,
 * and dismiss restores it to 1.
 */
package com.ixvera.buildingmaterialsmall.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

public abstract class BasePopup extends PopupWindow {
    protected View view;
    public Activity mActivity;
    /**
     * Size mode: 0 fills the screen, 1 is full width with wrap height, 2 is 80% width, 3 is 80%
     * width and 70% height, and 4 wraps both. Any other value falls back to mode 1.
     */
    private int fillType = 0;

    public BasePopup(Activity mActivity, int fillType) {
        this.mActivity = mActivity;
        // Must be assigned before initView, which switches on it.
        this.fillType = fillType;
        initView();
        view = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    private void initView() {
        this.setAnimationStyle(R.style.popwindow_anim_style); //设置加载动画
        this.setFocusable(true);
        switch (fillType) {
            case 0:
                setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                break;
            case 1:
                setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                break;
            case 2:
                // Integer arithmetic on the display width: 1080 pixels gives 1080 * 8 / 10 = 864.
                setWidth(mActivity.getWindowManager().getDefaultDisplay().getWidth() * 8 / 10);
                setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                break;
            case 3:
                setWidth(mActivity.getWindowManager().getDefaultDisplay().getWidth() * 8 / 10);
                // Height is worked out the same way: 1920 * 7 / 10 = 1344 pixels.
                setHeight(mActivity.getWindowManager().getDefaultDisplay().getHeight() * 7 / 10);
                break;
            case 4:
                setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                break;
            default:
                setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                break;
        }
        this.setOutsideTouchable(false);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Goes through the overridden showAtLocation, so the background dimming applies here too.
     */
    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    protected abstract int getLayoutId();
}
