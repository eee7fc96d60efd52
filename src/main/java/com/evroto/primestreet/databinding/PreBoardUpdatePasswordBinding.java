/*
 * Declares the data binding for the pre_board_update_password layout. It holds the update button,
 * the password text field, and an observable password value whose setter a subclass implements.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout. The bind
 * overloads cast the result of ViewDataBinding.bind for an already inflated view, with
 * DataBindingUtil.getDefaultComponent() used when no component is passed.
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
 * Expired-password screen: the password field is two-way bound to password.
 */
public abstract class PreBoardUpdatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonUpdatePassword;

  @NonNull
  public final TextInputEditText textInputPassword;

  /**
   * Holds the field last given to setPassword and stays null until then; getPassword returns it
   * unchanged.
   */
  @Bindable
  protected ObservableField<String> mPassword;

  protected PreBoardUpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonUpdatePassword,
      TextInputEditText textInputPassword) {
    // The two view fields are final and are assigned only here, from views resolved by the
    // subclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.textInputPassword = textInputPassword;
  }

  /**
   * PreBoardUpdatePasswordBindingImpl implements this. It registers the field for change tracking,
   * stores it in mPassword and schedules a rebind of the password text.
   */
  public abstract void setPassword(@Nullable ObservableField<String> password);

  @Nullable
  public ObservableField<String> getPassword() {
    return mPassword;
  }

  @NonNull
  public static PreBoardUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every three-argument call ends here with the default component.
    return ViewDataBinding.<PreBoardUpdatePasswordBinding>inflateInternal(inflater, R.layout.pre_board_update_password, root, attachToRoot, component);
  }

  @NonNull
  public static PreBoardUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a parentless view that the caller must place.
    return ViewDataBinding.<PreBoardUpdatePasswordBinding>inflateInternal(inflater, R.layout.pre_board_update_password, null, false, component);
  }

  public static PreBoardUpdatePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreBoardUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pre_board_update_password.
    return (PreBoardUpdatePasswordBinding)bind(component, view, R.layout.pre_board_update_password);
  }
}
