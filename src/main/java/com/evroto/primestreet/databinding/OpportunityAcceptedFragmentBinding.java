/*
 * Gives typed access to the six views of the opportunity_accepted_fragment layout: a
 * MaterialCardView named buttonComplete, two images and three text views. The inflate overloads
 * pass the inflated root to bind. bind looks up each view by id and throws, naming the resource,
 * at the first one absent. Otherwise bind builds the binding around the root, cast to
 * ConstraintLayout.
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

public final class OpportunityAcceptedFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialCardView, so callers get card methods rather than button methods through this
   * field.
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

  private OpportunityAcceptedFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static OpportunityAcceptedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and its layout params unresolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpportunityAcceptedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; with attachToParent true the add happens below, and a null
    // parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.opportunity_accepted_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bound after any attach, so the binding wraps the same root either way.
    return bind(root);
  }

  @NonNull
  public static OpportunityAcceptedFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw with id still holding that view's id; for example, if
    // imageThumbsUp is absent, the earlier button and logo lookups are discarded.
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

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new OpportunityAcceptedFragmentBinding((ConstraintLayout) rootView, buttonComplete,
          imageLogo, imageThumbsUp, textAccepted, textInstructions, textYouGotIt);
    }
    // Converts the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
