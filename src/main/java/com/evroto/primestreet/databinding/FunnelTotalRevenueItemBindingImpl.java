/*
 * Concrete binding for the total-revenue row. mapBindings puts the root in slot 0, the value
 * TextView in slot 1 through its tag, and the label in slot 2 through its id. The constructor
 * passes the views up in the parent's parameter order and schedules a full pass. setRevenueText
 * sets dirty bit 0 and requests a rebind, and invalidateAll sets bit 1. executeBindings takes and
 * clears the flags, then writes revenueText into the value view when either bit is set.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class FunnelTotalRevenueItemBindingImpl extends FunnelTotalRevenueItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the label is found by id, into slot 2. The value view, whose text is bound, is
        // found by its tag into slot 1, and that tag is cleared in the constructor.
        sViewsWithIds.put(R.id.textTotalRevenueLabel, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FunnelTotalRevenueItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FunnelTotalRevenueItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are label, then value, so bindings[2] is passed before
        // bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textTotalRevenueValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) asks for a full rebind and is kept apart from bit 0, which tracks
                // revenueText.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id checked here is the same one that setRevenueText passes to notifyPropertyChanged.
        // Any other id returns false, and a value that is not a String fails the cast.
        if (84 == variableId) {
            setRevenueText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRevenueText(@Nullable String RevenueText) {
        this.mRevenueText = RevenueText;
        synchronized(this) {
            // OR-ing keeps a full rebind that is still pending: flags of 0x2 become 0x3, and the
            // text update still runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags together under the lock. A setter that runs after this
            // sets a new bit and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String revenueText = mRevenueText;
        // 0x3 covers the variable bit and the full-rebind bit. After setRevenueText alone the
        // flags are 0x1, after invalidateAll they are 0x2, and either passes. A null revenueText
        // goes to the adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTotalRevenueValue, revenueText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): revenueText
        flag 1 (0x2L): null
    flag mapping end*/
}
