/*
 * Gives typed access to the remove button and state text of the agent_state_item layout, holds the
 * StateCode shown in it, and offers static inflate and bind entry points. Each inflate overload
 * ends in inflateInternal with that layout id, and each bind overload ends in the base bind with
 * it, so callers receive the concrete subclass the binding library creates for the layout.
 * setState is abstract; the subclass stores the value in mState and schedules the views to
 * refresh.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.StateCode;

public abstract class AgentStateItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonRemoveState;

  @NonNull
  public final TextView textStateDisplay;

  /**
   * The last StateCode given to setState; it is null until then, and it is read both by getState
   * and when the text is refreshed.
   */
  @Bindable
  protected StateCode mState;

  protected AgentStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonRemoveState, TextView textStateDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemoveState = buttonRemoveState;
    this.textStateDisplay = textStateDisplay;
  }

  public abstract void setState(@Nullable StateCode state);

  @Nullable
  public StateCode getState() {
    return mState;
  }

  @NonNull
  public static AgentStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component kept by DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgentStateItemBinding>inflateInternal(inflater, R.layout.agent_state_item, root, attachToRoot, component);
  }

  @NonNull
  public static AgentStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<AgentStateItemBinding>inflateInternal(inflater, R.layout.agent_state_item, null, false, component);
  }

  public static AgentStateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgentStateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated agent_state_item layout.
    return (AgentStateItemBinding)bind(component, view, R.layout.agent_state_item);
  }
}
