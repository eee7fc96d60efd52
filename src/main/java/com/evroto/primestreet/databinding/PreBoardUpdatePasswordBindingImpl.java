/*
 * Implements the update-password binding and keeps the password text field and an
 * ObservableField<String> in sync in both directions. setPassword and change notifications from
 * the field set dirty bit 0x1; invalidateAll sets 0x2. executeBindings takes and clears the bits
 * under the object's lock, copies the field's value into the text field, and installs the text
 * watcher only when 0x2 is set. That watcher writes edits back into the field. The constructor
 * ends with invalidateAll, so the first pass always attaches the watcher.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class PreBoardUpdatePasswordBindingImpl extends PreBoardUpdatePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The update button takes slot 2; the constructor reads slot 0 as the root layout and slot
        // 1 as the password field.
        sViewsWithIds.put(R.id.buttonUpdatePassword, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of password.get()
            //         is password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputPassword);
            // localize variables for thread safety
            // password
            androidx.databinding.ObservableField<java.lang.String> password = mPassword;
            // password != null
            boolean passwordJavaLangObjectNull = false;

            // mPassword is read once into a local, so the check and the set see the same field;
            // with no field set, edits are discarded.
            passwordJavaLangObjectNull = (password) != (null);
            if (passwordJavaLangObjectNull) {

                password.set((java.lang.String) callbackArg_0);
            }
        }
    };

    public PreBoardUpdatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, covering slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PreBoardUpdatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, which setPassword fills through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the root and password field after mapping.
        this.textInputPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1, but the text is still rebound, because the
                // mask 0x3 in executeBindings covers 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending while any dirty bit remains; executeBindings zeroes them all at
            // once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 matches the id passed to notifyPropertyChanged in setPassword; any other id returns
        // false without storing anything.
        if (69 == variableId) {
            setPassword((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassword(@Nullable androidx.databinding.ObservableField<java.lang.String> Password) {
        // Slot 0 links the field's changes to onFieldChange; a null argument drops the
        // registration of the previous field.
        updateRegistration(0, Password);
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassword(androidx.databinding.ObservableField<java.lang.String> Password, int fieldId) {
        // Only fieldId 0 marks the text dirty and causes a rebind; other ids return false.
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
            // Copying and clearing inside one lock keeps bits set later by other threads for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // password
        androidx.databinding.ObservableField<java.lang.String> password = mPassword;
        java.lang.String passwordGet = null;

        // Example: setPassword leaves flags 0x1, so the text is rewritten (0x1 & 0x3 != 0) but the
        // watcher is not (0x1 & 0x2 == 0). A null field writes null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (password != null) {
                    // read password.get()
                    passwordGet = password.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPassword, passwordGet);
        }
        // Only passes after invalidateAll attach the inverse listener, so it is installed once and
        // not on every password change.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPasswordandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): password
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
