/*
 * Holds references to the min and max price inputs of edit_price_range_item, their wrapping
 * layouts and one bindable PriceRange. The static inflate and bind factories pass that layout id
 * to ViewDataBinding, using the default binding component unless one is given. setPriceRange is
 * abstract, so a subclass must store the range and push it into the views. getPriceRange only
 * returns the stored field.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.PriceRange;

public abstract class EditPriceRangeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText textInputMaxPrice;

  @NonNull
  public final TextInputEditText textInputMinPrice;

  /**
   * Layouts wrapping the two price inputs; they hold no variable of their own here.
   */
  @NonNull
  public final TextInputLayout textLayoutMaxPrice;

  @NonNull
  public final TextInputLayout textLayoutMinPrice;

  /**
   * Last value the subclass stored from setPriceRange; may be null.
   */
  @Bindable
  protected PriceRange mPriceRange;

  /**
   * _localFieldCount is forwarded unchanged and tells the base class how many observable slots the
   * subclass uses.
   */
  protected EditPriceRangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textInputMaxPrice, TextInputEditText textInputMinPrice,
      TextInputLayout textLayoutMaxPrice, TextInputLayout textLayoutMinPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInputMaxPrice = textInputMaxPrice;
    this.textInputMinPrice = textInputMinPrice;
    this.textLayoutMaxPrice = textLayoutMaxPrice;
    this.textLayoutMinPrice = textLayoutMinPrice;
  }

  /**
   * Callers must go through this setter rather than the field so the subclass can schedule the
   * rebind.
   */
  public abstract void setPriceRange(@Nullable PriceRange priceRange);

  @Nullable
  public PriceRange getPriceRange() {
    return mPriceRange;
  }

  /**
   * Inflates under root with the default binding component; attachToRoot decides whether the view
   * is added to root.
   */
  @NonNull
  public static EditPriceRangeItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload that the three-argument inflate delegates to.
   */
  @NonNull
  @Deprecated
  public static EditPriceRangeItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<EditPriceRangeItemBinding>inflateInternal(inflater, R.layout.edit_price_range_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and unattached, so the caller adds the view itself.
   */
  @NonNull
  public static EditPriceRangeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPriceRangeItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<EditPriceRangeItemBinding>inflateInternal(inflater, R.layout.edit_price_range_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from edit_price_range_item.
   */
  @NonNull
  public static EditPriceRangeItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPriceRangeItemBinding bind(View view, Object bindingComponent) {
    // Passes the layout id so the base class builds the binding for this layout; the cast assumes
    // the view came from edit_price_range_item.
    return (EditPriceRangeItemBinding)bind(bindingComponent, view, R.layout.edit_price_range_item);
  }
}
