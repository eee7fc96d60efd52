/*
 * Holds typed references to the views of the edit_address_item layout: an instructions label, the
 * street, second line, city, state and zip inputs, and their wrapping layouts. It also holds two
 * bindable variables, a title string and a ReferralSale. Callers get an instance through the
 * static inflate or bind factories, which pass that layout id to ViewDataBinding with the default
 * binding component unless one is given. The variable setters are abstract and are implemented by
 * EditAddressItemBindingImpl, which pushes the values into the views. The getters only return the
 * stored fields.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralSale;

public abstract class EditAddressItemBinding extends ViewDataBinding {
  /**
   * Label that executeBindings in EditAddressItemBindingImpl fills with the title variable.
   */
  @NonNull
  public final TextView textCloseAddressInstructions;

  /**
   * The five edit fields show the matching parts of referralSale's address, and their text
   * watchers write the user's edits back into that same address object.
   */
  @NonNull
  public final TextInputEditText textInputCity;

  /**
   * State is an auto-complete field rather than a plain edit text, but it is bound the same way,
   * to the address's state code.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView textInputState;

  @NonNull
  public final TextInputEditText textInputStreetAddress;

  @NonNull
  public final TextInputEditText textInputStreetAddressLineTwo;

  @NonNull
  public final TextInputEditText textInputZipCode;

  /**
   * The wrapping layouts carry no bound values; the implementation locates them by view id rather
   * than by binding tag.
   */
  @NonNull
  public final TextInputLayout textLayoutCity;

  @NonNull
  public final TextInputLayout textLayoutState;

  @NonNull
  public final TextInputLayout textLayoutStreetAddress;

  @NonNull
  public final TextInputLayout textLayoutStreetAddressLineTwo;

  @NonNull
  public final TextInputLayout textLayoutZipCode;

  /**
   * Last title passed to setTitle, possibly null; getTitle returns it as stored.
   */
  @Bindable
  protected String mTitle;

  /**
   * Sale whose address feeds the edit fields; when it is null, the next address rebind pushes null
   * text into all five fields.
   */
  @Bindable
  protected ReferralSale mReferralSale;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may watch; the
   * implementation passes 2, one slot for the sale and one for its address.
   */
  protected EditAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textCloseAddressInstructions, TextInputEditText textInputCity,
      AppCompatAutoCompleteTextView textInputState, TextInputEditText textInputStreetAddress,
      TextInputEditText textInputStreetAddressLineTwo, TextInputEditText textInputZipCode,
      TextInputLayout textLayoutCity, TextInputLayout textLayoutState,
      TextInputLayout textLayoutStreetAddress, TextInputLayout textLayoutStreetAddressLineTwo,
      TextInputLayout textLayoutZipCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCloseAddressInstructions = textCloseAddressInstructions;
    this.textInputCity = textInputCity;
    this.textInputState = textInputState;
    this.textInputStreetAddress = textInputStreetAddress;
    this.textInputStreetAddressLineTwo = textInputStreetAddressLineTwo;
    this.textInputZipCode = textInputZipCode;
    this.textLayoutCity = textLayoutCity;
    this.textLayoutState = textLayoutState;
    this.textLayoutStreetAddress = textLayoutStreetAddress;
    this.textLayoutStreetAddressLineTwo = textLayoutStreetAddressLineTwo;
    this.textLayoutZipCode = textLayoutZipCode;
  }

  /**
   * The implementation also marks the title dirty and schedules a rebind, so assigning mTitle
   * directly would not update the label.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setReferralSale(@Nullable ReferralSale referralSale);

  @Nullable
  public ReferralSale getReferralSale() {
    return mReferralSale;
  }

  /**
   * Inflates edit_address_item under root with the default binding component; attachToRoot decides
   * whether the new view is added to root.
   */
  @NonNull
  public static EditAddressItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload that the three-argument inflate delegates to.
   */
  @NonNull
  @Deprecated
  public static EditAddressItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<EditAddressItemBinding>inflateInternal(inflater, R.layout.edit_address_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static EditAddressItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditAddressItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<EditAddressItemBinding>inflateInternal(inflater, R.layout.edit_address_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from edit_address_item instead of inflating a new one.
   */
  @NonNull
  public static EditAddressItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditAddressItemBinding bind(View view, Object bindingComponent) {
    // Passes the layout id so the base class builds the binding for this layout; the cast assumes
    // the view came from edit_address_item.
    return (EditAddressItemBinding)bind(bindingComponent, view, R.layout.edit_address_item);
  }
}
