/*
 * Declares the data-binding base for the close-out review step: it exposes the submit button and
 * the date label, holds the bindable Referral and provides inflate and bind factories that all
 * resolve through R.layout.close_referral_review. The concrete subclass implements setReferral and
 * fills the summary text views from the referral.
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

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.Referral;
import com.google.android.material.button.MaterialButton;

/**
 * Close-out review step: address, price, date and commission of the referral.
 */
public abstract class CloseReferralReviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSubmitContract;

  @NonNull
  public final TextView textDateLabel;

  /**
   * Null is allowed; the subclass then writes null into every summary view.
   */
  @Bindable
  protected Referral mReferral;

  protected CloseReferralReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSubmitContract,
      TextView textDateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmitContract = buttonSubmitContract;
    this.textDateLabel = textDateLabel;
  }

  public abstract void setReferral(@Nullable Referral referral);

  @Nullable
  public Referral getReferral() {
    return mReferral;
  }

  @NonNull
  public static CloseReferralReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and attaches the new view to root when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloseReferralReviewBinding>inflateInternal(inflater, R.layout.close_referral_review, root, attachToRoot, component);
  }

  @NonNull
  public static CloseReferralReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root starts detached and the caller adds it.
    return ViewDataBinding.<CloseReferralReviewBinding>inflateInternal(inflater, R.layout.close_referral_review, null, false, component);
  }

  public static CloseReferralReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseReferralReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against close_referral_review and casts, so it suits only views inflated
    // from that layout.
    return (CloseReferralReviewBinding)bind(component, view, R.layout.close_referral_review);
  }
}
