/*
 * Base for bottom-sheet dialogs: a subclass names a layout and wires its views in initView.
 * Dialog.onCreate, which runs on the first show(), inflates the layout, sets up the window and
 * then calls initView, in that order.
 */
package com.ixvera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Full-width dialog at the bottom of the screen. Its layout is inflated through data binding when
 * it is first shown; initView then runs with binding set.
 */
public abstract class BaseCommonBottomDialog<T extends ViewDataBinding> extends Dialog {

    /**
     * Null until the first show(), so a subclass constructor cannot use it.
     */
    protected T binding;

    public BaseCommonBottomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView. The root was inflated without a parent, so its own layout
        // width and height are not applied, and this line decides the size.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
