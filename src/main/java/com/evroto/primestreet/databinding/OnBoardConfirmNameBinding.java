/*
 * Declares the data-binding holder for the on_board_confirm_name layout: the confirm button, the
 * title, the display-name edit text and its layout, plus a bindable observable name. Every static
 * inflate and bind method resolves to ViewDataBinding.inflateInternal or bind with this layout's
 * id. setName is abstract and is implemented by OnBoardConfirmNameBindingImpl, which pushes the
 * name into the edit text.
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

/**
 * The view fields are assigned once in the constructor; mName is the only state that changes.
 */
public abstract class OnBoardConfirmNameBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConfirmName;

  @NonNull
  public final TextView textConfirmNameTitle;

  @NonNull
  public final TextInputEditText textInputDisplayName;

  @NonNull
  public final TextInputLayout textLayoutDisplayName;

  /**
   * Set only through setName in the subclass; getName returns whatever was last assigned,
   * including null.
   */
  @Bindable
  protected ObservableField<String> mName;

  protected OnBoardConfirmNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConfirmName, TextView textConfirmNameTitle,
      TextInputEditText textInputDisplayName, TextInputLayout textLayoutDisplayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirmName = buttonConfirmName;
    this.textConfirmNameTitle = textConfirmNameTitle;
    this.textInputDisplayName = textInputDisplayName;
    this.textLayoutDisplayName = textLayoutDisplayName;
  }

  public abstract void setName(@Nullable ObservableField<String> name);

  @Nullable
  public ObservableField<String> getName() {
    return mName;
  }

  @NonNull
  public static OnBoardConfirmNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardConfirmNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; root and attachToRoot are forwarded unchanged.
    return ViewDataBinding.<OnBoardConfirmNameBinding>inflateInternal(inflater, R.layout.on_board_confirm_name, root, attachToRoot, component);
  }

  @NonNull
  public static OnBoardConfirmNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardConfirmNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<OnBoardConfirmNameBinding>inflateInternal(inflater, R.layout.on_board_confirm_name, null, false, component);
  }

  public static OnBoardConfirmNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnBoardConfirmNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding that bind returns for this layout id to this type.
    return (OnBoardConfirmNameBinding)bind(component, view, R.layout.on_board_confirm_name);
  }
}
