/*
 * Binds the funnel_list_item layout: a MaterialCardView holding a ConstraintLayout with a stage
 * icon, a stage label and a count text. It also carries two variables, a ReferralStage and an
 * Integer count. Their setters are abstract, and their getters return the mStage and mCount fields
 * the subclass writes. The static inflate and bind factories create the binding from
 * R.layout.funnel_list_item through ViewDataBinding, using DataBindingUtil.getDefaultComponent()
 * when no component is given.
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

import com.google.android.material.card.MaterialCardView;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralStage;

public abstract class FunnelListItemBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 0, the layout root, so the card is the binding's root view.
   */
  @NonNull
  public final MaterialCardView funnelCard;

  @NonNull
  public final ConstraintLayout funnelContainer;

  @NonNull
  public final ImageView iconFunnelStage;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textFunnelStageLabel;

  @Bindable
  protected ReferralStage mStage;

  /**
   * This is a boxed Integer, so null is allowed and means no count has been set. getCount returns
   * that null as it is.
   */
  @Bindable
  protected Integer mCount;

  /**
   * The parameters follow field order, not slot order. The subclass passes slot 4 for textCount
   * and slot 3 for textFunnelStageLabel, so a change to the slot mapping must keep these two
   * apart.
   */
  protected FunnelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView funnelCard, ConstraintLayout funnelContainer, ImageView iconFunnelStage,
      TextView textCount, TextView textFunnelStageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funnelCard = funnelCard;
    this.funnelContainer = funnelContainer;
    this.iconFunnelStage = iconFunnelStage;
    this.textCount = textCount;
    this.textFunnelStageLabel = textFunnelStageLabel;
  }

  /**
   * Implementations are expected to store the value in mStage, where getStage reads it.
   */
  public abstract void setStage(@Nullable ReferralStage stage);

  @Nullable
  public ReferralStage getStage() {
    return mStage;
  }

  /**
   * Implementations are expected to store the value in mCount. Passing null clears it.
   */
  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  /**
   * With attachToRoot false, root gives only layout parameters, and the caller adds the card
   * itself.
   */
  @NonNull
  public static FunnelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunnelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FunnelListItemBinding>inflateInternal(inflater, R.layout.funnel_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FunnelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FunnelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FunnelListItemBinding>inflateInternal(inflater, R.layout.funnel_list_item, null, false, component);
  }

  /**
   * The result is cast to this type, so the view is expected to come from funnel_list_item.
   */
  @NonNull
  public static FunnelListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FunnelListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FunnelListItemBinding)bind(component, view, R.layout.funnel_list_item);
  }
}
