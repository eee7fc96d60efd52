/*
 * Carries the single loginData argument of the password step and converts it to and from a Bundle
 * under the key loginData, which is the key LoginPhoneFragmentDirections writes. Instances are
 * immutable, and equals and hashCode consider only loginData.
 */
package com.evroto.primestreet.fragment.preboarding;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.navigation.NavArgs;

import com.evroto.primestreet.model.LoginData;

/**
 * Arguments of the login password step: the loginData entered on the phone step.
 */
public class LoginPasswordFragmentArgs implements NavArgs {
  @NonNull
  private final LoginData loginData;

  public LoginPasswordFragmentArgs(@NonNull LoginData loginData) {
    this.loginData = loginData;
  }

  @NonNull
  public static LoginPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Setting the class loader lets getParcelable recreate LoginData, an app class that the
    // Bundle's default loader may not resolve.
    bundle.setClassLoader(LoginPasswordFragmentArgs.class.getClassLoader());
    // Only checks that the key is present. A key stored with a null value passes the check and
    // gives a null loginData.
    if (!bundle.containsKey("loginData")) {
      throw new IllegalArgumentException("Required argument \"loginData\" is missing and does not have an android:defaultValue");
    }
    return new LoginPasswordFragmentArgs(bundle.<LoginData>getParcelable("loginData"));
  }

  @NonNull
  public LoginData getLoginData() {
    return loginData;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle result = new Bundle();
    result.putParcelable("loginData", loginData);
    return result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Comparing getClass means a subclass instance is never equal to this class.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    LoginPasswordFragmentArgs that = (LoginPasswordFragmentArgs) object;
    return ObjectsCompat.equals(loginData, that.loginData);
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a loginData with hash h gives 31 + h, and a null loginData gives 31.
    result = 31 * result + (loginData != null ? loginData.hashCode() : 0);
    return result;
  }
}
