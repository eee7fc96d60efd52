/*
 * Gives typed access to the mark-as-read button and title text of the announcement_header_item
 * layout. It declares no bound variables. The inflate and bind overloads route through the base
 * ViewDataBinding with this layout id and return the subclass the binding library creates for it,
 * and callers configure the two views directly.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

public abstract class AnnouncementHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonMarkAsRead;

  @NonNull
  public final TextView textTitle;

  /**
   * The local field count is passed through from the subclass, which supplies 0 since nothing
   * observable is bound.
   */
  protected AnnouncementHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonMarkAsRead, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMarkAsRead = buttonMarkAsRead;
    this.textTitle = textTitle;
  }

  @NonNull
  public static AnnouncementHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnnouncementHeaderItemBinding>inflateInternal(inflater, R.layout.announcement_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and its XML layout params are not
    // resolved against a container.
    return ViewDataBinding.<AnnouncementHeaderItemBinding>inflateInternal(inflater, R.layout.announcement_header_item, null, false, component);
  }

  public static AnnouncementHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated announcement_header_item layout for the cast to
    // hold.
    return (AnnouncementHeaderItemBinding)bind(component, view, R.layout.announcement_header_item);
  }
}
