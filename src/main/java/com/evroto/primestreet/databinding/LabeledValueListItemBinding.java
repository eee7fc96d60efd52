/*
 * Declares the binding for the labeled value row layout. It exposes a bottom divider and two text
 * views, keeps a label string and a value string for them, and offers static factories that
 * inflate or bind labeled_value_list_item. The setters are abstract, so the subclass must push the
 * strings into the views. The getters return whatever was last stored, null included.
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

public abstract class LabeledValueListItemBinding extends ViewDataBinding {
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textValue;

  @Bindable
  protected String mLabel;

  @Bindable
  protected String mValue;

  /**
   * The views arrive already resolved, and this class only keeps them.
   */
  protected LabeledValueListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerBottom, TextView textLabel, TextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBottom = dividerBottom;
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  /**
   * Uses the default component and delegates to the overload that takes one.
   */
  @NonNull
  public static LabeledValueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabeledValueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout params.
    return ViewDataBinding.<LabeledValueListItemBinding>inflateInternal(inflater, R.layout.labeled_value_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LabeledValueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabeledValueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is neither attached nor sized by a parent's layout params.
    return ViewDataBinding.<LabeledValueListItemBinding>inflateInternal(inflater, R.layout.labeled_value_list_item, null, false, component);
  }

  public static LabeledValueListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabeledValueListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view, so the view must come from labeled_value_list_item.
    return (LabeledValueListItemBinding)bind(component, view, R.layout.labeled_value_list_item);
  }
}
