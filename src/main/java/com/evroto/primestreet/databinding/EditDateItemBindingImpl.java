/*
 * Pushes a single string, dateValue, into the label of edit_date_item. setDateValue records bit
 * 0x1 and requests a rebind, while invalidateAll records bit 0x2. executeBindings clears the flags
 * and sets the label's text when either bit is present. Nothing observable is tracked, so
 * onFieldChange always returns false.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EditDateItemBindingImpl extends EditDateItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found through binding tags, so no id lookup table is needed.
        sViewsWithIds = null;
    }

    public EditDateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the container and 1 for the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EditDateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.dateContainer.setTag(null);
        this.textDateValue.setTag(null);
        setRootTag(root);
        // The full-refresh bit makes the first pass write the label even while dateValue is still
        // null.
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
        // dateValue
        if (30 == variableId) {
            setDateValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        public void setDateValue(@Nullable java.lang.String DateValue) {
            this.mDateValue = DateValue;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(30);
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
            mDirtyFlags = 0;
        }
        java.lang.String dateValue = mDateValue;

        // Mask 0x3 covers both bits, so a new value and a full refresh both reach the label; for
        // example, right after construction the flags are 0x2 and the label gets the current,
        // possibly null, value.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDateValue, dateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
