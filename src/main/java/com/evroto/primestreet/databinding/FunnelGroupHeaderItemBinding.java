/*
 * Binds the funnel_group_header_item layout, exposing its ConstraintLayout container, an info icon
 * and a header text view, along with the FunnelGroupHeader that supplies the text. setHeader is
 * abstract: the subclass stores into mHeader and refreshes the text, while getHeader only reads
 * that field. The static inflate and bind factories each resolve through ViewDataBinding with
 * R.layout.funnel_group_header_item, and default the component through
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.FunnelGroupHeader;

public abstract class FunnelGroupHeaderItemBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 0 of its view array, the layout root, so it is the same view
   * the binding uses as its root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final TextView textHeader;

  @Bindable
  protected FunnelGroupHeader mHeader;

  protected FunnelGroupHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ImageView iconInfo, TextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconInfo = iconInfo;
    this.textHeader = textHeader;
  }

  /**
   * Implementations are expected to store the header in mHeader and schedule a rebind of
   * textHeader.
   */
  public abstract void setHeader(@Nullable FunnelGroupHeader header);

  /**
   * Null until setHeader has been called with a non-null header.
   */
  @Nullable
  public FunnelGroupHeader getHeader() {
    return mHeader;
  }

  /**
   * With attachToRoot false, root provides only layout parameters, and the caller adds getRoot()
   * itself.
   */
  @NonNull
  public static FunnelGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunnelGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FunnelGroupHeaderItemBinding>inflateInternal(inflater, R.layout.funnel_group_header_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned container is detached until the caller adds it.
   */
  @NonNull
  public static FunnelGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunnelGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FunnelGroupHeaderItemBinding>inflateInternal(inflater, R.layout.funnel_group_header_item, null, false, component);
  }

  /**
   * The result is cast to this type, so the view is expected to come from
   * funnel_group_header_item.
   */
  @NonNull
  public static FunnelGroupHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FunnelGroupHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FunnelGroupHeaderItemBinding)bind(component, view, R.layout.funnel_group_header_item);
  }
}
