/*
 * Holds typed references to the views of the login_phone layout together with a bindable LoginData
 * model, and offers static factories that inflate that layout or bind to an existing view of it.
 * LoginPhoneBindingImpl finds the views and passes them in through the constructor, where they are
 * stored in final fields for the binding's whole life. The subclass implements setLoginData, which
 * stores the model and triggers a rebind, and getLoginData reads the same field back. A caller
 * inflates or binds first and then sets the model.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.LoginData;

public abstract class LoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonNotMember;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textEnterYourPhoneNumber;

  @NonNull
  public final TextView textHelloAgain;

  @NonNull
  public final TextInputEditText textInputPhone;

  @NonNull
  public final TextInputLayout textLayoutPhone;

  /**
   * Holds the current model. The subclass's setLoginData writes it and also registers for the
   * model's change events.
   */
  @Bindable
  protected LoginData mLoginData;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments
   * arrive already cast from the mapped bindings array, so their order must match the subclass's
   * call.
   */
  protected LoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonNext, MaterialButton buttonNotMember, ImageView imageLogo,
      TextView textEnterYourPhoneNumber, TextView textHelloAgain, TextInputEditText textInputPhone,
      TextInputLayout textLayoutPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.buttonNotMember = buttonNotMember;
    this.imageLogo = imageLogo;
    this.textEnterYourPhoneNumber = textEnterYourPhoneNumber;
    this.textHelloAgain = textHelloAgain;
    this.textInputPhone = textInputPhone;
    this.textLayoutPhone = textLayoutPhone;
  }

  public abstract void setLoginData(@Nullable LoginData loginData);

  @Nullable
  public LoginData getLoginData() {
    return mLoginData;
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated tree is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates login_phone and returns its binding, typed as this class.
    return ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, R.layout.login_phone, root, attachToRoot, component);
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the caller must add the root view
    // itself.
    return ViewDataBinding.<LoginPhoneBinding>inflateInternal(inflater, R.layout.login_phone, null, false, component);
  }

  public static LoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of login_phone. The cast succeeds only for that layout's binding.
    return (LoginPhoneBinding)bind(component, view, R.layout.login_phone);
  }
}
