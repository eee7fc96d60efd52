/*
 * Holds typed references to the long_term_hold layout's views, including a nested toolbar binding,
 * together with a bindable ReferralNote. It offers static factories that inflate the layout or
 * bind to an existing view of it. LongTermHoldBindingImpl passes the views in through the
 * constructor and implements setNote, which stores the note and triggers a rebind. getNote reads
 * the same field back.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralNote;

public abstract class LongTermHoldBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final SeekBar seekBarMonths;

  @NonNull
  public final TextInputEditText textInputNote;

  @NonNull
  public final TextView textMonthsOnHold;

  @NonNull
  public final TextView textOnHoldInfo;

  /**
   * Holds the binding of the included toolbar layout rather than a plain view, so the toolbar's
   * own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Holds the current note. The subclass's setNote writes it and also registers for the note's
   * change events.
   */
  @Bindable
  protected ReferralNote mNote;

  /**
   * The argument order must match the subclass's call. _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected LongTermHoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSend, SeekBar seekBarMonths, TextInputEditText textInputNote,
      TextView textMonthsOnHold, TextView textOnHoldInfo, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.seekBarMonths = seekBarMonths;
    this.textInputNote = textInputNote;
    this.textMonthsOnHold = textMonthsOnHold;
    this.textOnHoldInfo = textOnHoldInfo;
    this.toolbar = toolbar;
  }

  public abstract void setNote(@Nullable ReferralNote note);

  @Nullable
  public ReferralNote getNote() {
    return mNote;
  }

  @NonNull
  public static LongTermHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the new tree is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LongTermHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LongTermHoldBinding>inflateInternal(inflater, R.layout.long_term_hold, root, attachToRoot, component);
  }

  @NonNull
  public static LongTermHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LongTermHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view.
    return ViewDataBinding.<LongTermHoldBinding>inflateInternal(inflater, R.layout.long_term_hold, null, false, component);
  }

  public static LongTermHoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LongTermHoldBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of long_term_hold; a binding of any other layout fails the cast.
    return (LongTermHoldBinding)bind(component, view, R.layout.long_term_hold);
  }
}
