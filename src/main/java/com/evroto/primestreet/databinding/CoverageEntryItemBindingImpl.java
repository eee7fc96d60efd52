/*
 * Shows the name of a GeographicCircle's entity in a text view. It also keeps a reference to a
 * spinner, which no binding code here writes to. setCoverageEntry sets bit 0x1 and requests a
 * rebind, and executeBindings snapshots and clears the flags before writing the text. The circle
 * is not observed, so changes inside it after it is set do not refresh the view on their own.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class CoverageEntryItemBindingImpl extends CoverageEntryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The spinner is found by its view id rather than by a binding tag. This entry tells
        // mapBindings to put it at array index 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinnerCoverageRadius, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CoverageEntryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CoverageEntryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because the circle is never registered for change events.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[2]
            );
        this.autoTextCoverage.setTag(null);
        // The root layout is kept privately, and only so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes the coverage text even before a
        // circle is set.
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
        // 27 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows nothing was set.
        if (27 == variableId) {
            setCoverageEntry((com.evroto.primestreet.model.area.GeographicCircle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoverageEntry(@Nullable com.evroto.primestreet.model.area.GeographicCircle CoverageEntry) {
        // No updateRegistration call is made here, so a later change to the circle's entity
        // reaches the view only when this setter or invalidateAll is called again.
        this.mCoverageEntry = CoverageEntry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter call during the pass
            // sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.area.GeographicCircle coverageEntry = mCoverageEntry;
        java.lang.String coverageEntryEntityName = null;
        com.evroto.primestreet.model.area.GeographicEntity coverageEntryEntity = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (coverageEntry != null) {
                    // read coverageEntry.entity
                    coverageEntryEntity = coverageEntry.getEntity();
                }


                // The name is null when either the circle or its entity is null, and in that case
                // null text is written.
                if (coverageEntryEntity != null) {
                    // read coverageEntry.entity.name
                    coverageEntryEntityName = coverageEntryEntity.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autoTextCoverage, coverageEntryEntityName);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coverageEntry
        flag 1 (0x2L): null
    flag mapping end*/
}
