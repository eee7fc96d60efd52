/*
 * Keeps the password field and a LoginData object in step in both directions. setLoginData
 * registers the object in observation slot 0, sets bit 0x1 and asks for a rebind. Change events
 * from the object arrive through onFieldChange and set 0x1 or 0x2. executeBindings reads
 * getPassword into the field whenever any bit is set. On a full pass it also installs a text
 * watcher whose listener copies each edit back with setPassword, while the other seven views are
 * only located and never written.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class LoginPasswordBindingImpl extends LoginPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the password field, found by tag, and slot 0 is the root. The ids fill slots 2
        // to 8, so the array has 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageLogo, 2);
        sViewsWithIds.put(R.id.textGreatThanks, 3);
        sViewsWithIds.put(R.id.textEnterPassword, 4);
        sViewsWithIds.put(R.id.textLayoutPassword, 5);
        sViewsWithIds.put(R.id.buttonSignIn, 6);
        sViewsWithIds.put(R.id.buttonForgotPassword, 7);
        sViewsWithIds.put(R.id.buttonNotMember, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Runs when the field's text changes once the watcher is installed. If no LoginData is set,
     * the edit is not stored anywhere, although the field still shows it.
     */
    private androidx.databinding.InverseBindingListener textInputPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginData.password
            //         is loginData.setPassword((java.lang.String) passwordText)
            java.lang.String passwordText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputPassword);
            com.evroto.primestreet.model.LoginData loginData = mLoginData;
            boolean loginDataJavaLangObjectNull = (loginData) != (null);
            if (loginDataJavaLangObjectNull) {
                loginData.setPassword(((java.lang.String) (passwordText)));
            }
        }
    };

    public LoginPasswordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observation slot used for LoginData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the password field have tags to clear, since the other views were
        // found by id.
        this.textInputPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit: it makes executeBindings both set the text and install
                // the watcher.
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
        // Id 54 is the only variable. A value that is not a LoginData throws ClassCastException.
        if (54 == variableId) {
            setLoginData((com.evroto.primestreet.model.LoginData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginData(@Nullable com.evroto.primestreet.model.LoginData LoginData) {
        // Registering before storing moves listening from the old object to the new one, or stops
        // it when null is passed.
        updateRegistration(0, LoginData);
        this.mLoginData = LoginData;
        synchronized(this) {
            // Marks the whole object as changed, so the password is read again from the new
            // instance.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is LoginData, and events from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginData((com.evroto.primestreet.model.LoginData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginData(com.evroto.primestreet.model.LoginData LoginData, int fieldId) {
        // fieldId 0 means the whole object changed. fieldId 69 sets the 0x2 bit, which the flag
        // map names loginData.password. Both return true so a rebind follows, and any other
        // fieldId returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 69) {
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
        com.evroto.primestreet.model.LoginData loginData = mLoginData;
        java.lang.String loginDataPassword = null;

        // 0x7 matches any bit, so a new object, a password change or a full pass all lead to
        // reading the password. With a null LoginData, the field receives null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (loginData != null) {
                    // read loginData.password
                    loginDataPassword = loginData.getPassword();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPassword, loginDataPassword);
        }
        // The watcher is installed only on a full pass, not on each password update.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPasswordandroidTextAttrChanged);
        }
    }
    /**
     * Every bit is set from initialization until invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginData
        flag 1 (0x2L): loginData.password
        flag 2 (0x4L): null
    flag mapping end*/
}
