/*
 * Declares the abstract data-binding type for the on_board_set_schedule layout. It holds six view
 * references, including a RecyclerView and a time-zone spinner, and declares no bindable
 * variables. Every inflate overload goes to ViewDataBinding.inflateInternal with this layout's id,
 * and every bind overload goes to ViewDataBinding.bind with it. The default component fills in
 * wherever the caller supplies none.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.evroto.primestreet.R;

public abstract class OnBoardSetScheduleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSetSchedule;

  /**
   * An inner ConstraintLayout, not the layout root; the shown subclass keeps a ScrollView as the
   * root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView scheduleList;

  @NonNull
  public final AppCompatSpinner spinnerTimeZone;

  @NonNull
  public final TextView textIAmAvailable;

  @NonNull
  public final TextView textSelectTimeZone;

  /**
   * Subclasses pass views already cast from their bindings array; this constructor only stores
   * them.
   */
  protected OnBoardSetScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSetSchedule, ConstraintLayout container, RecyclerView scheduleList,
      AppCompatSpinner spinnerTimeZone, TextView textIAmAvailable, TextView textSelectTimeZone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSetSchedule = buttonSetSchedule;
    this.container = container;
    this.scheduleList = scheduleList;
    this.spinnerTimeZone = spinnerTimeZone;
    this.textIAmAvailable = textIAmAvailable;
    this.textSelectTimeZone = textSelectTimeZone;
  }

  @NonNull
  public static OnBoardSetScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardSetScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to create for the inflated view.
    return ViewDataBinding.<OnBoardSetScheduleBinding>inflateInternal(inflater, R.layout.on_board_set_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static OnBoardSetScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardSetScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached.
    return ViewDataBinding.<OnBoardSetScheduleBinding>inflateInternal(inflater, R.layout.on_board_set_schedule, null, false, component);
  }

  public static OnBoardSetScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnBoardSetScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from on_board_set_schedule.
    return (OnBoardSetScheduleBinding)bind(component, view, R.layout.on_board_set_schedule);
  }
}
