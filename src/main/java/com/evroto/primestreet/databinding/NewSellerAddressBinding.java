/*
 * Declares the data-binding contract for a seller-address form. It holds twelve views as final
 * fields: five inputs for street line one, street line two, city, state and zip, the
 * TextInputLayout around each, a title and a confirm button. It also holds a nullable
 * ReferralPropertyAddress variable. setAddress is abstract, so the concrete subclass decides how
 * the address reaches and returns from the inputs. The inflate and bind overloads all go through
 * the ViewDataBinding helpers for layout new_seller_address, substituting DataBindingUtil's
 * default component when none is passed.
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
import com.evroto.primestreet.model.referral.ReferralPropertyAddress;

public abstract class NewSellerAddressBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConfirmAddress;

  @NonNull
  public final TextInputEditText textInputCity;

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

  @NonNull
  public final TextView textTitle;

  /**
   * Holds the address currently bound; getAddress returns this same reference, so values the
   * subclass writes into it from the inputs are visible to whoever holds the object.
   */
  @Bindable
  protected ReferralPropertyAddress mAddress;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will register;
   * the view fields are final and assigned once here.
   */
  protected NewSellerAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConfirmAddress, TextInputEditText textInputCity,
      AppCompatAutoCompleteTextView textInputState, TextInputEditText textInputStreetAddress,
      TextInputEditText textInputStreetAddressLineTwo, TextInputEditText textInputZipCode,
      TextInputLayout textLayoutCity, TextInputLayout textLayoutState,
      TextInputLayout textLayoutStreetAddress, TextInputLayout textLayoutStreetAddressLineTwo,
      TextInputLayout textLayoutZipCode, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirmAddress = buttonConfirmAddress;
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
    this.textTitle = textTitle;
  }

  public abstract void setAddress(@Nullable ReferralPropertyAddress address);

  @Nullable
  public ReferralPropertyAddress getAddress() {
    return mAddress;
  }

  @NonNull
  public static NewSellerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The overloads without a component only add the default one, so the deprecated overloads
    // below hold the real inflation call.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewSellerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent goes through to inflateInternal unchanged, so attaching is handled by the
    // inflation helper.
    return ViewDataBinding.<NewSellerAddressBinding>inflateInternal(inflater, R.layout.new_seller_address, parent, attachToParent, component);
  }

  @NonNull
  public static NewSellerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewSellerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root is inflated detached and carries no container layout params.
    return ViewDataBinding.<NewSellerAddressBinding>inflateInternal(inflater, R.layout.new_seller_address, null, false, component);
  }

  public static NewSellerAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewSellerAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, which holds only if the view's layout is
    // new_seller_address.
    return (NewSellerAddressBinding)bind(component, view, R.layout.new_seller_address);
  }
}
