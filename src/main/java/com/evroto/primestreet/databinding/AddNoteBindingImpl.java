/*
 * Pushes note.text into the note body field and writes every edit back through note.setText using
 * an inverse listener. setNote and change events from the observed note set bits in mDirtyFlags.
 * Each rebind takes a snapshot of those bits to choose which view updates to run. Text is
 * refreshed when any of the three bits is set, but the watcher is attached only on a full pass.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class AddNoteBindingImpl extends AddNoteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions are still collected: mapBindings puts the toolbar in slot 2
        // and textEditWelcome in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.textEditWelcome, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputNoteBodyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of note.text
            //         is note.setText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputNoteBody);
            // localize variables for thread safety
            // note
            com.evroto.primestreet.model.referral.ReferralNote note = mNote;
            // note != null
            boolean noteJavaLangObjectNull = false;

            noteJavaLangObjectNull = (note) != (null);
            // With no note set, the edit is dropped and only the field keeps the typed text.
            if (noteJavaLangObjectNull) {

                note.setText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public AddNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4-slot array holds the root in slot 0, the note body in slot 1, and the two views
        // mapped in sViewsWithIds in slots 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves observed slot 0, which setNote fills with the note.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (bindings[2] != null) ? com.evroto.primestreet.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputNoteBody.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 runs both blocks of executeBindings, because 0x4 falls inside
                // both the 0x7 mask and the 0x4 mask.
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
        // Only variable id 63 is accepted. Any other id returns false.
        if (63 == variableId) {
            setNote((com.evroto.primestreet.model.referral.ReferralNote) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(@Nullable com.evroto.primestreet.model.referral.ReferralNote Note) {
        // Registers the note in slot 0, in place of any earlier one, so its property changes reach
        // onFieldChange with localFieldId 0.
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
        // fieldId 0 marks the note as replaced (0x1), and fieldId 96 sets 0x2, the bit mapped to
        // note.text. Any other id returns false.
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
            // Reading and clearing under the lock means bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // note
        com.evroto.primestreet.model.referral.ReferralNote note = mNote;
        java.lang.String noteText = null;

        // For example, after setNote the flags are 0x1. Since 0x1 & 0x7 is nonzero the text is
        // set, and since 0x1 & 0x4 is zero the watcher is not attached again. A null note passes
        // null text.
        if ((dirtyFlags & 0x7L) != 0) {
                if (note != null) {
                    // read note.text
                    noteText = note.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputNoteBody, noteText);
        }
        // Only a full pass reaches this block, either 0x4 or the all-ones start value, so the
        // inverse listener is attached once per invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputNoteBody, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputNoteBodyandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): note.text
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
