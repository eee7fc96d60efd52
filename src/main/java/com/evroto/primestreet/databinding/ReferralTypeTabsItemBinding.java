/*
 * View binding for a layout whose root is a FrameLayout holding a toggle group with two buttons.
 * Each inflate overload inflates without attaching and adds the root to the parent itself when
 * asked; then every path goes through bind. bind looks up each required child by id and builds the
 * binding only if all three are present.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.evroto.primestreet.R;

/**
 * View binding for referral_type_tabs_item. The item checks buttonBuyer or buttonSeller in
 * toggleType by id.
 */
public final class ReferralTypeTabsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonBuyer;

  @NonNull
  public final MaterialButton buttonSeller;

  @NonNull
  public final MaterialButtonToggleGroup toggleType;

  private ReferralTypeTabsItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonBuyer, @NonNull MaterialButton buttonSeller,
      @NonNull MaterialButtonToggleGroup toggleType) {
    this.rootView = rootView;
    this.buttonBuyer = buttonBuyer;
    this.buttonSeller = buttonSeller;
    this.toggleType = toggleType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralTypeTabsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralTypeTabsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself, which bind needs.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.referral_type_tabs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralTypeTabsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; the lookups stop at the first miss.
    missingId: {
      id = R.id.buttonBuyer;
      MaterialButton buttonBuyer = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyer == null) {
        break missingId;
      }

      id = R.id.buttonSeller;
      MaterialButton buttonSeller = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeller == null) {
        break missingId;
      }

      id = R.id.toggleType;
      MaterialButtonToggleGroup toggleType = ViewBindings.findChildViewById(rootView, id);
      if (toggleType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a FrameLayout.
      return new ReferralTypeTabsItemBinding((FrameLayout) rootView, buttonBuyer, buttonSeller,
          toggleType);
    }
    // Reached only through a break; resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
