/*
 * Declares the data binding for the price_range_dialog_item layout. It exposes the price text view
 * and the seek bar, and holds two bindable values, a title and an int price, whose setters a
 * subclass implements. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout. The bind overloads cast the result of ViewDataBinding.bind, with
 * DataBindingUtil.getDefaultComponent() used when no component is given.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import java.lang.String;

/**
 * Price slider row: title is bound to the heading; the item sets the slider and value text.
 */
public abstract class PriceRangeDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView priceValue;

  @NonNull
  public final SeekBar seekBarPrice;

  /**
   * Stored by setTitle and read by the subclass's executeBindings for the heading text; null until
   * set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Starts at 0, the int default, until setPrice stores a value; getPrice returns it.
   */
  @Bindable
  protected int mPrice;

  protected PriceRangeDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceValue,
      SeekBar seekBarPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceValue = priceValue;
    this.seekBarPrice = seekBarPrice;
  }

  /**
   * In PriceRangeDialogItemBindingImpl this stores the title, marks it dirty and schedules a
   * rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * In PriceRangeDialogItemBindingImpl this only stores the value into mPrice.
   */
  public abstract void setPrice(int price);

  public int getPrice() {
    return mPrice;
  }

  @NonNull
  public static PriceRangeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceRangeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Three-argument calls reach this overload with the default component.
    return ViewDataBinding.<PriceRangeDialogItemBinding>inflateInternal(inflater, R.layout.price_range_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static PriceRangeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceRangeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a parentless view, because the root is null and attachToRoot is false.
    return ViewDataBinding.<PriceRangeDialogItemBinding>inflateInternal(inflater, R.layout.price_range_dialog_item, null, false, component);
  }

  public static PriceRangeDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceRangeDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from price_range_dialog_item.
    return (PriceRangeDialogItemBinding)bind(component, view, R.layout.price_range_dialog_item);
  }
}
