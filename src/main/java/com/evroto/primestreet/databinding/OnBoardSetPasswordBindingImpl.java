/*
 * Keeps mPassword and the text of textInputPassword linked in both directions. Setting the field,
 * or a change inside it, sets dirty bit 0x1 and requests a rebind. executeBindings then copies the
 * field's value into the text view. On a full invalidate (bit 0x2) it also installs a text
 * watcher, whose listener writes user edits back into the field. Flags are read and cleared under
 * the object's lock, so changes that arrive during a rebind stay set for the next pass.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evroto.primestreet.R;

public class OnBoardSetPasswordBindingImpl extends OnBoardSetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views without expressions to their slots; textInputPassword is not in this
        // table, and the constructor reads it from slot 1 while the root occupies slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textNewPasswordTitle, 2);
        sViewsWithIds.put(R.id.textLayoutPassword, 3);
        sViewsWithIds.put(R.id.buttonSetPassword, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into the bound password field
            String passwordText = TextViewBindingAdapter.getTextString(textInputPassword);
            // Reads mPassword at each edit, so text goes to whichever field is bound at that
            // moment; with no field bound the edit is not stored anywhere.
            ObservableField<String> password = mPassword;
            if (password != null) {
                password.set(passwordText);
            }
        }
    };

    public OnBoardSetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 slots, one for each view numbered 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnBoardSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 covers the single observed field, which setPassword registers at index 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used during mapping; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.textInputPassword.setTag(null);
        setRootTag(root);
        // Starts with a full invalidate, so the first pass both sets the text and installs the
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone still matches the 0x3 mask in
                // executeBindings, so a full rebind refreshes the text as well as the watcher.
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
        // Only this id dispatches to setPassword, the same id passed to notifyPropertyChanged
        // there; any other id returns false and stores nothing.
        if (69 == variableId) {
            setPassword((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPassword(@Nullable androidx.databinding.ObservableField<java.lang.String> Password) {
        // Registers the new holder at local index 0 before storing it, so later changes inside it
        // reach onFieldChange; a null argument leaves mPassword null.
        updateRegistration(0, Password);
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Sets bit 0x1 only, so the next pass refreshes the text and leaves the existing watcher
        // in place.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the password field registered in setPassword; changes reported for
                // other indices are ignored.
                return onChangePassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassword(androidx.databinding.ObservableField<java.lang.String> Password, int fieldId) {
        // A fieldId of 0 means the field's value changed; only then is the text marked dirty and
        // true returned.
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
            // Snapshot and clear inside the lock, so flags set while this pass runs are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passwordGet = null;
        androidx.databinding.ObservableField<java.lang.String> password = mPassword;

        // For example, after setPassword with a field holding "abc", dirtyFlags is 0x1; 0x1 & 0x3
        // is nonzero, so the text becomes "abc" and the watcher step below is skipped. A null
        // field leaves passwordGet null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (password != null) {
                passwordGet = password.get();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPassword, passwordGet);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attaches only the after-change inverse listener; the before, on and after callbacks
            // are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPasswordandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): password
        flag 1 (0x2L): null
    flag mapping end*/
}
