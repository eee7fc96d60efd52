/*
 * Exposes typed references to the five views of the referral_detail_contact_email_item layout
 * (container, bottom divider, email icon, label and value text) and one bindable ContactEmail
 * variable. The static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind for that layout, so the object returned is the concrete subclass that
 * implements setContactEmail and pushes the email's text into the two text views.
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
import com.evroto.primestreet.model.ContactEmail;

public abstract class ReferralDetailContactEmailItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final TextView textEmailLabel;

  @NonNull
  public final TextView textEmailValue;

  /**
   * Written by the subclass setter; it stays null until setContactEmail is called, and
   * getContactEmail returns it as it stands.
   */
  @Bindable
  protected ContactEmail mContactEmail;

  /**
   * The concrete subclass passes a local field count of 1 because it observes the ContactEmail in
   * slot 0.
   */
  protected ReferralDetailContactEmailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, View dividerBottom, ImageView iconEmail,
      TextView textEmailLabel, TextView textEmailValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dividerBottom = dividerBottom;
    this.iconEmail = iconEmail;
    this.textEmailLabel = textEmailLabel;
    this.textEmailValue = textEmailValue;
  }

  /**
   * The implementation also registers the email for change tracking and schedules a rebind, so
   * callers should set it through this method rather than the field.
   */
  public abstract void setContactEmail(@Nullable ContactEmail contactEmail);

  @Nullable
  public ContactEmail getContactEmail() {
    return mContactEmail;
  }

  @NonNull
  public static ReferralDetailContactEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralDetailContactEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only provides layout params and the view
    // is not added to it.
    return ViewDataBinding.<ReferralDetailContactEmailItemBinding>inflateInternal(inflater, R.layout.referral_detail_contact_email_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralDetailContactEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralDetailContactEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item gets no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<ReferralDetailContactEmailItemBinding>inflateInternal(inflater, R.layout.referral_detail_contact_email_item, null, false, component);
  }

  public static ReferralDetailContactEmailItemBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralDetailContactEmailItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from referral_detail_contact_email_item.
    return (ReferralDetailContactEmailItemBinding)bind(component, view, R.layout.referral_detail_contact_email_item);
  }
}
