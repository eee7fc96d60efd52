/*
 * Exposes the RecyclerView and the included toolbar of the toolbar_recycler_activity layout under
 * a ConstraintLayout root. inflate builds the tree without attaching, adds it to the parent only
 * on request, and passes the root to bind. bind resolves recycler first and toolbar second, wraps
 * the toolbar in a ToolbarBinding, and on the first missing id throws a NullPointerException
 * carrying that id's resource name, so a returned instance always has every field set.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

public final class ToolbarRecyclerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolbarBinding toolbar;

  private ToolbarRecyclerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build params from and are
    // dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRecyclerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_recycler_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast fails with ClassCastException if the layout's root ever becomes a type other than
      // ConstraintLayout.
      return new ToolbarRecyclerActivityBinding((ConstraintLayout) rootView, recycler,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // as the id written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
