/*
 * Provides typed, non-null access to the views of the new_buyer_complete layout through a plain
 * view binding. inflate creates the tree and passes its root to bind, which looks up each required
 * view by id and then builds the binding. Lookup stops at the first absent id and throws with that
 * id's resource name, so a returned binding always holds all five views.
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

public final class NewBuyerCompleteBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot for adding to the screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buttonComplete;

  @NonNull
  public final ImageView imageComplete;

  @NonNull
  public final ImageView imageThumbsUp;

  @NonNull
  public final TextView textSuccess;

  @NonNull
  public final TextView textTitle;

  private NewBuyerCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buttonComplete, @NonNull ImageView imageComplete,
      @NonNull ImageView imageThumbsUp, @NonNull TextView textSuccess,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.imageComplete = imageComplete;
    this.imageThumbsUp = imageThumbsUp;
    this.textSuccess = textSuccess;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBuyerCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBuyerCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent's layout params apply without
    // adding the view yet. The view is added below only when the caller asks for it.
    View root = inflater.inflate(R.layout.new_buyer_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the root right after inflating checks that the layout holds every required view.
    return bind(root);
  }

  @NonNull
  public static NewBuyerCompleteBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error after the block can name the one that
    // was missing.
    int id;
    // Each failed lookup breaks out of this block; reaching the return means all five views were
    // found.
    missingId: {
      id = R.id.buttonComplete;
      // Searches the root's children for the id and returns null if it is absent.
      MaterialCardView buttonComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.imageComplete;
      ImageView imageComplete = ViewBindings.findChildViewById(rootView, id);
      if (imageComplete == null) {
        break missingId;
      }

      id = R.id.imageThumbsUp;
      ImageView imageThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbsUp == null) {
        break missingId;
      }

      id = R.id.textSuccess;
      TextView textSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of any other type throws ClassCastException.
      return new NewBuyerCompleteBinding((ConstraintLayout) rootView, buttonComplete,
          imageComplete, imageThumbsUp, textSuccess, textTitle);
    }
    // For example, if imageThumbsUp is absent, id still holds R.id.imageThumbsUp, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
