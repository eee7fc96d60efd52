/*
 * Gives typed access to the six views of the on_board_set_coverage_area layout, so callers do not
 * look each one up themselves. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds each child by id in a fixed order and throws on the first one that is absent,
 * naming its resource. Otherwise bind wraps the root and the six children in a new instance, which
 * requires the root to be a ConstraintLayout because bind casts it.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;

public final class OnBoardSetCoverageAreaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot; it is the same
   * view object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSetCoverageArea;

  @NonNull
  public final AppCompatSpinner spinnerRadius;

  @NonNull
  public final AppCompatAutoCompleteTextView textInputZipCode;

  @NonNull
  public final TextInputLayout textLayoutZipCode;

  @NonNull
  public final TextView textRadiusTitle;

  @NonNull
  public final TextView textZipCodeTitle;

  private OnBoardSetCoverageAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSetCoverageArea, @NonNull AppCompatSpinner spinnerRadius,
      @NonNull AppCompatAutoCompleteTextView textInputZipCode,
      @NonNull TextInputLayout textLayoutZipCode, @NonNull TextView textRadiusTitle,
      @NonNull TextView textZipCodeTitle) {
    this.rootView = rootView;
    this.buttonSetCoverageArea = buttonSetCoverageArea;
    this.spinnerRadius = spinnerRadius;
    this.textInputZipCode = textInputZipCode;
    this.textLayoutZipCode = textLayoutZipCode;
    this.textRadiusTitle = textRadiusTitle;
    this.textZipCodeTitle = textZipCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardSetCoverageAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardSetCoverageAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, even when attachToParent is true, so the parent supplies
    // layout params but the add is done explicitly below; with attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.on_board_set_coverage_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object wraps the same root either way.
    return bind(root);
  }

  @NonNull
  public static OnBoardSetCoverageAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block past the constructor call, leaving id set to the
    // failing view's id; for example, if spinnerRadius is absent, id is R.id.spinnerRadius and the
    // already found button is discarded.
    missingId: {
      id = R.id.buttonSetCoverageArea;
      MaterialButton buttonSetCoverageArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetCoverageArea == null) {
        break missingId;
      }

      id = R.id.spinnerRadius;
      AppCompatSpinner spinnerRadius = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRadius == null) {
        break missingId;
      }

      id = R.id.textInputZipCode;
      AppCompatAutoCompleteTextView textInputZipCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputZipCode == null) {
        break missingId;
      }

      id = R.id.textLayoutZipCode;
      TextInputLayout textLayoutZipCode = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutZipCode == null) {
        break missingId;
      }

      id = R.id.textRadiusTitle;
      TextView textRadiusTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRadiusTitle == null) {
        break missingId;
      }

      id = R.id.textZipCodeTitle;
      TextView textZipCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textZipCodeTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new OnBoardSetCoverageAreaBinding((ConstraintLayout) rootView, buttonSetCoverageArea,
          spinnerRadius, textInputZipCode, textLayoutZipCode, textRadiusTitle, textZipCodeTitle);
    }
    // Converts the numeric id into its resource name, so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
