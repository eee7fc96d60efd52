/*
 * Concrete binding for CloseReferralGrossCommissionBinding: the constructor maps six views, passes
 * the five id-bearing ones to the base class, keeps the root layout privately and schedules a
 * first rebind. setReferral only stores the referral and no view reads it here, so executeBindings
 * just takes and clears the dirty flags.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

/**
 * Holds the referral only; the fragment writes the commission text itself.
 */
public class CloseReferralGrossCommissionBindingImpl extends CloseReferralGrossCommissionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitle, 1);
        sViewsWithIds.put(R.id.textInstructions, 2);
        sViewsWithIds.put(R.id.textLayoutPrice, 3);
        sViewsWithIds.put(R.id.textInputPrice, 4);
        // Slots 1 to 5 are found by id and slot 0 is the root, so mapBindings is asked for 6
        // slots; these indexes must match the casts in the private constructor.
        sViewsWithIds.put(R.id.buttonConfirmPrice, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CloseReferralGrossCommissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CloseReferralGrossCommissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take slots out of order (5, 4, 2, 3, 1), so moving an id to another slot in
        // the table above means moving its cast too; the 0 means no object is observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout marker used while mapping; setRootTag then
        // links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // 79 is the only variable id accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (79 == variableId) {
            setReferral((com.evroto.primestreet.model.referral.Referral) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReferral(@Nullable com.evroto.primestreet.model.referral.Referral Referral) {
        // Only stores the value: no dirty flag, notification or rebind, matching the empty
        // executeBindings.
        this.mReferral = Referral;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referral
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
