/*
 * Concrete binding that shows a ContactEmail as two texts: typeDisplay() in textEmailLabel and
 * getValue() in textEmailValue. setContactEmail registers the email as observed slot 0 and sets
 * dirty bit 0x1. Property changes come back through onFieldChange and onChangeContactEmail, which
 * set bit 0x1 or 0x2. executeBindings takes and clears the bits under the lock, then writes only
 * the text views whose mask matches. Bit 0x4 is set by invalidateAll and forces both views to be
 * written.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.ContactEmail;

public class ReferralDetailContactEmailItemBindingImpl extends ReferralDetailContactEmailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 3 to 5; slots 1 and 2 are the two text views and slot 0 is the
        // root, six slots in all.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.iconEmail, 4);
        sViewsWithIds.put(R.id.dividerBottom, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 6 is the size of the view array filled from the root: the root, two text views and the three
     * ids above.
     */
    public ReferralDetailContactEmailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReferralDetailContactEmailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root layout (slot 0) is a separate view from the child with id container (slot 3).
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tags on the root and the two text views the binding writes, before
        // setRootTag marks the root with this binding.
        this.textEmailLabel.setTag(null);
        this.textEmailValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: after this, the flags are 0x4; 0x4 & 0x5 and 0x4 & 0x7 are both
                // non-zero, so executeBindings writes both text views.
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
        // Id 23 is routed to setContactEmail and is the same id sent by notifyPropertyChanged in
        // the setter.
        if (23 == variableId) {
            setContactEmail((ContactEmail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactEmail(@Nullable ContactEmail contactEmail) {
        // Ties the new email to local slot 0, so its property changes reach onFieldChange with
        // localFieldId 0; the registration moves to the new object on each call.
        updateRegistration(0, contactEmail);
        this.mContactEmail = contactEmail;
        synchronized(this) {
            // Bit 0x1 falls inside both masks in executeBindings, so a new email rewrites the
            // label and the value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        // Schedules executeBindings instead of writing the views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot; any other slot returns false and nothing is
                // marked dirty.
                return onChangeContactEmail((ContactEmail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactEmail(ContactEmail contactEmail, int fieldId) {
        // A fieldId of 0 marks the whole object as changed, so bit 0x1 refreshes both texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Changes to other properties return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a change that arrives
            // during the view updates sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactEmailTypeDisplay = null;
        com.evroto.primestreet.model.ContactEmail contactEmail = mContactEmail;
        java.lang.String contactEmailValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // If contactEmail is null, both strings stay null and the setText calls below
                // clear the views.
                if (contactEmail != null) {
                    // read contactEmail.value
                    contactEmailValue = contactEmail.getValue();
                }
            // The label text is read only for bits 0x1 or 0x4, not for a value-only change.
            if ((dirtyFlags & 0x5L) != 0) {

                if (contactEmail != null) {
                    // read contactEmail.typeDisplay()
                    contactEmailTypeDisplay = contactEmail.typeDisplay();
                }
            }
        }
        // Mask 0x5 covers the new-object and invalidate bits.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmailLabel, contactEmailTypeDisplay);
        }
        // Mask 0x7 also covers the value-only bit 0x2.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmailValue, contactEmailValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactEmail
        flag 1 (0x2L): contactEmail.value
        flag 2 (0x4L): null
    flag mapping end*/
}
