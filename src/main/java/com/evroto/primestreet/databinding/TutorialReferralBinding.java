/*
 * Keeps direct references to the views of the tutorial_referral layout so callers can skip
 * repeated id lookups. inflate builds the view tree and hands it to bind. bind looks up each of
 * the ten required children by id and creates the holder only if it finds all of them. If one is
 * missing, bind throws and names the first missing id in lookup order. The fields are final and
 * set only in the private constructor, and the root is reached through getRoot.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.evroto.primestreet.R;

public final class TutorialReferralBinding implements ViewBinding {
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
  public final Toolbar myToolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialButtonToggleGroup toggleType;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned a non-null view.
   */
  private TutorialReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomToolbar, @NonNull MaterialButton buttonAddNote,
      @NonNull MaterialButton buttonBuyer, @NonNull MaterialButton buttonMoveInFunnel,
      @NonNull MaterialButton buttonRenter, @NonNull MaterialButton buttonSeller,
      @NonNull Toolbar myToolbar, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout refresh, @NonNull MaterialButtonToggleGroup toggleType) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.buttonAddNote = buttonAddNote;
    this.buttonBuyer = buttonBuyer;
    this.buttonMoveInFunnel = buttonMoveInFunnel;
    this.buttonRenter = buttonRenter;
    this.buttonSeller = buttonSeller;
    this.myToolbar = myToolbar;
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
  public static TutorialReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout parameters are not applied against a
    // container, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so the returned root
    // is the layout's own root rather than parent, while a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.tutorial_referral, parent, false);
    // Attaching requires a non-null parent; with a null parent, addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialReferralBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each missing view breaks out of this labeled block while id still holds that view's id;
    // success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // The lookup order decides which id is reported when several are missing: the earliest in
      // this sequence.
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

      id = R.id.buttonBuyer;
      MaterialButton buttonBuyer = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyer == null) {
        break missingId;
      }

      id = R.id.buttonMoveInFunnel;
      MaterialButton buttonMoveInFunnel = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoveInFunnel == null) {
        break missingId;
      }

      id = R.id.buttonRenter;
      MaterialButton buttonRenter = ViewBindings.findChildViewById(rootView, id);
      if (buttonRenter == null) {
        break missingId;
      }

      id = R.id.buttonSeller;
      MaterialButton buttonSeller = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeller == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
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

      id = R.id.toggleType;
      MaterialButtonToggleGroup toggleType = ViewBindings.findChildViewById(rootView, id);
      if (toggleType == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type fails this cast with
      // a ClassCastException.
      return new TutorialReferralBinding((ConstraintLayout) rootView, bottomToolbar, buttonAddNote,
          buttonBuyer, buttonMoveInFunnel, buttonRenter, buttonSeller, myToolbar, recycler, refresh,
          toggleType);
    }
    // Turns the numeric id into its full resource name, in the form package:id/recycler, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
