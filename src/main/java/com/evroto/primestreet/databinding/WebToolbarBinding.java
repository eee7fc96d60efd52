/*
 * Keeps the views of the web_toolbar layout: a WebView and an included toolbar. The included
 * toolbar is wrapped in its own ToolbarBinding, which is built from the view found here. inflate
 * hands the new tree to bind. If either view is missing, bind throws with its resource name.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

public final class WebToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView mainContent;

  @NonNull
  public final ToolbarBinding toolbar;

  private WebToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull WebView mainContent,
      @NonNull ToolbarBinding toolbar) {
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
  public static WebToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; the view is attached below by hand, and only when
    // requested.
    View root = inflater.inflate(R.layout.web_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out with id still set, so the throw below names the view that failed.
    missingId: {
      id = R.id.mainContent;
      WebView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout, whose own children
      // are resolved by ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Assumes the layout root is a ConstraintLayout; another root type fails this cast.
      return new WebToolbarBinding((ConstraintLayout) rootView, mainContent, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
