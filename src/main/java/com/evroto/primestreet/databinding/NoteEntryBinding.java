/*
 * Holds direct references to the views of the note_entry layout: a divider and three text views.
 * inflate builds the tree, optionally attaching it to a parent, and passes the root to bind. bind
 * looks up each child by id and either returns a holder over the ConstraintLayout root or throws
 * an exception naming the first missing id.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroto.primestreet.R;

public final class NoteEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divBottom;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDaysDisplay;

  @NonNull
  public final TextView textDaysOld;

  private NoteEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View divBottom,
      @NonNull TextView textContent, @NonNull TextView textDaysDisplay,
      @NonNull TextView textDaysOld) {
    this.rootView = rootView;
    this.divBottom = divBottom;
    this.textContent = textContent;
    this.textDaysDisplay = textDaysDisplay;
    this.textDaysOld = textDaysOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and attaching happens below. attachToParent
    // true therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.note_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divBottom, textContent, textDaysDisplay, textDaysOld. id always holds the id
    // being searched, so a break leaves it pointing at the first absent view.
    missingId: {
      id = R.id.divBottom;
      // divBottom is typed as a plain View, so any view type with that id satisfies the lookup.
      View divBottom = ViewBindings.findChildViewById(rootView, id);
      if (divBottom == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textDaysDisplay;
      TextView textDaysDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textDaysDisplay == null) {
        break missingId;
      }

      id = R.id.textDaysOld;
      TextView textDaysOld = ViewBindings.findChildViewById(rootView, id);
      if (textDaysOld == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new NoteEntryBinding((ConstraintLayout) rootView, divBottom, textContent,
          textDaysDisplay, textDaysOld);
    }
    // The name has the package:type/entry form, e.g. "com.evroto.primestreet:id/textContent" when
    // textContent is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
