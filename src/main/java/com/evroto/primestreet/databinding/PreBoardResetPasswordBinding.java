/*
 * Declares the data binding for the pre_board_reset_password layout. It holds the reset and
 * start-over buttons, the phone text field, and an observable phone-number value whose setter a
 * subclass implements. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout. The bind overloads cast the result of ViewDataBinding.bind for a view that is already
 * inflated. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import java.lang.String;

/**
 * Password reset screen: the phone field is two-way bound to phoneNumber.
 */
public abstract class PreBoardResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonResetPassword;

  @NonNull
  public final MaterialButton buttonStartOver;

  @NonNull
  public final TextInputEditText textInputPhone;

  /**
   * Holds whatever the subclass setter last stored, and stays null until setPhoneNumber is called;
   * getPhoneNumber returns it unchanged.
   */
  @Bindable
  protected ObservableField<String> mPhoneNumber;

  protected PreBoardResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonResetPassword,
      MaterialButton buttonStartOver,
      TextInputEditText textInputPhone) {
    // The three view fields are final and are set only here, from the views the subclass
    // constructor resolves out of the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonResetPassword = buttonResetPassword;
    this.buttonStartOver = buttonStartOver;
    this.textInputPhone = textInputPhone;
  }

  /**
   * PreBoardResetPasswordBindingImpl implements this. It registers the field for change tracking,
   * stores it in mPhoneNumber and schedules a rebind, so the text field follows later set calls on
   * the field.
   */
  public abstract void setPhoneNumber(@Nullable ObservableField<String> phoneNumber);

  @Nullable
  public ObservableField<String> getPhoneNumber() {
    return mPhoneNumber;
  }

  @NonNull
  public static PreBoardResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreBoardResetPasswordBinding>inflateInternal(inflater, R.layout.pre_board_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static PreBoardResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the inflated view comes back without a parent
    // and the caller must add it somewhere.
    return ViewDataBinding.<PreBoardResetPasswordBinding>inflateInternal(inflater, R.layout.pre_board_reset_password, null, false, component);
  }

  public static PreBoardResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreBoardResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pre_board_reset_password; a view from another
    // layout will not yield this type.
    return (PreBoardResetPasswordBinding)bind(component, view, R.layout.pre_board_reset_password);
  }
}
