/*
 * Holds the views and one bindable NotificationData for the opportunity_main_fragment layout. It
 * exposes accept and decline buttons, a logo image and price label and value text views as public
 * fields for the caller to use. setReferralData is left to a subclass, which stores the data and
 * binds it. The static inflate and bind methods all resolve to opportunity_main_fragment, and the
 * default component is used when none is given.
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

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.notification.NotificationData;
import com.google.android.material.button.MaterialButton;

/**
 * New-opportunity screen: area, timeline, price and client type come from referralData.
 */
public abstract class OpportunityMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAccept;

  @NonNull
  public final MaterialButton buttonDecline;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textPriceLabel;

  @NonNull
  public final TextView textPriceValue;

  @Bindable
  protected NotificationData mReferralData;

  protected OpportunityMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonAccept,
      MaterialButton buttonDecline,
      ImageView imageLogo,
      TextView textPriceLabel,
      TextView textPriceValue) {
    // Views arrive from the subclass after it maps the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAccept = buttonAccept;
    this.buttonDecline = buttonDecline;
    this.imageLogo = imageLogo;
    this.textPriceLabel = textPriceLabel;
    this.textPriceValue = textPriceValue;
  }

  public abstract void setReferralData(@Nullable NotificationData referralData);

  @Nullable
  public NotificationData getReferralData() {
    return mReferralData;
  }

  @NonNull
  public static OpportunityMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpportunityMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<OpportunityMainFragmentBinding>inflateInternal(inflater, R.layout.opportunity_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OpportunityMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpportunityMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is neither attached nor given parent layout parameters.
    return ViewDataBinding.<OpportunityMainFragmentBinding>inflateInternal(inflater, R.layout.opportunity_main_fragment, null, false, component);
  }

  public static OpportunityMainFragmentBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpportunityMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from opportunity_main_fragment for the cast to hold.
    return (OpportunityMainFragmentBinding)bind(component, view, R.layout.opportunity_main_fragment);
  }
}
