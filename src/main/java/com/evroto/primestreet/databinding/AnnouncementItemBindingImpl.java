/*
 * Binds one announcement to its card by copying the title, display date and body into three
 * TextViews whenever the announcement is replaced or the binding is invalidated. The other views
 * are mapped by id only and carry no expressions. A two-bit dirty mask records pending work: bit
 * 0x1 is set by setAnnouncement and bit 0x2 by invalidateAll. executeBindings swaps the mask to
 * zero under the lock and, if either bit is set, reads the three strings and writes them in one
 * pass.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

/**
 * Writes the announcement title, date and body. Toggle and mark-as-read are handled by the item.
 */
public class AnnouncementItemBindingImpl extends AnnouncementItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed in slots 4 to 8, after
        // slots 0 to 3, which hold the card and the three bound texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.announcementContainer, 4);
        sViewsWithIds.put(R.id.headerContainer, 5);
        sViewsWithIds.put(R.id.textToggle, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.buttonMarkAsRead, 8);
    }
    // views

    public AnnouncementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: four views found by tag plus five found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AnnouncementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, textTitle is slot 1, textDate slot 2 and textBody slot 3, while the button at
        // slot 8 comes third.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        // Only the four views mapBindings found by tag have their tags cleared; the views found by
        // id keep whatever tags they had.
        this.announcementCard.setTag(null);
        this.textTitle.setTag(null);
        this.textDate.setTag(null);
        this.textBody.setTag(null);
        setRootTag(root);
        // The first pass fills all three texts, with nulls if no announcement has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it falls inside the 0x3 mask that every write in
                // executeBindings tests.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is recognized. Any other id returns false, and a value of the wrong type
        // fails the cast.
        if (10 == variableId) {
            setAnnouncement((com.evroto.primestreet.model.announcements.Announcement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnnouncement(@Nullable com.evroto.primestreet.model.announcements.Announcement Announcement) {
        // The announcement is not registered for observation, so changes inside the same object
        // show only after setAnnouncement or invalidateAll runs again.
        this.mAnnouncement = Announcement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // announcement
        com.evroto.primestreet.model.announcements.Announcement announcement = mAnnouncement;
        // These stay null when the announcement is null, so all three TextViews then receive null
        // text.
        java.lang.String announcementTitle = null;
        java.lang.String announcementDateDisplay = null;
        java.lang.String announcementBody = null;

        // The 0x3 mask covers the announcement bit and the invalidate bit, so either one triggers
        // the reads. Each getter runs once per pass.
        if ((dirtyFlags & 0x3L) != 0) {
                if (announcement != null) {
                    // read announcement.getTitle()
                    announcementTitle = announcement.getTitle();
                }
        }
        // dateDisplay supplies the shown date string as the model formats it; this binding does no
        // formatting.
        if ((dirtyFlags & 0x3L) != 0) {
                if (announcement != null) {
                    // read announcement.dateDisplay()
                    announcementDateDisplay = announcement.dateDisplay();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                if (announcement != null) {
                    // read announcement.getBody()
                    announcementBody = announcement.getBody();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, announcementTitle);
        }
        // Written under the same mask as the title, so the date never lags behind the title after
        // a change.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, announcementDateDisplay);
        }
        // The body is written last; all three writes happen in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBody, announcementBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): announcement
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
