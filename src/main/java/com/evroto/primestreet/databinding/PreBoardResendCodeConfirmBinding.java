/*
 * Wraps the pre_board_resend_code_confirm layout, whose root must be a LinearLayout, and exposes
 * its continue button; inflate hands the new layout to bind, which finds the button or throws.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

/**
 * View binding for pre_board_resend_code_confirm.
 */
public final class PreBoardResendCodeConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  private PreBoardResendCodeConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonContinue) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreBoardResendCodeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreBoardResendCodeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself; addView then attaches it by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pre_board_resend_code_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreBoardResendCodeConfirmBinding bind(@NonNull View rootView) {
    int id;
    // If the button is absent, the break leaves R.id.buttonContinue in id, and the
    // NullPointerException below names it by its resource name.
    missingId: {
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PreBoardResendCodeConfirmBinding((LinearLayout) rootView, buttonContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
