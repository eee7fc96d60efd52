/*
 * Abstract data-binding base for the profile contact row layout. It holds the bound contact and
 * offers static factories that inflate or bind the layout and return the binding the data binding
 * library creates. The setter is abstract so the implementation can mark the contact dirty and
 * schedule a rebind; the getter returns the last value set.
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
import com.evroto.primestreet.model.agent.AgentContact;

/**
 * Profile contact row: phone and email of the agent contact, empty when it is null.
 */
public abstract class ProfileDetailContactItemBinding extends ViewDataBinding {

  /**
   * Written by the subclass setter; null is allowed and leaves the row texts empty.
   */
  @Bindable
  protected AgentContact mContact;

  /**
   * The implementation passes 0 here, so no observable fields are tracked for this binding.
   */
  protected ProfileDetailContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContact(@Nullable AgentContact contact);

  @Nullable
  public AgentContact getContact() {
    return mContact;
  }

  @NonNull
  public static ProfileDetailContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the overload with an explicit component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDetailContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates profile_detail_contact_item under root, attaching it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ProfileDetailContactItemBinding>inflateInternal(inflater, R.layout.profile_detail_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileDetailContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDetailContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the returned root itself.
    return ViewDataBinding.<ProfileDetailContactItemBinding>inflateInternal(inflater, R.layout.profile_detail_contact_item, null, false, component);
  }

  public static ProfileDetailContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileDetailContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout using the given component and casts the
    // result to this type.
    return (ProfileDetailContactItemBinding)bind(component, view, R.layout.profile_detail_contact_item);
  }
}
