/*
 * Declares the typed views of the agent_availability_dialog_item layout (the ConstraintLayout
 * container, an icon and a text value) along with a DoNotDisturb option variable. The inflate and
 * bind overloads resolve to ViewDataBinding's inflateInternal or bind with that layout id and cast
 * the result. setOption is abstract, and AgentAvailabilityDialogItemBindingImpl supplies a body
 * that only stores the option.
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
import com.evroto.primestreet.model.agent.DoNotDisturb;

/**
 * Row of the Do Not Disturb dialog. The item fills icon and text from the option itself.
 */
public abstract class AgentAvailabilityDialogItemBinding extends ViewDataBinding {
  /**
   * The container is the layout's root view, which the subclass takes from slot 0 of its bindings
   * array.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textValue;

  /**
   * Backing field returned by getOption.
   */
  @Bindable
  protected DoNotDisturb mOption;

  protected AgentAvailabilityDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container,
      ImageView icon,
      TextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.textValue = textValue;
  }

  public abstract void setOption(@Nullable DoNotDisturb option);

  @Nullable
  public DoNotDisturb getOption() {
    return mOption;
  }

  @NonNull
  public static AgentAvailabilityDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Two-argument form that fills in the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentAvailabilityDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgentAvailabilityDialogItemBinding>inflateInternal(inflater, R.layout.agent_availability_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static AgentAvailabilityDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentAvailabilityDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AgentAvailabilityDialogItemBinding>inflateInternal(inflater, R.layout.agent_availability_dialog_item, null, false, component);
  }

  public static AgentAvailabilityDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgentAvailabilityDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, narrowing the general result to this type.
    return (AgentAvailabilityDialogItemBinding)bind(component, view, R.layout.agent_availability_dialog_item);
  }
}
