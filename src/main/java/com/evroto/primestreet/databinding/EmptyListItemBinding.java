/*
 * Gives typed access to the icon and text views of the empty_list_item layout, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.empty_list_item,
 * which build the concrete subclass. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class EmptyListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconAllCaughtUp;

  @NonNull
  public final TextView textAllCaughtUp;

  /**
   * Called by the subclass once it has located both views. The view fields are final, so they stay
   * fixed for the life of the binding.
   */
  protected EmptyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconAllCaughtUp, TextView textAllCaughtUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconAllCaughtUp = iconAllCaughtUp;
    this.textAllCaughtUp = textAllCaughtUp;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds getRoot()
   * to the hierarchy itself.
   */
  @NonNull
  public static EmptyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyListItemBinding>inflateInternal(inflater, R.layout.empty_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static EmptyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyListItemBinding>inflateInternal(inflater, R.layout.empty_list_item, null, false, component);
  }

  /**
   * Use for a view that already exists; the result is cast to this type, so the view is expected
   * to come from empty_list_item.
   */
  @NonNull
  public static EmptyListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyListItemBinding)bind(component, view, R.layout.empty_list_item);
  }
}
