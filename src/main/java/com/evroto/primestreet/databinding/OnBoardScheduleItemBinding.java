/*
 * Declares the data-binding holder for the on_board_schedule_item layout. It holds a day label, a
 * switch, a textOff view, begin and end time texts with a separator text, four guidelines and a
 * bottom divider. Two bindable values drive it, a day-of-week string and a TimeSpan; each is set
 * through an abstract setter that OnBoardScheduleItemBindingImpl implements. Every static inflate
 * and bind variant resolves to ViewDataBinding with this layout's id.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.TimeSpan;

/**
 * The view fields are assigned once in the constructor; the two bindable fields are the only state
 * that changes.
 */
public abstract class OnBoardScheduleItemBinding extends ViewDataBinding {
  @NonNull
  public final View divBottom;

  /**
   * Guideline views only position other views and carry no data.
   */
  @NonNull
  public final Guideline guideTextDayTextOff;

  @NonNull
  public final Guideline guideTextTimeBegin;

  @NonNull
  public final Guideline guideTextTo;

  @NonNull
  public final Guideline guideToggleSwitch;

  @NonNull
  public final SwitchCompat switchDayToggle;

  @NonNull
  public final AppCompatTextView textDayOfWeek;

  @NonNull
  public final TextView textOff;

  @NonNull
  public final TextView textTimeBegin;

  @NonNull
  public final TextView textTimeEnd;

  @NonNull
  public final TextView textTimeTo;

  /**
   * Shown in textDayOfWeek once bound. It is held as a plain String, so a new day needs another
   * setDayOfTheWeek call.
   */
  @Bindable
  protected String mDayOfTheWeek;

  /**
   * Source of the begin and end time texts; the implementation also listens to it for change
   * notifications.
   */
  @Bindable
  protected TimeSpan mTimeSpan;

  protected OnBoardScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divBottom, Guideline guideTextDayTextOff, Guideline guideTextTimeBegin,
      Guideline guideTextTo, Guideline guideToggleSwitch, SwitchCompat switchDayToggle,
      AppCompatTextView textDayOfWeek, TextView textOff, TextView textTimeBegin,
      TextView textTimeEnd, TextView textTimeTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divBottom = divBottom;
    this.guideTextDayTextOff = guideTextDayTextOff;
    this.guideTextTimeBegin = guideTextTimeBegin;
    this.guideTextTo = guideTextTo;
    this.guideToggleSwitch = guideToggleSwitch;
    this.switchDayToggle = switchDayToggle;
    this.textDayOfWeek = textDayOfWeek;
    this.textOff = textOff;
    this.textTimeBegin = textTimeBegin;
    this.textTimeEnd = textTimeEnd;
    this.textTimeTo = textTimeTo;
  }

  public abstract void setDayOfTheWeek(@Nullable String dayOfTheWeek);

  @Nullable
  public String getDayOfTheWeek() {
    return mDayOfTheWeek;
  }

  public abstract void setTimeSpan(@Nullable TimeSpan timeSpan);

  @Nullable
  public TimeSpan getTimeSpan() {
    return mTimeSpan;
  }

  @NonNull
  public static OnBoardScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to inflateInternal unchanged, together with this layout's id.
    return ViewDataBinding.<OnBoardScheduleItemBinding>inflateInternal(inflater, R.layout.on_board_schedule_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnBoardScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<OnBoardScheduleItemBinding>inflateInternal(inflater, R.layout.on_board_schedule_item, null, false, component);
  }

  public static OnBoardScheduleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnBoardScheduleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding that bind returns for this layout id to this type.
    return (OnBoardScheduleItemBinding)bind(component, view, R.layout.on_board_schedule_item);
  }
}
