/*
 * Gives typed, non-null access to the views of the toolbar_content_activity layout: a
 * ConstraintLayout root, a FrameLayout content area and an included toolbar wrapped in its own
 * ToolbarBinding. Both inflate overloads build the view tree and pass its root to bind, which can
 * also be called directly on a tree inflated elsewhere. bind either returns an instance with every
 * field set or throws a NullPointerException naming the first required id it could not find.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

public final class ToolbarContentActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ToolbarBinding toolbar;

  private ToolbarContentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainContent, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the call returns this layout's own root rather than
    // the parent; the parent is still passed so the root's layout attributes can become params for
    // that container, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.toolbar_content_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break out of the labelled block it holds the id
    // that failed, e.g. R.id.toolbar when mainContent was found but the toolbar was not.
    int id;
    missingId: {
      id = R.id.mainContent;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast fails with ClassCastException if the layout's root is anything other than a
      // ConstraintLayout.
      return new ToolbarContentActivityBinding((ConstraintLayout) rootView, mainContent,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
