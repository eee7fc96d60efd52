/*
 * Binds the zip-code entry layout. The inflate overloads inflate it and pass the root to bind,
 * which resolves a confirm button, an auto-complete zip field, its TextInputLayout wrapper and a
 * title by id and packs them with the root into an instance. A missing child stops bind with a
 * NullPointerException naming its resource, so every exposed view is non-null.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;

public final class NewBuyerZipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirmZipCode;

  @NonNull
  public final AppCompatAutoCompleteTextView textInputZipCode;

  @NonNull
  public final TextInputLayout textLayoutZipCode;

  @NonNull
  public final TextView textTitle;

  private NewBuyerZipBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonConfirmZipCode,
      @NonNull AppCompatAutoCompleteTextView textInputZipCode,
      @NonNull TextInputLayout textLayoutZipCode, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonConfirmZipCode = buttonConfirmZipCode;
    this.textInputZipCode = textInputZipCode;
    this.textLayoutZipCode = textLayoutZipCode;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBuyerZipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBuyerZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_buyer_zip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBuyerZipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id then still holds that view's id
    // for the message after the block.
    missingId: {
      id = R.id.buttonConfirmZipCode;
      MaterialButton buttonConfirmZipCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmZipCode == null) {
        break missingId;
      }

      id = R.id.textInputZipCode;
      AppCompatAutoCompleteTextView textInputZipCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputZipCode == null) {
        break missingId;
      }

      id = R.id.textLayoutZipCode;
      TextInputLayout textLayoutZipCode = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutZipCode == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when all
      // four children were found.
      return new NewBuyerZipBinding((ConstraintLayout) rootView, buttonConfirmZipCode,
          textInputZipCode, textLayoutZipCode, textTitle);
    }
    // The resource name rather than the raw integer goes into the message, so the missing element
    // can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
