/*
 * Declares the typed views of the add_note layout and the bound ReferralNote: a welcome TextView,
 * the note body field and the included toolbar's binding. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.add_note, and the result is cast to this
 * type. setNote is abstract here. AddNoteBindingImpl implements it by storing the note in mNote
 * and requesting a rebind.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralNote;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.add_note: the note body is two-way bound to note.text.
 */
public abstract class AddNoteBinding extends ViewDataBinding {
  @NonNull
  public final TextView textEditWelcome;

  @NonNull
  public final TextInputEditText textInputNoteBody;

  /**
   * The toolbar comes from an included layout, so it is exposed as its own binding object rather
   * than as a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Backing field returned by getNote. Only the subclass's setNote assigns it.
   */
  @Bindable
  protected ReferralNote mNote;

  protected AddNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textEditWelcome,
      TextInputEditText textInputNoteBody,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textEditWelcome = textEditWelcome;
    this.textInputNoteBody = textInputNoteBody;
    this.toolbar = toolbar;
  }

  public abstract void setNote(@Nullable ReferralNote note);

  @Nullable
  public ReferralNote getNote() {
    return mNote;
  }

  @NonNull
  public static AddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. The deprecated overload below takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddNoteBinding>inflateInternal(inflater, R.layout.add_note, root, attachToRoot, component);
  }

  @NonNull
  public static AddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddNoteBinding>inflateInternal(inflater, R.layout.add_note, null, false, component);
  }

  public static AddNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from add_note, narrowing the general binding result to this
    // type.
    return (AddNoteBinding)bind(component, view, R.layout.add_note);
  }
}
