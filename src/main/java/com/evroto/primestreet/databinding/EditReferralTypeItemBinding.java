/*
 * Declares the views and the bindable type-label text for the edit-referral-type item layout, with
 * factory methods to inflate or bind it. A subclass implements setTypeText and copies mTypeText
 * into the text view. The inflate and bind overloads without a component forward to the ones that
 * use DataBindingUtil's default component. The container and the label are stored once, in the
 * constructor.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public abstract class EditReferralTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textReferralType;

  /**
   * Set only through setTypeText and null until then; getTypeText returns it unchanged.
   */
  @Bindable
  protected String mTypeText;

  protected EditReferralTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView textReferralType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textReferralType = textReferralType;
  }

  public abstract void setTypeText(String typeText);

  public String getTypeText() {
    return mTypeText;
  }

  @NonNull
  public static EditReferralTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditReferralTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // The non-deprecated inflate variants with a parent arrive here; it inflates
    // R.layout.edit_referral_type_item against the given parent.
    return ViewDataBinding.<EditReferralTypeItemBinding>inflateInternal(inflater, R.layout.edit_referral_type_item, parent, attachToParent, component);
  }

  @NonNull
  public static EditReferralTypeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditReferralTypeItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<EditReferralTypeItemBinding>inflateInternal(inflater, R.layout.edit_referral_type_item, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated; the view must come from
   * edit_referral_type_item.
   */
  public static EditReferralTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditReferralTypeItemBinding bind(@NonNull View view, Object component) {
    return (EditReferralTypeItemBinding)bind(component, view, R.layout.edit_referral_type_item);
  }
}
