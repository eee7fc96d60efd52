/*
 * Declares the container, info icon and header text of a referral group header row, together with
 * a bindable ReferralGroupHeader. A subclass implements setHeader to store the header and fill the
 * views. The static inflate and bind methods create or attach the referral_group_header_item
 * layout through the data-binding library. The shorter overloads use DataBindingUtil's default
 * component.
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

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralGroupHeader;

public abstract class ReferralGroupHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconInfo;

  @NonNull
  public final TextView textHeader;

  /**
   * Protected so the implementing subclass can store the header; getHeader returns it unchanged,
   * null until set.
   */
  @Bindable
  protected ReferralGroupHeader mHeader;

  /**
   * Takes the views already looked up, so each final field is assigned once. _localFieldCount is
   * passed on for the observable slots the subclass registers.
   */
  protected ReferralGroupHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView iconInfo, TextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconInfo = iconInfo;
    this.textHeader = textHeader;
  }

  public abstract void setHeader(@Nullable ReferralGroupHeader header);

  @Nullable
  public ReferralGroupHeader getHeader() {
    return mHeader;
  }

  @NonNull
  public static ReferralGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReferralGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is handed to the library, which adds the root to parent only when it is true.
    return ViewDataBinding.<ReferralGroupHeaderItemBinding>inflateInternal(inflater, R.layout.referral_group_header_item, parent, attachToParent, component);
  }

  @NonNull
  public static ReferralGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReferralGroupHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReferralGroupHeaderItemBinding>inflateInternal(inflater, R.layout.referral_group_header_item, null, false, component);
  }

  @NonNull
  public static ReferralGroupHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReferralGroupHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the referral_group_header_item layout.
    return (ReferralGroupHeaderItemBinding)bind(component, view, R.layout.referral_group_header_item);
  }
}
