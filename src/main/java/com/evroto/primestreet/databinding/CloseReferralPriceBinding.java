/*
 * Declares the data-binding base for the close-out price step: it exposes the confirm button, the
 * instruction text and the price input, holds the bindable ReferralSale and offers inflate and
 * bind factories that all resolve through R.layout.close_referral_price. The concrete subclass
 * implements setReferralSale and fills the input from the sale.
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

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralSale;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Close-out price step: the price field starts with referralSale.priceDisplay().
 */
public abstract class CloseReferralPriceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConfirmPrice;

  @NonNull
  public final TextView textClosePriceInstructions;

  @NonNull
  public final TextInputEditText textInputPrice;

  /**
   * May be null; the subclass then writes null into the price input.
   */
  @Bindable
  protected ReferralSale mReferralSale;

  protected CloseReferralPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConfirmPrice,
      TextView textClosePriceInstructions,
      TextInputEditText textInputPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirmPrice = buttonConfirmPrice;
    this.textClosePriceInstructions = textClosePriceInstructions;
    this.textInputPrice = textInputPrice;
  }

  /**
   * The subclass also registers the sale for change notifications, so replacing it re-reads the
   * price on the next rebind.
   */
  public abstract void setReferralSale(@Nullable ReferralSale referralSale);

  @Nullable
  public ReferralSale getReferralSale() {
    return mReferralSale;
  }

  @NonNull
  public static CloseReferralPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed straight to inflateInternal; the non-deprecated overloads supply
    // DataBindingUtil's default component.
    return ViewDataBinding.<CloseReferralPriceBinding>inflateInternal(inflater, R.layout.close_referral_price, root, attachToRoot, component);
  }

  @NonNull
  public static CloseReferralPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is created detached and without parent-derived layout params; the
    // caller must add it.
    return ViewDataBinding.<CloseReferralPriceBinding>inflateInternal(inflater, R.layout.close_referral_price, null, false, component);
  }

  public static CloseReferralPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseReferralPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from close_referral_price.
    return (CloseReferralPriceBinding)bind(component, view, R.layout.close_referral_price);
  }
}
