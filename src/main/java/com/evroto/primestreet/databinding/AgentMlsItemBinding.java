/*
 * Declares the agent_mls_item binding: the remove button as a typed field and an MlsId variable
 * whose setter comes from AgentMlsItemBindingImpl. Every inflate and bind overload routes to
 * ViewDataBinding with R.layout.agent_mls_item and casts the result to this type.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.agent.MlsId;

/**
 * Row for one MLS ID: the ID text is bound to mlsId.mlsId.
 */
public abstract class AgentMlsItemBinding extends ViewDataBinding {
  /**
   * Only the remove button is public. The text view showing the ID is held privately by the
   * subclass.
   */
  @NonNull
  public final ImageButton buttonRemoveId;

  /**
   * Backing field for getMlsId, assigned by the subclass's setMlsId.
   */
  @Bindable
  protected MlsId mMlsId;

  protected AgentMlsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonRemoveId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemoveId = buttonRemoveId;
  }

  public abstract void setMlsId(@Nullable MlsId mlsId);

  @Nullable
  public MlsId getMlsId() {
    return mMlsId;
  }

  @NonNull
  public static AgentMlsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentMlsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgentMlsItemBinding>inflateInternal(inflater, R.layout.agent_mls_item, root, attachToRoot, component);
  }

  @NonNull
  public static AgentMlsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentMlsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AgentMlsItemBinding>inflateInternal(inflater, R.layout.agent_mls_item, null, false, component);
  }

  public static AgentMlsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgentMlsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated agent_mls_item view and narrows the result to this type.
    return (AgentMlsItemBinding)bind(component, view, R.layout.agent_mls_item);
  }
}
