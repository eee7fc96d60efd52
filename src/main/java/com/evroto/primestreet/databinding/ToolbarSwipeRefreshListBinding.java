/*
 * Wraps the toolbar_swipe_refresh_list layout, giving non-null fields for a RecyclerView, a
 * SwipeRefreshLayout and an included toolbar under a ConstraintLayout root. bind looks them up in
 * the order recycler, refresh, toolbar and stops at the first one absent, reporting it by resource
 * name in a NullPointerException; only when all three exist is an instance built. The inflate
 * overloads differ only in whether a parent is supplied and whether the root is added to it.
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

public final class ToolbarSwipeRefreshListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ToolbarBinding toolbar;

  private ToolbarSwipeRefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_swipe_refresh_list, parent, false);
    // When attaching, the root is appended as the parent's last child; bind then searches from the
    // root alone, so the parent's other children are never matched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSwipeRefreshListBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for; if recycler and refresh are found but the toolbar
    // is not, it ends as R.id.toolbar and that name appears in the exception.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar view's presence is checked here; its inner views are resolved by
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ToolbarSwipeRefreshListBinding((ConstraintLayout) rootView, recycler, refresh,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
