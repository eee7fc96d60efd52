/*
 * Wraps a layout whose root view is itself a BottomNavigationView, so a binding holds only that
 * bar: inflate creates the view and passes it to bind, which wraps an existing view.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evroto.primestreet.R;

/**
 * The root of bottom_nav is the BottomNavigationView itself, so the binding holds only the root.
 */
public final class BottomNavBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  private BottomNavBinding(@NonNull BottomNavigationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is left
    // to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    // The check runs even with the annotation, since callers outside annotation checking can still
    // pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomNavBinding((BottomNavigationView) rootView);
  }
}
