/*
 * Binds the agent_availability_dialog layout: a LinearLayout root with cancel, date-until and OK
 * buttons, plus time-number and time-type spinners. bind looks up the five children in a fixed
 * order and throws for the first one it cannot find, so a built instance always has all five set.
 * Both inflate overloads go through bind.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

/**
 * View binding for agent_availability_dialog. The type spinner takes its entries from the layout;
 * the number spinner gets its adapter in code.
 */
public final class AgentAvailabilityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonDateUntil;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final Spinner spinnerTimeNumber;

  @NonNull
  public final Spinner spinnerTimeType;

  private AgentAvailabilityDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonDateUntil,
      @NonNull MaterialButton buttonOk, @NonNull Spinner spinnerTimeNumber,
      @NonNull Spinner spinnerTimeType) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDateUntil = buttonDateUntil;
    this.buttonOk = buttonOk;
    this.spinnerTimeNumber = spinnerTimeNumber;
    this.spinnerTimeType = spinnerTimeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentAvailabilityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentAvailabilityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it just when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.agent_availability_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentAvailabilityDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: buttonCancel, buttonDateUntil, buttonOk, spinnerTimeNumber,
    // spinnerTimeType. id always holds the one just tried. For example, if only spinnerTimeNumber
    // is absent, the three buttons are found, the break leaves id at R.id.spinnerTimeNumber, and
    // the message names that view.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDateUntil;
      MaterialButton buttonDateUntil = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateUntil == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.spinnerTimeNumber;
      Spinner spinnerTimeNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeNumber == null) {
        break missingId;
      }

      id = R.id.spinnerTimeType;
      Spinner spinnerTimeType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeType == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new AgentAvailabilityDialogBinding((LinearLayout) rootView, buttonCancel,
          buttonDateUntil, buttonOk, spinnerTimeNumber, spinnerTimeType);
    }
    // getResourceName turns the int id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
