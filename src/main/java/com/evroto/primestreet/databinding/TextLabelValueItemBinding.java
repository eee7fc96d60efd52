/*
 * Abstract binding for text_label_value_item. It holds two bindable strings, mLabel and mValue,
 * and exposes the root ConstraintLayout as container. The setters are left to the subclass and the
 * getters return the stored fields. Every inflate and bind overload delegates to ViewDataBinding
 * with R.layout.text_label_value_item, using DataBindingUtil's default component when none is
 * passed.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import java.lang.String;

/**
 * Label and value row.
 */
public abstract class TextLabelValueItemBinding extends ViewDataBinding {
  /**
   * TextLabelValueItemBindingImpl fills this from slot 0 of the bindings array, so it is the
   * layout's root view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Protected so the implementation's setLabel can assign it, and read back by getLabel.
   */
  @Bindable
  protected String mLabel;

  /**
   * Protected so the implementation's setValue can assign it, and read back by getValue.
   */
  @Bindable
  protected String mValue;

  /**
   * The implementation passes 0 local fields, because both texts are plain Strings.
   */
  protected TextLabelValueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Implementations store the label and request a rebind.
   */
  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  /**
   * Implementations store the value and request a rebind.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static TextLabelValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextLabelValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the label-value layout and returns its binding.
    return ViewDataBinding.<TextLabelValueItemBinding>inflateInternal(inflater, R.layout.text_label_value_item, root, attachToRoot, component);
  }

  @NonNull
  public static TextLabelValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextLabelValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextLabelValueItemBinding>inflateInternal(inflater, R.layout.text_label_value_item, null, false, component);
  }

  public static TextLabelValueItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextLabelValueItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextLabelValueItemBinding)bind(component, view, R.layout.text_label_value_item);
  }
}
