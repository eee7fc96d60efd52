/*
 * Declares the data-binding contract for a labelled switch row: the switch view, label and flag
 * variables, abstract setters for a concrete subclass to fill, and static factories. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this row's layout id. The
 * non-deprecated overloads supply the default binding component. Each getter returns the value
 * last stored by the matching setter, so it reads null until that setter has run.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import java.lang.Boolean;
import java.lang.String;

/**
 * Labelled switch row: label is the switch text and flag its checked state.
 */
public abstract class AgentSettingsSwitchItemBinding extends ViewDataBinding {
  /**
   * Taken from the layout when the binding is built; it is the only view this class exposes.
   */
  @NonNull
  public final SwitchCompat switchToggle;

  @Bindable
  protected String mLabel;

  @Bindable
  protected Boolean mFlag;

  /**
   * The subclass passes its count of observed fields and the switch view it pulled from the
   * layout.
   */
  protected AgentSettingsSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchToggle = switchToggle;
  }

  /**
   * The subclass stores the value and schedules a rebind, so the view changes later rather than
   * during this call.
   */
  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  /**
   * A null flag is accepted; how it shows on the switch is up to the subclass's binding pass.
   */
  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public Boolean getFlag() {
    return mFlag;
  }

  @NonNull
  public static AgentSettingsSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but it always uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentSettingsSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the inflater, so with true the result is added to root, which
    // must then be non-null.
    return ViewDataBinding.<AgentSettingsSwitchItemBinding>inflateInternal(inflater, R.layout.agent_settings_switch_item, root, attachToRoot, component);
  }

  @NonNull
  public static AgentSettingsSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentSettingsSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned row has no layout params from a container yet.
    return ViewDataBinding.<AgentSettingsSwitchItemBinding>inflateInternal(inflater, R.layout.agent_settings_switch_item, null, false, component);
  }

  public static AgentSettingsSwitchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgentSettingsSwitchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this row's layout; a view from another layout
    // gives a binding of a different type.
    return (AgentSettingsSwitchItemBinding)bind(component, view, R.layout.agent_settings_switch_item);
  }
}
