/*
 * Declares the data-binding contract for a list-entry layout: one add button plus a nullable name
 * variable, with setName left to the concrete subclass that pushes it into the view. Every inflate
 * and bind overload ends in the ViewDataBinding helpers for layout new_entry_item. The overloads
 * without a component argument fill in DataBindingUtil's default component.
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

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

public abstract class NewEntryItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAdd;

  /**
   * Written by the subclass's setName and read back through getName; it stays null until a name is
   * set.
   */
  @Bindable
  protected String mName;

  protected NewEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static NewEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed straight to inflateInternal here, so attaching is left to the
    // inflation helper rather than done by hand.
    return ViewDataBinding.<NewEntryItemBinding>inflateInternal(inflater, R.layout.new_entry_item, parent, attachToParent, component);
  }

  @NonNull
  public static NewEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewEntryItemBinding>inflateInternal(inflater, R.layout.new_entry_item, null, false, component);
  }

  public static NewEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewEntryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from new_entry_item, so that the binding the helper
    // finds or creates is of this type.
    return (NewEntryItemBinding)bind(component, view, R.layout.new_entry_item);
  }
}
