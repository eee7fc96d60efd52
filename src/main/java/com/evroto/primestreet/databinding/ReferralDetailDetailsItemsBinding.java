/*
 * Exposes typed references to the views of the referral_detail_details_items layout and one
 * bindable ReferralDetails variable. The views form seven rows: areas of interest, first-time
 * buyer, pre-qualified, price, property address, property type and timeline. Each row has a label
 * text view, a value text view and a divider view, 21 fields in total. The static inflate and bind
 * overloads all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind for that
 * layout, so the data binding library returns a concrete subclass that implements setDetails.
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
import com.evroto.primestreet.model.referral.ReferralDetails;

public abstract class ReferralDetailDetailsItemsBinding extends ViewDataBinding {
  /**
   * Divider views, one per row; the four "Bottom" names and the two property dividers are all
   * plain View references.
   */
  @NonNull
  public final View divAreasOfInterestBottom;

  @NonNull
  public final View divFirstTimeBuyerBottom;

  @NonNull
  public final View divPreQualifiedBottom;

  @NonNull
  public final View divPriceBottom;

  @NonNull
  public final View divPropertyAddress;

  @NonNull
  public final View divPropertyType;

  @NonNull
  public final View divTimelineBottom;

  /**
   * Label text views, one per row, in the same order as the dividers.
   */
  @NonNull
  public final TextView labelAreasOfInterest;

  @NonNull
  public final TextView labelFirstTimeBuyer;

  @NonNull
  public final TextView labelPreQualified;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final TextView labelPropertyAddress;

  @NonNull
  public final TextView labelPropertyType;

  @NonNull
  public final TextView labelTimeline;

  /**
   * Value text views, one per row, in the same order as the labels.
   */
  @NonNull
  public final TextView valueAreasOfInterest;

  @NonNull
  public final TextView valueFirstTimeBuyer;

  @NonNull
  public final TextView valuePreQualified;

  @NonNull
  public final TextView valuePrice;

  @NonNull
  public final TextView valuePropertyAddress;

  @NonNull
  public final TextView valuePropertyType;

  @NonNull
  public final TextView valueTimeline;

  /**
   * Written only by the subclass setter; getDetails returns null until setDetails has been called.
   */
  @Bindable
  protected ReferralDetails mDetails;

  /**
   * The parameters arrive in the same alphabetical groups as the fields: seven dividers, seven
   * labels, then seven values; passing two of the same type out of order would bind the wrong view
   * with no compile error.
   */
  protected ReferralDetailDetailsItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divAreasOfInterestBottom, View divFirstTimeBuyerBottom,
      View divPreQualifiedBottom, View divPriceBottom, View divPropertyAddress,
      View divPropertyType, View divTimelineBottom, TextView labelAreasOfInterest,
      TextView labelFirstTimeBuyer, TextView labelPreQualified, TextView labelPrice,
      TextView labelPropertyAddress, TextView labelPropertyType, TextView labelTimeline,
      TextView valueAreasOfInterest, TextView valueFirstTimeBuyer, TextView valuePreQualified,
      TextView valuePrice, TextView valuePropertyAddress, TextView valuePropertyType,
      TextView valueTimeline) {
    // The base constructor must run first; the final view fields are then assigned once and never
    // change.
    super(_bindingComponent, _root, _localFieldCount);
    this.divAreasOfInterestBottom = divAreasOfInterestBottom;
    this.divFirstTimeBuyerBottom = divFirstTimeBuyerBottom;
    this.divPreQualifiedBottom = divPreQualifiedBottom;
    this.divPriceBottom = divPriceBottom;
    this.divPropertyAddress = divPropertyAddress;
    this.divPropertyType = divPropertyType;
    this.divTimelineBottom = divTimelineBottom;
    this.labelAreasOfInterest = labelAreasOfInterest;
    this.labelFirstTimeBuyer = labelFirstTimeBuyer;
    this.labelPreQualified = labelPreQualified;
    this.labelPrice = labelPrice;
    this.labelPropertyAddress = labelPropertyAddress;
    this.labelPropertyType = labelPropertyType;
    this.labelTimeline = labelTimeline;
    this.valueAreasOfInterest = valueAreasOfInterest;
    this.valueFirstTimeBuyer = valueFirstTimeBuyer;
    this.valuePreQualified = valuePreQualified;
    this.valuePrice = valuePrice;
    this.valuePropertyAddress = valuePropertyAddress;
    this.valuePropertyType = valuePropertyType;
    this.valueTimeline = valueTimeline;
  }

  /**
   * Implemented by the concrete subclass, which decides how the details reach the value views.
   */
  public abstract void setDetails(@Nullable ReferralDetails details);

  @Nullable
  public ReferralDetails getDetails() {
    return mDetails;
  }

  @NonNull
  public static ReferralDetailDetailsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralDetailDetailsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the view
    // is not added to it.
    return ViewDataBinding.<ReferralDetailDetailsItemsBinding>inflateInternal(inflater, R.layout.referral_detail_details_items, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralDetailDetailsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralDetailDetailsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<ReferralDetailDetailsItemsBinding>inflateInternal(inflater, R.layout.referral_detail_details_items, null, false, component);
  }

  public static ReferralDetailDetailsItemsBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralDetailDetailsItemsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from referral_detail_details_items.
    return (ReferralDetailDetailsItemsBinding)bind(component, view, R.layout.referral_detail_details_items);
  }
}
