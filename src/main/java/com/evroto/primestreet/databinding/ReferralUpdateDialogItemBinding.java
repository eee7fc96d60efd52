/*
 * Abstract data-binding base for the referral update dialog row. It exposes the root container and
 * the action icon, holds the bindable title string, and provides static factories for
 * referral_update_dialog_item. The text view that shows the title is not a public field here; the
 * implementation keeps and fills it, so callers change the text through setTitleText.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import java.lang.String;

/**
 * Row of the referral update dialog: titleText is the label.
 */
public abstract class ReferralUpdateDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconAction;

  /**
   * Null until setTitleText runs; the implementation writes it as the row text on the next pass.
   */
  @Bindable
  protected String mTitleText;

  /**
   * Only two views are passed in; the title text view stays in the implementation.
   */
  protected ReferralUpdateDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container,
      ImageView iconAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconAction = iconAction;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  @NonNull
  public static ReferralUpdateDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the overload with an explicit component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralUpdateDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ReferralUpdateDialogItemBinding>inflateInternal(inflater, R.layout.referral_update_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralUpdateDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralUpdateDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root.
    return ViewDataBinding.<ReferralUpdateDialogItemBinding>inflateInternal(inflater, R.layout.referral_update_dialog_item, null, false, component);
  }

  public static ReferralUpdateDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralUpdateDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated row view and casts the result to this type.
    return (ReferralUpdateDialogItemBinding)bind(component, view, R.layout.referral_update_dialog_item);
  }
}
