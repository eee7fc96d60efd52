/*
 * Typed holder for the funnel_total_revenue_item layout, with a label TextView, a value TextView
 * and one bindable string, revenueText. The setter is abstract, so the subclass decides how
 * storing a new value schedules the view update. The getter only returns the last stored string.
 * Instances come from the inflate overloads for a new layout or from bind for an existing view.
 * The overloads without a component pass the default one to the versions that give the layout id
 * to ViewDataBinding.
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

public abstract class FunnelTotalRevenueItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTotalRevenueLabel;

  @NonNull
  public final TextView textTotalRevenueValue;

  /**
   * Holds the string last passed to setRevenueText, or null before any call. getRevenueText
   * returns this value, which can be newer than what the view shows until the next binding pass.
   */
  @Bindable
  protected String mRevenueText;

  protected FunnelTotalRevenueItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textTotalRevenueLabel, TextView textTotalRevenueValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTotalRevenueLabel = textTotalRevenueLabel;
    this.textTotalRevenueValue = textTotalRevenueValue;
  }

  /**
   * The subclass stores the value, sets a dirty bit and requests a rebind. The TextView changes on
   * the next binding pass, not during this call.
   */
  public abstract void setRevenueText(@Nullable String revenueText);

  @Nullable
  public String getRevenueText() {
    return mRevenueText;
  }

  @NonNull
  public static FunnelTotalRevenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunnelTotalRevenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FunnelTotalRevenueItemBinding>inflateInternal(inflater, R.layout.funnel_total_revenue_item, root, attachToRoot, component);
  }

  @NonNull
  public static FunnelTotalRevenueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunnelTotalRevenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout's root gets no layout params from a parent.
    return ViewDataBinding.<FunnelTotalRevenueItemBinding>inflateInternal(inflater, R.layout.funnel_total_revenue_item, null, false, component);
  }

  public static FunnelTotalRevenueItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FunnelTotalRevenueItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view whose layout is funnel_total_revenue_item; the layout id tells
    // ViewDataBinding which binding to build.
    return (FunnelTotalRevenueItemBinding)bind(component, view, R.layout.funnel_total_revenue_item);
  }
}
