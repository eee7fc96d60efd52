/*
 * Holds references to the edit_date_item root container and its value label, plus one bindable
 * string, dateValue. The static inflate and bind factories pass that layout id to ViewDataBinding,
 * using the default binding component unless one is passed in. The setter is abstract and is
 * implemented by EditDateItemBindingImpl, which stores the value and schedules the rebind that
 * shows it in textDateValue.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public abstract class EditDateItemBinding extends ViewDataBinding {
  /**
   * Root ConstraintLayout of the layout, slot 0 in the implementation.
   */
  @NonNull
  public final ConstraintLayout dateContainer;

  /**
   * Label that receives dateValue on each rebind.
   */
  @NonNull
  public final TextView textDateValue;

  /**
   * Stored by setDateValue; may be null, in which case the label receives null text.
   */
  @Bindable
  protected String mDateValue;

  /**
   * The implementation passes 0 for _localFieldCount, since a plain string has nothing to observe.
   */
  protected EditDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dateContainer, TextView textDateValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateContainer = dateContainer;
    this.textDateValue = textDateValue;
  }

  public abstract void setDateValue(@Nullable String dateValue);

  @Nullable
  public String getDateValue() {
    return mDateValue;
  }

  /**
   * Inflates under root with the default binding component; attachToRoot decides whether the view
   * is added to root.
   */
  @NonNull
  public static EditDateItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditDateItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<EditDateItemBinding>inflateInternal(inflater, R.layout.edit_date_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and unattached, so the caller adds the view itself.
   */
  @NonNull
  public static EditDateItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditDateItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<EditDateItemBinding>inflateInternal(inflater, R.layout.edit_date_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from edit_date_item.
   */
  @NonNull
  public static EditDateItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditDateItemBinding bind(View view, Object bindingComponent) {
    return (EditDateItemBinding)bind(bindingComponent, view, R.layout.edit_date_item);
  }
}
