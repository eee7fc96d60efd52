/*
 * Exposes the views of the referral_list_item layout as final fields and holds the bound Referral
 * for a subclass. Callers get an instance through the static inflate or bind methods, which pass
 * the layout id to ViewDataBinding. The overloads without a component use DataBindingUtil's
 * default component. setReferral is abstract, so storing the referral and scheduling the rebind
 * are the subclass's work. getReferral only returns the stored field.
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.google.android.material.chip.Chip;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.Referral;

/**
 * Base type for the list row binding; ReferralListItemBindingImpl supplies the views and the
 * binding logic.
 */
public abstract class ReferralListItemBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipType;

  @NonNull
  public final MaterialLetterIcon iconCircleInitial;

  @NonNull
  public final ImageView iconStage;

  @NonNull
  public final ImageView imageUpdate;

  @NonNull
  public final ConstraintLayout listItem;

  /**
   * ReferralListItemBindingImpl passes its root view, bindings[0], as this swipeReveal.
   */
  @NonNull
  public final SwipeRevealLayout swipeReveal;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStage;

  @NonNull
  public final TextView textUpdate;

  @NonNull
  public final TextView textUpdated;

  /**
   * updateReferral, imageUpdate and textUpdate are only found by id and have no data written to
   * them here.
   */
  @NonNull
  public final ConstraintLayout updateReferral;

  @Bindable
  protected Referral mReferral;

  /**
   * _localFieldCount gives the number of observable slots the base class tracks; the subclass
   * passes 1, for the referral.
   */
  protected ReferralListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipType, MaterialLetterIcon iconCircleInitial, ImageView iconStage,
      ImageView imageUpdate, ConstraintLayout listItem, SwipeRevealLayout swipeReveal,
      TextView textName, TextView textStage, TextView textUpdate, TextView textUpdated,
      ConstraintLayout updateReferral) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipType = chipType;
    this.iconCircleInitial = iconCircleInitial;
    this.iconStage = iconStage;
    this.imageUpdate = imageUpdate;
    this.listItem = listItem;
    this.swipeReveal = swipeReveal;
    this.textName = textName;
    this.textStage = textStage;
    this.textUpdate = textUpdate;
    this.textUpdated = textUpdated;
    this.updateReferral = updateReferral;
  }

  /**
   * Implementations must store the value in mReferral so getReferral returns it.
   */
  public abstract void setReferral(@Nullable Referral referral);

  @Nullable
  public Referral getReferral() {
    return mReferral;
  }

  @NonNull
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates referral_list_item and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ReferralListItemBinding>inflateInternal(inflater, R.layout.referral_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root view itself.
    return ViewDataBinding.<ReferralListItemBinding>inflateInternal(inflater, R.layout.referral_list_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from referral_list_item rather than inflating a new one.
   */
  public static ReferralListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from referral_list_item.
    return (ReferralListItemBinding)bind(component, view, R.layout.referral_list_item);
  }
}
