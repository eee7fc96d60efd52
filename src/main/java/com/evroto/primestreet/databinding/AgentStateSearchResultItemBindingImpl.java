/*
 * Keeps textStateDisplay showing the display text of the bound StateCode, using the same flag
 * scheme as the other state item. setState sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings clears both under the lock and writes StateCodeKt.displayText(state) when either
 * was set.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AgentStateSearchResultItemBindingImpl extends AgentStateSearchResultItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are located by layout tags, so no id-to-slot table is needed.
        sViewsWithIds = null;
    }

    public AgentStateSearchResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the card, which is also the root passed in, and slot 1 is the state
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AgentStateSearchResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.containerCard.setTag(null);
        this.textStateDisplay.setTag(null);
        setRootTag(root);
        // Runs after the views are set, so the first pass writes the text even when no state has
        // been given; in that case displayText is called with null.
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
        // Id 93 is the one setVariable accepts and the one setState reports through
        // notifyPropertyChanged; other ids return false.
        if (93 == variableId) {
            setState((com.evroto.primestreet.model.StateCode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.evroto.primestreet.model.StateCode State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so field changes
        // never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.StateCode state = mState;
        java.lang.String stateDisplayTextState = null;

        // For example, after setState alone the flags are 0x1, and 0x1 & 0x3 is 1, so the text is
        // rewritten; after a pass with no new calls the flags are 0 and the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            stateDisplayTextState = com.evroto.primestreet.model.StateCodeKt.displayText(state);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStateDisplay, stateDisplayTextState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
