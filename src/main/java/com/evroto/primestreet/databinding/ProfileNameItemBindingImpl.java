/*
 * Implements the name binding with a four-bit dirty mask: 0x1 for the whole name, 0x2 for the
 * first name, 0x4 for the last name and 0x8 for a full refresh. setName and the name's property
 * callbacks set bits and request a rebind. executeBindings takes and clears the mask, reads
 * getFirst() and getLast() only for the parts whose bits are set, and writes each part to its own
 * value view. As a result, a change to one name part leaves the other view untouched.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evroto.primestreet.R;

public class ProfileNameItemBindingImpl extends ProfileNameItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The labels are found by id in slots 3 and 4. Slot 0 is the container, and slots 1 and 2
        // are the first-name and last-name value views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textFirstNameLabel, 3);
        sViewsWithIds.put(R.id.textLastNameLabel, 4);
    }

    public ProfileNameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileNameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the name.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.textFirstNameValue.setTag(null);
        this.textLastNameValue.setTag(null);
        setRootTag(root);
        // The field initializer already ran after super returned, so this call replaces the
        // all-ones mask with the refresh bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both write masks (0xb and 0xd), so both value views are rewritten.
                mDirtyFlags = 0x8L;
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
        // variable id 60: name
        if (60 == variableId) {
            setName((com.evroto.primestreet.model.agent.AgentName) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable com.evroto.primestreet.model.agent.AgentName Name) {
        // Registers the name in slot 0 so that its property changes come back through
        // onFieldChange.
        updateRegistration(0, Name);
        this.mName = Name;
        synchronized(this) {
            // 0x1 is in both masks, so a new name object rewrites both the first and the last
            // name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeName((com.evroto.primestreet.model.agent.AgentName) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(com.evroto.primestreet.model.agent.AgentName Name, int fieldId) {
        // field id 0: whole object changed, 41: first, 52: last
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // Bit 0x2 reaches only the first-name mask 0xb.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // Bit 0x4 reaches only the last-name mask 0xd.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock keeps bits set during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.agent.AgentName name = mName;
        java.lang.String nameLast = null;
        java.lang.String nameFirst = null;

        // 0xf means any bit at all, and the inner checks narrow it. Example: a last-name
        // notification gives dirtyFlags 0x4. Since 0x4 & 0xb is zero, getFirst() is skipped, and
        // since 0x4 & 0xd is nonzero, only textLastNameValue is set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // A null name leaves both strings null, so the value views are set to null text.
                if (name != null) {
                    // read name.first
                    nameFirst = name.getFirst();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (name != null) {
                    // read name.last
                    nameLast = name.getLast();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirstNameValue, nameFirst);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLastNameValue, nameLast);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): name.first
        flag 2 (0x4L): name.last
        flag 3 (0x8L): null
    flag mapping end*/
}
