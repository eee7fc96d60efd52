/*
 * Abstract data-binding base for the tutorial_opportunity layout, exposing its buttons,
 * guidelines, logo and label/value TextViews plus a bindable NotificationData held in
 * mReferralData. Writing that data is left to a subclass's setReferralData, while getReferralData
 * returns whatever was stored. Each inflate or bind without a component argument supplies
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or the base bind with this layout's id and casts the result to
 * this type.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.notification.NotificationData;

/**
 * Declared abstract, so instances only come from the data-binding inflate and bind calls below,
 * never from a direct new.
 */
public abstract class TutorialOpportunityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAccept;

  @NonNull
  public final MaterialButton buttonDecline;

  /**
   * The four Guideline fields are layout anchors with no content of their own; they are exposed so
   * code can read or move them.
   */
  @NonNull
  public final Guideline guidelineHorizontalBottom;

  @NonNull
  public final Guideline guidelineHorizontalTop;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textAreaLabel;

  @NonNull
  public final TextView textAreaValue;

  @NonNull
  public final TextView textClientTypeLabel;

  @NonNull
  public final TextView textClientTypeValue;

  @NonNull
  public final TextView textNewOpportunity;

  @NonNull
  public final TextView textNowAvailable;

  @NonNull
  public final TextView textPriceLabel;

  @NonNull
  public final TextView textPriceValue;

  @NonNull
  public final TextView textTimelineLabel;

  @NonNull
  public final TextView textTimelineValue;

  @Bindable
  protected NotificationData mReferralData;

  /**
   * Argument order must match the views passed in by the concrete subclass; each is stored in a
   * final field, so the view references never change after construction.
   */
  protected TutorialOpportunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonAccept, MaterialButton buttonDecline,
      Guideline guidelineHorizontalBottom, Guideline guidelineHorizontalTop,
      Guideline guidelineVerticalEnd, Guideline guidelineVerticalStart, ImageView imageLogo,
      TextView textAreaLabel, TextView textAreaValue, TextView textClientTypeLabel,
      TextView textClientTypeValue, TextView textNewOpportunity, TextView textNowAvailable,
      TextView textPriceLabel, TextView textPriceValue, TextView textTimelineLabel,
      TextView textTimelineValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAccept = buttonAccept;
    this.buttonDecline = buttonDecline;
    this.guidelineHorizontalBottom = guidelineHorizontalBottom;
    this.guidelineHorizontalTop = guidelineHorizontalTop;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.imageLogo = imageLogo;
    this.textAreaLabel = textAreaLabel;
    this.textAreaValue = textAreaValue;
    this.textClientTypeLabel = textClientTypeLabel;
    this.textClientTypeValue = textClientTypeValue;
    this.textNewOpportunity = textNewOpportunity;
    this.textNowAvailable = textNowAvailable;
    this.textPriceLabel = textPriceLabel;
    this.textPriceValue = textPriceValue;
    this.textTimelineLabel = textTimelineLabel;
    this.textTimelineValue = textTimelineValue;
  }

  /**
   * Abstract: storing the value in mReferralData and any rebinding that follows belong to the
   * concrete subclass.
   */
  public abstract void setReferralData(@Nullable NotificationData referralData);

  /**
   * Returns the last value stored, which may be null, including before any data has been set.
   */
  @Nullable
  public NotificationData getReferralData() {
    return mReferralData;
  }

  @NonNull
  public static TutorialOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the plain view bindings, attachToRoot is passed to inflateInternal, so when it is
    // true the inflater itself attaches the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TutorialOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TutorialOpportunityBinding>inflateInternal(inflater, R.layout.tutorial_opportunity, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the root's layout attributes are dropped
    // until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TutorialOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id passed here ties the inflated tree to this binding type, which the result is
    // then cast to.
    return ViewDataBinding.<TutorialOpportunityBinding>inflateInternal(inflater, R.layout.tutorial_opportunity, null, false, component);
  }

  public static TutorialOpportunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TutorialOpportunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed to the base bind being tutorial_opportunity,
    // matching this class.
    return (TutorialOpportunityBinding)bind(component, view, R.layout.tutorial_opportunity);
  }
}
