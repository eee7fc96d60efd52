/*
 * Copies a ContactPhone's formatted type and number into two text views. Setting the model, or a
 * change event for the model's field 0, sets bit 0x1 in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings then snapshots and clears the flags and rewrites both texts
 * together. The model is observed as local field 0, so its notifications arrive through
 * onFieldChange.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContactPhoneDialogItemBindingImpl extends ContactPhoneDialogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ContactPhoneDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's three tagged views into an array indexed 0 to 2. The
        // private constructor reads from this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactPhoneDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.textPhoneNumber.setTag(null);
        this.textPhoneType.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes both texts even before any
        // model is set.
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
        // 24 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows nothing was set.
        if (24 == variableId) {
            setContactPhone((com.evroto.primestreet.model.ContactPhone) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContactPhone(@Nullable com.evroto.primestreet.model.ContactPhone ContactPhone) {
        // Observes the new model as local field 0, in place of any earlier model, so its field 0
        // events mark the binding dirty.
        updateRegistration(0, ContactPhone);
        this.mContactPhone = ContactPhone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactPhone((com.evroto.primestreet.model.ContactPhone) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactPhone(com.evroto.primestreet.model.ContactPhone ContactPhone, int fieldId) {
        // Only fieldId 0 is handled. A change event for any other field id returns false and
        // refreshes nothing, so those fields reach the views only through a later setContactPhone
        // or invalidateAll.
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
            // Copying and zeroing the flags inside the lock means a change that arrives during the
            // pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.ContactPhone contactPhone = mContactPhone;
        java.lang.String contactPhonePhoneDisplay = null;
        java.lang.String contactPhoneTypeDisplay = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both strings stay null when no model is set. With a model, typeDisplay and
                // phoneDisplay are both read whenever either bit 0x1 or bit 0x2 is set.
                if (contactPhone != null) {
                    // read contactPhone.typeDisplay()
                    contactPhoneTypeDisplay = contactPhone.typeDisplay();
                    // read contactPhone.phoneDisplay()
                    contactPhonePhoneDisplay = contactPhone.phoneDisplay();
                }
        }
        // A single mask covers both views, so a model change with flags 0x1, or invalidateAll with
        // flags 0x2, rewrites the number and the type together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPhoneNumber, contactPhonePhoneDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPhoneType, contactPhoneTypeDisplay);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactPhone
        flag 1 (0x2L): null
    flag mapping end*/
}
