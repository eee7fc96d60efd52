/*
 * Declares the data-binding holder for the note_list_item layout: a divider, three text views and
 * a bindable ReferralNote. The static inflate and bind overloads all pass this layout's id to the
 * ViewDataBinding helpers, default to DataBindingUtil's component and cast the result. setNote is
 * supplied by the concrete class, which registers for the note's change notifications and
 * schedules a rebind. getNote returns the last note set, or null before any.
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

public abstract class NoteListItemBinding extends ViewDataBinding {
  @NonNull
  public final View divBottom;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDaysDisplay;

  @NonNull
  public final TextView textDaysOld;

  /**
   * Null is allowed; the concrete binding then clears all three text views on its next full or
   * note pass.
   */
  @Bindable
  protected ReferralNote mNote;

  protected NoteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divBottom, TextView textContent, TextView textDaysDisplay, TextView textDaysOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divBottom = divBottom;
    this.textContent = textContent;
    this.textDaysDisplay = textDaysDisplay;
    this.textDaysOld = textDaysOld;
  }

  public abstract void setNote(@Nullable ReferralNote Note);

  @Nullable
  public ReferralNote getNote() {
    return mNote;
  }

  @NonNull
  public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root, which must then be non-null.
    return ViewDataBinding.<NoteListItemBinding>inflateInternal(inflater, R.layout.note_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoteListItemBinding>inflateInternal(inflater, R.layout.note_list_item, null, false, component);
  }

  @NonNull
  public static NoteListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoteListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from note_list_item for the library to pick this binding's concrete
    // class.
    return (NoteListItemBinding)bind(component, view, R.layout.note_list_item);
  }
}
