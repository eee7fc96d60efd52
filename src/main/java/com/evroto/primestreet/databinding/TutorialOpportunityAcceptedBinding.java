/*
 * Gives typed, non-null access to the six named views of the tutorial_opportunity_accepted layout:
 * a MaterialCardView, two ImageViews and three TextViews under a ConstraintLayout root. Both
 * inflate overloads create the tree and hand its root to bind, attaching it to a parent only when
 * asked. bind looks the views up in field order and stops at the first one absent, throwing a
 * NullPointerException that carries that id's resource name, so a returned instance always has all
 * six fields set.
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

import com.google.android.material.card.MaterialCardView;
import com.evroto.primestreet.R;

public final class TutorialOpportunityAcceptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name this field is a MaterialCardView, so its clicks and styling go through the
   * card's API, not a button's.
   */
  @NonNull
  public final MaterialCardView buttonComplete;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageThumbsUp;

  @NonNull
  public final TextView textAccepted;

  @NonNull
  public final TextView textInstructions;

  @NonNull
  public final TextView textYouGotIt;

  /**
   * Private, so instances only come from bind after all six lookups have succeeded.
   */
  private TutorialOpportunityAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buttonComplete, @NonNull ImageView imageLogo,
      @NonNull ImageView imageThumbsUp, @NonNull TextView textAccepted,
      @NonNull TextView textInstructions, @NonNull TextView textYouGotIt) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.imageLogo = imageLogo;
    this.imageThumbsUp = imageThumbsUp;
    this.textAccepted = textAccepted;
    this.textInstructions = textInstructions;
    this.textYouGotIt = textYouGotIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialOpportunityAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false is valid only because attaching is skipped; with no parent
    // the root's layout attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialOpportunityAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the returned view is this layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.tutorial_opportunity_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialOpportunityAcceptedBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup; if only textYouGotIt is missing, the five earlier
    // lookups succeed and the exception names R.id.textYouGotIt.
    int id;
    missingId: {
      id = R.id.buttonComplete;
      MaterialCardView buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageThumbsUp;
      ImageView imageThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbsUp == null) {
        break missingId;
      }

      id = R.id.textAccepted;
      TextView textAccepted = ViewBindings.findChildViewById(rootView, id);
      if (textAccepted == null) {
        break missingId;
      }

      id = R.id.textInstructions;
      TextView textInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textInstructions == null) {
        break missingId;
      }

      id = R.id.textYouGotIt;
      TextView textYouGotIt = ViewBindings.findChildViewById(rootView, id);
      if (textYouGotIt == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new TutorialOpportunityAcceptedBinding((ConstraintLayout) rootView, buttonComplete,
          imageLogo, imageThumbsUp, textAccepted, textInstructions, textYouGotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
