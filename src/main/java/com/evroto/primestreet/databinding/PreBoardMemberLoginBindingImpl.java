/*
 * Ties the phone and password fields of the login screen to a LoginData object in both directions.
 * setLoginData and property changes reported by LoginData set separate bits in mDirtyFlags.
 * executeBindings then updates only the fields whose bits are set. Two inverse listeners write
 * typed text back through setPhoneNumber and setPassword. Every bit change after construction
 * happens under the instance lock, and executeBindings clears the bits it consumes.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;

public class PreBoardMemberLoginBindingImpl extends PreBoardMemberLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id its slot in the mapBindings array. Slot 0 is the root, slot 1 the phone
        // input and slot 2 the password input; those two are found through tags cleared below, so
        // only slots 3 to 9 are listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLogo, 3);
        sViewsWithIds.put(R.id.textNiceToSeeYou, 4);
        sViewsWithIds.put(R.id.textLayoutPhone, 5);
        sViewsWithIds.put(R.id.textLayoutPassword, 6);
        sViewsWithIds.put(R.id.buttonSignIn, 7);
        sViewsWithIds.put(R.id.buttonForgotPassword, 8);
        sViewsWithIds.put(R.id.buttonNotMember, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLoginData.password
            //         is mLoginData.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputPassword);
            // mLoginData
            com.evroto.primestreet.model.LoginData mLoginData = PreBoardMemberLoginBindingImpl.this.mLoginData;
            // mLoginData != null
            boolean mLoginDataJavaLangObjectNull = false;



            mLoginDataJavaLangObjectNull = (mLoginData) != (null);
            // Text typed while no LoginData is set is dropped, and the password is stored only on
            // a non-null object.
            if (mLoginDataJavaLangObjectNull) {




                mLoginData.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener textInputPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mLoginData.phoneNumber
            //         is mLoginData.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputPhone);
            // mLoginData
            com.evroto.primestreet.model.LoginData mLoginData = PreBoardMemberLoginBindingImpl.this.mLoginData;
            // mLoginData != null
            boolean mLoginDataJavaLangObjectNull = false;



            mLoginDataJavaLangObjectNull = (mLoginData) != (null);
            // Same pattern for the phone field: the text reaches setPhoneNumber only when
            // mLoginData is not null.
            if (mLoginDataJavaLangObjectNull) {




                mLoginData.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1l;

    public PreBoardMemberLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 10 is the number of slots, indices 0 to 9, the largest being buttonNotMember.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PreBoardMemberLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , java.lang.Object[] bindings) {
        // 1 observed object, the LoginData at local field 0. The casts follow the base
        // constructor's order; for example, bindings[8] is buttonForgotPassword and bindings[1] is
        // the phone input.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[7]
            , (ImageView) bindings[3]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[5]
            , (TextView) bindings[4]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags that mapBindings used to find these views. setRootTag then
        // records this binding on the root.
        this.mboundView0.setTag(null);
        this.textInputPassword.setTag(null);
        this.textInputPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-refresh bit. It is inside both masks 0xd and 0xb, so both texts are
            // set, and it alone installs the watchers. Assigning it instead of OR-ing replaces the
            // older bits, which that full pass already covers.
            mDirtyFlags = 0x8l;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 54, so the caller can tell that the variable does not
     * belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54: id of the loginData variable
        if (54 == variableId) {
            setLoginData((com.evroto.primestreet.model.LoginData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoginData(@Nullable com.evroto.primestreet.model.LoginData LoginData) {
        // Moves observation at local field 0 to the new object, so the old LoginData no longer
        // triggers rebinds. A null argument just unregisters.
        updateRegistration(0, LoginData);
        this.mLoginData = LoginData;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginData((com.evroto.primestreet.model.LoginData) object, fieldId);
        }
        return false;
    }
    /**
     * Bits: 0x1 for the whole object (fieldId 0), 0x2 for phoneNumber (71) and 0x4 for password
     * (69). Each returns true to ask for a rebind, and unknown ids return false.
     */
    private boolean onChangeLoginData(com.evroto.primestreet.model.LoginData LoginData, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        // 71: the phoneNumber property changed
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        // 69: the password property changed
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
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
            // The snapshot and reset happen together under the lock, so a change that arrives
            // during this pass sets new bits for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String loginDataPassword = null;
        java.lang.String loginDataPhoneNumber = null;
        com.evroto.primestreet.model.LoginData loginData = mLoginData;
        if ((dirtyFlags & 0xfl) != 0) {
            // 0xd is 0x1, 0x4 and 0x8. Example: a phoneNumber change sets only 0x2; 0x2 & 0xd is
            // 0, so the password is neither read nor reset, while 0x2 & 0xb is 2, so the phone is.
            if ((dirtyFlags & 0xdl) != 0) {
                if (loginData != null) {
                        loginDataPassword = loginData.getPassword();
                }
            }
            if ((dirtyFlags & 0xbl) != 0) {
                if (loginData != null) {
                        loginDataPhoneNumber = loginData.getPhoneNumber();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdl) != 0) {
            // A null loginData leaves loginDataPassword null, which empties the password field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPassword, loginDataPassword);
        }
        // Both watchers go in only on the full-refresh bit, so they are attached once after
        // invalidateAll rather than on each change.
        if ((dirtyFlags & 0x8l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbl) != 0) {
            // As with the password, the adapter skips text that already matches, so a value that
            // came from typing and echoes back does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPhone, loginDataPhoneNumber);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loginData
        flag 1 (0x2L): loginData.phoneNumber
        flag 2 (0x4L): loginData.password
        flag 3 (0x8L): null
    flag mapping end*/
}
