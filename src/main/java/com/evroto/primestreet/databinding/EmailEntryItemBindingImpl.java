/*
 * Binds ContactEmail's value to the email field in both directions. setEmailEntry registers the
 * entry in observer slot 0, and onChangeEmailEntry turns its notifications into dirty bits:
 * fieldId 0 for a whole-object change and 107 for the value property. executeBindings reads
 * getValue() and writes it to the field, while a watcher attached on the first full pass sends
 * typed text back through ContactEmail.setValue. The spinner and remove button are found in the
 * layout but receive no bound values.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class EmailEntryItemBindingImpl extends EmailEntryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The spinner and button carry ids but no binding expressions, so this table is how
        // mapBindings places them at indexes 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinnerEmailType, 2);
        sViewsWithIds.put(R.id.buttonRemoveEmailEntry, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text edit; with no ContactEmail bound, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of emailEntry.value
            //         is emailEntry.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEmail);
            // localize variables for thread safety
            // emailEntry
            com.evroto.primestreet.model.ContactEmail emailEntry = mEmailEntry;
            // emailEntry != null
            boolean emailEntryJavaLangObjectNull = false;

            emailEntryJavaLangObjectNull = (emailEntry) != (null);
            if (emailEntryJavaLangObjectNull) {

                // If ContactEmail reports this as property 107, onChangeEmailEntry marks 0x2 and a
                // rebind writes the same text back, which setText skips because the text is
                // unchanged.
                emailEntry.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public EmailEntryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: index 0 the root, 1 the email field, 2 the spinner, 3 the remove button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmailEntryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call takes button, spinner and text field in that order, so the indexes appear
        // as 3, 2, 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Spinner) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputEmail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches the 0x7 text mask and the 0x4 watcher mask, so the first pass does
                // both.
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
        // 36 is the id setEmailEntry notifies; any other id returns false.
        if (36 == variableId) {
            setEmailEntry((com.evroto.primestreet.model.ContactEmail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailEntry(@Nullable com.evroto.primestreet.model.ContactEmail EmailEntry) {
        // Swaps slot 0's listener to the new entry; null only unregisters, so the old entry stops
        // driving the view.
        updateRegistration(0, EmailEntry);
        this.mEmailEntry = EmailEntry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailEntry((com.evroto.primestreet.model.ContactEmail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailEntry(com.evroto.primestreet.model.ContactEmail EmailEntry, int fieldId) {
        // fieldId 0 means the whole entry changed, so it is handled like a new entry.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 107) {
            // Only property 107 is tied to the text; other property changes return false and leave
            // the view alone.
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
        // localize variables for thread safety
        // emailEntry
        com.evroto.primestreet.model.ContactEmail emailEntry = mEmailEntry;
        java.lang.String emailEntryValue = null;

        // 0x7 covers a new entry (0x1), a changed value (0x2) or a full pass (0x4); a null entry
        // leaves emailEntryValue null and the field gets cleared.
        if ((dirtyFlags & 0x7L) != 0) {
                if (emailEntry != null) {
                    // read emailEntry.value
                    emailEntryValue = emailEntry.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEmail, emailEntryValue);
        }
        // Only invalidateAll sets 0x4, so the watcher is attached on full passes and not on each
        // value change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputEmailandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emailEntry
        flag 1 (0x2L): emailEntry.value
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
