/*
 * Declares the abstract data binding for placeholder_item: the iconStart view, a String variable
 * kept in mText, and static factories. The factories without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms that take one; inflate goes
 * through ViewDataBinding.inflateInternal, and bind casts the binding made for an existing view.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import java.lang.String;

/**
 * Placeholder row with an optional start icon; text is bound to the label.
 */
public abstract class PlaceholderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconStart;

  /**
   * A String cannot report changes, so the label follows it only when setText is called again.
   */
  @Bindable
  protected String mText;

  protected PlaceholderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconStart = iconStart;
  }

  /**
   * Implementations store the text and schedule a rebind of the label.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static PlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view comes
    // back unattached.
    return ViewDataBinding.<PlaceholderItemBinding>inflateInternal(inflater, R.layout.placeholder_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent at all here, so the layout's own root parameters are not resolved against any
    // container.
    return ViewDataBinding.<PlaceholderItemBinding>inflateInternal(inflater, R.layout.placeholder_item, null, false, component);
  }

  public static PlaceholderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceholderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a placeholder_item layout for the cast to hold.
    return (PlaceholderItemBinding)bind(component, view, R.layout.placeholder_item);
  }
}
