/*
 * Gives typed access to the views of the funnel_moto_footer_item layout, which has one TextView
 * and no bindable variables. A caller either inflates a new copy of the layout with an inflate
 * overload or wraps a view that is already inflated with bind. Each overload without a component
 * argument passes DataBindingUtil's default component to its twin. That twin hands the layout id
 * to ViewDataBinding, which builds the concrete binding.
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

public abstract class FunnelMotoFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textMotivationMessage;

  /**
   * Receives the TextView that the concrete subclass has already found in the inflated tree, and
   * keeps it as a public final field.
   */
  protected FunnelMotoFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textMotivationMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textMotivationMessage = textMotivationMessage;
  }

  @NonNull
  public static FunnelMotoFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunnelMotoFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FunnelMotoFooterItemBinding>inflateInternal(inflater, R.layout.funnel_moto_footer_item, root, attachToRoot, component);
  }

  @NonNull
  public static FunnelMotoFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with a null parent and attachToRoot false. The root
    // view therefore comes back unattached, and the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunnelMotoFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FunnelMotoFooterItemBinding>inflateInternal(inflater, R.layout.funnel_moto_footer_item, null, false, component);
  }

  public static FunnelMotoFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FunnelMotoFooterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated funnel_moto_footer_item layout. The layout id lets
    // ViewDataBinding check the view and create the matching binding for it.
    return (FunnelMotoFooterItemBinding)bind(component, view, R.layout.funnel_moto_footer_item);
  }
}
