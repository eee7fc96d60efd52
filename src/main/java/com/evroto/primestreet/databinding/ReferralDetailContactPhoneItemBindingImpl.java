/*
 * Concrete binding that shows a ContactPhone as two texts: typeDisplay() in textPhoneLabel and
 * phoneDisplay() in textPhonePhoneValue's view textPhoneValue. setContactPhone registers the phone
 * as observed slot 0, sets dirty bit 0x1 and requests a rebind. A change notification with fieldId
 * 0 also sets 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the bits under the
 * lock, and any bit in mask 0x3 rewrites both views together.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.ContactPhone;

public class ReferralDetailContactPhoneItemBindingImpl extends ReferralDetailContactPhoneItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 3 to 5; the root is slot 0 and the two text views take slots 1 and
        // 2, six slots in all.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.iconPhone, 4);
        sViewsWithIds.put(R.id.dividerBottom, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReferralDetailContactPhoneItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReferralDetailContactPhoneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed ContactPhone.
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
        this.textPhoneLabel.setTag(null);
        this.textPhoneValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: after this, the flags are 0x2; 0x2 & 0x3 is non-zero, so both texts are
                // rewritten.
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
        // Id 24 is routed to setContactPhone and matches the id sent by notifyPropertyChanged in
        // the setter.
        if (24 == variableId) {
            setContactPhone((ContactPhone) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactPhone(@Nullable ContactPhone contactPhone) {
        // Ties the new phone to local slot 0 so its change notifications reach onFieldChange; the
        // registration moves to the new object on each call.
        updateRegistration(0, contactPhone);
        this.mContactPhone = contactPhone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        // Schedules executeBindings instead of writing the views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactPhone((ContactPhone) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactPhone(ContactPhone contactPhone, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the views dirty; a change to a single named
        // property returns false and does not refresh the texts.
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
            // The bits are copied and cleared together under the lock, so a change that arrives
            // during the view updates is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactPhonePhoneDisplay = null;
        com.evroto.primestreet.model.ContactPhone contactPhone = mContactPhone;
        java.lang.String contactPhoneTypeDisplay = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If contactPhone is null, both strings stay null and the two setText calls clear
                // the views.
                if (contactPhone != null) {
                    // read contactPhone.phoneDisplay()
                    contactPhonePhoneDisplay = contactPhone.phoneDisplay();
                    // read contactPhone.typeDisplay()
                    contactPhoneTypeDisplay = contactPhone.typeDisplay();
                }
        }
        // Both views share one mask, so the label and the value are always written together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPhoneLabel, contactPhoneTypeDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPhoneValue, contactPhonePhoneDisplay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactPhone
        flag 1 (0x2L): null
    flag mapping end*/
}
