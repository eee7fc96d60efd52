/*
 * Declares the data-binding base for the client_types_item layout: it exposes the container and
 * the value text view, holds the bindable client-type list and offers inflate and bind factories.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with the client_types_item layout
 * id, which yields the concrete subclass that implements setClientTypes.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.agent.ClientType;
import java.util.ArrayList;

/**
 * Profile row for the client types. The item writes the summary text itself.
 */
public abstract class ClientTypesItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textClientTypesValue;

  /**
   * Read by getClientTypes; only the subclass setter writes it, and it may be null.
   */
  @Bindable
  protected ArrayList<ClientType> mClientTypes;

  protected ClientTypesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container,
      TextView textClientTypesValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textClientTypesValue = textClientTypesValue;
  }

  public abstract void setClientTypes(@Nullable ArrayList<ClientType> clientTypes);

  @Nullable
  public ArrayList<ClientType> getClientTypes() {
    return mClientTypes;
  }

  /**
   * Uses the app's default binding component; when attachToRoot is true the new view is added to
   * root.
   */
  @NonNull
  public static ClientTypesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientTypesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClientTypesItemBinding>inflateInternal(inflater, R.layout.client_types_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClientTypesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientTypesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return ViewDataBinding.<ClientTypesItemBinding>inflateInternal(inflater, R.layout.client_types_item, null, false, component);
  }

  public static ClientTypesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClientTypesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against the client_types_item layout id and casts the result to this type.
    return (ClientTypesItemBinding)bind(component, view, R.layout.client_types_item);
  }
}
