/*
 * Declares the data-binding holder for the no_results_list_item layout, which exposes one TextView
 * and no bindable variables. The static inflate and bind overloads all delegate to the
 * ViewDataBinding helpers with this layout's id. They use DataBindingUtil's default component when
 * none is given and cast the result to this type.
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

public abstract class NoResultsListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textAllCaughtUp;

  protected NoResultsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textAllCaughtUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textAllCaughtUp = textAllCaughtUp;
  }

  @NonNull
  public static NoResultsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoResultsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root, so root must then be non-null.
    return ViewDataBinding.<NoResultsListItemBinding>inflateInternal(inflater, R.layout.no_results_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoResultsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with root null and attachToRoot false, so the view comes back
   * unattached.
   */
  @Deprecated
  @NonNull
  public static NoResultsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoResultsListItemBinding>inflateInternal(inflater, R.layout.no_results_list_item, null, false, component);
  }

  @NonNull
  public static NoResultsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoResultsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from no_results_list_item, because the layout id chooses which concrete
    // class the library builds.
    return (NoResultsListItemBinding)bind(component, view, R.layout.no_results_list_item);
  }
}
