/*
 * Wraps a layout whose root is itself a TextView, so the root and textItem are the same view. It
 * uses plain view lookup, with no variables and no rebinding. Both inflate paths end in bind,
 * which casts the root.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evroto.primestreet.R;

public final class LightSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textItem;

  private LightSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LightSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachment is
    // requested, addView does it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.light_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightSpinnerItemBinding bind(@NonNull View rootView) {
    // Rejects null up front, because the cast below would pass null through unchecked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView textItem = (TextView) rootView;

    return new LightSpinnerItemBinding((TextView) rootView, textItem);
  }
}
