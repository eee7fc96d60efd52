/*
 * Copies fields of a ContactEmail into two text views, but only when asked. Setting the model, or
 * a change event from the model, sets bits in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later snapshots and clears those bits and updates only the views whose
 * inputs are marked. The model is observed as local field 0, so its notifications for field 0 or
 * field 107 come back through onFieldChange into the same flags.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContactEmailDialogItemBindingImpl extends ContactEmailDialogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ContactEmailDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three tagged views into an array in the order the
        // private constructor reads them: index 0 is the container, 1 the type text and 2 the
        // value text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactEmailDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.textEmailType.setTag(null);
        this.textEmailValue.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes both text views even if no
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks that executeBindings uses (0x5 and 0x7), so setting it
                // alone forces both text views to be rewritten.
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
        // 23 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows nothing was set.
        if (23 == variableId) {
            setContactEmail((com.evroto.primestreet.model.ContactEmail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContactEmail(@Nullable com.evroto.primestreet.model.ContactEmail ContactEmail) {
        // Observes the new model as local field 0, in place of any earlier model, so its change
        // events reach onFieldChange.
        updateRegistration(0, ContactEmail);
        this.mContactEmail = ContactEmail;
        synchronized(this) {
            // Bit 0x1 marks the whole model as changed. Both masks cover it, so the type and value
            // texts are both refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactEmail((com.evroto.primestreet.model.ContactEmail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactEmail(com.evroto.primestreet.model.ContactEmail ContactEmail, int fieldId) {
        // fieldId 0 means any property may have changed, so it is handled like a new model.
        // fieldId 107 sets only the value bit 0x2. Any other id is ignored and returns false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a change that arrives during the
            // pass sets fresh bits and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.ContactEmail contactEmail = mContactEmail;
        java.lang.String contactEmailValue = null;
        java.lang.String contactEmailTypeDisplay = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (contactEmail != null) {
                    // read contactEmail.value
                    contactEmailValue = contactEmail.getValue();
                }


                // typeDisplay is read only when bit 0x1 or 0x4 is set. For example, a change to
                // fieldId 107 alone leaves flags at 0x2. Then 0x2 & 0x5 is 0, so the type text is
                // left as it is, while 0x2 & 0x7 is nonzero, so the value text is rewritten.
                if ((dirtyFlags & 0x5L) != 0 && contactEmail != null) {
                    // read contactEmail.typeDisplay()
                    contactEmailTypeDisplay = contactEmail.typeDisplay();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmailType, contactEmailTypeDisplay);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmailValue, contactEmailValue);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactEmail
        flag 1 (0x2L): contactEmail.value
        flag 2 (0x4L): null
    flag mapping end*/
}
