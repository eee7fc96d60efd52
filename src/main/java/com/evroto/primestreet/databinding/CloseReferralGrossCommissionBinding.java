/*
 * Declares typed references for the close_referral_gross_commission layout, which holds a title,
 * instructions, one price input with its layout and a confirm button, plus a bindable Referral
 * slot. The subclass implements setReferral and any bindings that use the referral. This class
 * only stores the five view fields, fixed at construction, and returns mReferral from getReferral.
 * The static inflate and bind overloads without a component forward DataBindingUtil's default
 * component to the deprecated overloads, which inflate or bind close_referral_gross_commission.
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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.Referral;

public abstract class CloseReferralGrossCommissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConfirmPrice;

  @NonNull
  public final TextInputEditText textInputPrice;

  @NonNull
  public final TextView textInstructions;

  @NonNull
  public final TextInputLayout textLayoutPrice;

  @NonNull
  public final TextView textTitle;

  /**
   * Set only through the subclass's setReferral, so getReferral returns null before the first
   * call.
   */
  @Bindable
  protected Referral mReferral;

  protected CloseReferralGrossCommissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonConfirmPrice,
      TextInputEditText textInputPrice, TextView textInstructions, TextInputLayout textLayoutPrice,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirmPrice = buttonConfirmPrice;
    this.textInputPrice = textInputPrice;
    this.textInstructions = textInstructions;
    this.textLayoutPrice = textLayoutPrice;
    this.textTitle = textTitle;
  }

  /**
   * Implementations store the value in mReferral, which getReferral reads back.
   */
  public abstract void setReferral(@Nullable Referral referral);

  @Nullable
  public Referral getReferral() {
    return mReferral;
  }

  @NonNull
  public static CloseReferralGrossCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralGrossCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<CloseReferralGrossCommissionBinding>inflateInternal(inflater, R.layout.close_referral_gross_commission, root, attachToRoot, component);
  }

  @NonNull
  public static CloseReferralGrossCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralGrossCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.<CloseReferralGrossCommissionBinding>inflateInternal(inflater, R.layout.close_referral_gross_commission, null, false, component);
  }

  public static CloseReferralGrossCommissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseReferralGrossCommissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found or created for view, which should be a root inflated from
    // close_referral_gross_commission.
    return (CloseReferralGrossCommissionBinding)bind(component, view, R.layout.close_referral_gross_commission);
  }
}
