/*
 * Declares the data binding for the price_range_item layout. It exposes the container and two text
 * views, for the label and the value, and holds a bindable PriceRange whose setter a subclass
 * implements. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout. The
 * bind overloads cast the result of ViewDataBinding.bind, with
 * DataBindingUtil.getDefaultComponent() used when no component is passed.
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
 * Profile price range row. The item writes label and value itself.
 */
public abstract class PriceRangeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textPriceRangeLabel;

  @NonNull
  public final TextView textPriceRangeValue;

  /**
   * Holds the value last passed to setPriceRange and stays null until then; getPriceRange returns
   * it as stored.
   */
  @Bindable
  protected PriceRange mPriceRange;

  protected PriceRangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container,
      TextView textPriceRangeLabel,
      TextView textPriceRangeValue) {
    // The three view fields are final and are assigned only here, from views the subclass
    // resolves.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textPriceRangeLabel = textPriceRangeLabel;
    this.textPriceRangeValue = textPriceRangeValue;
  }

  /**
   * Abstract, so what a price range change does to the views depends on the subclass.
   */
  public abstract void setPriceRange(@Nullable PriceRange priceRange);

  @Nullable
  public PriceRange getPriceRange() {
    return mPriceRange;
  }

  @NonNull
  public static PriceRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Three-argument inflate calls arrive here with the default component.
    return ViewDataBinding.<PriceRangeItemBinding>inflateInternal(inflater, R.layout.price_range_item, root, attachToRoot, component);
  }

  @NonNull
  public static PriceRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag give a view without a parent.
    return ViewDataBinding.<PriceRangeItemBinding>inflateInternal(inflater, R.layout.price_range_item, null, false, component);
  }

  public static PriceRangeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceRangeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from price_range_item.
    return (PriceRangeItemBinding)bind(component, view, R.layout.price_range_item);
  }
}
