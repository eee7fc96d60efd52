/*
 * Concrete binding for close_referral_review that shows a Referral's sale address, price and date
 * and its commission in four text views. setReferral observes the referral in local slot 0, marks
 * flag 0x1 and requests a rebind, and a whole-object change on the referral marks the same flag.
 * executeBindings reads referral.details.referralSale step by step, stopping at any null link, and
 * writes the four strings, with null wherever the chain broke.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class CloseReferralReviewBindingImpl extends CloseReferralReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textDateLabel, 5);
        // Slots 5 and 6 are found by id; slots 1 to 4, the summary views, carry binding
        // expressions and are found by tag, and slot 0 is the root, for seven slots.
        sViewsWithIds.put(R.id.buttonSubmitContract, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public CloseReferralReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CloseReferralReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: only the referral, not its details or sale.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees every view already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 alone is enough, since every expression here tests mask 0x3.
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
        // Moves the change listener from any earlier referral to this one; a null referral just
        // removes it.
        updateRegistration(0, Referral);
        this.mReferral = Referral;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 79 is the id that setVariable also accepts, so listeners on this binding learn of the
        // new referral.
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReferral((com.evroto.primestreet.model.referral.Referral) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReferral(com.evroto.primestreet.model.referral.Referral Referral, int fieldId) {
        // Only whole-object changes mark the views dirty; a notification for one property returns
        // false and triggers no rebind.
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
            // Flags are copied and cleared under the lock, so a change arriving during the writes
            // sets fresh flags and requests another rebind rather than being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // referral
        com.evroto.primestreet.model.referral.Referral referral = mReferral;
        // Every display string starts null and stays so unless its whole chain of reads succeeds.
        com.evroto.primestreet.model.referral.ReferralDetails referralDetails = null;
        com.evroto.primestreet.model.referral.ReferralSale referralDetailsReferralSale = null;
        java.lang.String referralDetailsReferralSaleAddressDisplay = null;
        java.lang.String referralDetailsReferralSalePriceDisplay = null;
        java.lang.String referralDetailsReferralSaleDateDisplay = null;
        java.lang.String referralCommissionReviewDisplay = null;

        // Each of the first three blocks walks referral, details and referralSale again before
        // reading its one string, so a block can be removed on its own; for example, details
        // present but referralSale null gives null address, price and date.
        if ((dirtyFlags & 0x3L) != 0) {
                if (referral != null) {
                    // read referral.details
                    referralDetails = referral.getDetails();
                }
                if (referralDetails != null) {
                    // read referral.details.referralSale
                    referralDetailsReferralSale = referralDetails.getReferralSale();
                }
                if (referralDetailsReferralSale != null) {
                    // read referral.details.referralSale.addressDisplay()
                    referralDetailsReferralSaleAddressDisplay = referralDetailsReferralSale.addressDisplay();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                if (referral != null) {
                    // read referral.details
                    referralDetails = referral.getDetails();
                }
                if (referralDetails != null) {
                    // read referral.details.referralSale
                    referralDetailsReferralSale = referralDetails.getReferralSale();
                }
                if (referralDetailsReferralSale != null) {
                    // read referral.details.referralSale.priceDisplay()
                    referralDetailsReferralSalePriceDisplay = referralDetailsReferralSale.priceDisplay();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                if (referral != null) {
                    // read referral.details
                    referralDetails = referral.getDetails();
                }
                if (referralDetails != null) {
                    // read referral.details.referralSale
                    referralDetailsReferralSale = referralDetails.getReferralSale();
                }
                if (referralDetailsReferralSale != null) {
                    // read referral.details.referralSale.dateDisplay()
                    referralDetailsReferralSaleDateDisplay = referralDetailsReferralSale.dateDisplay();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The commission comes straight from the referral, so it is set even when details
                // or sale are missing.
                if (referral != null) {
                    // read referral.commissionReviewDisplay()
                    referralCommissionReviewDisplay = referral.commissionReviewDisplay();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, referralDetailsReferralSaleAddressDisplay);
        }
        // All four writes share mask 0x3, so any rebind with a flag set rewrites all four views,
        // even those whose text has not changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, referralDetailsReferralSalePriceDisplay);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, referralDetailsReferralSaleDateDisplay);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, referralCommissionReviewDisplay);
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
