/*
 * Shows a single String in the referral-type text view. setTypeText stores the value, sets dirty
 * bit 0x1 and schedules a rebind; executeBindings then copies the stored text into the view. No
 * observable objects are registered, so onFieldChange reports no change for any slot.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EditReferralTypeItemBindingImpl extends EditReferralTypeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are located by id; the container and the text view are both found through
        // binding tags.
        sViewsWithIds = null;
    }

    public EditReferralTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EditReferralTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots because the only variable is a String; index 0 of the
        // bindings is the root container and index 1 is the label.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.textReferralType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the first pass write the label through mask 0x3 even if
                // setTypeText is never called; in that case the view gets null text.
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
        // Any other variable id returns false, telling the caller that the variable is not part of
        // this layout.
        if (105 == variableId) {
            setTypeText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTypeText(@Nullable String TypeText) {
        // There is no updateRegistration here: the text is a String, not an observable, so only
        // this setter triggers updates.
        this.mTypeText = TypeText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String typeText = mTypeText;
        // Mask 0x3 covers both the new-text bit and the initial bit, so either of them rewrites
        // the label.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textReferralType, typeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): typeText
        flag 1 (0x2L): null
    flag mapping end*/
}
