/*
 * Holds the views and variables for a layout with one TextInputEditText, exposing three bindable
 * variables: an ObservableField<String> for the text, a hint string and an int input type. Every
 * static inflate and bind method ends in inflateInternal or bind with the edit_text_dialog_item
 * layout, and the default component is used when none is passed. Subclasses supply the setters,
 * which store the value and trigger a rebind.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.google.android.material.textfield.TextInputEditText;
import java.lang.String;

/**
 * Text field for dialogs: two-way bound to value, with hint and inputType.
 */
public abstract class EditTextDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText textInput;

  @Bindable
  protected ObservableField<String> mValue;

  @Bindable
  protected String mHint;

  /**
   * Stays 0 until setInputType is called.
   */
  @Bindable
  protected int mInputType;

  protected EditTextDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textInput) {
    // _localFieldCount sizes the slots for the observable objects that the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.textInput = textInput;
  }

  public abstract void setValue(@Nullable ObservableField<String> value);

  @Nullable
  public ObservableField<String> getValue() {
    return mValue;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setInputType(int inputType);

  public int getInputType() {
    return mInputType;
  }

  @NonNull
  public static EditTextDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any registered binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTextDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<EditTextDialogItemBinding>inflateInternal(inflater, R.layout.edit_text_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static EditTextDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTextDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<EditTextDialogItemBinding>inflateInternal(inflater, R.layout.edit_text_dialog_item, null, false, component);
  }

  public static EditTextDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from the edit_text_dialog_item layout for this bind and cast to match.
    return (EditTextDialogItemBinding)bind(component, view, R.layout.edit_text_dialog_item);
  }
}
