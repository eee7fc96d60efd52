/*
 * Implements the schedule-item binding. setDayOfTheWeek and setTimeSpan store their values, set
 * one dirty bit each and request a rebind. executeBindings later writes the day into textDayOfWeek
 * and the TimeSpan's beginPretty and endPretty into the two time texts. Only the TimeSpan is
 * registered for change notifications, so its own updates mark it dirty through onFieldChange,
 * while a changed day string needs a new setter call. Dirty bits are read and cleared under the
 * instance lock, and each text is rewritten only when its bits are set.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class OnBoardScheduleItemBindingImpl extends OnBoardScheduleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the ids of views with no bound values to slots of the bindings array. Slots 0 to 3
        // are the root and the three bound text views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.guideToggleSwitch, 4);
        sViewsWithIds.put(R.id.guideTextDayTextOff, 5);
        sViewsWithIds.put(R.id.guideTextTimeBegin, 6);
        sViewsWithIds.put(R.id.guideTextTo, 7);
        sViewsWithIds.put(R.id.switchDayToggle, 8);
        sViewsWithIds.put(R.id.textOff, 9);
        sViewsWithIds.put(R.id.textTimeTo, 10);
        sViewsWithIds.put(R.id.divBottom, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OnBoardScheduleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, three bound texts and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OnBoardScheduleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the TimeSpan, at slot 0, is observed.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // initialize
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.textDayOfWeek.setTag(null);
        this.textTimeBegin.setTag(null);
        this.textTimeEnd.setTag(null);
        setRootTag(root);
        // A full invalidation, replacing the all-ones initial flags, makes the first
        // executeBindings fill all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks used in executeBindings, since 0x4 & 0x5 and 0x4 & 0x6
                // are both non-zero, so this one bit refreshes every text.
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
        // 31 selects the day string and 99 the TimeSpan; any other id returns false and changes
        // nothing.
        if (31 == variableId) {
            setDayOfTheWeek((java.lang.String) variable);
        }
        else if (99 == variableId) {
            setTimeSpan((com.evroto.primestreet.model.TimeSpan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDayOfTheWeek(@Nullable String DayOfTheWeek) {
        // No listener is registered here; the plain String cannot report changes.
        this.mDayOfTheWeek = DayOfTheWeek;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setTimeSpan(@Nullable com.evroto.primestreet.model.TimeSpan TimeSpan) {
        // Moves the slot-0 listener to the new TimeSpan so its notifications reach onFieldChange.
        updateRegistration(0, TimeSpan);
        this.mTimeSpan = TimeSpan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeSpan((com.evroto.primestreet.model.TimeSpan) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeSpan(com.evroto.primestreet.model.TimeSpan TimeSpan, int fieldId) {
        // Only fieldId 0 marks the span dirty; any other id returns false.
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears in one locked step, so changes that arrive during binding set
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // dayOfTheWeek
        java.lang.String dayOfTheWeek = mDayOfTheWeek;
        // timeSpan
        com.evroto.primestreet.model.TimeSpan timeSpan = mTimeSpan;
        // timeSpan != null
        boolean timeSpanJavaLangObjectNull = false;
        // timeSpan.beginPretty()
        java.lang.String timeSpanBeginPretty = null;
        // timeSpan.endPretty()
        java.lang.String timeSpanEndPretty = null;

        // Example: after setTimeSpan alone, dirtyFlags is 0x1. 0x1 & 0x5 reads the span, while 0x1
        // & 0x6 is zero, so the day text is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {



                // read timeSpan != null
                timeSpanJavaLangObjectNull = (timeSpan) != (null);
            // A null TimeSpan leaves both strings null, and both time texts are then given null.
            if (timeSpanJavaLangObjectNull) {


                // read timeSpan.beginPretty()
                timeSpanBeginPretty = timeSpan.beginPretty();
                // read timeSpan.endPretty()
                timeSpanEndPretty = timeSpan.endPretty();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Bit 0x2 (day set) or bit 0x4 (full invalidation) rewrites the day text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDayOfWeek, dayOfTheWeek);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Begin and end are rewritten together, from the same TimeSpan read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTimeBegin, timeSpanBeginPretty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTimeEnd, timeSpanEndPretty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeSpan
        flag 1 (0x2L): dayOfTheWeek
        flag 2 (0x4L): null
    flag mapping end*/
}
