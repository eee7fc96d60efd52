/*
 * Gives typed access to the ten views of the onboard_set_price_range layout: paired min and max
 * containers, title and value labels and seek bars, plus a button and an explanation text. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up each child by id
 * in a fixed order and throws on the first one missing, naming its resource. Otherwise it builds
 * the instance around the root, cast to ConstraintLayout.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

public final class OnboardSetPriceRangeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSetPriceRange;

  @NonNull
  public final ConstraintLayout containerMax;

  @NonNull
  public final ConstraintLayout containerMin;

  @NonNull
  public final TextView maxTitle;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minTitle;

  @NonNull
  public final TextView minValue;

  /**
   * Each seek bar has a matching value label, but this class only stores references and keeps no
   * values in sync.
   */
  @NonNull
  public final AppCompatSeekBar seekBarMax;

  @NonNull
  public final AppCompatSeekBar seekBarMin;

  @NonNull
  public final TextView textPriceExplanation;

  private OnboardSetPriceRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSetPriceRange, @NonNull ConstraintLayout containerMax,
      @NonNull ConstraintLayout containerMin, @NonNull TextView maxTitle,
      @NonNull TextView maxValue, @NonNull TextView minTitle, @NonNull TextView minValue,
      @NonNull AppCompatSeekBar seekBarMax, @NonNull AppCompatSeekBar seekBarMin,
      @NonNull TextView textPriceExplanation) {
    this.rootView = rootView;
    this.buttonSetPriceRange = buttonSetPriceRange;
    this.containerMax = containerMax;
    this.containerMin = containerMin;
    this.maxTitle = maxTitle;
    this.maxValue = maxValue;
    this.minTitle = minTitle;
    this.minValue = minValue;
    this.seekBarMax = seekBarMax;
    this.seekBarMin = seekBarMin;
    this.textPriceExplanation = textPriceExplanation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSetPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardSetPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the add happens below, and a null
    // parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.onboard_set_price_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bound after any attach, so both paths return a binding for the same root.
    return bind(root);
  }

  @NonNull
  public static OnboardSetPriceRangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the constructor and reaches the throw with id naming that
    // view; for example, if seekBarMin is absent, the first eight lookups succeed and id ends as
    // R.id.seekBarMin.
    missingId: {
      id = R.id.buttonSetPriceRange;
      MaterialButton buttonSetPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetPriceRange == null) {
        break missingId;
      }

      id = R.id.containerMax;
      ConstraintLayout containerMax = ViewBindings.findChildViewById(rootView, id);
      if (containerMax == null) {
        break missingId;
      }

      id = R.id.containerMin;
      ConstraintLayout containerMin = ViewBindings.findChildViewById(rootView, id);
      if (containerMin == null) {
        break missingId;
      }

      id = R.id.maxTitle;
      TextView maxTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxTitle == null) {
        break missingId;
      }

      id = R.id.maxValue;
      TextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.minTitle;
      TextView minTitle = ViewBindings.findChildViewById(rootView, id);
      if (minTitle == null) {
        break missingId;
      }

      id = R.id.minValue;
      TextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.seekBarMax;
      AppCompatSeekBar seekBarMax = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMax == null) {
        break missingId;
      }

      id = R.id.seekBarMin;
      AppCompatSeekBar seekBarMin = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMin == null) {
        break missingId;
      }

      id = R.id.textPriceExplanation;
      TextView textPriceExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textPriceExplanation == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new OnboardSetPriceRangeBinding((ConstraintLayout) rootView, buttonSetPriceRange,
          containerMax, containerMin, maxTitle, maxValue, minTitle, minValue, seekBarMax,
          seekBarMin, textPriceExplanation);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
