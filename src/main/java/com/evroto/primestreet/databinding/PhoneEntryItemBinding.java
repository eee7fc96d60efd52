/*
 * Declares the abstract data binding for phone_entry_item: the three views it exposes, the
 * ContactPhone variable kept in mPhoneEntry, and static factories that inflate or bind the layout.
 * Each factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, and those call into ViewDataBinding, which builds the concrete binding for this
 * layout. getPhoneEntry returns whatever setPhoneEntry last stored, null until then.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.ContactPhone;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Editable phone row: the field is two-way bound to phoneEntry.value.
 */
public abstract class PhoneEntryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonRemovePhoneEntry;

  @NonNull
  public final Spinner spinnerPhoneType;

  @NonNull
  public final TextInputEditText textInputPhone;

  @Bindable
  protected ContactPhone mPhoneEntry;

  protected PhoneEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonRemovePhoneEntry,
      Spinner spinnerPhoneType,
      TextInputEditText textInputPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemovePhoneEntry = buttonRemovePhoneEntry;
    this.spinnerPhoneType = spinnerPhoneType;
    this.textInputPhone = textInputPhone;
  }

  /**
   * Implementations store the entry, listen to it for changes and schedule a rebind.
   */
  public abstract void setPhoneEntry(@Nullable ContactPhone phoneEntry);

  @Nullable
  public ContactPhone getPhoneEntry() {
    return mPhoneEntry;
  }

  @NonNull
  public static PhoneEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.phone_entry_item and returns its binding; with
    // attachToRoot false, root only supplies layout parameters and the view comes back unattached.
    return ViewDataBinding.<PhoneEntryItemBinding>inflateInternal(inflater, R.layout.phone_entry_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhoneEntryItemBinding>inflateInternal(inflater, R.layout.phone_entry_item, null, false, component);
  }

  public static PhoneEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneEntryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a phone_entry_item layout.
    return (PhoneEntryItemBinding)bind(component, view, R.layout.phone_entry_item);
  }
}
