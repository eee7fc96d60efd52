/*
 * Binds the views of the on_board_permissions layout. inflate builds the tree, and bind looks up
 * the permissions button, the contacts icon and three text views by id before wrapping them with
 * the root in an immutable holder. A missing view stops bind with a NullPointerException that
 * names that id's resource, so the layout and these lookups must stay in step.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

public final class OnBoardPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAskPermissions;

  @NonNull
  public final ImageView iconContacts;

  @NonNull
  public final TextView textContacts;

  @NonNull
  public final TextView textLastStep;

  @NonNull
  public final TextView textPermissionsRequired;

  private OnBoardPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAskPermissions, @NonNull ImageView iconContacts,
      @NonNull TextView textContacts, @NonNull TextView textLastStep,
      @NonNull TextView textPermissionsRequired) {
    this.rootView = rootView;
    this.buttonAskPermissions = buttonAskPermissions;
    this.iconContacts = iconContacts;
    this.textContacts = textContacts;
    this.textLastStep = textLastStep;
    this.textPermissionsRequired = textPermissionsRequired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.on_board_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardPermissionsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in field order and stop at the first absent view, so later ids are never
    // checked and only the first missing one is reported.
    missingId: {
      id = R.id.buttonAskPermissions;
      MaterialButton buttonAskPermissions = ViewBindings.findChildViewById(rootView, id);
      if (buttonAskPermissions == null) {
        break missingId;
      }

      id = R.id.iconContacts;
      ImageView iconContacts = ViewBindings.findChildViewById(rootView, id);
      if (iconContacts == null) {
        break missingId;
      }

      id = R.id.textContacts;
      TextView textContacts = ViewBindings.findChildViewById(rootView, id);
      if (textContacts == null) {
        break missingId;
      }

      id = R.id.textLastStep;
      TextView textLastStep = ViewBindings.findChildViewById(rootView, id);
      if (textLastStep == null) {
        break missingId;
      }

      id = R.id.textPermissionsRequired;
      TextView textPermissionsRequired = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionsRequired == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new OnBoardPermissionsBinding((ConstraintLayout) rootView, buttonAskPermissions,
          iconContacts, textContacts, textLastStep, textPermissionsRequired);
    }
    // getResourceName turns the failed id into its full resource name, and throws if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
