/*
 * Template base for screens: onCreate fixes the order of setup, and onDestroy undoes both
 * registrations. The dialog helpers turn colour resource ids into an OperatingHintsDialogConfig
 * and route CommonDialog's left and right clicks to the small listener interfaces. QuickFragment
 * forwards its dialog calls here, so fragments share the host's single dialog field.
 */
package com.ixvera.base.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixvera.base.baseapp.AppManager;
import com.ixvera.base.utils.StatusBarUtils;
import com.ixvera.base.utils.ToastUtils;
import com.ixvera.dialog.CommonDialog;
import com.ixvera.dialog.OperatingHintsDialogConfig;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base screen: sets the layout, binds views, reads the intent, then runs initViewsAndEvents.
 * It keeps the screen in AppManager's stack and owns one hint dialog at a time.
 */
public abstract class QuickActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, so inner classes and subclasses can reach the screen as an
     * Activity.
     */
    protected Activity mActivity;
    /**
     * The saved state handed to onCreate (null on a fresh start).
     */
    protected Bundle bundle;
    /**
     * The dialog that showQuickDialog made most recently, whether or not it is still showing. It
     * is null until the first dialog.
     */
    private CommonDialog mQuickDialog;

    /**
     * The left and right callbacks match CommonDialog's two buttons. QuickFragment passes these
     * through to its host unchanged.
     */
    public interface IDialogListener {
        void leftClick();

        void rightClick();
    }

    /**
     * The single button uses CommonDialog's right-hand slot, so its click arrives through
     * rightOnClick.
     */
    public interface IOneDialogListener {
        void clickListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        bundle = savedInstanceState;
        // Added here and removed in onDestroy, so AppManager's list holds this screen between
        // those two calls.
        AppManager.getAppManager().addActivity(this);
        // Both flags are passed as true: a screen that opts in gets a transparent bar and dark
        // icons, which suits a light top area.
        if (setStatusBarTrans()) {
            StatusBarUtils.translucentStatusBar(this, true, true);
        }
        setContentView(getContentViewLayoutID());
        // Must follow setContentView, because ButterKnife finds the annotated views in the layout
        // that has just been set.
        ButterKnife.bind(this);
        if (isUseEventBus()) {
            // Done after binding, so subscriber methods find their views ready. A subclass that
            // returns true must declare at least one @Subscribe method, or EventBus register
            // throws.
            EventBus.getDefault().register(this);
        }
        // Extras are read before initViewsAndEvents so that views can be filled from them;
        // initPUserInfo runs last of all.
        getIntentData(getIntent());
        initViewsAndEvents();
        initPUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when isUseEventBus is true, so an override must give the same answer
        // for the screen's whole lifetime.
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract void getIntentData(Intent intent);

    protected abstract void initPUserInfo();

    /**
     * True registers this screen on the EventBus for its lifetime.
     */
    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * True lays the screen out under a transparent status bar before the layout is set.
     */
    protected boolean setStatusBarTrans() {
        return false;
    }

    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Colours are resource ids, 0 keeps the dialog's default. An empty title with showTitle false
     * shows the content only. Either button dismisses the dialog before the listener runs.
     */
    protected void showTwoBtnDialog(String title, String content, String leftText, String rightText,
                                    int titleColor, int contentColor, int leftBgColor, int rightBgColor,
                                    int leftTextColor, int rightTextColor, boolean showTitle,
                                    IDialogListener listener, DialogInterface.OnDismissListener dismissListener) {
        // hintsConfig fills the text, the right-hand button and the shared colours; this method
        // adds only the left button.
        OperatingHintsDialogConfig config = hintsConfig(title, content, rightText, titleColor, contentColor,
                rightTextColor, rightBgColor, showTitle);
        config.isLeftButtonShow = true;
        config.textLeft = leftText;
        config.leftTextColor = color(leftTextColor);
        config.leftBgColor = color(leftBgColor);
        showQuickDialog(config, new CommonDialog.OnClickListener() {
            @Override
            public void leftOnClick() {
                listener.leftClick();
            }

            @Override
            public void rightOnClick() {
                listener.rightClick();
            }
        });
        // Set after show, on the dialog just created. It also runs when a later showQuickDialog
        // dismisses this dialog to replace it.
        mQuickDialog.setOnDismissListener(dismissListener);
    }

    /**
     * Same colour rules as showTwoBtnDialog; cancelable false keeps back and outside taps from
     * closing it.
     */
    protected void showOneBtnDialog(String title, String content, String btnText, int titleColor,
                                    int contentColor, int btnTextColor, int btnBgColor, boolean showTitle,
                                    boolean cancelable, IOneDialogListener listener) {
        // The left callback below is empty, so only the right-hand button reaches the listener.
        OperatingHintsDialogConfig config = hintsConfig(title, content, btnText, titleColor, contentColor,
                btnTextColor, btnBgColor, showTitle);
        showQuickDialog(config, new CommonDialog.OnClickListener() {
            @Override
            public void leftOnClick() {
            }

            @Override
            public void rightOnClick() {
                listener.clickListener();
            }
        });
        // Set after show on the dialog just made, so each call decides its own dialog's
        // cancelability.
        mQuickDialog.setCancelable(cancelable);
    }

    public void dismissQuickDialog() {
        // Does nothing before the first dialog or once the dialog has closed. The field keeps the
        // old dialog in either case.
        if (mQuickDialog != null && mQuickDialog.isShowing()) {
            mQuickDialog.dismiss();
        }
    }

    /**
     * Shared by both dialog helpers: sets the title, content and right-hand button, and passes
     * every colour resource id through color().
     */
    private OperatingHintsDialogConfig hintsConfig(String title, String content, String rightText, int titleColor,
                                                   int contentColor, int rightTextColor, int rightBgColor,
                                                   boolean showTitle) {
        OperatingHintsDialogConfig config = new OperatingHintsDialogConfig();
        config.title = title;
        config.content = content;
        config.textRight = rightText;
        config.isTitleShow = showTitle;
        config.titleColor = color(titleColor);
        config.contentColor = color(contentColor);
        config.rightTextColor = color(rightTextColor);
        config.rightBgColor = color(rightBgColor);
        return config;
    }

    /**
     * A new dialog replaces the one showing.
     */
    private void showQuickDialog(OperatingHintsDialogConfig config, CommonDialog.OnClickListener listener) {
        // Dismissing first means the previous dialog's dismiss listener runs before the new dialog
        // appears.
        dismissQuickDialog();
        mQuickDialog = new CommonDialog(this, config);
        mQuickDialog.setOnClickListener(listener);
        mQuickDialog.show();
    }

    private int color(int colorRes) {
        // 0 is returned as 0 without a lookup, because 0 is never a valid resource id and getColor
        // would throw Resources.NotFoundException for it.
        return colorRes == 0 ? 0 : ContextCompat.getColor(this, colorRes);
    }
}
