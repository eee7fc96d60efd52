/*
 * Holds the views of the tutorial opportunity layout and one optional variable, the referral
 * notification data. A static table gives each of seventeen view ids an array slot, mapBindings
 * fills the array from the root view, and the private constructor casts each slot into the views
 * the superclass exposes. The data can be set directly or through setVariable with id 80.
 * executeBindings writes nothing to any view and only clears the dirty bits. All reads and writes
 * of the dirty mask synchronize on this.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class TutorialOpportunityBindingImpl extends TutorialOpportunityBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root layout, so the ids take slots 1 to 17, and the array size
        // passed below is 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textNewOpportunity, 1);
        sViewsWithIds.put(R.id.textNowAvailable, 2);
        sViewsWithIds.put(R.id.imageLogo, 3);
        sViewsWithIds.put(R.id.textAreaLabel, 4);
        sViewsWithIds.put(R.id.textAreaValue, 5);
        sViewsWithIds.put(R.id.textTimelineLabel, 6);
        sViewsWithIds.put(R.id.textTimelineValue, 7);
        sViewsWithIds.put(R.id.textPriceLabel, 8);
        sViewsWithIds.put(R.id.textPriceValue, 9);
        sViewsWithIds.put(R.id.textClientTypeLabel, 10);
        sViewsWithIds.put(R.id.textClientTypeValue, 11);
        sViewsWithIds.put(R.id.buttonAccept, 12);
        sViewsWithIds.put(R.id.buttonDecline, 13);
        sViewsWithIds.put(R.id.guidelineVerticalStart, 14);
        sViewsWithIds.put(R.id.guidelineVerticalEnd, 15);
        sViewsWithIds.put(R.id.guidelineHorizontalTop, 16);
        sViewsWithIds.put(R.id.guidelineHorizontalBottom, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TutorialOpportunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the seventeen mapped ids; mapBindings returns one array of that
        // size that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private TutorialOpportunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not the slot numbers, so,
        // for example, the four guidelines pass in slot order 17, 16, 15, 14; changing the
        // layout's view types or ids means keeping both the table and these casts in step.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the rebind it requests can only run after every field above is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2, but the mask
                // stays non-zero and hasPendingBindings still reports true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value, so a binding
            // reports pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 80 is accepted; any other id returns false and leaves the stored data
        // unchanged.
        if (80 == variableId) {
            setReferralData((com.evroto.primestreet.model.notification.NotificationData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReferralData(@Nullable com.evroto.primestreet.model.notification.NotificationData ReferralData) {
        // Stores the reference only, with no dirty bit and no rebind request, so setting new data
        // by itself does not schedule executeBindings.
        this.mReferralData = ReferralData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the referral data; notifications for any other local field return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeReferralData((com.evroto.primestreet.model.notification.NotificationData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReferralData(com.evroto.primestreet.model.notification.NotificationData ReferralData, int fieldId) {
        // Only field id 0 marks the data dirty with bit 0x1 and returns true; a change reported
        // for any other field id returns false and leaves the mask as it is.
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
            // Resetting the mask to 0 is all this pass does, so after it hasPendingBindings
            // returns false until invalidateAll or a field change sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referralData
        flag 1 (0x2L): null
    flag mapping end*/
}
