/*
 * Declares the views and the bindable property model for the edit-referral-property item layout,
 * and provides factory methods that inflate or bind that layout. A concrete subclass supplies
 * setProperty and the update logic; the public final view fields are filled once in the
 * constructor from the views the subclass locates. The inflate and bind overloads without a
 * component delegate to the ones that take DataBindingUtil's default component. Each inflate and
 * bind variant goes through R.layout.edit_referral_property_item.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralDetailsProperty;

public abstract class EditReferralPropertyItemBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spinnerPropertyType;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final TextInputEditText textInputCity;

  @NonNull
  public final TextInputEditText textInputStreetAddress;

  @NonNull
  public final TextInputEditText textInputZipCode;

  @NonNull
  public final TextInputLayout textLayoutCity;

  @NonNull
  public final TextInputLayout textLayoutStreetAddress;

  @NonNull
  public final TextInputLayout textLayoutZipCode;

  @NonNull
  public final TextView textPropertyAddressLabel;

  @NonNull
  public final TextView textPropertyTypeLabel;

  @NonNull
  public final TextView textStateLabel;

  /**
   * Holds the model last passed to setProperty; getProperty returns it as is, and it is null until
   * a model is set.
   */
  @Bindable
  protected ReferralDetailsProperty mProperty;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register at
   * the same time.
   */
  protected EditReferralPropertyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinnerPropertyType, Spinner spinnerState, TextInputEditText textInputCity,
      TextInputEditText textInputStreetAddress, TextInputEditText textInputZipCode,
      TextInputLayout textLayoutCity, TextInputLayout textLayoutStreetAddress,
      TextInputLayout textLayoutZipCode, TextView textPropertyAddressLabel,
      TextView textPropertyTypeLabel, TextView textStateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerPropertyType = spinnerPropertyType;
    this.spinnerState = spinnerState;
    this.textInputCity = textInputCity;
    this.textInputStreetAddress = textInputStreetAddress;
    this.textInputZipCode = textInputZipCode;
    this.textLayoutCity = textLayoutCity;
    this.textLayoutStreetAddress = textLayoutStreetAddress;
    this.textLayoutZipCode = textLayoutZipCode;
    this.textPropertyAddressLabel = textPropertyAddressLabel;
    this.textPropertyTypeLabel = textPropertyTypeLabel;
    this.textStateLabel = textStateLabel;
  }

  public abstract void setProperty(ReferralDetailsProperty property);

  public ReferralDetailsProperty getProperty() {
    return mProperty;
  }

  /**
   * Inflates against parent; with attachToParent false, the parent supplies layout params but the
   * view is not added to it.
   */
  @NonNull
  public static EditReferralPropertyItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditReferralPropertyItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<EditReferralPropertyItemBinding>inflateInternal(inflater, R.layout.edit_referral_property_item, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static EditReferralPropertyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditReferralPropertyItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<EditReferralPropertyItemBinding>inflateInternal(inflater, R.layout.edit_referral_property_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view must come from edit_referral_property_item.
   */
  public static EditReferralPropertyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditReferralPropertyItemBinding bind(@NonNull View view, Object component) {
    return (EditReferralPropertyItemBinding)bind(component, view, R.layout.edit_referral_property_item);
  }
}
