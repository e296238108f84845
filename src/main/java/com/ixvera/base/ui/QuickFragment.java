/*
 * Base fragment whose view lifecycle drives its setup. onCreateView inflates and binds the layout,
 * onViewCreated registers for events and runs the setup hooks, and onResume runs lazyInit once for
 * each view. The host is kept from onAttach, and the dialog helpers cast it to QuickActivity and
 * forward to it, so the fragment must be placed in a QuickActivity. EventBus registration lasts
 * from onViewCreated to onDestroyView.
 */
package com.ixvera.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvera.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Fragment twin of QuickActivity: inflates and binds the layout, runs initViewsAndEvents on each
 * new view and lazyInit the first time that view is resumed. Dialogs are shown by the host
 * QuickActivity.
 */
public abstract class QuickFragment extends Fragment {

    protected Activity mActivity;
    /**
     * The view still waiting for lazyInit. It is set in onViewCreated and cleared after the first
     * onResume that sees it, so a recreated view gets lazyInit again.
     */
    private View lazyView;
    /**
     * The saved state that lazyInit receives along with lazyView.
     */
    private Bundle lazyState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for toasts and for dialog forwarding; the cast assumes the host context is an
        // activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        // Binds the fields to this view, so after the view is recreated they point at the new
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view, so subscribers always find their views.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents(view, savedInstanceState);
        initPUserInfo();
        // Stored only after the setup hooks have run, so lazyInit always gets a fully set-up view.
        lazyView = view;
        lazyState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the view is created and resumed, so lazyInit runs; the fragment is paused and
        // resumed, and lazyView is now null, so nothing runs; after onDestroyView and a new view,
        // lazyInit runs once more.
        if (lazyView != null) {
            lazyInit(lazyView, lazyState);
            lazyView = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in onViewCreated. A fragment whose view is recreated registers
        // again, and EventBus throws on a second register, so it must unregister here every time.
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    public abstract void lazyInit(View view, Bundle savedInstanceState);

    protected abstract void initPUserInfo();

    protected boolean isUseEventBus() {
        return false;
    }

    public void toast(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    /**
     * The cast throws unless the host is a QuickActivity. The dialog belongs to the host, so it
     * replaces any dialog that the host or a sibling fragment is showing.
     */
    protected void showTwoBtnDialog(String title, String content, String leftText, String rightText,
                                    int titleColor, int contentColor, int leftBgColor, int rightBgColor,
                                    int leftTextColor, int rightTextColor, boolean showTitle,
                                    QuickActivity.IDialogListener listener, DialogInterface.OnDismissListener dismissListener) {
        ((QuickActivity) mActivity).showTwoBtnDialog(title, content, leftText, rightText, titleColor, contentColor,
                leftBgColor, rightBgColor, leftTextColor, rightTextColor, showTitle, listener, dismissListener);
    }

    protected void showOneBtnDialog(String title, String content, String btnText, int titleColor,
                                    int contentColor, int btnTextColor, int btnBgColor, boolean showTitle,
                                    boolean cancelable, QuickActivity.IOneDialogListener listener) {
        ((QuickActivity) mActivity).showOneBtnDialog(title, content, btnText, titleColor, contentColor,
                btnTextColor, btnBgColor, showTitle, cancelable, listener);
    }

    /**
     * Closes the host's dialog, which may have been opened by the activity or by another fragment.
     */
    public void dismissQuickDialog() {
        ((QuickActivity) mActivity).dismissQuickDialog();
    }
}
