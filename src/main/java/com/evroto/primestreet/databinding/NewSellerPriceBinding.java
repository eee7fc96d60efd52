/*
 * Declares the data-binding holder for the new_seller_price layout: its four view fields, the
 * bindable price field and static factories. Every inflate and bind overload ends in the
 * ViewDataBinding helpers with this layout's id, and the result is cast to this type. The
 * overloads without a component argument use DataBindingUtil's default component. setPrice is left
 * to the concrete class, while getPrice returns whatever was last set.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;

public abstract class NewSellerPriceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConfirmPrice;

  @NonNull
  public final TextInputEditText textInputPrice;

  @NonNull
  public final TextInputLayout textLayoutPrice;

  @NonNull
  public final TextView textTitle;

  /**
   * Written by the concrete setPrice. Null is allowed: the input text is then cleared on the next
   * pass, and user edits are not stored anywhere.
   */
  @Bindable
  protected ObservableField<String> mPrice;

  protected NewSellerPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConfirmPrice, TextInputEditText textInputPrice,
      TextInputLayout textLayoutPrice, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirmPrice = buttonConfirmPrice;
    this.textInputPrice = textInputPrice;
    this.textLayoutPrice = textLayoutPrice;
    this.textTitle = textTitle;
  }

  public abstract void setPrice(@Nullable ObservableField<String> Price);

  @Nullable
  public ObservableField<String> getPrice() {
    return mPrice;
  }

  @NonNull
  public static NewSellerPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewSellerPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<NewSellerPriceBinding>inflateInternal(inflater, R.layout.new_seller_price, root, attachToRoot, component);
  }

  @NonNull
  public static NewSellerPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewSellerPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewSellerPriceBinding>inflateInternal(inflater, R.layout.new_seller_price, null, false, component);
  }

  @NonNull
  public static NewSellerPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewSellerPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from new_seller_price. The layout id tells
    // the library which concrete binding to create.
    return (NewSellerPriceBinding)bind(component, view, R.layout.new_seller_price);
  }
}
