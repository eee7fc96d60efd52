/*
 * Binds the pre_board_welcome layout, exposing its root LinearLayout and the already-member and
 * new-user buttons. inflate builds the view tree and passes it to bind. bind looks up both buttons
 * in order, returns a binding when both exist, and throws naming the first one that cannot be
 * found.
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
 * View binding for pre_board_welcome, the start screen of the pre-boarding graph.
 */
public final class PreBoardWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAlreadyMember;

  @NonNull
  public final MaterialButton buttonNewUser;

  private PreBoardWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAlreadyMember, @NonNull MaterialButton buttonNewUser) {
    this.rootView = rootView;
    this.buttonAlreadyMember = buttonAlreadyMember;
    this.buttonNewUser = buttonNewUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreBoardWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreBoardWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand gives bind the layout's own root; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pre_board_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreBoardWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits the labelled block with id set to that view's id.
    missingId: {
      id = R.id.buttonAlreadyMember;
      MaterialButton buttonAlreadyMember = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlreadyMember == null) {
        break missingId;
      }

      // This is reached only if the already-member button was found, so when both are absent the
      // error names the already-member button.
      id = R.id.buttonNewUser;
      MaterialButton buttonNewUser = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewUser == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new PreBoardWelcomeBinding((LinearLayout) rootView, buttonAlreadyMember,
          buttonNewUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failed id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
