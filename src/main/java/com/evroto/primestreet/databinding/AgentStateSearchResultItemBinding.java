/*
 * Gives typed access to the card and state text of the agent_state_search_result_item layout and
 * holds the StateCode shown in it. The inflate and bind overloads all route through the base
 * ViewDataBinding with this layout id and return the subclass the binding library creates for it.
 * setState is abstract; its implementation stores the value in mState and schedules the text to
 * refresh.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.StateCode;

public abstract class AgentStateSearchResultItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView containerCard;

  @NonNull
  public final TextView textStateDisplay;

  /**
   * Null until setState is called; getState returns it as stored.
   */
  @Bindable
  protected StateCode mState;

  protected AgentStateSearchResultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView containerCard, TextView textStateDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    // containerCard is also the layout root, so it and getRoot() refer to the same view.
    this.containerCard = containerCard;
    this.textStateDisplay = textStateDisplay;
  }

  public abstract void setState(@Nullable StateCode state);

  @Nullable
  public StateCode getState() {
    return mState;
  }

  @NonNull
  public static AgentStateSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that need no custom binding component use this overload; it supplies the default one
    // from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentStateSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgentStateSearchResultItemBinding>inflateInternal(inflater, R.layout.agent_state_search_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static AgentStateSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentStateSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the card's layout params from the XML are
    // not resolved against a container.
    return ViewDataBinding.<AgentStateSearchResultItemBinding>inflateInternal(inflater, R.layout.agent_state_search_result_item, null, false, component);
  }

  public static AgentStateSearchResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgentStateSearchResultItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AgentStateSearchResultItemBinding)bind(component, view, R.layout.agent_state_search_result_item);
  }
}
