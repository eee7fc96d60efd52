/*
 * Renders a ReferralNote into three text views: its text into textContent, and datePretty and
 * agePretty into the two day labels. mDirtyFlags tracks three reasons to refresh. 0x1 means a new
 * note or a change reported under field id 0, 0x2 a change reported under property id 96, and 0x4
 * a full invalidation. executeBindings snapshots and clears the flags under the lock. It then
 * refreshes textContent for any of these flags, but the day labels only for 0x1 or 0x4.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class NoteListItemBindingImpl extends NoteListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider is mapped by id, into slot 4. Slots 1 to 3 are the tagged text views
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.divBottom, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;
    public NoteListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NoteListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: textContent comes from slot 3, textDaysDisplay from
        // slot 1 and textDaysOld from slot 2.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textContent.setTag(null);
        this.textDaysDisplay.setTag(null);
        this.textDaysOld.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x7 and 0x5 masks, so a full pass refreshes all three text
                // views.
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
        // Only variable id 63 is accepted and treated as the note; any other id returns false.
        if (63 == variableId) {
            setNote((com.evroto.primestreet.model.referral.ReferralNote) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNote(@Nullable com.evroto.primestreet.model.referral.ReferralNote Note) {
        // Moves the change listener from the previous note to this one, so only the current note's
        // notifications reach onFieldChange.
        updateRegistration(0, Note);
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNote((com.evroto.primestreet.model.referral.ReferralNote) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNote(com.evroto.primestreet.model.referral.ReferralNote Note, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.referral.ReferralNote note = mNote;
        java.lang.String textContentTextValue = null;
        java.lang.String textDaysDisplayText = null;
        java.lang.CharSequence textDaysOldText = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null note the values stay null, so the affected text views are cleared
                // rather than left showing old text.
                if (note != null) {
                    // read note.text
                    textContentTextValue = note.getText();
                }
            // Example: with dirtyFlags 0x2, 0x2 & 0x5 is zero, so datePretty and agePretty are not
            // called and the day labels keep their text.
            if (((dirtyFlags & 0x5L) != 0) && (note != null)) {
                // read note.datePretty()
                textDaysDisplayText = note.datePretty();
                // read note.agePretty()
                textDaysOldText = note.agePretty();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textContent, textContentTextValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDaysDisplay, textDaysDisplayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDaysOld, textDaysOldText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): note property 96
        flag 2 (0x4L): null
    flag mapping end*/
}
