/*
 * Declares the typed view holder for the profile detail header layout. It holds five view
 * references taken from the inflated tree and three bindable values: a snooze span, an agent name
 * and a broker. Their setters are abstract and are implemented by
 * ProfileDetailHeaderItemBindingImpl, while the getters return whatever was last stored. Callers
 * obtain an instance through an inflate overload or through bind, which all resolve to the layout
 * profile_detail_header_item, and then push model objects through the setters.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.DateSpan;
import com.evroto.primestreet.model.agent.AgentName;
import com.evroto.primestreet.model.agent.Broker;

public abstract class ProfileDetailHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialLetterIcon iconCircleInitial;

  @NonNull
  public final ImageView imgDnD;

  @NonNull
  public final SwitchCompat switchAvailability;

  @NonNull
  public final TextView textAgentName;

  @NonNull
  public final TextView textBrokerName;

  @Bindable
  protected DateSpan mSnooze;

  @Bindable
  protected AgentName mName;

  @Bindable
  protected Broker mBroker;

  /**
   * Receives views the subclass has already picked out of its mapped bindings array.
   * _localFieldCount sizes the base class's table of observed objects.
   */
  protected ProfileDetailHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialLetterIcon iconCircleInitial, ImageView imgDnD, SwitchCompat switchAvailability,
      TextView textAgentName, TextView textBrokerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCircleInitial = iconCircleInitial;
    this.imgDnD = imgDnD;
    this.switchAvailability = switchAvailability;
    this.textAgentName = textAgentName;
    this.textBrokerName = textBrokerName;
  }

  public abstract void setSnooze(@Nullable DateSpan snooze);

  public abstract void setName(@Nullable AgentName name);

  public abstract void setBroker(@Nullable Broker broker);

  @Nullable
  public AgentName getName() {
    return mName;
  }

  @Nullable
  public Broker getBroker() {
    return mBroker;
  }

  @Nullable
  public DateSpan getSnooze() {
    return mSnooze;
  }

  /**
   * Delegates with the default binding component. When attachToRoot is true, the inflated view is
   * added to root, as with LayoutInflater.
   */
  @NonNull
  public static ProfileDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileDetailHeaderItemBinding>inflateInternal(inflater, R.layout.profile_detail_header_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ProfileDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileDetailHeaderItemBinding>inflateInternal(inflater, R.layout.profile_detail_header_item, null, false, component);
  }

  /**
   * Binds to a view that is already inflated. The cast in the two-argument form assumes the view
   * came from profile_detail_header_item.
   */
  public static ProfileDetailHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileDetailHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileDetailHeaderItemBinding)bind(component, view, R.layout.profile_detail_header_item);
  }
}
