/*
 * Gives typed access to the icon and error text views of the error_list_item layout. Its static
 * factories either inflate that layout or wrap an existing view from it, resolving through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.error_list_item. Overloads
 * that take no component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public abstract class ErrorListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconWhoops;

  @NonNull
  public final TextView textError;

  /**
   * Called by the subclass with the views it found in the layout. Both fields are final, so they
   * cannot be swapped later.
   */
  protected ErrorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconWhoops, TextView textError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconWhoops = iconWhoops;
    this.textError = textError;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and the caller attaches
   * the returned root.
   */
  @NonNull
  public static ErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ErrorListItemBinding>inflateInternal(inflater, R.layout.error_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place getRoot() into a view
   * hierarchy.
   */
  @NonNull
  public static ErrorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ErrorListItemBinding>inflateInternal(inflater, R.layout.error_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated; the result is cast to this type, so the view is expected to
   * come from error_list_item.
   */
  @NonNull
  public static ErrorListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ErrorListItemBinding)bind(component, view, R.layout.error_list_item);
  }
}
