/*
 * Gives typed access to the container, icon and name views of the alert_sound_dialog_item layout
 * and holds two bound values, an AlertSound and a Boolean checked flag. Static inflate and bind
 * overloads route through the base ViewDataBinding with this layout id. The two setters are
 * abstract and are implemented by the subclass that the binding library creates for the layout.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.AlertSound;

public abstract class AlertSoundDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconAlert;

  @NonNull
  public final TextView textAlertName;

  /**
   * Null until setAlertSound is called; the subclass derives the icon and the name from it.
   */
  @Bindable
  protected AlertSound mAlertSound;

  /**
   * A boxed Boolean, so it stays null until setChecked is called rather than defaulting to false.
   */
  @Bindable
  protected Boolean mChecked;

  protected AlertSoundDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView iconAlert, TextView textAlertName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconAlert = iconAlert;
    this.textAlertName = textAlertName;
  }

  public abstract void setAlertSound(@Nullable AlertSound alertSound);

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public AlertSound getAlertSound() {
    return mAlertSound;
  }

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static AlertSoundDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertSoundDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertSoundDialogItemBinding>inflateInternal(inflater, R.layout.alert_sound_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static AlertSoundDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertSoundDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, leaving the caller to add the returned root to
    // a container.
    return ViewDataBinding.<AlertSoundDialogItemBinding>inflateInternal(inflater, R.layout.alert_sound_dialog_item, null, false, component);
  }

  public static AlertSoundDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertSoundDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated alert_sound_dialog_item layout for the cast to
    // hold.
    return (AlertSoundDialogItemBinding)bind(component, view, R.layout.alert_sound_dialog_item);
  }
}
