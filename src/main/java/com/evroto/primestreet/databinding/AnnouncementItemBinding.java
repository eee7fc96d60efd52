/*
 * Gives typed access to the nine views of the announcement_item layout and holds the Announcement
 * bound to them. The views are a card, two containers, three text views, two buttons and a
 * divider. Static inflate and bind overloads route through the base ViewDataBinding with this
 * layout id. setAnnouncement is abstract and left to the subclass the binding library creates for
 * the layout.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.announcements.Announcement;

public abstract class AnnouncementItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView announcementCard;

  @NonNull
  public final ConstraintLayout announcementContainer;

  @NonNull
  public final MaterialButton buttonMarkAsRead;

  /**
   * The divider is typed as a plain View, so only generic View APIs are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialButton textToggle;

  /**
   * Null until setAnnouncement is called; getAnnouncement returns it as stored.
   */
  @Bindable
  protected Announcement mAnnouncement;

  /**
   * Parameters follow the field order, which is alphabetical by name. Since textBody, textDate and
   * textTitle share a type, passing them out of order would compile yet wire the wrong views.
   */
  protected AnnouncementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView announcementCard, ConstraintLayout announcementContainer,
      MaterialButton buttonMarkAsRead, View divider, ConstraintLayout headerContainer,
      TextView textBody, TextView textDate, TextView textTitle, MaterialButton textToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementCard = announcementCard;
    this.announcementContainer = announcementContainer;
    this.buttonMarkAsRead = buttonMarkAsRead;
    this.divider = divider;
    this.headerContainer = headerContainer;
    this.textBody = textBody;
    this.textDate = textDate;
    this.textTitle = textTitle;
    this.textToggle = textToggle;
  }

  public abstract void setAnnouncement(@Nullable Announcement announcement);

  @Nullable
  public Announcement getAnnouncement() {
    return mAnnouncement;
  }

  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnnouncementItemBinding>inflateInternal(inflater, R.layout.announcement_item, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<AnnouncementItemBinding>inflateInternal(inflater, R.layout.announcement_item, null, false, component);
  }

  public static AnnouncementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated announcement_item layout for the cast to hold.
    return (AnnouncementItemBinding)bind(component, view, R.layout.announcement_item);
  }
}
