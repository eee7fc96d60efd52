/*
 * Fills the label and the button text of the item layout from two string variables. Each setter
 * stores its value, sets its own dirty bit and asks for a rebind. executeBindings then takes the
 * bits and updates only the views whose bit is set, or all views when the full-pass bit 0x4 is
 * set. invalidateAll sets 0x4, so both views are written on the first pass.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LabelTextButtonItemBindingImpl extends LabelTextButtonItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map: the root, label and button are all found by tag, in slots 0, 1 and 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LabelTextButtonItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LabelTextButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Once the three views are resolved into fields, their tags are cleared.
        this.buttonAction.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set here. Both masks in executeBindings include it, so a full pass
                // writes both texts without marking either variable as changed.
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
        // Any id other than 51 and 17 returns false, so callers can tell the variable does not
        // belong to this layout. A value that is not a String throws ClassCastException.
        if (51 == variableId) {
            setLabelText((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabelText(@Nullable java.lang.String LabelText) {
        this.mLabelText = LabelText;
        synchronized(this) {
            // Bit 0x1 is ORed into the pending bits, so several setter calls before one pass
            // collapse into a single update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged alerts listeners on this binding. The view itself is updated only
        // in the later pass.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during the pass then
        // sets a fresh bit and triggers its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelTextValue = mLabelText;
        java.lang.String labelTextButtonItemButtonTextValue = mButtonText;

        // 0x6 covers buttonText (0x2) and the full pass (0x4). Example: after only setLabelText,
        // flags are 0x1. Since 0x1 & 0x6 is 0, the button is left alone, while 0x1 & 0x5 is 1, so
        // the label is set.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonAction, labelTextButtonItemButtonTextValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, labelTextValue);
        }
    }
    /**
     * Every bit stays set until the constructor's invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): labelText
        flag 1 (0x2L): buttonText
        flag 2 (0x4L): null
    flag mapping end*/
}
