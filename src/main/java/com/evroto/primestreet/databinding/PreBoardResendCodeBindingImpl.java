/*
 * Ties the textInputPhone field to an ObservableField<String> held in mPhoneNumber in both
 * directions. A new field from setPhoneNumber, or a set on the field itself, marks bit 0x1 and
 * asks for a rebind, and executeBindings then copies get() into the text view. Going the other
 * way, a text watcher installed on the full-refresh bit 0x2 copies each edit back with set(). The
 * logo, prompt, text layout and two buttons are only located and passed to the base class.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

/**
 * The phone field is two-way bound to phoneNumber.
 */
public class PreBoardResendCodeBindingImpl extends PreBoardResendCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 of the mapBindings array, one per id, for views with no binding
        // expressions.
        sViewsWithIds.put(R.id.imageLogo, 2);
        sViewsWithIds.put(R.id.textEnterYourPhoneNumber, 3);
        sViewsWithIds.put(R.id.textLayoutPhone, 4);
        sViewsWithIds.put(R.id.buttonConfirmResendCode, 5);
        sViewsWithIds.put(R.id.buttonStartOver, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of phoneNumber.get()
            //         is phoneNumber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputPhone);
            // localize variables for thread safety
            // phoneNumber
            androidx.databinding.ObservableField<java.lang.String> phoneNumber = mPhoneNumber;
            // phoneNumber != null
            boolean phoneNumberJavaLangObjectNull = false;

            phoneNumberJavaLangObjectNull = (phoneNumber) != (null);
            if (phoneNumberJavaLangObjectNull) {

                phoneNumber.set((java.lang.String) callbackArg_0);
            }
        }
    };

    public PreBoardResendCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the root, 1 the phone input, 2 to 6 the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PreBoardResendCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, used for the ObservableField.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputPhone.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, which both blocks check, so the first pass
        // fills the field and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 71 is handled; any other id returns false.
        if (71 == variableId) {
            setPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneNumber(@Nullable androidx.databinding.ObservableField<java.lang.String> PhoneNumber) {
        // Listens on the new ObservableField in slot 0, so each set on it marks the view dirty
        // through onChangePhoneNumber; passing null just drops the old listener.
        updateRegistration(0, PhoneNumber);
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhoneNumber(androidx.databinding.ObservableField<java.lang.String> PhoneNumber, int fieldId) {
        // ObservableField reports its own value change with field id 0, so that is the only id
        // handled; any other id returns false.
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
        // Snapshot and clear under the lock, so a set racing with this pass leaves 0x1 for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // phoneNumber
        androidx.databinding.ObservableField<java.lang.String> phoneNumber = mPhoneNumber;
        java.lang.String phoneNumberGet = null;

        // Worked example: the user types 42, the watcher calls set("42"), the field reports id 0,
        // bit 0x1 is set and this pass writes "42" back; TextViewBindingAdapter.setText skips text
        // equal to what is shown, which ends the cycle.
        if ((dirtyFlags & 0x3L) != 0) {
                if (phoneNumber != null) {
                    // read phoneNumber.get()
                    phoneNumberGet = phoneNumber.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPhone, phoneNumberGet);
        }
        // Only a full refresh installs the watcher; a new ObservableField keeps the existing
        // watcher, which reads mPhoneNumber afresh on each edit.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneNumber
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
