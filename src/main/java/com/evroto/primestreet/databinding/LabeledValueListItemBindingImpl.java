/*
 * Shows a label string and a value string in the row's two text views. Setting either string sets
 * its own dirty bit and asks for a rebind. executeBindings snapshots and clears the bits, then
 * writes only the text views whose bit is set, or both when the full-pass bit 0x4 is set. The
 * divider is found by id and never written.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class LabeledValueListItemBindingImpl extends LabeledValueListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the divider is found by id, into slot 3. The root, label and value are found by tag
        // into slots 0, 1 and 2, so the array has 4 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dividerBottom, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LabeledValueListItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LabeledValueListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The divider's tag is left unchanged, while the tags of the three views found by tag are
        // cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textLabel.setTag(null);
        this.textValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to neither variable, but both masks include it. So the first pass
                // writes both texts even while label and value are still null.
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
        // Id 50 routes to setLabel and id 107 to setValue. Any other id returns false and leaves
        // state unchanged.
        if (50 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (107 == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            // OR keeps bits that are already pending. Example: setLabel followed by setValue
            // before a pass gives 0x3, and both texts update once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            // Bit 0x2 marks the value for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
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
            // The snapshot is taken and cleared under the lock, so bits set by setters running at
            // the same time are not wiped mid-pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This local holds mLabel and feeds textLabel. The next local holds mValue and feeds
        // textValue.
        java.lang.String labeledValueListItemValue = mLabel;
        java.lang.String labeledValueListItemValueValue = mValue;

        // 0x5 is the label bit plus the full pass. Example: with flags 0x2 from setValue alone,
        // 0x2 & 0x5 is 0, so the label is skipped and only the value is written. Null strings are
        // passed to setText unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, labeledValueListItemValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textValue, labeledValueListItemValueValue);
        }
    }
    /**
     * Every bit is set from initialization until invalidateAll sets 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): value
        flag 2 (0x4L): null
    flag mapping end*/
}
