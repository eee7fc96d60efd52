/*
 * Binds the contact_email_dialog_item layout to a ContactEmail model and exposes the layout's
 * container and two text views as public fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload attaches to a view
 * that is already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setContactEmail, which
 * stores the model in mContactEmail and schedules the text update.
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
import com.evroto.primestreet.model.ContactEmail;

public abstract class ContactEmailDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textEmailType;

  @NonNull
  public final TextView textEmailValue;

  /**
   * Holds the model last given to setContactEmail. getContactEmail returns this reference as is,
   * and it stays null until a model is set.
   */
  @Bindable
  protected ContactEmail mContactEmail;

  protected ContactEmailDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView textEmailType,
      TextView textEmailValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textEmailType = textEmailType;
    this.textEmailValue = textEmailValue;
  }

  /**
   * Subclasses store the model and mark the views for rebinding. A null model makes the next
   * binding pass write null text into both views.
   */
  public abstract void setContactEmail(@Nullable ContactEmail contactEmail);

  @Nullable
  public ContactEmail getContactEmail() {
    return mContactEmail;
  }

  @NonNull
  public static ContactEmailDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEmailDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so with true the inflated layout is added to root.
    // The component goes to the binding along with the layout.
    return ViewDataBinding.<ContactEmailDialogItemBinding>inflateInternal(inflater, R.layout.contact_email_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEmailDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEmailDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left detached and the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<ContactEmailDialogItemBinding>inflateInternal(inflater, R.layout.contact_email_dialog_item, null, false, component);
  }

  public static ContactEmailDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactEmailDialogItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view under the contact_email_dialog_item layout id and casts
    // it to this type.
    return (ContactEmailDialogItemBinding)bind(component, view, R.layout.contact_email_dialog_item);
  }
}
