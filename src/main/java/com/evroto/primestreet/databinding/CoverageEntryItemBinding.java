/*
 * Binds the coverage_entry_item layout to a GeographicCircle, exposing a text view and a radius
 * spinner as public fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and every bind overload attaches to a view that is already inflated. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass implements setCoverageEntry, which stores the circle in mCoverageEntry.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.area.GeographicCircle;

public abstract class CoverageEntryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoTextCoverage;

  @NonNull
  public final Spinner spinnerCoverageRadius;

  /**
   * Holds the circle last given to setCoverageEntry. getCoverageEntry returns this reference as
   * is, and it stays null until one is set.
   */
  @Bindable
  protected GeographicCircle mCoverageEntry;

  protected CoverageEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoTextCoverage, Spinner spinnerCoverageRadius) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoTextCoverage = autoTextCoverage;
    this.spinnerCoverageRadius = spinnerCoverageRadius;
  }

  /**
   * Subclasses store the circle and schedule the coverage text to be rewritten from its entity
   * name.
   */
  public abstract void setCoverageEntry(@Nullable GeographicCircle coverageEntry);

  @Nullable
  public GeographicCircle getCoverageEntry() {
    return mCoverageEntry;
  }

  @NonNull
  public static CoverageEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoverageEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so with true the inflated layout is added to root.
    return ViewDataBinding.<CoverageEntryItemBinding>inflateInternal(inflater, R.layout.coverage_entry_item, root, attachToRoot, component);
  }

  @NonNull
  public static CoverageEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoverageEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left detached and the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<CoverageEntryItemBinding>inflateInternal(inflater, R.layout.coverage_entry_item, null, false, component);
  }

  public static CoverageEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverageEntryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under the coverage_entry_item layout id and casts it to
    // this type.
    return (CoverageEntryItemBinding)bind(component, view, R.layout.coverage_entry_item);
  }
}
