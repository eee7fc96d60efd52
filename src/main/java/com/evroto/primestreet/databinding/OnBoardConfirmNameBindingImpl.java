/*
 * Implements the confirm-name binding as two-way text binding between an ObservableField<String>
 * and the display-name edit text. setName and change notifications from the field set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * copies the field's value into the edit text; on a full invalidation it also installs a text
 * watcher. That watcher carries edits back by writing the typed text into the same field. The
 * flags are read and written under the instance lock.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class OnBoardConfirmNameBindingImpl extends OnBoardConfirmNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array that mapBindings fills; slots 0 and 1, the
        // root and the edit text, are not listed here, and the constructor clears both their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textConfirmNameTitle, 2);
        sViewsWithIds.put(R.id.textLayoutDisplayName, 3);
        sViewsWithIds.put(R.id.buttonConfirmName, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputDisplayNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the edit text changes; if no field has been set, the typed text is dropped
        // rather than stored.
        @Override
        public void onChange() {
            // Inverse of mName.get()
            //         is mName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputDisplayName);
            // localize variables for thread safety
            // mName
            androidx.databinding.ObservableField<java.lang.String> mName = OnBoardConfirmNameBindingImpl.this.mName;
            // mName != null
            boolean mNameJavaLangObjectNull = false;



            mNameJavaLangObjectNull = (mName) != (null);
            if (mNameJavaLangObjectNull) {




                mName.set((java.lang.String) callbackArg_0);
            }
        }
    };

    public OnBoardConfirmNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the edit text and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnBoardConfirmNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, tracks the observable name.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        // initialize
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.textInputDisplayName.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation that replaces the all-ones initial flags, so the first
        // executeBindings both sets the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone already triggers both binding branches, since
                // 0x2 & 0x3 and 0x2 & 0x2 are both non-zero.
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
        // 60 is the id this binding uses for name; any other id is refused with false and nothing
        // changes.
        if (60 == variableId) {
            setName((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable androidx.databinding.ObservableField<java.lang.String> Name) {
        // Moves the slot-0 listener registration to the new field, so the field's later changes
        // reach onFieldChange.
        updateRegistration(0, Name);
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        // Only fieldId 0 marks the name dirty; other ids return false and schedule nothing here.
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
            // Reading and clearing in one locked step means a change that arrives mid-binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // name
        androidx.databinding.ObservableField<java.lang.String> name = mName;
        // name != null
        boolean nameJavaLangObjectNull = false;
        // name.get()
        java.lang.String nameGet = null;

        // Example: after setName alone, dirtyFlags is 0x1. 0x1 & 0x3 refreshes the text, while 0x1
        // & 0x2 is zero, so the watcher is not reinstalled.
        if ((dirtyFlags & 0x3L) != 0) {



                // read name != null
                nameJavaLangObjectNull = (name) != (null);
            // A null field leaves nameGet null, and setText then receives null.
            if (nameJavaLangObjectNull) {


                // read name.get()
                nameGet = name.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputDisplayName, nameGet);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Installed only on a full invalidation, so the watcher is attached once rather than
            // on every name change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputDisplayName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputDisplayNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): null
    flag mapping end*/
}
