/*
 * Abstract data-binding base for the stage dialog row. It exposes the check mark, stage icon,
 * container and text views, and holds two bindable values: a ReferralStage and a boxed Boolean. It
 * also provides static factories that inflate or bind referral_stage_dialog_item. The setters are
 * abstract and filled in by the implementation; the getters return whatever was last stored, null
 * until set.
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
import com.evroto.primestreet.model.referral.ReferralStage;
import java.lang.Boolean;

/**
 * Row of the stage dialog. The items fill icon, text and check mark themselves.
 */
public abstract class ReferralStageDialogItemBinding extends ViewDataBinding {
  /**
   * The public view fields are set once in the constructor from the views the implementation maps.
   */
  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final ImageView iconStage;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView textValue;

  @Bindable
  protected ReferralStage mStage;

  /**
   * Boxed, so it can be null as well as true or false; a caller that unboxes it must handle null.
   */
  @Bindable
  protected Boolean mCurrent;

  /**
   * The implementation passes the four views in this order: check mark, stage icon, container,
   * text.
   */
  protected ReferralStageDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconChecked,
      ImageView iconStage,
      ConstraintLayout itemContainer,
      TextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconChecked = iconChecked;
    this.iconStage = iconStage;
    this.itemContainer = itemContainer;
    this.textValue = textValue;
  }

  public abstract void setStage(@Nullable ReferralStage stage);

  @Nullable
  public ReferralStage getStage() {
    return mStage;
  }

  public abstract void setCurrent(@Nullable Boolean current);

  @Nullable
  public Boolean getCurrent() {
    return mCurrent;
  }

  @NonNull
  public static ReferralStageDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant; when attachToRoot is true the row is added to root as well as
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralStageDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and returns the binding the data binding library created for it.
    return ViewDataBinding.<ReferralStageDialogItemBinding>inflateInternal(inflater, R.layout.referral_stage_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralStageDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralStageDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the root itself.
    return ViewDataBinding.<ReferralStageDialogItemBinding>inflateInternal(inflater, R.layout.referral_stage_dialog_item, null, false, component);
  }

  public static ReferralStageDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralStageDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated row view using the given component and casts the result to this
    // type.
    return (ReferralStageDialogItemBinding)bind(component, view, R.layout.referral_stage_dialog_item);
  }
}
