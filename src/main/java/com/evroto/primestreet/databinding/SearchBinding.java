/*
 * View binding for the search layout: a ConstraintLayout root with a results RecyclerView, a
 * SwipeRefreshLayout and an included toolbar. inflate adds the root to the parent itself when
 * asked and then calls bind. bind finds each child by id, wraps the toolbar view in its own
 * ToolbarBinding, and builds the binding only when all three are present.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

/**
 * View binding for search, shared by the three search activities. The toolbar is an included
 * layout bound through ToolbarBinding.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerResults;

  @NonNull
  public final SwipeRefreshLayout refreshSearch;

  /**
   * Nested binding for the included toolbar, built from the toolbar view in bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerResults,
      @NonNull SwipeRefreshLayout refreshSearch, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerResults = recyclerResults;
    this.refreshSearch = refreshSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails the break leaves id naming that view.
    missingId: {
      id = R.id.recyclerResults;
      RecyclerView recyclerResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResults == null) {
        break missingId;
      }

      id = R.id.refreshSearch;
      SwipeRefreshLayout refreshSearch = ViewBindings.findChildViewById(rootView, id);
      if (refreshSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after its view is found. Lookups run in order, so a missing
      // results list is reported before a missing toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SearchBinding((ConstraintLayout) rootView, recyclerResults, refreshSearch,
          binding_toolbar);
    }
    // Reached only through a break; the message names the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
