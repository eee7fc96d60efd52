/*
 * Binds a Referral to a swipeable list row, writing its display name into textName and its
 * updated-days text into textUpdated. The constructor maps 11 views, clears the lookup tags and
 * calls invalidateAll. setReferral registers the referral in observable slot 0, sets dirty bit 0x1
 * and requests a rebind. A whole-object change notification from the referral also sets 0x1,
 * through onFieldChange and onChangeReferral. executeBindings takes and clears the flags under the
 * lock, then reads both texts from the referral and writes them to the views.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evroto.primestreet.R;

public class ReferralListItemBindingImpl extends ReferralListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views in this table are found by id; slots 3 to 10 match the bindings indices cast in
        // the constructor, while slots 0 to 2 come from tags.
        sViewsWithIds.put(R.id.updateReferral, 3);
        sViewsWithIds.put(R.id.imageUpdate, 4);
        sViewsWithIds.put(R.id.textUpdate, 5);
        sViewsWithIds.put(R.id.listItem, 6);
        sViewsWithIds.put(R.id.iconCircleInitial, 7);
        sViewsWithIds.put(R.id.iconStage, 8);
        sViewsWithIds.put(R.id.textStage, 9);
        sViewsWithIds.put(R.id.chipType, 10);
    }

    public ReferralListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: index 0 is the root swipeReveal, 1 textName, 2 textUpdated, and 3 to 10 are
        // the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReferralListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot; updateRegistration uses index 0 for the referral.
        super(bindingComponent, root, 1
            , (com.google.android.material.chip.Chip) bindings[10]
            , (com.github.ivbaranov.mli.MaterialLetterIcon) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Only the three views found by tag carry lookup tags, so only they are reset.
        this.swipeReveal.setTag(null);
        this.textName.setTag(null);
        this.textUpdated.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 makes the next executeBindings pass its 0x3 mask test and refresh
                // both texts.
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
        // Registering first moves the change listener from any earlier referral to this one, or
        // removes it when the argument is null, before the field is replaced.
        updateRegistration(0, Referral);
        this.mReferral = Referral;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeReferral((com.evroto.primestreet.model.referral.Referral) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReferral(com.evroto.primestreet.model.referral.Referral Referral, int fieldId) {
        // Field id 0 is what a whole-object notifyChange sends; a notification for a single
        // property returns false and does not rebind.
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
            // Taking and zeroing the flags together keeps a change made during this pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.referral.Referral referral = mReferral;
        java.lang.String referralDisplayName = null;
        java.lang.CharSequence referralUpdatedDaysText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null referral both texts stay null, and null is passed to both text
                // views.
                if (referral != null) {
                    // read referral.displayName()
                    referralDisplayName = referral.displayName();
                    // read referral.updatedDaysText
                    referralUpdatedDaysText = referral.getUpdatedDaysText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are set together whenever either bit is set, since one bit covers the
            // whole referral.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, referralDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUpdated, referralUpdatedDaysText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referral
        flag 1 (0x2L): null
    flag mapping end*/
}
