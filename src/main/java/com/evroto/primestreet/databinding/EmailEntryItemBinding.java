/*
 * Holds the views and the one bindable ContactEmail for the email_entry_item layout: a remove
 * button, a type spinner and an email text field. The button and spinner are only exposed as
 * public fields, and nothing here gives them listeners or adapters, so callers wire them up. The
 * static inflate and bind methods all resolve to email_entry_item, and the default component is
 * used when none is passed.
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
import com.evroto.primestreet.model.ContactEmail;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Editable email row: the field is two-way bound to emailEntry.value.
 */
public abstract class EmailEntryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonRemoveEmailEntry;

  @NonNull
  public final Spinner spinnerEmailType;

  @NonNull
  public final TextInputEditText textInputEmail;

  @Bindable
  protected ContactEmail mEmailEntry;

  protected EmailEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonRemoveEmailEntry,
      Spinner spinnerEmailType,
      TextInputEditText textInputEmail) {
    // The subclass passes views found by index in the inflated layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemoveEmailEntry = buttonRemoveEmailEntry;
    this.spinnerEmailType = spinnerEmailType;
    this.textInputEmail = textInputEmail;
  }

  public abstract void setEmailEntry(@Nullable ContactEmail emailEntry);

  @Nullable
  public ContactEmail getEmailEntry() {
    return mEmailEntry;
  }

  @NonNull
  public static EmailEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmailEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root receives the new view or only lends its layout parameters.
    return ViewDataBinding.<EmailEntryItemBinding>inflateInternal(inflater, R.layout.email_entry_item, root, attachToRoot, component);
  }

  @NonNull
  public static EmailEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmailEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so nothing is attached.
    return ViewDataBinding.<EmailEntryItemBinding>inflateInternal(inflater, R.layout.email_entry_item, null, false, component);
  }

  public static EmailEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmailEntryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from email_entry_item.
    return (EmailEntryItemBinding)bind(component, view, R.layout.email_entry_item);
  }
}
