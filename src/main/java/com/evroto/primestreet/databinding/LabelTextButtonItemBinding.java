/*
 * Declares the binding for the label, text and button item layout. It holds the button and label
 * views, the two bindable strings that fill them, and static factories that inflate or bind the
 * layout with the default component or a given one. The setters are abstract, so updating the
 * views depends on the subclass recording each change and rebinding. The getters return the last
 * value set, which may be null.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

public abstract class LabelTextButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final TextView textLabel;

  @Bindable
  protected String mLabelText;

  @Bindable
  protected String mButtonText;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register.
   */
  protected LabelTextButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonAction, TextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.textLabel = textLabel;
  }

  public abstract void setLabelText(@Nullable String labelText);

  @Nullable
  public String getLabelText() {
    return mLabelText;
  }

  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  /**
   * Passes the default component through to the four-argument inflate.
   */
  @NonNull
  public static LabelTextButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabelTextButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.label_text_button_item and returns its binding cast to
    // this type. When attachToRoot is false, the view is not added to root.
    return ViewDataBinding.<LabelTextButtonItemBinding>inflateInternal(inflater, R.layout.label_text_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static LabelTextButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabelTextButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent's layout params are applied.
    return ViewDataBinding.<LabelTextButtonItemBinding>inflateInternal(inflater, R.layout.label_text_button_item, null, false, component);
  }

  public static LabelTextButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabelTextButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view. The cast assumes the view was inflated from label_text_button_item.
    return (LabelTextButtonItemBinding)bind(component, view, R.layout.label_text_button_item);
  }
}
