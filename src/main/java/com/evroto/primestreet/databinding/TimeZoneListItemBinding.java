/*
 * Binds the time_zone_list_item layout by finding its check icon, row container and text view
 * under a FrameLayout root and keeping them in final fields. inflate always inflates detached and
 * adds the root to the parent itself when asked. It then hands the root to bind, which creates an
 * instance only after all three views are found and otherwise throws with the name of the missing
 * id.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

/**
 * View binding for time_zone_list_item. itemContainer is the clickable row below the root.
 */
public final class TimeZoneListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView textValue;

  private TimeZoneListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconChecked,
      @NonNull LinearLayout itemContainer, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.iconChecked = iconChecked;
    this.itemContainer = itemContainer;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeZoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while the parent still supplies
    // layout params. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.time_zone_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeZoneListItemBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break the message names the view that was
    // not found. For example, if textValue is absent, id equals R.id.textValue.
    int id;
    // The labeled block exits at the first missing view and skips the later lookups.
    missingId: {
      id = R.id.iconChecked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new TimeZoneListItemBinding((FrameLayout) rootView, iconChecked, itemContainer,
          textValue);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
