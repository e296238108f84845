/*
 * Binding base for the dialog_wheelview layout, exposing its cancel, sure and title TextViews as
 * public final fields that a subclass fills through the constructor. The inflate overloads create
 * a new view tree from the layout, and bind wraps a view that was already inflated. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated ones, which do
 * the work through ViewDataBinding.
 */
package com.ixvera.buildingmaterialsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvera.buildingmaterialsmall.R;

public abstract class DialogWheelviewBinding extends ViewDataBinding {
  public final TextView tvCancel;

  public final TextView tvSure;

  public final TextView tvTitle;

  /**
   * The three views must already be found in the inflated tree; the constructor only stores them
   * and hands root and the local field count to ViewDataBinding.
   */
  protected DialogWheelviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogWheelviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWheelviewBinding>inflateInternal(inflater, R.layout.dialog_wheelview, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWheelviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and a parent's
    // layout params are not applied to it.
    return ViewDataBinding.<DialogWheelviewBinding>inflateInternal(inflater, R.layout.dialog_wheelview, null, false, component);
  }

  public static DialogWheelviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWheelviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_wheelview layout.
    return (DialogWheelviewBinding)bind(component, view, R.layout.dialog_wheelview);
  }
}
