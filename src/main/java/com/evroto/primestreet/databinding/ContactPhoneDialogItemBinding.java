/*
 * Binds the contact_phone_dialog_item layout to a ContactPhone model and exposes the layout's
 * container and two text views as public fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload attaches to a view
 * that is already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setContactPhone, which
 * stores the model in mContactPhone and schedules the update of both texts.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.ContactPhone;

public abstract class ContactPhoneDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textPhoneType;

  /**
   * Holds the model last given to setContactPhone. getContactPhone returns this reference as is,
   * and it stays null until a model is set.
   */
  @Bindable
  protected ContactPhone mContactPhone;

  protected ContactPhoneDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView textPhoneNumber,
      TextView textPhoneType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textPhoneNumber = textPhoneNumber;
    this.textPhoneType = textPhoneType;
  }

  /**
   * Subclasses store the model and mark both text views for rebinding. A null model makes the next
   * pass write null text into the number and type views.
   */
  public abstract void setContactPhone(@Nullable ContactPhone contactPhone);

  @Nullable
  public ContactPhone getContactPhone() {
    return mContactPhone;
  }

  @NonNull
  public static ContactPhoneDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactPhoneDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so with true the inflated layout is added to root.
    // The component goes to the binding along with the layout.
    return ViewDataBinding.<ContactPhoneDialogItemBinding>inflateInternal(inflater, R.layout.contact_phone_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactPhoneDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactPhoneDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left detached and the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<ContactPhoneDialogItemBinding>inflateInternal(inflater, R.layout.contact_phone_dialog_item, null, false, component);
  }

  public static ContactPhoneDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactPhoneDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under the contact_phone_dialog_item layout id and casts
    // it to this type.
    return (ContactPhoneDialogItemBinding)bind(component, view, R.layout.contact_phone_dialog_item);
  }
}
