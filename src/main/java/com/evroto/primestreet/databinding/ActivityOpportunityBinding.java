/*
 * Holds typed references to the activity_opportunity layout's root FrameLayout and to its
 * fragmentContainer child. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks the child up by id and throws if it is absent, so every instance has both views set.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

/**
 * View binding for activity_opportunity. OpportunityActivity replaces fragments into
 * fragmentContainer.
 */
public final class ActivityOpportunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityOpportunityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false lets the root take layout params
    // from the parent. The view is added to the parent only below, when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.activity_opportunity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpportunityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the id being looked up in id. A missing child breaks straight to the
    // throw below with that id still set.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This cast succeeds only when the layout's root view is a FrameLayout.
      return new ActivityOpportunityBinding((FrameLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
