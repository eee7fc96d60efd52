/*
 * Binds the invite stats card layout. It finds the card root and nine child views by index and
 * hands them to InviteStatsItemBinding. It declares no variables, so its binding pass changes no
 * view. The constructor resolves the views through mapBindings, then invalidateAll sets the single
 * flag bit and asks for a rebind. executeBindings later clears that bit, and after that
 * hasPendingBindings reports false.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class InviteStatsItemBindingImpl extends InviteStatsItemBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root card,
        // so the nine ids fill slots 1 to 9 and the array needs 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textTotalSent, 1);
        sViewsWithIds.put(R.id.decoInviteStats, 2);
        sViewsWithIds.put(R.id.textPercentage, 3);
        sViewsWithIds.put(R.id.textAccepted, 4);
        sViewsWithIds.put(R.id.radioGroupStats, 5);
        sViewsWithIds.put(R.id.radioAcceptedButLost, 6);
        sViewsWithIds.put(R.id.radioDeclined, 7);
        sViewsWithIds.put(R.id.radioNotResponded, 8);
        sViewsWithIds.put(R.id.radioAcceptedAndWon, 9);
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView rootCard;

    public InviteStatsItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InviteStatsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered. Arguments follow the
        // superclass constructor's order, not slot order: the DecoView comes from slot 2 and the
        // total-sent text from slot 1.
        super(bindingComponent, root, 0
            , (com.hookedonplay.decoviewlib.DecoView) bindings[2]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the root card's tag. setRootTag then attaches this binding to root, so a later
        // bind on the same view can find it.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is the only flag. While it is set, hasPendingBindings stays true until
        // executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set from initialization, so the binding counts as pending until the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
