/*
 * Holds the views of the pre_board layout so callers reach its navigation host container through a
 * typed field instead of an id lookup. inflate creates the layout and passes its root to bind.
 * bind finds the one required child and builds the holder, or throws an exception naming the
 * missing id.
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

public final class PreBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView preBoardNavHostFragment;

  private PreBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView preBoardNavHostFragment) {
    this.rootView = rootView;
    this.preBoardNavHostFragment = preBoardNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays the layout's own top view, because attaching
    // here would make inflate return the parent instead. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.pre_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreBoardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block is the only way to reach the throw below; a child that
    // is found returns from inside the block.
    missingId: {
      id = R.id.preBoardNavHostFragment;
      FragmentContainerView preBoardNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (preBoardNavHostFragment == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PreBoardBinding((ConstraintLayout) rootView, preBoardNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
