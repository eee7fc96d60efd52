/*
 * Builds the action from the phone step to the password step as an immutable NavDirections holding
 * one LoginData. getArguments writes it under the same key that
 * LoginPasswordFragmentArgs.fromBundle checks for, so renaming one requires renaming the other.
 */
package com.evroto.primestreet.fragment.preboarding;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.navigation.NavDirections;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.LoginData;

/**
 * Navigation actions from the login phone step. The phone number travels to the password step
 * as the loginData argument.
 */
public class LoginPhoneFragmentDirections {
  /**
   * Private constructor; only the static factory is used.
   */
  private LoginPhoneFragmentDirections() {
  }

  @NonNull
  public static ActionLoginPhoneFragmentToLoginPasswordFragment actionLoginPhoneFragmentToLoginPasswordFragment(@NonNull LoginData loginData) {
    return new ActionLoginPhoneFragmentToLoginPasswordFragment(loginData);
  }

  public static class ActionLoginPhoneFragmentToLoginPasswordFragment implements NavDirections {
    @NonNull
    private final LoginData loginData;

    private ActionLoginPhoneFragmentToLoginPasswordFragment(@NonNull LoginData loginData) {
      this.loginData = loginData;
    }

    @NonNull
    public LoginData getLoginData() {
      return loginData;
    }

    @Override
    public int getActionId() {
      // Also folded into hashCode.
      return R.id.action_loginPhoneFragment_to_loginPasswordFragment;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // A new Bundle is built on every call, so callers can change it freely.
      result.putParcelable("loginData", loginData);
      return result;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLoginPhoneFragmentToLoginPasswordFragment that = (ActionLoginPhoneFragmentToLoginPasswordFragment) object;
      // Null-safe comparison; two actions holding null loginData are equal.
      return ObjectsCompat.equals(loginData, that.loginData);
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with a loginData hash h, the result is 31 * (31 + h) + actionId.
      result = 31 * result + (loginData != null ? loginData.hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }
  }
}
