/*
 * Binds the toolbar_bottom_nav_content_activity layout: a ConstraintLayout root holding an
 * auto-pause row with its message text, a FrameLayout for the main content, and two included
 * layouts. bind looks up each child by id in a fixed order, stops at the first one missing and
 * throws with that view's resource name. The included toolbar and bottom-nav views are found as
 * plain Views and wrapped by ToolbarBinding.bind and BottomNavBinding.bind. The inflate methods
 * inflate detached, attach to the parent on request, and end in bind.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

/**
 * View binding for toolbar_bottom_nav_content_activity. toolbar and bottomNav are included layouts
 * bound through their own bindings.
 */
public final class ToolbarBottomNavContentActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autoPauseContainer;

  /**
   * A nested binding rather than a view, so its root and children are reached through it.
   */
  @NonNull
  public final BottomNavBinding bottomNav;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TextView textPauseMessage;

  /**
   * A nested ToolbarBinding; its getRoot() is the Toolbar view with the toolbar id.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ToolbarBottomNavContentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autoPauseContainer, @NonNull BottomNavBinding bottomNav,
      @NonNull FrameLayout mainContent, @NonNull TextView textPauseMessage,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.autoPauseContainer = autoPauseContainer;
    this.bottomNav = bottomNav;
    this.mainContent = mainContent;
    this.textPauseMessage = textPauseMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBottomNavContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBottomNavContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_bottom_nav_content_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBottomNavContentActivityBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up so the exception names the view that was missing. For
    // example, if mainContent is absent, the message names mainContent even though
    // autoPauseContainer and bottomNav were already found.
    int id;
    missingId: {
      id = R.id.autoPauseContainer;
      LinearLayout autoPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseContainer == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      // Looked up as a plain View because the included layout decides its type; the child binding
      // does any casting.
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // The child binding is created before the remaining lookups, so it runs even when a later
      // view turns out to be missing and the result is then thrown away.
      BottomNavBinding binding_bottomNav = BottomNavBinding.bind(bottomNav);

      id = R.id.mainContent;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.textPauseMessage;
      TextView textPauseMessage = ViewBindings.findChildViewById(rootView, id);
      if (textPauseMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts the found view, so the view with the toolbar id must be a
      // Toolbar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ToolbarBottomNavContentActivityBinding((ConstraintLayout) rootView,
          autoPauseContainer, binding_bottomNav, mainContent, textPauseMessage, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
