/*
 * Binds the referral rental detail screen's layout to typed fields without data binding. inflate
 * loads referral_rental_detail_fragment and adds it to the parent if asked, then hands the root to
 * bind. bind looks up each required child by id in a fixed order. The first lookup that returns
 * null ends the search and throws, naming that view's resource. Otherwise it builds the binding
 * with the root cast to ConstraintLayout.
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
import com.evroto.primestreet.R;

public final class ReferralRentalDetailFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so the root is reached only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomToolbar;

  @NonNull
  public final MaterialButton buttonAddNote;

  @NonNull
  public final MaterialButton buttonMoveInFunnel;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private ReferralRentalDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomToolbar, @NonNull MaterialButton buttonAddNote,
      @NonNull MaterialButton buttonMoveInFunnel, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.buttonAddNote = buttonAddNote;
    this.buttonMoveInFunnel = buttonMoveInFunnel;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralRentalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and falls back to default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralRentalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params are applied, then adds the view
    // separately; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.referral_rental_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralRentalDetailFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so the error after the block names the view that was
    // missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception.
    missingId: {
      id = R.id.bottomToolbar;
      ConstraintLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.buttonAddNote;
      MaterialButton buttonAddNote = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNote == null) {
        break missingId;
      }

      id = R.id.buttonMoveInFunnel;
      MaterialButton buttonMoveInFunnel = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoveInFunnel == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ReferralRentalDetailFragmentBinding((ConstraintLayout) rootView, bottomToolbar,
          buttonAddNote, buttonMoveInFunnel, recycler, refresh);
    }
    // Example: if bottomToolbar, both buttons and recycler are found but refresh is not, id still
    // holds R.id.refresh and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
