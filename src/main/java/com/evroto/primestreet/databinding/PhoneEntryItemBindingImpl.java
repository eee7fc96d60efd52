/*
 * Binds a ContactPhone held in mPhoneEntry to the textInputPhone field in both directions. Model
 * to view: setPhoneEntry, or a change the entry reports, sets bits in mDirtyFlags, and
 * executeBindings writes getValue() into the field when any of the three bits is set. View to
 * model: a text watcher installed on the full-refresh bit 0x4 reads the field on every edit and
 * passes the text to setValue. The spinner and remove button are only located and handed to the
 * base class.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class PhoneEntryItemBindingImpl extends PhoneEntryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 of the mapBindings array hold views with ids but no binding expressions.
        sViewsWithIds.put(R.id.spinnerPhoneType, 2);
        sViewsWithIds.put(R.id.buttonRemovePhoneEntry, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of phoneEntry.value
            //         is phoneEntry.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputPhone);
            // localize variables for thread safety
            // phoneEntry
            com.evroto.primestreet.model.ContactPhone phoneEntry = mPhoneEntry;
            // phoneEntry != null
            boolean phoneEntryJavaLangObjectNull = false;

            phoneEntryJavaLangObjectNull = (phoneEntry) != (null);
            if (phoneEntryJavaLangObjectNull) {

                phoneEntry.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public PhoneEntryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the bound phone field, 2 and 3 the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhoneEntryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Spinner) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputPhone.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which both blocks in executeBindings check, so the first pass both fills
        // the field and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 70 is handled; any other id returns false.
        if (70 == variableId) {
            setPhoneEntry((com.evroto.primestreet.model.ContactPhone) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneEntry(@Nullable com.evroto.primestreet.model.ContactPhone PhoneEntry) {
        // Moves the change listener to the new entry under slot 0, so changes it reports come back
        // through onFieldChange.
        updateRegistration(0, PhoneEntry);
        this.mPhoneEntry = PhoneEntry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhoneEntry((com.evroto.primestreet.model.ContactPhone) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhoneEntry(com.evroto.primestreet.model.ContactPhone PhoneEntry, int fieldId) {
        // Field id 0 and field id 107 lead to the same refresh, since the single mask 0x7 covers
        // bits 0x1, 0x2 and 0x4; other ids set nothing and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 107) {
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
        // Snapshot and clear under the lock, so bits set while the view is updated survive for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // phoneEntry
        com.evroto.primestreet.model.ContactPhone phoneEntry = mPhoneEntry;
        java.lang.String phoneEntryValue = null;

        // Worked example: the user types 42, the watcher calls setValue("42"); if the entry then
        // reports field id 107, bit 0x2 is set and this pass writes "42" back, and
        // TextViewBindingAdapter.setText leaves unchanged text alone, so the round trip stops
        // there.
        if ((dirtyFlags & 0x7L) != 0) {
                if (phoneEntry != null) {
                    // read phoneEntry.value
                    phoneEntryValue = phoneEntry.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPhone, phoneEntryValue);
        }
        // Only a full refresh installs the watcher; a new entry sets just 0x1 and keeps the
        // existing watcher, which reads mPhoneEntry afresh on each edit.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneEntry
        flag 1 (0x2L): phoneEntry.value
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
