/*
 * Holds direct references to the views of the new_seller_complete layout, so callers do not have
 * to look them up again. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order. It either returns a holder whose root is
 * the ConstraintLayout or throws an exception naming the first id it could not find. Fields never
 * change after construction.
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

public final class NewSellerCompleteBinding implements ViewBinding {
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

  private NewSellerCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buttonComplete, @NonNull ImageView imageComplete,
      @NonNull ImageView imageThumbsUp, @NonNull TextView textSuccess, @NonNull TextView textTitle) {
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
  public static NewSellerCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSellerCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.new_seller_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSellerCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A break therefore leaves id pointing at the
    // first view that was absent, and later views are not checked.
    missingId: {
      id = R.id.buttonComplete;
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root view throws
      // ClassCastException here.
      return new NewSellerCompleteBinding((ConstraintLayout) rootView, buttonComplete,
          imageComplete, imageThumbsUp, textSuccess, textTitle);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
