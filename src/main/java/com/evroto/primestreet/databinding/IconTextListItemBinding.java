/*
 * Typed holder for icon_text_list_item: a ConstraintLayout container, a leading ImageView and a
 * TextView. It has two bindable variables, an int icon resource and a string. The setters are
 * abstract and left to the concrete subclass, and the getters return the stored fields. Instances
 * come from the inflate overloads for a new layout or from bind for an existing view. The
 * overloads without a component pass DataBindingUtil's default component to the versions that give
 * this layout's id to ViewDataBinding.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public abstract class IconTextListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView textDisplay;

  /**
   * Is 0 until setIconRes is called, because Java sets int fields to zero.
   */
  @Bindable
  protected int mIconRes;

  /**
   * Is null until setText is called; getText returns it as it was stored.
   */
  @Bindable
  protected String mText;

  protected IconTextListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView iconStart, TextView textDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconStart = iconStart;
    this.textDisplay = textDisplay;
  }

  /**
   * Abstract, so the concrete binding decides how a new value is stored and whether a rebind is
   * scheduled.
   */
  public abstract void setIconRes(int iconRes);

  public int getIconRes() {
    return mIconRes;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static IconTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconTextListItemBinding>inflateInternal(inflater, R.layout.icon_text_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static IconTextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false; the caller must add the returned root to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the root view's layout params are not created by a parent during
    // inflation.
    return ViewDataBinding.<IconTextListItemBinding>inflateInternal(inflater, R.layout.icon_text_list_item, null, false, component);
  }

  public static IconTextListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTextListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from icon_text_list_item; the layout id selects the
    // matching binding.
    return (IconTextListItemBinding)bind(component, view, R.layout.icon_text_list_item);
  }
}
