/*
 * Abstract binding for the text_list_item layout that holds the root ConstraintLayout and the
 * bindable mText value, and leaves setText to a subclass that schedules the view update. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with R.layout.text_list_item, bind
 * wraps a view that is already inflated, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import java.lang.String;

/**
 * Plain text row.
 */
public abstract class TextListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * Written by the subclass setText; getText returns it without reading the view, so it can hold a
   * value that is not yet shown until the pending rebind runs.
   */
  @Bindable
  protected String mText;

  /**
   * The subclass below passes 0 for _localFieldCount, since it observes no fields, and passes the
   * root container it mapped.
   */
  protected TextListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static TextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.text_list_item and returns the binding created for it,
    // typed here as this class.
    return ViewDataBinding.<TextListItemBinding>inflateInternal(inflater, R.layout.text_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is inflated detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<TextListItemBinding>inflateInternal(inflater, R.layout.text_list_item, null, false, component);
  }

  public static TextListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, which relies on the view having
    // been inflated from text_list_item.
    return (TextListItemBinding)bind(component, view, R.layout.text_list_item);
  }
}
