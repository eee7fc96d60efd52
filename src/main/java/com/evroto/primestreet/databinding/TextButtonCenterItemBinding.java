/*
 * Abstract binding for text_button_center_item. It exposes a MaterialButton and a bindable
 * mButtonText string that the subclass pushes onto the button. Every inflate and bind overload
 * delegates to ViewDataBinding with R.layout.text_button_center_item, using DataBindingUtil's
 * default component when none is passed.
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
import com.google.android.material.button.MaterialButton;
import java.lang.String;

/**
 * Centred button row: buttonText is the button word.
 */
public abstract class TextButtonCenterItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton centerButton;

  /**
   * Written only through the subclass's setButtonText, and read back unchanged by getButtonText.
   */
  @Bindable
  protected String mButtonText;

  /**
   * The subclass passes 0 local fields because the button text is a plain String.
   */
  protected TextButtonCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton centerButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerButton = centerButton;
  }

  /**
   * Implementations store the text and request a rebind, so the button shows it on the next pass.
   */
  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  @NonNull
  public static TextButtonCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextButtonCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the centred-button layout and returns its binding; root and
    // attachToRoot act as in LayoutInflater.
    return ViewDataBinding.<TextButtonCenterItemBinding>inflateInternal(inflater, R.layout.text_button_center_item, root, attachToRoot, component);
  }

  @NonNull
  public static TextButtonCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextButtonCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextButtonCenterItemBinding>inflateInternal(inflater, R.layout.text_button_center_item, null, false, component);
  }

  public static TextButtonCenterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextButtonCenterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from text_button_center_item.
    return (TextButtonCenterItemBinding)bind(component, view, R.layout.text_button_center_item);
  }
}
