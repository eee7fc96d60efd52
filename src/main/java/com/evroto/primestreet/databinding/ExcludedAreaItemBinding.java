/*
 * Binds the excluded_area_item layout, which pairs a text view with a remove button, and carries
 * the GeographicArea shown in that text. setExcluded is abstract: the subclass stores the value in
 * mExcluded, which getExcluded returns, and refreshes the text from it. The static inflate and
 * bind factories all resolve through ViewDataBinding with R.layout.excluded_area_item. Those
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.area.GeographicArea;

public abstract class ExcludedAreaItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonRemoveExcludedArea;

  @NonNull
  public final TextView textExcluded;

  @Bindable
  protected GeographicArea mExcluded;

  protected ExcludedAreaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonRemoveExcludedArea, TextView textExcluded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemoveExcludedArea = buttonRemoveExcludedArea;
    this.textExcluded = textExcluded;
  }

  /**
   * Implementations are expected to store the area in mExcluded and schedule a rebind of the text.
   */
  public abstract void setExcluded(@Nullable GeographicArea excluded);

  /**
   * Returns null until setExcluded has been called, or after it was called with null.
   */
  @Nullable
  public GeographicArea getExcluded() {
    return mExcluded;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters, and the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static ExcludedAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExcludedAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExcludedAreaItemBinding>inflateInternal(inflater, R.layout.excluded_area_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent, so the caller adds the root and then sets the area.
   */
  @NonNull
  public static ExcludedAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExcludedAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExcludedAreaItemBinding>inflateInternal(inflater, R.layout.excluded_area_item, null, false, component);
  }

  /**
   * The result is cast to this type, so the view is expected to come from excluded_area_item.
   */
  @NonNull
  public static ExcludedAreaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExcludedAreaItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExcludedAreaItemBinding)bind(component, view, R.layout.excluded_area_item);
  }
}
