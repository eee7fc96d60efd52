/*
 * Declares the typed view holder for one schedule row layout. It holds eleven views (four
 * guidelines, the row container, a day toggle switch and five text views) plus two bindable
 * values, a TimeSpan and a day-of-week string. The setters are abstract and are implemented in
 * ProfileDetailScheduleItemBindingImpl, which turns the values into text, while the getters return
 * the last stored values. Instances come from the inflate overloads, which inflate
 * profile_detail_schedule_item, or from bind on a view already inflated from that layout.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.TimeSpan;

public abstract class ProfileDetailScheduleItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideTextDayOfWeek;

  @NonNull
  public final Guideline guideTextTimeBegin;

  @NonNull
  public final Guideline guideTextTimeEnd;

  @NonNull
  public final Guideline guideTextTo;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final SwitchCompat switchDayToggle;

  @NonNull
  public final TextView textDayOfWeek;

  @NonNull
  public final TextView textOff;

  @NonNull
  public final TextView textTimeBegin;

  @NonNull
  public final TextView textTimeEnd;

  @NonNull
  public final TextView textTimeTo;

  @Bindable
  protected TimeSpan mTimeSpan;

  @Bindable
  protected String mDayOfWeek;

  /**
   * Parameters arrive in declaration order, not in bindings-array order, because the subclass does
   * the reordering when it casts the mapped views.
   */
  protected ProfileDetailScheduleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideTextDayOfWeek, Guideline guideTextTimeBegin,
      Guideline guideTextTimeEnd, Guideline guideTextTo, ConstraintLayout itemContainer,
      SwitchCompat switchDayToggle, TextView textDayOfWeek, TextView textOff,
      TextView textTimeBegin, TextView textTimeEnd, TextView textTimeTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideTextDayOfWeek = guideTextDayOfWeek;
    this.guideTextTimeBegin = guideTextTimeBegin;
    this.guideTextTimeEnd = guideTextTimeEnd;
    this.guideTextTo = guideTextTo;
    this.itemContainer = itemContainer;
    this.switchDayToggle = switchDayToggle;
    this.textDayOfWeek = textDayOfWeek;
    this.textOff = textOff;
    this.textTimeBegin = textTimeBegin;
    this.textTimeEnd = textTimeEnd;
    this.textTimeTo = textTimeTo;
  }

  public abstract void setTimeSpan(@Nullable TimeSpan timeSpan);

  public abstract void setDayOfWeek(@Nullable String dayOfWeek);

  @Nullable
  public String getDayOfWeek() {
    return mDayOfWeek;
  }

  @Nullable
  public TimeSpan getTimeSpan() {
    return mTimeSpan;
  }

  /**
   * Delegates to the four-argument form with the default binding component.
   */
  @NonNull
  public static ProfileDetailScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the row is added to root at once. When it is false, LayoutInflater
   * still uses root for the row's layout params.
   */
  @NonNull
  @Deprecated
  public static ProfileDetailScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileDetailScheduleItemBinding>inflateInternal(inflater, R.layout.profile_detail_schedule_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileDetailScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ProfileDetailScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileDetailScheduleItemBinding>inflateInternal(inflater, R.layout.profile_detail_schedule_item, null, false, component);
  }

  public static ProfileDetailScheduleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from profile_detail_schedule_item.
   */
  @Deprecated
  public static ProfileDetailScheduleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProfileDetailScheduleItemBinding)bind(component, view, R.layout.profile_detail_schedule_item);
  }
}
