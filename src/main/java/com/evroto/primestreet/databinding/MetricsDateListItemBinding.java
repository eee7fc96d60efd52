/*
 * Gives typed access to the three views of the metrics_date_list_item layout. It also provides
 * static factories that inflate a new copy or bind an existing one. No bindable variable is
 * declared, so the binding only holds view references, set once through the constructor.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public abstract class MetricsDateListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconChecked;

  /**
   * Root container of the item, passed from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView textValue;

  /**
   * The subclass passes 0 observable slots and the views already cast, in this argument order.
   */
  protected MetricsDateListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconChecked, ConstraintLayout itemContainer, TextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconChecked = iconChecked;
    this.itemContainer = itemContainer;
    this.textValue = textValue;
  }

  @NonNull
  public static MetricsDateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. It attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MetricsDateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MetricsDateListItemBinding>inflateInternal(inflater, R.layout.metrics_date_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MetricsDateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MetricsDateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the view itself.
    return ViewDataBinding.<MetricsDateListItemBinding>inflateInternal(inflater, R.layout.metrics_date_list_item, null, false, component);
  }

  public static MetricsDateListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MetricsDateListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; otherwise the cast fails.
    return (MetricsDateListItemBinding)bind(component, view, R.layout.metrics_date_list_item);
  }
}
