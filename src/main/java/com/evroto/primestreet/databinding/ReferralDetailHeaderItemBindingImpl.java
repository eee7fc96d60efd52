/*
 * Fills the name and last-updated text views of the referral detail header from a Referral, and
 * refreshes them when the referral reports a change. setReferral and the change callback set bit
 * 0x1, invalidateAll sets 0x2, and each of them requests a rebind. executeBindings then reads
 * displayName() and getUpdatedDaysText() once and writes both views. The Referral is observed in
 * registration slot 0, so replacing it moves the observation to the new object.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class ReferralDetailHeaderItemBindingImpl extends ReferralDetailHeaderItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to fixed slots 3 to 17 of the bindings array. Slot 0 is the root, and slots 1 and 2
     * are the tagged name and updated views, which have no id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iconCircleInitial, 3);
        sViewsWithIds.put(R.id.iconStage, 4);
        sViewsWithIds.put(R.id.textStage, 5);
        sViewsWithIds.put(R.id.buttonSMS, 6);
        sViewsWithIds.put(R.id.imageSMS, 7);
        sViewsWithIds.put(R.id.textSMS, 8);
        sViewsWithIds.put(R.id.buttonPhone, 9);
        sViewsWithIds.put(R.id.imagePhone, 10);
        sViewsWithIds.put(R.id.textPhone, 11);
        sViewsWithIds.put(R.id.buttonEmail, 12);
        sViewsWithIds.put(R.id.imageMail, 13);
        sViewsWithIds.put(R.id.mail, 14);
        sViewsWithIds.put(R.id.buttonVideo, 15);
        sViewsWithIds.put(R.id.imageVideo, 16);
        sViewsWithIds.put(R.id.video, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReferralDetailHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, covering slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ReferralDetailHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for the Referral. Each cast must match the
        // view type found at that index.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.github.ivbaranov.mli.MaterialLetterIcon) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to find the root and these two views; setRootTag then
        // attaches this binding to the root.
        this.textName.setTag(null);
        this.textUpdated.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set, and this call replaces it with 0x2. The first
        // pass then writes both views, with null text if no referral has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags is enough, because 0x2 falls inside the single 0x3 mask
                // that executeBindings tests.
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
        // Accepts only variable id 79, the id setReferral reports through notifyPropertyChanged;
        // any other id returns false.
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
        // Moves the slot-0 observation to the new referral before storing it, so the old one no
        // longer triggers rebinds; a null referral just drops the observation.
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
        // Only slot 0 exists, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeReferral((com.evroto.primestreet.model.referral.Referral) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReferral(com.evroto.primestreet.model.referral.Referral Referral, int fieldId) {
        // Only fieldId 0 marks the referral dirty and returns true; other field ids return false
        // and leave the views as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence referralGetUpdatedDaysText = null;
        java.lang.String referralDisplayName = null;
        com.evroto.primestreet.model.referral.Referral referral = mReferral;

        // Both bits lead to the same work, because the two texts come from one object. With a null
        // referral, both stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (referral != null) {
                    // read referral.displayName()
                    referralDisplayName = referral.displayName();
                    // read referral.updatedDaysText
                    referralGetUpdatedDaysText = referral.getUpdatedDaysText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // getUpdatedDaysText gives a CharSequence, which is set as is without conversion to
            // String.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, referralDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUpdated, referralGetUpdatedDaysText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referral
        flag 1 (0x2L): null
    flag mapping end*/
}
