/*
 * Declares the abstract data-binding type for the on_board_set_password layout: four view
 * references plus an observable password string that the layout binds to. Each static inflate
 * overload ends in ViewDataBinding.inflateInternal, and each bind overload ends in
 * ViewDataBinding.bind, with this layout's id. Where the caller gives no component, the default
 * one from DataBindingUtil is used. The concrete subclass in OnBoardSetPasswordBindingImpl
 * supplies setPassword and the work of keeping the field and the text view in step.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;

public abstract class OnBoardSetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSetPassword;

  @NonNull
  public final TextInputEditText textInputPassword;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextView textNewPasswordTitle;

  /**
   * Current password holder; the subclass assigns it in setPassword, and it stays null until that
   * is called.
   */
  @Bindable
  protected ObservableField<String> mPassword;

  protected OnBoardSetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSetPassword, TextInputEditText textInputPassword,
      TextInputLayout textLayoutPassword, TextView textNewPasswordTitle) {
    // The local field count goes to the base class unchanged; the shown subclass passes 1, for the
    // password field.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSetPassword = buttonSetPassword;
    this.textInputPassword = textInputPassword;
    this.textLayoutPassword = textLayoutPassword;
    this.textNewPasswordTitle = textNewPasswordTitle;
  }

  /**
   * In the shown subclass this also registers the field for change notification, marks the text
   * dirty and requests a rebind.
   */
  public abstract void setPassword(@Nullable ObservableField<String> password);

  @Nullable
  public ObservableField<String> getPassword() {
    // Returns the stored holder as is, so callers share the same ObservableField the binding
    // observes.
    return mPassword;
  }

  @NonNull
  public static OnBoardSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to create for the inflated view.
    return ViewDataBinding.<OnBoardSetPasswordBinding>inflateInternal(inflater, R.layout.on_board_set_password, root, attachToRoot, component);
  }

  @NonNull
  public static OnBoardSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the root without attaching it to anything.
    return ViewDataBinding.<OnBoardSetPasswordBinding>inflateInternal(inflater, R.layout.on_board_set_password, null, false, component);
  }

  public static OnBoardSetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnBoardSetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type, relying on the layout id to have selected
    // this binding.
    return (OnBoardSetPasswordBinding)bind(component, view, R.layout.on_board_set_password);
  }
}
