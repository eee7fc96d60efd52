/*
 * Declares the data-binding contract for one area-of-interest row: it exposes the remove button,
 * holds the bound GeographicArea and provides static factories for the row's layout. The concrete
 * subclass implements setArea, which stores the area and schedules the row's text update. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout's id;
 * the non-deprecated overloads supply the default binding component. getArea returns whatever
 * setArea last stored.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.area.GeographicArea;

/**
 * Row for one area of interest, showing area.name, with a remove button.
 */
public abstract class AreaOfInterestEntryItemBinding extends ViewDataBinding {
  /**
   * Exposed so callers can attach a click listener; this binding does not give it any action.
   */
  @NonNull
  public final ImageButton buttonRemoveAreaOfInterestEntry;

  /**
   * Null until setArea runs; the row's text is read from this value on each rebind.
   */
  @Bindable
  protected GeographicArea mArea;

  /**
   * The field count and remove button come from the subclass, which finds the button in the
   * inflated layout.
   */
  protected AreaOfInterestEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonRemoveAreaOfInterestEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemoveAreaOfInterestEntry = buttonRemoveAreaOfInterestEntry;
  }

  /**
   * The subclass stores the area and schedules a rebind; the text updates on the next binding
   * pass, not during this call.
   */
  public abstract void setArea(@Nullable GeographicArea area);

  @Nullable
  public GeographicArea getArea() {
    return mArea;
  }

  @NonNull
  public static AreaOfInterestEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true, root must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AreaOfInterestEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal creates; attachToRoot passes
    // straight through to the inflater.
    return ViewDataBinding.<AreaOfInterestEntryItemBinding>inflateInternal(inflater, R.layout.area_of_interest_entry_item, root, attachToRoot, component);
  }

  @NonNull
  public static AreaOfInterestEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AreaOfInterestEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the row gets layout params only when a caller adds
    // it to a container.
    return ViewDataBinding.<AreaOfInterestEntryItemBinding>inflateInternal(inflater, R.layout.area_of_interest_entry_item, null, false, component);
  }

  public static AreaOfInterestEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AreaOfInterestEntryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from this row's layout; a view from another layout gives a
    // binding of a different type.
    return (AreaOfInterestEntryItemBinding)bind(component, view, R.layout.area_of_interest_entry_item);
  }
}
