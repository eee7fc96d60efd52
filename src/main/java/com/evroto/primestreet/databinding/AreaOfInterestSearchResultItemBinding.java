/*
 * Declares the data-binding contract for an area search result card: it exposes the card root,
 * holds the bound GeographicArea and provides static factories for the card's layout. The concrete
 * subclass implements setArea, which stores the area and schedules an update of the displayed text
 * from area.searchDisplay(). Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id; the non-deprecated overloads
 * supply the default binding component.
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

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.area.GeographicArea;
import com.google.android.material.card.MaterialCardView;

/**
 * Search result card showing area.searchDisplay().
 */
public abstract class AreaOfInterestSearchResultItemBinding extends ViewDataBinding {
  /**
   * The card is the layout root and is exposed so callers can attach a click listener to the whole
   * result.
   */
  @NonNull
  public final MaterialCardView containerCard;

  /**
   * Null until setArea runs; getArea returns this same reference.
   */
  @Bindable
  protected GeographicArea mArea;

  /**
   * The subclass passes its count of observed fields and the card it found at the layout root.
   */
  protected AreaOfInterestSearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView containerCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCard = containerCard;
  }

  /**
   * The subclass stores the area and schedules a rebind, so the card text changes on the next
   * pass.
   */
  public abstract void setArea(@Nullable GeographicArea area);

  @Nullable
  public GeographicArea getArea() {
    return mArea;
  }

  @NonNull
  public static AreaOfInterestSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true, root must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AreaOfInterestSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal creates; attachToRoot passes
    // straight through to the inflater.
    return ViewDataBinding.<AreaOfInterestSearchResultItemBinding>inflateInternal(inflater, R.layout.area_of_interest_search_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static AreaOfInterestSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AreaOfInterestSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the card gets layout params only when a caller adds it somewhere.
    return ViewDataBinding.<AreaOfInterestSearchResultItemBinding>inflateInternal(inflater, R.layout.area_of_interest_search_result_item, null, false, component);
  }

  public static AreaOfInterestSearchResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AreaOfInterestSearchResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this card layout; a view from another layout
    // gives a binding of a different type.
    return (AreaOfInterestSearchResultItemBinding)bind(component, view, R.layout.area_of_interest_search_result_item);
  }
}
