/*
 * Declares the binding for the password login screen. It holds eight views (the logo, two texts,
 * the password field and its layout, and three buttons) and one bindable LoginData that the
 * subclass ties to the password field. Static factories inflate or bind R.layout.login_password
 * with either the default component or a given one. setLoginData is abstract, and getLoginData
 * returns the last instance passed in, which may be null.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.LoginData;

public abstract class LoginPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonForgotPassword;

  @NonNull
  public final MaterialButton buttonNotMember;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textEnterPassword;

  @NonNull
  public final TextView textGreatThanks;

  /**
   * This is the only view with a data link: the subclass writes the password into it and copies
   * the user's edits back to LoginData.
   */
  @NonNull
  public final TextInputEditText textInputPassword;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  /**
   * Shared with the subclass, which reads it during binding and in the edit listener. Replacing it
   * should go through setLoginData so the new instance is observed.
   */
  @Bindable
  protected LoginData mLoginData;

  /**
   * The views arrive in the order of this parameter list, and the subclass takes each one from its
   * slot.
   */
  protected LoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonForgotPassword, MaterialButton buttonNotMember,
      MaterialButton buttonSignIn, ImageView imageLogo, TextView textEnterPassword,
      TextView textGreatThanks, TextInputEditText textInputPassword,
      TextInputLayout textLayoutPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonNotMember = buttonNotMember;
    this.buttonSignIn = buttonSignIn;
    this.imageLogo = imageLogo;
    this.textEnterPassword = textEnterPassword;
    this.textGreatThanks = textGreatThanks;
    this.textInputPassword = textInputPassword;
    this.textLayoutPassword = textLayoutPassword;
  }

  /**
   * The implementation also registers for change events from the object passed in.
   */
  public abstract void setLoginData(@Nullable LoginData loginData);

  @Nullable
  public LoginData getLoginData() {
    return mLoginData;
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated login_password layout. When attachToRoot is true,
    // the layout is added to root.
    return ViewDataBinding.<LoginPasswordBinding>inflateInternal(inflater, R.layout.login_password, root, attachToRoot, component);
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<LoginPasswordBinding>inflateInternal(inflater, R.layout.login_password, null, false, component);
  }

  public static LoginPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a login_password layout for the cast to hold.
    return (LoginPasswordBinding)bind(component, view, R.layout.login_password);
  }
}
