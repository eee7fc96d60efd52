/*
 * Concrete binding for the inbox notification row. mapBindings collects nine views: the root card
 * in slot 0, the date, title value and body value in slots 1 to 3 through their tags, and five
 * views in slots 4 to 8 through their ids. setNotification sets dirty bit 0 and requests a rebind,
 * and invalidateAll sets bit 1. When either bit is set, executeBindings reads the body, title and
 * date display from the notification and writes them into the three value TextViews. The header,
 * the labels and the containers are not changed.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.notification.DailyNotification;

public class InboxNotificationItemBindingImpl extends InboxNotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container, header, frame and the two labels are found by id into slots 4 to 8; none
        // of them receives a bound value.
        sViewsWithIds.put(R.id.itemContainer, 4);
        sViewsWithIds.put(R.id.textHeader, 5);
        sViewsWithIds.put(R.id.frameLayout, 6);
        sViewsWithIds.put(R.id.textTitleLabel, 7);
        sViewsWithIds.put(R.id.textBodyLabel, 8);
    }

    public InboxNotificationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = the root card + three views found by tag + five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InboxNotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, textDate
        // is bindings[1] but is the sixth view parameter.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the four views found by tag, the root card among them, so those tags
        // no longer mark them for mapping.
        this.itemCard.setTag(null);
        this.textBodyValue.setTag(null);
        this.textDate.setTag(null);
        this.textTitleValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 is the same id that setNotification passes to notifyPropertyChanged. A value that is
        // not a DailyNotification fails the cast, and any other id returns false.
        if (64 == variableId) {
            setNotification((com.evroto.primestreet.model.notification.DailyNotification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNotification(@Nullable DailyNotification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            // OR-ing keeps a pending full rebind: flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A setNotification that runs later sets a
            // new bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so all three reads in this pass use the same
        // notification object.
        com.evroto.primestreet.model.notification.DailyNotification notification = mNotification;
        java.lang.String notificationBody = null;
        java.lang.String notificationDateDisplay = null;
        java.lang.String notificationTitle = null;

        // 0x3 covers the notification bit and the full-rebind bit. A null notification leaves all
        // three strings null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (notification != null) {
                    // read notification.body()
                    notificationBody = notification.body();
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.dateDisplay()
                    notificationDateDisplay = notification.dateDisplay();
                }
        }
        // The writes run even when the notification is null, so each of the three TextViews then
        // receives null text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBodyValue, notificationBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, notificationDateDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitleValue, notificationTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification
        flag 1 (0x2L): null
    flag mapping end*/
}
