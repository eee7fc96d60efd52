/*
 * Binds the price range row layout. The constructor maps the root and the two labelled text views
 * out of the inflated tree, clears the root's binding tag and schedules a first pass. A price
 * range can be stored through setVariable or setPriceRange, but neither of them sets a dirty bit.
 * executeBindings only reads and clears mDirtyFlags, so this class writes nothing from the stored
 * value into any view.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class PriceRangeItemBindingImpl extends PriceRangeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get fixed slots in the bindings array: the label at 1 and the value at
        // 2, with slot 0 holding the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textPriceRangeLabel, 1);
        sViewsWithIds.put(R.id.textPriceRangeValue, 2);
    }
    // views

    public PriceRangeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size, one slot per mapped view, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PriceRangeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the binding tag the layout put on the root, so it is not read again as a binding
        // marker; setRootTag then attaches this binding to the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it replaces the all-ones start value that the field
                // initializer set.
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
        // Only id 75 is accepted; any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (75 == variableId) {
            setPriceRange((com.evroto.primestreet.model.PriceRange) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceRange(@Nullable com.evroto.primestreet.model.PriceRange PriceRange) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mPriceRange = PriceRange;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceRange
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
