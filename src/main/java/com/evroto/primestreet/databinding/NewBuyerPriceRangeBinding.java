/*
 * Wraps an inflated price-range layout and exposes its root ConstraintLayout, a confirm button, a
 * card container, a pair of seek bars and five text views as final fields. Both inflate overloads
 * inflate the layout and then hand the root to bind. bind looks up every child by id and builds
 * the instance through the private constructor. It fails fast: the first child it can't find stops
 * the lookup and raises a NullPointerException naming that id, so a returned binding never holds a
 * null view.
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
import com.google.android.material.card.MaterialCardView;
import com.evroto.primestreet.R;

public final class NewBuyerPriceRangeBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirmPriceRange;

  @NonNull
  public final MaterialCardView priceContainer;

  @NonNull
  public final AppCompatSeekBar seekMax;

  @NonNull
  public final AppCompatSeekBar seekMin;

  @NonNull
  public final TextView textMaxTitle;

  @NonNull
  public final TextView textMaxValue;

  @NonNull
  public final TextView textMinTitle;

  @NonNull
  public final TextView textMinValue;

  @NonNull
  public final TextView textTitle;

  /**
   * Reached only from bind after all nine lookups have succeeded, so each field is set once to a
   * non-null view.
   */
  private NewBuyerPriceRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonConfirmPriceRange, @NonNull MaterialCardView priceContainer,
      @NonNull AppCompatSeekBar seekMax, @NonNull AppCompatSeekBar seekMin,
      @NonNull TextView textMaxTitle, @NonNull TextView textMaxValue, @NonNull TextView textMinTitle,
      @NonNull TextView textMinValue, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonConfirmPriceRange = buttonConfirmPriceRange;
    this.priceContainer = priceContainer;
    this.seekMax = seekMax;
    this.seekMin = seekMin;
    this.textMaxTitle = textMaxTitle;
    this.textMaxValue = textMaxValue;
    this.textMinTitle = textMinTitle;
    this.textMinValue = textMinValue;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBuyerPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBuyerPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent supplies only layout
    // params; the explicit addView below does the attaching, and a true flag with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.new_buyer_price_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBuyerPriceRangeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the block
    // itself ends in a return, so the error path is reached only through a break.
    missingId: {
      id = R.id.buttonConfirmPriceRange;
      MaterialButton buttonConfirmPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmPriceRange == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      MaterialCardView priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.seekMax;
      AppCompatSeekBar seekMax = ViewBindings.findChildViewById(rootView, id);
      if (seekMax == null) {
        break missingId;
      }

      id = R.id.seekMin;
      AppCompatSeekBar seekMin = ViewBindings.findChildViewById(rootView, id);
      if (seekMin == null) {
        break missingId;
      }

      id = R.id.textMaxTitle;
      TextView textMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMaxTitle == null) {
        break missingId;
      }

      id = R.id.textMaxValue;
      TextView textMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (textMaxValue == null) {
        break missingId;
      }

      id = R.id.textMinTitle;
      TextView textMinTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMinTitle == null) {
        break missingId;
      }

      id = R.id.textMinValue;
      TextView textMinValue = ViewBindings.findChildViewById(rootView, id);
      if (textMinValue == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after
      // every child was found.
      return new NewBuyerPriceRangeBinding((ConstraintLayout) rootView, buttonConfirmPriceRange,
          priceContainer, seekMax, seekMin, textMaxTitle, textMaxValue, textMinTitle, textMinValue,
          textTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message
    // identifies the element in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
