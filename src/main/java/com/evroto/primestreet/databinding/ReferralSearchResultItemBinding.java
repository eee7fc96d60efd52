/*
 * Exposes the card, initial icon, stage icon and two text views of the referral_search_result_item
 * layout, and holds the bound Referral for a subclass. The static inflate and bind methods pass
 * the layout id to ViewDataBinding. The overloads without a component use DataBindingUtil's
 * default component. setReferral is abstract, so how the referral reaches the views is left to the
 * implementing class, while getReferral returns the stored field.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.google.android.material.card.MaterialCardView;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.Referral;

/**
 * Base type for a search result card; a subclass supplies setReferral and the binding logic.
 */
public abstract class ReferralSearchResultItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView containerCard;

  @NonNull
  public final MaterialLetterIcon iconCircleInitial;

  @NonNull
  public final ImageView iconStage;

  @NonNull
  public final TextView textDisplayName;

  @NonNull
  public final TextView textStage;

  @Bindable
  protected Referral mReferral;

  /**
   * Views arrive in layout order from the subclass, which maps them from the inflated root.
   */
  protected ReferralSearchResultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView containerCard,
      MaterialLetterIcon iconCircleInitial, ImageView iconStage, TextView textDisplayName,
      TextView textStage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCard = containerCard;
    this.iconCircleInitial = iconCircleInitial;
    this.iconStage = iconStage;
    this.textDisplayName = textDisplayName;
    this.textStage = textStage;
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
  public static ReferralSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates referral_search_result_item and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ReferralSearchResultItemBinding>inflateInternal(inflater, R.layout.referral_search_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the caller must add the root view itself.
    return ViewDataBinding.<ReferralSearchResultItemBinding>inflateInternal(inflater, R.layout.referral_search_result_item, null, false, component);
  }

  public static ReferralSearchResultItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralSearchResultItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from referral_search_result_item.
    return (ReferralSearchResultItemBinding)bind(component, view, R.layout.referral_search_result_item);
  }
}
