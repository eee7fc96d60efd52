/*
 * Declares the typed holder for the pre_board_invite_code layout: public fields for its buttons,
 * logo, prompt text and invite-code input, plus the bound InviteCode kept in mInviteCode. Every
 * inflate and bind overload ends in a ViewDataBinding factory method keyed by
 * R.layout.pre_board_invite_code. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). setInviteCode is abstract, so storing the variable and
 * scheduling view updates belong to the concrete subclass.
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
import com.evroto.primestreet.model.InviteCode;

public abstract class PreBoardInviteCodeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAlreadyMember;

  @NonNull
  public final MaterialButton buttonConfirmInvite;

  @NonNull
  public final MaterialButton buttonResendCode;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textEnterInviteCode;

  @NonNull
  public final TextInputEditText textInputInviteCode;

  @NonNull
  public final TextInputLayout textLayoutInviteCode;

  /**
   * Protected so that the subclass writes it. getInviteCode returns whatever was last stored,
   * which is null until a value is set.
   */
  @Bindable
  protected InviteCode mInviteCode;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks. The view
   * arguments arrive already looked up, in this fixed order.
   */
  protected PreBoardInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonAlreadyMember, MaterialButton buttonConfirmInvite,
      MaterialButton buttonResendCode, ImageView imageLogo, TextView textEnterInviteCode,
      TextInputEditText textInputInviteCode, TextInputLayout textLayoutInviteCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAlreadyMember = buttonAlreadyMember;
    this.buttonConfirmInvite = buttonConfirmInvite;
    this.buttonResendCode = buttonResendCode;
    this.imageLogo = imageLogo;
    this.textEnterInviteCode = textEnterInviteCode;
    this.textInputInviteCode = textInputInviteCode;
    this.textLayoutInviteCode = textLayoutInviteCode;
  }

  public abstract void setInviteCode(@Nullable InviteCode inviteCode);

  @Nullable
  public InviteCode getInviteCode() {
    return mInviteCode;
  }

  @NonNull
  public static PreBoardInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to it. root and
    // attachToRoot behave as they do in LayoutInflater.inflate.
    return ViewDataBinding.<PreBoardInviteCodeBinding>inflateInternal(inflater, R.layout.pre_board_invite_code, root, attachToRoot, component);
  }

  @NonNull
  public static PreBoardInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreBoardInviteCodeBinding>inflateInternal(inflater, R.layout.pre_board_invite_code, null, false, component);
  }

  @NonNull
  public static PreBoardInviteCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardInviteCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id over an existing view, and the cast
    // assumes the view was inflated from pre_board_invite_code.
    return (PreBoardInviteCodeBinding)bind(component, view, R.layout.pre_board_invite_code);
  }
}
