/*
 * Declares the typed holder for the pre_board_resend_code layout: fields for its confirm and
 * start-over buttons, logo, prompt text and phone input, plus the bound phone number. The number
 * is an ObservableField<String>, not a model object, so whatever sets it shares a single holder of
 * the string with the layout. setPhoneNumber is abstract and belongs to a concrete subclass. The
 * static inflate and bind overloads all reach ViewDataBinding with R.layout.pre_board_resend_code,
 * and the ones without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;

public abstract class PreBoardResendCodeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConfirmResendCode;

  @NonNull
  public final MaterialButton buttonStartOver;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textEnterYourPhoneNumber;

  @NonNull
  public final TextInputEditText textInputPhone;

  @NonNull
  public final TextInputLayout textLayoutPhone;

  /**
   * Holds the ObservableField itself, not its string. getPhoneNumber returns that field, or null
   * before setPhoneNumber runs.
   */
  @Bindable
  protected ObservableField<String> mPhoneNumber;

  /**
   * The base class receives _localFieldCount as the number of objects the subclass observes. The
   * views arrive already found, in this order.
   */
  protected PreBoardResendCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConfirmResendCode, MaterialButton buttonStartOver, ImageView imageLogo,
      TextView textEnterYourPhoneNumber, TextInputEditText textInputPhone,
      TextInputLayout textLayoutPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirmResendCode = buttonConfirmResendCode;
    this.buttonStartOver = buttonStartOver;
    this.imageLogo = imageLogo;
    this.textEnterYourPhoneNumber = textEnterYourPhoneNumber;
    this.textInputPhone = textInputPhone;
    this.textLayoutPhone = textLayoutPhone;
  }

  public abstract void setPhoneNumber(@Nullable ObservableField<String> phoneNumber);

  @Nullable
  public ObservableField<String> getPhoneNumber() {
    return mPhoneNumber;
  }

  @NonNull
  public static PreBoardResendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardResendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; root and attachToRoot act as
    // in LayoutInflater.inflate.
    return ViewDataBinding.<PreBoardResendCodeBinding>inflateInternal(inflater, R.layout.pre_board_resend_code, root, attachToRoot, component);
  }

  @NonNull
  public static PreBoardResendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardResendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the root free to be added elsewhere.
    return ViewDataBinding.<PreBoardResendCodeBinding>inflateInternal(inflater, R.layout.pre_board_resend_code, null, false, component);
  }

  @NonNull
  public static PreBoardResendCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBoardResendCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for a view already inflated from this layout, then casts it to
    // this type.
    return (PreBoardResendCodeBinding)bind(component, view, R.layout.pre_board_resend_code);
  }
}
