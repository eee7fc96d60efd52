/*
 * Keeps four text views of the opportunity screen in step with one NotificationData held in
 * mReferralData: area of interest, timeline, price and client type display. Setting the object, or
 * a change the object reports, sets bits in mDirtyFlags under the instance lock and asks for a
 * rebind. executeBindings then takes and clears those bits and rewrites only the text views whose
 * mask they hit. Bit 0x20 stands for a full refresh and is part of every mask, so invalidateAll,
 * which the constructor calls, refreshes all four views at once. The logo, price label and two
 * buttons are only located and handed to the base class.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class OpportunityMainFragmentBindingImpl extends OpportunityMainFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression; each id maps to its slot in the array
        // that mapBindings fills, here slots 5 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLogo, 5);
        sViewsWithIds.put(R.id.textPriceLabel, 6);
        sViewsWithIds.put(R.id.buttonAccept, 7);
        sViewsWithIds.put(R.id.buttonDecline, 8);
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

    public OpportunityMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-slot array: slot 0 is the root, 1 to 3 the
        // bound text views kept here, 4 textPriceValue, and 5 to 8 the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OpportunityMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the one setReferralData registers the
        // NotificationData under.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Clears the tags mapBindings used to find the bound views, so the views' tag is free
        // again once lookup is done.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.textPriceValue.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x20 alone, which every mask in
        // executeBindings contains, and asks for a rebind so the first pass sets all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 80 is accepted; any other id returns false and leaves the binding
        // untouched.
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
        // Moves the change listener from the previous object to this one under local slot 0, so
        // its later property changes arrive in onFieldChange; with null the old listener is simply
        // dropped.
        updateRegistration(0, ReferralData);
        this.mReferralData = ReferralData;
        synchronized(this) {
            // Bit 0x1 is in all four masks, so a new object rewrites every text view, and with
            // null each view gets null text.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 80 changed, then asks for a rebind to
        // apply the dirty bits.
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeReferralData((com.evroto.primestreet.model.notification.NotificationData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReferralData(com.evroto.primestreet.model.notification.NotificationData ReferralData, int fieldId) {
        // Field id 0 means the whole object changed and sets 0x1, which marks every view; each
        // other known id sets one bit that exactly one view's mask contains, and unknown ids set
        // nothing and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives while the views are
        // being written sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // referralData
        com.evroto.primestreet.model.notification.NotificationData referralData = mReferralData;
        // These stay null when the object is null or their mask is not hit, and a null is passed
        // to the view only when its mask is hit.
        java.lang.String referralDataAreaOfInterest = null;
        java.lang.String referralDataTimeLine = null;
        java.lang.String referralDataPrice = null;
        java.lang.String referralDataClientTypeDisplay = null;

        // Worked example: 0x23 is 0x20 | 0x2 | 0x1, so the area of interest is reread on a full
        // refresh, a new object, or field id 12; a price-only change, bit 0x8, skips this block.
        if ((dirtyFlags & 0x23L) != 0) {
                if (referralData != null) {
                    // read referralData.getAreaOfInterest()
                    referralDataAreaOfInterest = referralData.getAreaOfInterest();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
                if (referralData != null) {
                    // read referralData.getTimeLine()
                    referralDataTimeLine = referralData.getTimeLine();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {
                if (referralData != null) {
                    // read referralData.getPrice()
                    referralDataPrice = referralData.getPrice();
                }
        }
        // clientTypeDisplay() is read whenever bit 0x4 is set, which field id 19 triggers.
        if ((dirtyFlags & 0x25L) != 0) {
                if (referralData != null) {
                    // read referralData.clientTypeDisplay()
                    referralDataClientTypeDisplay = referralData.clientTypeDisplay();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, referralDataAreaOfInterest);
        }
        // All getters run before any view is written, and each write uses the same mask as its
        // read, so a view is never set from a value that was not just read.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, referralDataTimeLine);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPriceValue, referralDataPrice);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, referralDataClientTypeDisplay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referralData
        flag 1 (0x2L): referralData.areaOfInterest
        flag 2 (0x4L): referralData.clientType
        flag 3 (0x8L): referralData.price
        flag 4 (0x10L): referralData.timeLine
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
