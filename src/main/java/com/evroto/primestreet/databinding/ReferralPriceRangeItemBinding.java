/*
 * Exposes the container and the two text views of the referral_price_range_item layout, and holds
 * a PriceRange for a subclass. Instances come from the static inflate or bind methods, which pass
 * the layout id to ViewDataBinding. The overloads without a component use DataBindingUtil's
 * default component. setPriceRange is abstract, and getPriceRange returns the stored field.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.PriceRange;

/**
 * Base type for the price range row; ReferralPriceRangeItemBindingImpl supplies the views and the
 * variable handling.
 */
public abstract class ReferralPriceRangeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textPriceRangeLabel;

  @NonNull
  public final TextView textPriceRangeValue;

  @Bindable
  protected PriceRange mPriceRange;

  /**
   * The subclass passes the root container and the label and value text views in this order.
   */
  protected ReferralPriceRangeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView textPriceRangeLabel,
      TextView textPriceRangeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textPriceRangeLabel = textPriceRangeLabel;
    this.textPriceRangeValue = textPriceRangeValue;
  }

  /**
   * Implementations must store the value in mPriceRange so getPriceRange returns it.
   */
  public abstract void setPriceRange(@Nullable PriceRange priceRange);

  @Nullable
  public PriceRange getPriceRange() {
    return mPriceRange;
  }

  @NonNull
  public static ReferralPriceRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralPriceRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates referral_price_range_item and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ReferralPriceRangeItemBinding>inflateInternal(inflater, R.layout.referral_price_range_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralPriceRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralPriceRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the caller must add the root view itself.
    return ViewDataBinding.<ReferralPriceRangeItemBinding>inflateInternal(inflater, R.layout.referral_price_range_item, null, false, component);
  }

  public static ReferralPriceRangeItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralPriceRangeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from referral_price_range_item.
    return (ReferralPriceRangeItemBinding)bind(component, view, R.layout.referral_price_range_item);
  }
}
