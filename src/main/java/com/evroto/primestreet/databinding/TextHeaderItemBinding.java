/*
 * Abstract binding for text_header_item that holds a bindable mText string and exposes no view
 * fields. The implementation reaches its TextView directly. The static inflate and bind overloads
 * delegate to ViewDataBinding with R.layout.text_header_item, supplying DataBindingUtil's default
 * component when none is given.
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
import java.lang.String;

/**
 * Section header row showing text.
 */
public abstract class TextHeaderItemBinding extends ViewDataBinding {

  /**
   * Written only by the subclass's setText, and returned unchanged by getText.
   */
  @Bindable
  protected String mText;

  /**
   * No view parameters: the header's TextView is kept privately by the implementation.
   */
  protected TextHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the text and request a rebind so the header shows it.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static TextHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the header layout and returns its binding; root and attachToRoot
    // act as in LayoutInflater.
    return ViewDataBinding.<TextHeaderItemBinding>inflateInternal(inflater, R.layout.text_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static TextHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextHeaderItemBinding>inflateInternal(inflater, R.layout.text_header_item, null, false, component);
  }

  public static TextHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from text_header_item.
    return (TextHeaderItemBinding)bind(component, view, R.layout.text_header_item);
  }
}
