/*
 * Binds the toolbar_content_activity_dark layout with the same fields, lookups and failure rule as
 * ToolbarContentActivityBinding, so callers can switch layouts without changing field names,
 * though the two types share nothing beyond ViewBinding. inflate creates the tree, optionally
 * attaches it, then defers to bind, which resolves mainContent before the toolbar and reports the
 * first absent id by its resource name.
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

public final class ToolbarContentActivityDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ToolbarBinding toolbar;

  private ToolbarContentActivityDarkBinding(@NonNull ConstraintLayout rootView,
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
  public static ToolbarContentActivityDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the light variant; inflation never attaches by itself,
    // so the returned root is this layout's ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.toolbar_content_activity_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentActivityDarkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still naming the view that was searched for, which is
    // the one the exception reports.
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
      // The toolbar's inner views are resolved by ToolbarBinding.bind, so this method checks only
      // that the toolbar view itself exists.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ToolbarContentActivityDarkBinding((ConstraintLayout) rootView, mainContent,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
