/*
 * Maps the price range row's views and accepts a PriceRange variable under id 75. The constructor
 * maps three views, clears the root's lookup tag and calls invalidateAll. setPriceRange only
 * stores the value, and executeBindings writes nothing to the views; it only resets the dirty
 * flags. onFieldChange sets bit 0x1 for a whole-object change on an object held in slot 0.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evroto.primestreet.R;

public class ReferralPriceRangeItemBindingImpl extends ReferralPriceRangeItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both text views are found by id; their values 1 and 2 match the bindings indices cast in
        // the constructor.
        sViewsWithIds.put(R.id.textPriceRangeLabel, 1);
        sViewsWithIds.put(R.id.textPriceRangeValue, 2);
    }

    public ReferralPriceRangeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root container at 0 and the label and value text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReferralPriceRangeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root carries a lookup tag, so only it is reset.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything for rebinding; hasPendingBindings reports true until
                // executeBindings clears it.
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
        // Id 75 is the only variable accepted; any other id returns false.
        if (75 == variableId) {
            setPriceRange((com.evroto.primestreet.model.PriceRange) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceRange(@Nullable com.evroto.primestreet.model.PriceRange PriceRange) {
        this.mPriceRange = PriceRange;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePriceRange((com.evroto.primestreet.model.PriceRange) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceRange(com.evroto.primestreet.model.PriceRange PriceRange, int fieldId) {
        // Field id 0 is a whole-object notifyChange; a notification for a single property returns
        // false.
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
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings return false after this
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceRange
        flag 1 (0x2L): null
    flag mapping end*/
}
