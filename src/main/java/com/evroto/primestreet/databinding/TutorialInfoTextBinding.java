/*
 * Gives typed, non-null access to the six named views of the tutorial_info_text layout: two
 * MaterialButtons, an ImageView, a ScrollView and two TextViews under a ConstraintLayout root.
 * inflate creates the tree, attaches it to a parent only on request, and always finishes in bind,
 * which may also be called on a tree built elsewhere. bind resolves the views in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with that id's resource name, so
 * no instance ever exists with a missing field.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

public final class TutorialInfoTextBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, the ViewBinding accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton buttonEndTutorial;

  @NonNull
  public final ImageView imageMascot;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView textAlmostDone;

  @NonNull
  public final TextView textContent;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * argument for null.
   */
  private TutorialInfoTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialButton buttonEndTutorial,
      @NonNull ImageView imageMascot, @NonNull ScrollView scrollContent,
      @NonNull TextView textAlmostDone, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonEndTutorial = buttonEndTutorial;
    this.imageMascot = imageMascot;
    this.scrollContent = scrollContent;
    this.textAlmostDone = textAlmostDone;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialInfoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are dropped until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned view is this layout's root; attaching, when
    // asked, happens separately on the next lines.
    View root = inflater.inflate(R.layout.tutorial_info_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialInfoTextBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if the buttons, image and scroll view are found but
    // textAlmostDone is not, the block breaks with id equal to R.id.textAlmostDone and textContent
    // is never searched.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonEndTutorial;
      MaterialButton buttonEndTutorial = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndTutorial == null) {
        break missingId;
      }

      id = R.id.imageMascot;
      ImageView imageMascot = ViewBindings.findChildViewById(rootView, id);
      if (imageMascot == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.textAlmostDone;
      TextView textAlmostDone = ViewBindings.findChildViewById(rootView, id);
      if (textAlmostDone == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new TutorialInfoTextBinding((ConstraintLayout) rootView, buttonContinue,
          buttonEndTutorial, imageMascot, scrollContent, textAlmostDone, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
