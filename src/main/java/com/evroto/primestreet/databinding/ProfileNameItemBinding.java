/*
 * Declares the typed view holder for the profile name layout. It holds a container, a label and a
 * value text view for both the first and the last name, and one bindable AgentName. setName is
 * abstract and is implemented in ProfileNameItemBindingImpl, which copies the first and last names
 * into the value views, while getName returns the last stored name. The inflate overloads inflate
 * profile_name_item, and bind attaches to a view already inflated from that layout.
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
import com.evroto.primestreet.model.agent.AgentName;

public abstract class ProfileNameItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textFirstNameLabel;

  @NonNull
  public final TextView textFirstNameValue;

  @NonNull
  public final TextView textLastNameLabel;

  @NonNull
  public final TextView textLastNameValue;

  /**
   * Written by the subclass setter and read back by getName.
   */
  @Bindable
  protected AgentName mName;

  /**
   * The subclass passes views in this order, pulling them from different slots of its bindings
   * array.
   */
  protected ProfileNameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView textFirstNameLabel, TextView textFirstNameValue,
      TextView textLastNameLabel, TextView textLastNameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textFirstNameLabel = textFirstNameLabel;
    this.textFirstNameValue = textFirstNameValue;
    this.textLastNameLabel = textLastNameLabel;
    this.textLastNameValue = textLastNameValue;
  }

  public abstract void setName(@Nullable AgentName name);

  @Nullable
  public AgentName getName() {
    return mName;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static ProfileNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileNameItemBinding>inflateInternal(inflater, R.layout.profile_name_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ProfileNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileNameItemBinding>inflateInternal(inflater, R.layout.profile_name_item, null, false, component);
  }

  public static ProfileNameItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, which assumes the view came from profile_name_item.
   */
  @Deprecated
  public static ProfileNameItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileNameItemBinding)bind(component, view, R.layout.profile_name_item);
  }
}
