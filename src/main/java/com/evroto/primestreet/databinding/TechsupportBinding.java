/*
 * Abstract binding for the techsupport layout, exposing a TextInputEditText, an included
 * ToolbarBinding and a bindable mFeedback string. The subclass implements setFeedback, while
 * getFeedback only returns the stored field. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.techsupport, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.google.android.material.textfield.TextInputEditText;
import java.lang.String;

/**
 * Tech support screen: the text field starts with feedback.
 */
public abstract class TechsupportBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText textInputTechSupportText;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Protected so the implementing subclass can assign it in setFeedback, while getFeedback reads
   * it here.
   */
  @Bindable
  protected String mFeedback;

  /**
   * _localFieldCount sets how many observable slots the base class tracks; TechsupportBindingImpl
   * passes 0.
   */
  protected TechsupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textInputTechSupportText,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInputTechSupportText = textInputTechSupportText;
    this.toolbar = toolbar;
  }

  /**
   * An implementation has to store the value and schedule a rebind for it to show in the field.
   */
  public abstract void setFeedback(@Nullable String feedback);

  @Nullable
  public String getFeedback() {
    return mFeedback;
  }

  @NonNull
  public static TechsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TechsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.techsupport and returns the binding created for that
    // layout; attachToRoot behaves as it does for LayoutInflater.
    return ViewDataBinding.<TechsupportBinding>inflateInternal(inflater, R.layout.techsupport, root, attachToRoot, component);
  }

  @NonNull
  public static TechsupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TechsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TechsupportBinding>inflateInternal(inflater, R.layout.techsupport, null, false, component);
  }

  public static TechsupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TechsupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from the techsupport layout.
    return (TechsupportBinding)bind(component, view, R.layout.techsupport);
  }
}
