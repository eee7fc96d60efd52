/*
 * Binds the views of the on_board_complete_interstitial layout. inflate builds the view tree and
 * passes it to bind, which looks up the mascot image and the two text views by id. bind then wraps
 * them, together with the root, in one immutable holder. Callers use the views through the public
 * final fields and reach the layout through getRoot.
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

import com.evroto.primestreet.R;

public final class OnBoardCompleteInterstitialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMascot;

  @NonNull
  public final TextView textAccountComplete;

  @NonNull
  public final TextView textAllSet;

  private OnBoardCompleteInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageMascot, @NonNull TextView textAccountComplete,
      @NonNull TextView textAllSet) {
    this.rootView = rootView;
    this.imageMascot = imageMascot;
    this.textAccountComplete = textAccountComplete;
    this.textAllSet = textAllSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardCompleteInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardCompleteInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done
    // separately by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.on_board_complete_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardCompleteInterstitialBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup leaves this block at the first null and skips construction; id still holds the
    // failed id for the error below.
    missingId: {
      id = R.id.imageMascot;
      ImageView imageMascot = ViewBindings.findChildViewById(rootView, id);
      if (imageMascot == null) {
        break missingId;
      }

      id = R.id.textAccountComplete;
      TextView textAccountComplete = ViewBindings.findChildViewById(rootView, id);
      if (textAccountComplete == null) {
        break missingId;
      }

      id = R.id.textAllSet;
      TextView textAllSet = ViewBindings.findChildViewById(rootView, id);
      if (textAllSet == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new OnBoardCompleteInterstitialBinding((ConstraintLayout) rootView, imageMascot,
          textAccountComplete, textAllSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
