/*
 * Implements the schedule row binding with a three-bit dirty mask: 0x1 for the time span, 0x2 for
 * the day string and 0x4 for a full refresh. Setters and the time span's change callback set bits
 * and request a rebind. executeBindings takes and clears the mask, calls beginPretty() and
 * endPretty() on the time span when its bit or the refresh bit is set, and writes the day and the
 * two formatted times into their text views. Only the time span is registered with
 * updateRegistration, so it is the only value whose own changes are observed; the day string
 * updates only through setDayOfWeek.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evroto.primestreet.R;

public class ProfileDetailScheduleItemBindingImpl extends ProfileDetailScheduleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 4 to 10. Slot 0 is the row container, and slots 1 to 3 are
        // the day and time text views that executeBindings writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideTextDayOfWeek, 4);
        sViewsWithIds.put(R.id.guideTextTimeBegin, 5);
        sViewsWithIds.put(R.id.guideTextTo, 6);
        sViewsWithIds.put(R.id.guideTextTimeEnd, 7);
        sViewsWithIds.put(R.id.textOff, 8);
        sViewsWithIds.put(R.id.textTimeTo, 9);
        sViewsWithIds.put(R.id.switchDayToggle, 10);
    }

    public ProfileDetailScheduleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProfileDetailScheduleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the time span. Slot 7 is passed as guideTextTimeEnd and
        // slot 6 as guideTextTo, matching the ids put in sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.itemContainer.setTag(null);
        this.textDayOfWeek.setTag(null);
        this.textTimeBegin.setTag(null);
        this.textTimeEnd.setTag(null);
        setRootTag(root);
        // The field initializer set the mask to all ones after super returned, and this call
        // narrows it to the refresh bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used by executeBindings (0x5 and 0x6), so all three text
                // views are rewritten.
                mDirtyFlags = 0x4L;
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
        // variable ids: 99 timeSpan, 32 dayOfWeek
        if (99 == variableId) {
            setTimeSpan((com.evroto.primestreet.model.TimeSpan) variable);
        }
        else if (32 == variableId) {
            setDayOfWeek((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeSpan(@Nullable com.evroto.primestreet.model.TimeSpan TimeSpan) {
        // Registers the new time span in slot 0, replacing any listener on the previous one, so
        // its change notifications reach onChangeTimeSpan.
        updateRegistration(0, TimeSpan);
        this.mTimeSpan = TimeSpan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setDayOfWeek(@Nullable java.lang.String DayOfWeek) {
        // A String cannot notify changes, so it gets no registration, and the 0x2 bit alone drives
        // the day text.
        this.mDayOfWeek = DayOfWeek;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other id returns false.
                return onChangeTimeSpan((com.evroto.primestreet.model.TimeSpan) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeSpan(com.evroto.primestreet.model.TimeSpan TimeSpan, int fieldId) {
        // field id 0: whole object changed
        if (fieldId == 0) {
            // Only fieldId 0 marks the span dirty. Other property ids return false and leave the
            // shown times as they are.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock keeps bits set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.TimeSpan timeSpan = mTimeSpan;
        java.lang.String dayOfWeek = mDayOfWeek;
        java.lang.String timeSpanEndPretty = null;
        java.lang.String timeSpanBeginPretty = null;

        // 0x5 is 0x4 | 0x1. Example: after only setDayOfWeek, dirtyFlags is 0x2, so this block and
        // the time writes are skipped. Only textDayOfWeek changes, because 0x2 & 0x6 is nonzero.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null span leaves both strings null, so both time views get null text.
                if (timeSpan != null) {
                    // read timeSpan.beginPretty()
                    timeSpanBeginPretty = timeSpan.beginPretty();
                    // read timeSpan.endPretty()
                    timeSpanEndPretty = timeSpan.endPretty();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDayOfWeek, dayOfWeek);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both times are written together because they share one flag, so a change to the span
            // rewrites both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTimeBegin, timeSpanBeginPretty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTimeEnd, timeSpanEndPretty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeSpan
        flag 1 (0x2L): dayOfWeek
        flag 2 (0x4L): null
    flag mapping end*/
}
