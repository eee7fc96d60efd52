/*
 * Holds the views and variables for a layout with one TextInputEditText and three bindable
 * variables: a plain String value, a hint and an int input type. Because value is a plain String
 * and not an observable, a change to it reaches the view only through setValue. The static inflate
 * and bind methods all resolve to the edit_text_item layout, and the default component is used
 * when none is given.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.google.android.material.textfield.TextInputEditText;
import java.lang.String;

/**
 * Single text field row: value is the text, hint the field hint and inputType the input type.
 */
public abstract class EditTextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText textInput;

  @Bindable
  protected String mValue;

  @Bindable
  protected String mHint;

  @Bindable
  protected int mInputType;

  protected EditTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textInput) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass constructor passes in the view it found while mapping the layout.
    this.textInput = textInput;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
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
  public static EditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<EditTextItemBinding>inflateInternal(inflater, R.layout.edit_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static EditTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<EditTextItemBinding>inflateInternal(inflater, R.layout.edit_text_item, null, false, component);
  }

  public static EditTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from edit_text_item, or the binding that comes back will not match this
    // type.
    return (EditTextItemBinding)bind(component, view, R.layout.edit_text_item);
  }
}
