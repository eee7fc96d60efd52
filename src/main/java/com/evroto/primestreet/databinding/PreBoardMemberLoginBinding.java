/*
 * Declares the typed holder for the pre_board_member_login layout: fields for its three buttons,
 * logo, greeting text and the phone and password inputs with their layouts, plus the bound
 * LoginData in mLoginData. The inflate and bind overloads all go through ViewDataBinding with
 * R.layout.pre_board_member_login. The ones without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setLoginData is abstract, so keeping the field current
 * and refreshing the views is the concrete subclass's job.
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

public abstract class PreBoardMemberLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonForgotPassword;

  @NonNull
  public final MaterialButton buttonNotMember;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextInputEditText textInputPassword;

  @NonNull
  public final TextInputEditText textInputPhone;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextInputLayout textLayoutPhone;

  @NonNull
  public final TextView textNiceToSeeYou;

  /**
   * Written by the subclass's setter. getLoginData returns this value as stored, which is null
   * before any call.
   */
  @Bindable
  protected LoginData mLoginData;

  /**
   * Each view is passed in already resolved, in this exact parameter order. _localFieldCount goes
   * straight to the base class as the number of objects the subclass observes.
   */
  protected PreBoardMemberLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonForgotPassword, MaterialButton buttonNotMember,
      MaterialButton buttonSignIn, ImageView imageLogo, TextInputEditText textInputPassword,
      TextInputEditText textInputPhone, TextInputLayout textLayoutPassword,
      TextInputLayout textLayoutPhone, TextView textNiceToSeeYou) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonNotMember = buttonNotMember;
    this.buttonSignIn = buttonSignIn;
    this.imageLogo = imageLogo;
    this.textInputPassword = textInputPassword;
    this.textInputPhone = textInputPhone;
    this.textLayoutPassword = textLayoutPassword;
    this.textLayoutPhone = textLayoutPhone;
    this.textNiceToSeeYou = textNiceToSeeYou;
  }

  public abstract void setLoginData(@Nullable LoginData loginData);

  @Nullable
  public LoginData getLoginData() {
    return mLoginData;
  }

  @NonNull
  public static PreBoardMemberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form behaves like LayoutInflater.inflate with root and attachToRoot,
    // using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardMemberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreBoardMemberLoginBinding>inflateInternal(inflater, R.layout.pre_board_member_login, root, attachToRoot, component);
  }

  @NonNull
  public static PreBoardMemberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardMemberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the layout is inflated unattached and the caller adds it to
    // a parent later.
    return ViewDataBinding.<PreBoardMemberLoginBinding>inflateInternal(inflater, R.layout.pre_board_member_login, null, false, component);
  }

  @NonNull
  public static PreBoardMemberLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardMemberLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding over an already inflated view of this layout. The cast relies
    // on the layout id matching.
    return (PreBoardMemberLoginBinding)bind(component, view, R.layout.pre_board_member_login);
  }
}
