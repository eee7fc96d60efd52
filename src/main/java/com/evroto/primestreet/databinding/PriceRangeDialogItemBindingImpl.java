/*
 * Implements the price dialog row binding, in which only the title reaches a view: it is bound to
 * the unnamed TextView in slot 1. The price text view and seek bar are exposed as fields for
 * outside code. setTitle sets dirty bit 0x1 and requests a rebind, invalidateAll sets 0x4, and
 * executeBindings writes the title whenever either bit is present. setPrice stores mPrice and
 * nothing more, so the price reaches no view through this class.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class PriceRangeDialogItemBindingImpl extends PriceRangeDialogItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The price text and seek bar take slots 2 and 3; the constructor reads slot 0 as the root
        // and slot 1 as the title TextView.
        sViewsWithIds.put(R.id.priceValue, 2);
        sViewsWithIds.put(R.id.seekBarPrice, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public PriceRangeDialogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PriceRangeDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots: neither value is an observable object, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.SeekBar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView0.setTag(null);
        // The tags of the root and the title view are cleared after mapping.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces a full pass, and it is enough to rebind the title because the
                // mask 0x5 includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending while any bit remains set; executeBindings clears them all together.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (74 == variableId) {
            // The cast unboxes an Integer, so a null variable throws NullPointerException here
            // instead of setting 0.
            setPrice((int) (java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 101 is the same id that setVariable accepts for the title.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setPrice(int Price) {
        // No dirty bit, property notification or rebind request follows, so calling this alone
        // changes nothing on screen.
        this.mPrice = Price;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is registered for change tracking.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one lock, so bits set later are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // title
        java.lang.String title = mTitle;

        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): price
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
