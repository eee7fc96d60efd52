/*
 * Binds a referral search result card and keeps its display name text in step with an observed
 * Referral. setReferral registers a listener on the referral as local field 0, stores it, sets
 * dirty bit 0x1 and requests a rebind. Later change notifications arrive through onFieldChange and
 * onChangeReferral, which set the same bit. executeBindings snapshots and clears the flags, reads
 * displayName() and writes it to textDisplayName; with no referral it writes null.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

/**
 * Writes the referral display name; the item sets initial, stage icon and stage text.
 */
public class ReferralSearchResultItemBindingImpl extends ReferralSearchResultItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The letter icon, stage icon and stage text are found by id at slots 2 to 4; slot 0 is
        // the card and slot 1 is the tagged display name text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconCircleInitial, 2);
        sViewsWithIds.put(R.id.iconStage, 3);
        sViewsWithIds.put(R.id.textStage, 4);
    }
    // views

    public ReferralSearchResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the card, the display name text and the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReferralSearchResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one listener slot, which the referral uses.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.github.ivbaranov.mli.MaterialLetterIcon) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Only the two tagged views have their tags cleared; views found by id carry no binding
        // tag.
        this.containerCard.setTag(null);
        this.textDisplayName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass; it replaces the all-ones start value.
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
        // Moves the change listener for local field 0 from the previous referral to this one;
        // passing null just drops the old listener.
        updateRegistration(0, Referral);
        this.mReferral = Referral;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id 79 that setVariable accepts.
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the referral registered in setReferral; no other local field
                // exists.
                return onChangeReferral((com.evroto.primestreet.model.referral.Referral) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReferral(com.evroto.primestreet.model.referral.Referral Referral, int fieldId) {
        // Only fieldId 0 marks the referral dirty and returns true, which lets the library
        // schedule a rebind; any other fieldId is ignored.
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
            // The snapshot and reset happen under the lock, so a change notification that arrives
            // mid-pass sets bits for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // referral
        com.evroto.primestreet.model.referral.Referral referral = mReferral;
        java.lang.String referralDisplayName = null;

        // 0x3 covers the referral bit and the refresh bit. For example, flags 0x2 from
        // invalidateAll give 0x2 & 0x3 = 2, so displayName() is read even though nothing changed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (referral != null) {
                    // read referral.displayName()
                    referralDisplayName = referral.displayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDisplayName, referralDisplayName);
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
