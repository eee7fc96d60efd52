/*
 * Maps the stage dialog row's container, stage icon, text and check mark out of the inflated tree
 * and hands them to the base class. setStage and setCurrent only store their values; they set no
 * dirty bits and request no rebind. executeBindings reads and clears mDirtyFlags without writing
 * to any view, so this class never passes the stored stage or flag to the views.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class ReferralStageDialogItemBindingImpl extends ReferralStageDialogItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The stage icon, text and check mark are found by id at slots 1 to 3; slot 0 is the root
        // container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconStage, 1);
        sViewsWithIds.put(R.id.textValue, 2);
        sViewsWithIds.put(R.id.iconChecked, 3);
    }
    // views

    public ReferralStageDialogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReferralStageDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, so the slot indexes here are
        // not sequential.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.itemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The two variables occupy bits 0x1 and 0x2, so the refresh bit moves up to 0x4.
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
        // Id 92 sets the stage and id 29 the current flag; any other id returns false.
        if (92 == variableId) {
            setStage((com.evroto.primestreet.model.referral.ReferralStage) variable);
        }
        else if (29 == variableId) {
            // A value that is not a Boolean makes this cast throw ClassCastException.
            setCurrent((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStage(@Nullable com.evroto.primestreet.model.referral.ReferralStage Stage) {
        this.mStage = Stage;
    }

    @Override
    public void setCurrent(@Nullable java.lang.Boolean Current) {
        this.mCurrent = Current;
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
            // Clearing the bits makes hasPendingBindings report false after a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stage
        flag 1 (0x2L): current
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
