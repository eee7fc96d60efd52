/*
 * Declares the switch view and two bindable values, a Boolean flag and a String label, for the
 * edit-switch item layout, plus inflate and bind factories. Subclasses implement setFlag and
 * setLabel to push the values into the view, and the getters return the stored fields as they are.
 * The overloads without a component forward to those that take DataBindingUtil's default
 * component.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public abstract class EditSwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchToggle;

  /**
   * The flag is a boxed Boolean, so it is null before setFlag is called or when null is passed;
   * callers of getFlag must allow for that.
   */
  @Bindable
  protected Boolean mFlag;

  @Bindable
  protected String mLabel;

  /**
   * Only the switch is exposed as a field; the label has no view field of its own in this class.
   */
  protected EditSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchToggle = switchToggle;
  }

  public abstract void setFlag(Boolean flag);

  public abstract void setLabel(String label);

  public String getLabel() {
    return mLabel;
  }

  public Boolean getFlag() {
    return mFlag;
  }

  @NonNull
  public static EditSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // Inflates R.layout.edit_switch_item and attaches it to parent only when attachToParent is
    // true.
    return ViewDataBinding.<EditSwitchItemBinding>inflateInternal(inflater, R.layout.edit_switch_item, parent, attachToParent, component);
  }

  @NonNull
  public static EditSwitchItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditSwitchItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<EditSwitchItemBinding>inflateInternal(inflater, R.layout.edit_switch_item, null, false, component);
  }

  /**
   * The view must have been inflated from edit_switch_item for the binding to match it.
   */
  public static EditSwitchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditSwitchItemBinding bind(@NonNull View view, Object component) {
    return (EditSwitchItemBinding)bind(component, view, R.layout.edit_switch_item);
  }
}
