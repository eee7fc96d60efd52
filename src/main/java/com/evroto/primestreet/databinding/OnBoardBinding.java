/*
 * Holds a reference to the fragment container in the on_board layout. inflate builds the tree,
 * optionally attaching it to a parent. bind looks up onBoardNavHostFragment by id and returns a
 * holder over the ConstraintLayout root, or throws with the id's resource name when the container
 * is absent.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

public final class OnBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView onBoardNavHostFragment;

  private OnBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView onBoardNavHostFragment) {
    this.rootView = rootView;
    this.onBoardNavHostFragment = onBoardNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onBoardNavHostFragment;
      FragmentContainerView onBoardNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (onBoardNavHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new OnBoardBinding((ConstraintLayout) rootView, onBoardNavHostFragment);
    }
    // The numeric id is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
