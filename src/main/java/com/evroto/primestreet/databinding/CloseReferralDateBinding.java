/*
 * Holds typed references to the confirm button, date picker and instruction text of the
 * close_referral_date layout, and offers static factories that inflate that layout or bind an
 * existing view. It declares no bindable variable, so the picked date is reachable only through
 * the datePicker field. The overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated ones.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

public abstract class CloseReferralDateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonConfirmDate;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView textCloseDateInstructions;

  protected CloseReferralDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConfirmDate, DatePicker datePicker, TextView textCloseDateInstructions) {
    // The subclass passes 0 for _localFieldCount, since this binding observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirmDate = buttonConfirmDate;
    this.datePicker = datePicker;
    this.textCloseDateInstructions = textCloseDateInstructions;
  }

  @NonNull
  public static CloseReferralDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<CloseReferralDateBinding>inflateInternal(inflater, R.layout.close_referral_date, root, attachToRoot, component);
  }

  @NonNull
  public static CloseReferralDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloseReferralDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.<CloseReferralDateBinding>inflateInternal(inflater, R.layout.close_referral_date, null, false, component);
  }

  public static CloseReferralDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseReferralDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view; view should be a root inflated from
    // close_referral_date.
    return (CloseReferralDateBinding)bind(component, view, R.layout.close_referral_date);
  }
}
