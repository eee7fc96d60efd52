/*
 * Holds direct references to the views of the referral detail screen: a bottom toolbar with note
 * and funnel buttons, a buyer/renter/seller toggle group, a swipe-to-refresh container and a
 * recycler. inflate creates the layout and passes it to bind. bind looks up each required child by
 * id and builds the holder only when all nine are present; otherwise it throws, naming the first
 * missing id. No state is kept beyond these final view references.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.evroto.primestreet.R;

public final class ReferralDetailFragmentBinding implements ViewBinding {

  /**
   * The layout's root, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomToolbar;

  @NonNull
  public final MaterialButton buttonAddNote;

  @NonNull
  public final MaterialButton buttonBuyer;

  @NonNull
  public final MaterialButton buttonMoveInFunnel;

  @NonNull
  public final MaterialButton buttonRenter;

  @NonNull
  public final MaterialButton buttonSeller;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialButtonToggleGroup toggleType;

  private ReferralDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomToolbar, @NonNull MaterialButton buttonAddNote,
      @NonNull MaterialButton buttonBuyer, @NonNull MaterialButton buttonMoveInFunnel,
      @NonNull MaterialButton buttonRenter, @NonNull MaterialButton buttonSeller,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout refresh,
      @NonNull MaterialButtonToggleGroup toggleType) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.buttonAddNote = buttonAddNote;
    this.buttonBuyer = buttonBuyer;
    this.buttonMoveInFunnel = buttonMoveInFunnel;
    this.buttonRenter = buttonRenter;
    this.buttonSeller = buttonSeller;
    this.recycler = recycler;
    this.refresh = refresh;
    this.toggleType = toggleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.referral_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id in id, so a break out of this labeled block leaves the
    // failing id behind for the error message. Lookups stop at the first missing view.
    missingId: {
      id = R.id.bottomToolbar;
      ConstraintLayout bottomToolbar = ViewBindings.findChildViewById(rootView, R.id.bottomToolbar);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.buttonAddNote;
      MaterialButton buttonAddNote = ViewBindings.findChildViewById(rootView, R.id.buttonAddNote);
      if (buttonAddNote == null) {
        break missingId;
      }

      id = R.id.buttonBuyer;
      MaterialButton buttonBuyer = ViewBindings.findChildViewById(rootView, R.id.buttonBuyer);
      if (buttonBuyer == null) {
        break missingId;
      }

      id = R.id.buttonMoveInFunnel;
      MaterialButton buttonMoveInFunnel = ViewBindings.findChildViewById(rootView, R.id.buttonMoveInFunnel);
      if (buttonMoveInFunnel == null) {
        break missingId;
      }

      id = R.id.buttonRenter;
      MaterialButton buttonRenter = ViewBindings.findChildViewById(rootView, R.id.buttonRenter);
      if (buttonRenter == null) {
        break missingId;
      }

      id = R.id.buttonSeller;
      MaterialButton buttonSeller = ViewBindings.findChildViewById(rootView, R.id.buttonSeller);
      if (buttonSeller == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toggleType;
      MaterialButtonToggleGroup toggleType = ViewBindings.findChildViewById(rootView, R.id.toggleType);
      if (toggleType == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a ConstraintLayout.
      return new ReferralDetailFragmentBinding((ConstraintLayout) rootView, bottomToolbar,
          buttonAddNote, buttonBuyer, buttonMoveInFunnel, buttonRenter, buttonSeller, recycler,
          refresh, toggleType);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
