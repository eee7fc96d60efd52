/*
 * Typed holder for inbox_notification_item. It exposes a MaterialCardView, its ConstraintLayout
 * container, a FrameLayout and six TextViews for the header, the date, and the title and body
 * labels and values. It has one bindable DailyNotification. The setter is abstract, and the
 * concrete subclass copies fields of the notification into the value and date views. Instances
 * come from the inflate overloads for a new layout or from bind for an existing view. The
 * overloads without a component pass the default component to the versions that give the layout id
 * to ViewDataBinding.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.notification.DailyNotification;

public abstract class InboxNotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The card is the root of the layout; the concrete binding takes it from slot 0.
   */
  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView textBodyLabel;

  @NonNull
  public final TextView textBodyValue;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textTitleLabel;

  @NonNull
  public final TextView textTitleValue;

  /**
   * Is null until setNotification is called. While it is null, the concrete binding passes null
   * text to the title, body and date views.
   */
  @Bindable
  protected DailyNotification mNotification;

  /**
   * The nine view parameters are in alphabetical order. The subclass's argument list must match
   * this order, not the order of its slot array.
   */
  protected InboxNotificationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, MaterialCardView itemCard,
      ConstraintLayout itemContainer, TextView textBodyLabel, TextView textBodyValue,
      TextView textDate, TextView textHeader, TextView textTitleLabel, TextView textTitleValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.itemCard = itemCard;
    this.itemContainer = itemContainer;
    this.textBodyLabel = textBodyLabel;
    this.textBodyValue = textBodyValue;
    this.textDate = textDate;
    this.textHeader = textHeader;
    this.textTitleLabel = textTitleLabel;
    this.textTitleValue = textTitleValue;
  }

  /**
   * The subclass stores the notification, sets a dirty bit and requests a rebind. The views change
   * on the next binding pass.
   */
  public abstract void setNotification(@Nullable DailyNotification notification);

  @Nullable
  public DailyNotification getNotification() {
    return mNotification;
  }

  @NonNull
  public static InboxNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InboxNotificationItemBinding>inflateInternal(inflater, R.layout.inbox_notification_item, root, attachToRoot, component);
  }

  @NonNull
  public static InboxNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the root card.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root card gets no layout params from a parent during inflation.
    return ViewDataBinding.<InboxNotificationItemBinding>inflateInternal(inflater, R.layout.inbox_notification_item, null, false, component);
  }

  public static InboxNotificationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InboxNotificationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Accepts only a view inflated from inbox_notification_item; the layout id selects the binding
    // to create.
    return (InboxNotificationItemBinding)bind(component, view, R.layout.inbox_notification_item);
  }
}
