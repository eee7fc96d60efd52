/*
 * Writes value, hint and input type one way into a text field and its TextInputLayout. It
 * registers no observables (local field count 0) and attaches no text watcher, so typing leaves
 * mValue unchanged, and only the three setters or invalidateAll lead to a rebind. Each setter ORs
 * its own bit into mDirtyFlags, and executeBindings clears the bits and writes just the views
 * whose masks match.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class EditTextItemBindingImpl extends EditTextItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;

    public EditTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: index 0 the root layout, 1 the TextInputLayout, 2 the edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EditTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing is observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.textInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches the masks 0x9, 0xa and 0xc, so the first pass writes all three
                // values.
                mDirtyFlags = 0x8L;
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
        // 107, 46 and 48 match the ids the setters notify; unknown ids return false.
        if (107 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (46 == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (48 == variableId) {
            // A null variable throws NullPointerException while unboxing.
            setInputType((int) (java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValue(@Nullable java.lang.String Value) {
        // Unlike the ObservableField version, no registration happens here, because a String
        // cannot be observed.
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setInputType(int InputType) {
        this.mInputType = InputType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no slot is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the bits and zeroing them under the lock lets setters that run during the
            // pass queue another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // value
        java.lang.String value = mValue;
        // hint
        java.lang.String hint = mHint;
        // inputType
        int inputType = mInputType;

        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.mboundView1.setHint(hint);
        }
        // Example: setValue then setHint before a pass leaves 0x3; 0x3 & 0xa writes the hint, 0x3
        // & 0x9 writes the text, and 0x3 & 0xc is 0, so the input type is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, value);
        }
        // If setInputType was never called, the first pass writes the default 0 to the field.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.textInput.setInputType(inputType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): hint
        flag 2 (0x4L): inputType
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
