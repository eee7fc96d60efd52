/*
 * Typed holder for invite_stats_item. It exposes a DecoView, a RadioGroup, four RadioButtons and
 * three TextViews. It declares no bindable variables and no setters, so callers fill these views
 * directly through the public fields. Instances come from the inflate overloads for a new layout
 * or from bind for an existing view. The overloads without a component pass DataBindingUtil's
 * default component to the versions that give the layout id to ViewDataBinding.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hookedonplay.decoviewlib.DecoView;
import com.evroto.primestreet.R;

public abstract class InviteStatsItemBinding extends ViewDataBinding {
  @NonNull
  public final DecoView decoInviteStats;

  @NonNull
  public final RadioButton radioAcceptedAndWon;

  @NonNull
  public final RadioButton radioAcceptedButLost;

  @NonNull
  public final RadioButton radioDeclined;

  @NonNull
  public final RadioGroup radioGroupStats;

  @NonNull
  public final RadioButton radioNotResponded;

  @NonNull
  public final TextView textAccepted;

  @NonNull
  public final TextView textPercentage;

  @NonNull
  public final TextView textTotalSent;

  /**
   * Stores the nine views that the concrete binding supplies; the parameters after
   * _localFieldCount are in alphabetical order, and a subclass must pass them in that order.
   */
  protected InviteStatsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DecoView decoInviteStats, RadioButton radioAcceptedAndWon, RadioButton radioAcceptedButLost,
      RadioButton radioDeclined, RadioGroup radioGroupStats, RadioButton radioNotResponded,
      TextView textAccepted, TextView textPercentage, TextView textTotalSent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decoInviteStats = decoInviteStats;
    this.radioAcceptedAndWon = radioAcceptedAndWon;
    this.radioAcceptedButLost = radioAcceptedButLost;
    this.radioDeclined = radioDeclined;
    this.radioGroupStats = radioGroupStats;
    this.radioNotResponded = radioNotResponded;
    this.textAccepted = textAccepted;
    this.textPercentage = textPercentage;
    this.textTotalSent = textTotalSent;
  }

  @NonNull
  public static InviteStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InviteStatsItemBinding>inflateInternal(inflater, R.layout.invite_stats_item, root, attachToRoot, component);
  }

  @NonNull
  public static InviteStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no layout params from a parent during inflation.
    return ViewDataBinding.<InviteStatsItemBinding>inflateInternal(inflater, R.layout.invite_stats_item, null, false, component);
  }

  public static InviteStatsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteStatsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from invite_stats_item; the layout id lets ViewDataBinding
    // build the matching binding.
    return (InviteStatsItemBinding)bind(component, view, R.layout.invite_stats_item);
  }
}
