/*
 * Keeps a ReferralNote's text and the note input field in sync in both directions. setNote
 * registers the note in observable slot 0 and sets a dirty bit, and property callbacks on the note
 * set more bits. executeBindings copies the text into the field and, on the first pass, installs a
 * listener that writes each edit back into the note. Every read and write of the dirty bits
 * synchronizes on this.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralNote;

public class LongTermHoldBindingImpl extends LongTermHoldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1, the root and the note input, are not listed here, so the constructor
        // clears their tags. Slot 2 holds the included toolbar's root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.textOnHoldInfo, 3);
        sViewsWithIds.put(R.id.textMonthsOnHold, 4);
        sViewsWithIds.put(R.id.seekBarMonths, 5);
        sViewsWithIds.put(R.id.buttonSend, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputNoteandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of note.text
            String noteText = TextViewBindingAdapter.getTextString(LongTermHoldBindingImpl.this.textInputNote);
            // localize variables for thread safety
            // note != null
            boolean noteJavaLangObjectNull = false;
            // note
            ReferralNote note = mNote;

            noteJavaLangObjectNull = (note) != (null);
            if (noteJavaLangObjectNull) {




                note.setText(((String) (noteText)));
            }
        }
    };
    /**
     * Starts with every bit set, so pending bindings are reported until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1L;

    public LongTermHoldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates seven slots: the root, the note input, and views 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LongTermHoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses one observable slot, for the note. The toolbar slot is wrapped in its own binding
        // through ToolbarBinding.bind, or left null when mapping found no view there.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[6]
            , (SeekBar) bindings[5]
            , (TextInputEditText) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputNote.setTag(null);
        // Tags the root with this binding after the tags used to locate the views have been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all flags with just the initial-pass bit, which both the 0x7 and the
                // 0x4 checks in executeBindings accept.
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
        // 63: note variable id
        if (63 == variableId) {
            setNote((ReferralNote) variable);
        }
        else {
            // Returns false for any id other than note.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(@Nullable ReferralNote Note) {
        // Moves observation to the new note and drops the previous note's registration.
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
        // Slot 0 is the note; no other slot is tracked.
        switch (localFieldId) {
            case 0 :
                return onChangeNote((ReferralNote) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNote(ReferralNote Note, int fieldId) {
        // 0: whole object changed, 96: text changed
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
        // Other property ids do not affect this layout, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and resets the flags together under the lock, so later changes set fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evroto.primestreet.model.referral.ReferralNote note = mNote;
        java.lang.String noteText = null;

        // Any of the three bits means the text may have changed. For example, a text change sets
        // 0x2, the 0x7 mask matches, and the new getText value is bound.
        if ((dirtyFlags & 0x7L) != 0) {
                // read note.text
                noteText = ((note != null) ? note.getText() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter leaves the field untouched when its content already matches, so an edit
            // written back by the listener does not loop.
            TextViewBindingAdapter.setText(this.textInputNote, noteText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the initial pass, because only invalidateAll sets 0x4. setNote and
            // property changes reuse the listener that is already installed.
            TextViewBindingAdapter.setTextWatcher(this.textInputNote, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInputNoteandroidTextAttrChanged);
        }
    }

    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): note.text
        flag 2 (0x4L): null
    flag mapping end*/
}
