/*
 * Abstract data-binding base for the tooltip_header_item layout, exposing its textTitle view while
 * a subclass such as TooltipHeaderItemBindingImpl holds the dirty-state logic. Each public inflate
 * or bind without a component argument fills in DataBindingUtil's default component and forwards
 * to the deprecated overload. That overload calls ViewDataBinding.inflateInternal or the base bind
 * with this layout's id and casts the result to this type.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public abstract class TooltipHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  /**
   * _localFieldCount tells the base how many observable fields the subclass watches;
   * TooltipHeaderItemBindingImpl passes 0.
   */
  protected TooltipHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
  }

  @NonNull
  public static TooltipHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the plain view bindings, attachToRoot goes straight to the inflation call, so when it
    // is true the inflater itself attaches the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TooltipHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TooltipHeaderItemBinding>inflateInternal(inflater, R.layout.tooltip_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static TooltipHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TooltipHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TooltipHeaderItemBinding>inflateInternal(inflater, R.layout.tooltip_header_item, null, false, component);
  }

  public static TooltipHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TooltipHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed to the base bind being tooltip_header_item, matching
    // this class.
    return (TooltipHeaderItemBinding)bind(component, view, R.layout.tooltip_header_item);
  }
}
