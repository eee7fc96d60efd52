/*
 * Keeps LoginData's phone number and the phone input field in sync in both directions.
 * setLoginData registers the model in observable slot 0 and sets a dirty bit. Change callbacks for
 * the whole object or for its phoneNumber set more bits, and executeBindings then copies the
 * number into the field. In the other direction, a text listener installed on the first pass
 * writes each edit back into the model. mDirtyFlags is the state every step reads or updates, and
 * each access to it synchronizes on this.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.LoginData;

public class LoginPhoneBindingImpl extends LoginPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root and the phone
        // input, are not listed here; they are found through their tags, which is why the
        // constructor clears those tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLogo, 2);
        sViewsWithIds.put(R.id.textHelloAgain, 3);
        sViewsWithIds.put(R.id.textEnterYourPhoneNumber, 4);
        sViewsWithIds.put(R.id.textLayoutPhone, 5);
        sViewsWithIds.put(R.id.buttonNext, 6);
        sViewsWithIds.put(R.id.buttonNotMember, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginData.phoneNumber
            String phoneNumber = TextViewBindingAdapter.getTextString(LoginPhoneBindingImpl.this.textInputPhone);
            // localize variables for thread safety
            // loginData != null
            boolean loginDataJavaLangObjectNull = false;
            // loginData
            LoginData loginData = mLoginData;

            loginDataJavaLangObjectNull = (loginData) != (null);
            if (loginDataJavaLangObjectNull) {




                loginData.setPhoneNumber(((String) (phoneNumber)));
            }
        }
    };
    /**
     * Starts with every bit set, so the binding reports pending bindings until the first
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public LoginPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates eight slots: the root, the phone input, and the six id-mapped views in slots 2
        // to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, used for LoginData at slot 0. Each cast takes a
        // view from its mapped slot; for example, bindings[6] is buttonNext because
        // R.id.buttonNext was mapped to 6.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputPhone.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind, which also installs the text listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. It leaves only 0x4, the initial-pass bit, which
                // executeBindings also accepts through its 0x7 mask to set the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial value of -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54: loginData variable id
        if (54 == variableId) {
            setLoginData((LoginData) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginData(@Nullable LoginData LoginData) {
        // Moves observation in slot 0 from any previous model to the new one before the field is
        // replaced.
        updateRegistration(0, LoginData);
        this.mLoginData = LoginData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself; this is separate from rebinding its own
        // views.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is tracked, so changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginData((LoginData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginData(LoginData LoginData, int fieldId) {
        // 0: whole object changed, 71: phoneNumber changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        else if (fieldId == 71) {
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
            // Reads and resets the flags together under the lock. Changes that arrive during the
            // bind then set fresh bits and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evroto.primestreet.model.LoginData loginData = mLoginData;
        java.lang.String loginDataPhoneNumber = null;

        // The 0x7 mask covers a replaced model, a changed phoneNumber and the initial pass. For
        // example, after setLoginData(null) the flags are 0x1, the mask matches, and the value
        // becomes null.
        if ((dirtyFlags & 0x7L) != 0) {
                // read loginData.phoneNumber
                loginDataPhoneNumber = ((loginData != null) ? loginData.getPhoneNumber() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter skips the update when the field's content already matches. This keeps an
            // edit written back by the listener from looping into another setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPhone, loginDataPhoneNumber);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the initial pass, because only invalidateAll sets 0x4. Later passes
            // keep the listener that is already installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPhoneandroidTextAttrChanged);
        }
    }

    /* flag mapping
        flag 0 (0x1L): loginData
        flag 1 (0x2L): loginData.phoneNumber
        flag 2 (0x4L): null
    flag mapping end*/
}
