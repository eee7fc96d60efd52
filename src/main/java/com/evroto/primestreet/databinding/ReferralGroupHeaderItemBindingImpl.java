/*
 * Binds a ReferralGroupHeader to a header row by writing its display text into textHeader. The
 * constructor maps the row's three views: the root container, textHeader, and iconInfo, which is
 * found by id. It then calls invalidateAll, which schedules the first binding. setHeader, or
 * setVariable with id 45, stores the header, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty flags under the lock and pushes the text.
 * onFieldChange always returns false, so changes inside a header only show once setHeader is
 * called again.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evroto.primestreet.R;

public class ReferralGroupHeaderItemBindingImpl extends ReferralGroupHeaderItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iconInfo has no tag and is found by its id; its value 2 must match the bindings[2] slot
        // cast to ImageView in the constructor.
        sViewsWithIds.put(R.id.iconInfo, 2);
    }

    public ReferralGroupHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: index 0 is the root container, 1 is textHeader and 2
        // is iconInfo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReferralGroupHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The lookup tags are not needed once views are mapped, so they are reset to null.
        this.container.setTag(null);
        this.textHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; executeBindings tests the mask 0x3, so this bit
                // alone sets the text, even with no header.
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
        // Id 45 is the only variable this binding accepts; any other id returns false so the
        // caller knows the variable was not applied.
        if (45 == variableId) {
            setHeader((com.evroto.primestreet.model.referral.ReferralGroupHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable com.evroto.primestreet.model.referral.ReferralGroupHeader Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying then zeroing under the lock means a setter that runs during binding sets
            // fresh bits and triggers another pass, not lost work.
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.referral.ReferralGroupHeader header = mHeader;
        android.text.SpannableStringBuilder headerDisplayText = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this branch
        // runs; with a null header the text stays null and null is passed to textHeader.
        if ((dirtyFlags & 0x3L) != 0) {



                if (header != null) {
                    // read header.displayText()
                    headerDisplayText = header.displayText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeader, headerDisplayText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
