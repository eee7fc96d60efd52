/*
 * Declares the typed view references and the bindable ReferralSale slot for the
 * close_referral_address layout, and offers static factories that either inflate that layout or
 * bind an already inflated view. The concrete subclass supplies setReferralSale and all binding
 * logic. This abstract type holds the twelve view fields, which the constructor fills once and
 * which are final afterwards. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads, and those do the real work.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralSale;

public abstract class CloseReferralAddressBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConfirmAddress;

  @NonNull
  public final TextView textCloseAddressInstructions;

  @NonNull
  public final TextInputEditText textInputCity;

  /**
   * The state field is an auto-complete view rather than a TextInputEditText, yet the subclass
   * binds its text the same way as the other four inputs.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView textInputState;

  @NonNull
  public final TextInputEditText textInputStreetAddress;

  @NonNull
  public final TextInputEditText textInputStreetAddressLineTwo;

  @NonNull
  public final TextInputEditText textInputZipCode;

  @NonNull
  public final TextInputLayout textLayoutCity;

  @NonNull
  public final TextInputLayout textLayoutState;

  @NonNull
  public final TextInputLayout textLayoutStreetAddress;

  @NonNull
  public final TextInputLayout textLayoutStreetAddressLineTwo;

  @NonNull
  public final TextInputLayout textLayoutZipCode;

  @Bindable
  protected ReferralSale mReferralSale;

  protected CloseReferralAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConfirmAddress, TextView textCloseAddressInstructions,
      TextInputEditText textInputCity, AppCompatAutoCompleteTextView textInputState,
      TextInputEditText textInputStreetAddress, TextInputEditText textInputStreetAddressLineTwo,
      TextInputEditText textInputZipCode, TextInputLayout textLayoutCity,
      TextInputLayout textLayoutState, TextInputLayout textLayoutStreetAddress,
      TextInputLayout textLayoutStreetAddressLineTwo, TextInputLayout textLayoutZipCode) {
    // _localFieldCount sizes the superclass's table of observed objects; the subclass passes 2,
    // one slot for the sale and one for its address.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirmAddress = buttonConfirmAddress;
    this.textCloseAddressInstructions = textCloseAddressInstructions;
    this.textInputCity = textInputCity;
    this.textInputState = textInputState;
    this.textInputStreetAddress = textInputStreetAddress;
    this.textInputStreetAddressLineTwo = textInputStreetAddressLineTwo;
    this.textInputZipCode = textInputZipCode;
    this.textLayoutCity = textLayoutCity;
    this.textLayoutState = textLayoutState;
    this.textLayoutStreetAddress = textLayoutStreetAddress;
    this.textLayoutStreetAddressLineTwo = textLayoutStreetAddressLineTwo;
    this.textLayoutZipCode = textLayoutZipCode;
  }

  /**
   * Implementations must store the sale in mReferralSale and schedule a rebind; a null sale leaves
   * all five inputs blank on the next bind.
   */
  public abstract void setReferralSale(@Nullable ReferralSale referralSale);

  @Nullable
  public ReferralSale getReferralSale() {
    return mReferralSale;
  }

  @NonNull
  public static CloseReferralAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; inflateInternal returns the
    // binding for the inflated layout's root view.
    return ViewDataBinding.<CloseReferralAddressBinding>inflateInternal(inflater, R.layout.close_referral_address, root, attachToRoot, component);
  }

  @NonNull
  public static CloseReferralAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<CloseReferralAddressBinding>inflateInternal(inflater, R.layout.close_referral_address, null, false, component);
  }

  public static CloseReferralAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseReferralAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view; view should be a root inflated from
    // close_referral_address.
    return (CloseReferralAddressBinding)bind(component, view, R.layout.close_referral_address);
  }
}
