/*
 * Exposes typed references to the five views of the referral_detail_contact_phone_item layout
 * (container, bottom divider, phone icon, label and value text) and one bindable ContactPhone
 * variable. The static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind for that layout, so what comes back is the concrete subclass that
 * implements setContactPhone and writes the phone's texts into the two text views.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.ContactPhone;

public abstract class ReferralDetailContactPhoneItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView iconPhone;

  @NonNull
  public final TextView textPhoneLabel;

  @NonNull
  public final TextView textPhoneValue;

  /**
   * Written by the subclass setter; it stays null until setContactPhone is called, and
   * getContactPhone returns it unchanged.
   */
  @Bindable
  protected ContactPhone mContactPhone;

  /**
   * The concrete subclass passes a local field count of 1 because it observes the ContactPhone in
   * slot 0.
   */
  protected ReferralDetailContactPhoneItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, View dividerBottom, ImageView iconPhone,
      TextView textPhoneLabel, TextView textPhoneValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dividerBottom = dividerBottom;
    this.iconPhone = iconPhone;
    this.textPhoneLabel = textPhoneLabel;
    this.textPhoneValue = textPhoneValue;
  }

  /**
   * The implementation also registers the phone for change tracking and schedules a rebind, so the
   * value should go in through this method rather than the field.
   */
  public abstract void setContactPhone(@Nullable ContactPhone contactPhone);

  @Nullable
  public ContactPhone getContactPhone() {
    return mContactPhone;
  }

  @NonNull
  public static ReferralDetailContactPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralDetailContactPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the view
    // is not added to it.
    return ViewDataBinding.<ReferralDetailContactPhoneItemBinding>inflateInternal(inflater, R.layout.referral_detail_contact_phone_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralDetailContactPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralDetailContactPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item gets no parent layout params here.
    return ViewDataBinding.<ReferralDetailContactPhoneItemBinding>inflateInternal(inflater, R.layout.referral_detail_contact_phone_item, null, false, component);
  }

  public static ReferralDetailContactPhoneItemBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralDetailContactPhoneItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from referral_detail_contact_phone_item.
    return (ReferralDetailContactPhoneItemBinding)bind(component, view, R.layout.referral_detail_contact_phone_item);
  }
}
