/*
 * Concrete binding for close_referral_price that keeps the price input in step with a
 * ReferralSale. setReferralSale and whole-object change notifications from the sale set dirty
 * flags and request a rebind; executeBindings then takes the flags under lock and writes
 * priceDisplay() into the input. The sale is the one observed object, registered in local slot 0.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class CloseReferralPriceBindingImpl extends CloseReferralPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textClosePriceInstructions, 2);
        // Slot 1, the price input, has no id entry because it carries a binding expression and is
        // found by its tag; slot 0 is the root, for four slots in all.
        sViewsWithIds.put(R.id.buttonConfirmPrice, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CloseReferralPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CloseReferralPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags drops the layout's binding markers once the views are mapped.
        this.textInputPrice.setTag(null);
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
        if (81 == variableId) {
            setReferralSale((com.evroto.primestreet.model.referral.ReferralSale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReferralSale(@Nullable com.evroto.primestreet.model.referral.ReferralSale ReferralSale) {
        // Moves the change listener from any previous sale to this one, so later changes on the
        // old sale no longer mark this binding dirty.
        updateRegistration(0, ReferralSale);
        this.mReferralSale = ReferralSale;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReferralSale((com.evroto.primestreet.model.referral.ReferralSale) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReferralSale(com.evroto.primestreet.model.referral.ReferralSale ReferralSale, int fieldId) {
        // Field id 0 is the catch-all change for the whole object; a change to a single property
        // returns false and leaves the text as is.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // referralSale
        com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
        java.lang.String referralSalePriceDisplay = null;

        // Mask 0x3 covers a new sale (0x1) and a full refresh (0x2); for example, after the
        // constructor's invalidateAll the flags are 0x2, 0x2 & 0x3 is non-zero, so the text is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null sale leaves the string null, and that null is written to the input.
                if (referralSale != null) {
                    // read referralSale.priceDisplay()
                    referralSalePriceDisplay = referralSale.priceDisplay();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPrice, referralSalePriceDisplay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referralSale
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
