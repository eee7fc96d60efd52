/*
 * Gives typed access to the close_referral_success views: inflate creates the layout and passes
 * its root to bind, which finds the button, the konfetti view and the two text views by id and
 * wraps them with the root. The binding holds no data; callers set any texts themselves.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import com.evroto.primestreet.R;

/**
 * View binding for close_referral_success. konfettiView covers the whole screen above the other
 * views.
 */
public final class CloseReferralSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonComplete;

  @NonNull
  public final KonfettiView konfettiView;

  @NonNull
  public final TextView textSuccess;

  @NonNull
  public final TextView textUnderContract;

  private CloseReferralSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonComplete, @NonNull KonfettiView konfettiView,
      @NonNull TextView textSuccess, @NonNull TextView textUnderContract) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.konfettiView = konfettiView;
    this.textSuccess = textSuccess;
    this.textUnderContract = textUnderContract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseReferralSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseReferralSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.close_referral_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseReferralSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on the first miss the labeled break leaves
    // that id in place for the error message, and no later lookup runs.
    missingId: {
      id = R.id.buttonComplete;
      MaterialButton buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.textSuccess;
      TextView textSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess == null) {
        break missingId;
      }

      id = R.id.textUnderContract;
      TextView textUnderContract = ViewBindings.findChildViewById(rootView, id);
      if (textUnderContract == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with a cast
      // error even when every child was found.
      return new CloseReferralSuccessBinding((ConstraintLayout) rootView, buttonComplete,
          konfettiView, textSuccess, textUnderContract);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // package:id/textSuccess when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
