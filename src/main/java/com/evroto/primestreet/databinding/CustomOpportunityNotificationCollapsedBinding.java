/*
 * Holds direct references to the map image, title and body views of the
 * custom_opportunity_notification_collapsed layout, whose root is a RelativeLayout. inflate
 * creates the layout, adds it to the parent when asked, and hands the new root to bind. bind looks
 * up each required child by id and builds the binding only when all three are present. Otherwise
 * it throws with the name of the first missing id.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

public final class CustomOpportunityNotificationCollapsedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageMap;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textTitle;

  private CustomOpportunityNotificationCollapsedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageMap, @NonNull TextView textBody, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageMap = imageMap;
    this.textBody = textBody;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOpportunityNotificationCollapsedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent and false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOpportunityNotificationCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching, so inflate returns the layout root itself
    // rather than the parent. Attaching is then done by hand with addView, and attachToParent
    // being true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_opportunity_notification_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOpportunityNotificationCollapsedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first view that was not found. The checks run in order: imageMap, then textBody, then
    // textTitle.
    missingId: {
      id = R.id.imageMap;
      ImageView imageMap = ViewBindings.findChildViewById(rootView, id);
      if (imageMap == null) {
        break missingId;
      }

      id = R.id.textBody;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so passing a view of another type throws
      // ClassCastException.
      return new CustomOpportunityNotificationCollapsedBinding((RelativeLayout) rootView, imageMap,
          textBody, textTitle);
    }
    // Reached only through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
