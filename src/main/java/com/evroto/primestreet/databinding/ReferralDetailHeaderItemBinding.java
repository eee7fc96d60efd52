/*
 * Declares the views of the referral detail header layout, together with a bindable Referral. The
 * views are the name, stage and last-updated texts, a letter icon, and the SMS, phone, email and
 * video buttons with their icons and labels. A subclass implements setReferral and fills the views
 * from the referral. The static inflate and bind methods create or attach the layout and return
 * the binding the data-binding library builds for it. The overloads that take no component use the
 * library's default component.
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

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.Referral;

public abstract class ReferralDetailHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonEmail;

  @NonNull
  public final ConstraintLayout buttonPhone;

  @NonNull
  public final ConstraintLayout buttonSMS;

  @NonNull
  public final ConstraintLayout buttonVideo;

  @NonNull
  public final MaterialLetterIcon iconCircleInitial;

  @NonNull
  public final ImageView iconStage;

  @NonNull
  public final ImageView imageMail;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final ImageView imageSMS;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final TextView mail;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textSMS;

  @NonNull
  public final TextView textStage;

  @NonNull
  public final TextView textUpdated;

  @NonNull
  public final TextView video;

  /**
   * The current referral. It is protected so the implementing subclass can store it in
   * setReferral, and getReferral returns it as is, null until set.
   */
  @Bindable
  protected Referral mReferral;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The views
   * arrive already looked up, so each final field is assigned once here.
   */
  protected ReferralDetailHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonEmail, ConstraintLayout buttonPhone, ConstraintLayout buttonSMS,
      ConstraintLayout buttonVideo, MaterialLetterIcon iconCircleInitial, ImageView iconStage,
      ImageView imageMail, ImageView imagePhone, ImageView imageSMS, ImageView imageVideo,
      TextView mail, TextView textName, TextView textPhone, TextView textSMS, TextView textStage,
      TextView textUpdated, TextView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEmail = buttonEmail;
    this.buttonPhone = buttonPhone;
    this.buttonSMS = buttonSMS;
    this.buttonVideo = buttonVideo;
    this.iconCircleInitial = iconCircleInitial;
    this.iconStage = iconStage;
    this.imageMail = imageMail;
    this.imagePhone = imagePhone;
    this.imageSMS = imageSMS;
    this.imageVideo = imageVideo;
    this.mail = mail;
    this.textName = textName;
    this.textPhone = textPhone;
    this.textSMS = textSMS;
    this.textStage = textStage;
    this.textUpdated = textUpdated;
    this.video = video;
  }

  /**
   * The implementation in this package stores the referral, observes it and requests a rebind of
   * the views.
   */
  public abstract void setReferral(@Nullable Referral referral);

  @Nullable
  public Referral getReferral() {
    return mReferral;
  }

  @NonNull
  public static ReferralDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, so whatever default is set beforehand applies to
    // bindings created here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReferralDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through to the library, which attaches the inflated root to parent
    // only when it is true.
    return ViewDataBinding.<ReferralDetailHeaderItemBinding>inflateInternal(inflater, R.layout.referral_detail_header_item, parent, attachToParent, component);
  }

  @NonNull
  public static ReferralDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReferralDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ReferralDetailHeaderItemBinding>inflateInternal(inflater, R.layout.referral_detail_header_item, null, false, component);
  }

  @NonNull
  public static ReferralDetailHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReferralDetailHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it came from the
    // referral_detail_header_item layout.
    return (ReferralDetailHeaderItemBinding)bind(component, view, R.layout.referral_detail_header_item);
  }
}
