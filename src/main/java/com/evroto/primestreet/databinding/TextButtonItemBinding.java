/*
 * Holds direct references for text_button_item: a FrameLayout root and a single MaterialButton.
 * The inflate overloads inflate the layout unattached, add it to the parent when asked, and pass
 * the root to bind. bind finds the button or throws a NullPointerException naming the missing id.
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
import com.evroto.primestreet.R;

/**
 * View binding for text_button_item. The item sets the button text and click listener.
 */
public final class TextButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton listButton;

  private TextButtonItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton listButton) {
    this.rootView = rootView;
    this.listButton = listButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the item layout itself. attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.text_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the error path with id still holding the
    // missing view's id.
    missingId: {
      id = R.id.listButton;
      MaterialButton listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TextButtonItemBinding((FrameLayout) rootView, listButton);
    }
    // The id's resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
