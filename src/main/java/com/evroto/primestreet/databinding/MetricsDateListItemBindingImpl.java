/*
 * Binds the list item layout, which has no variables or observed fields. It maps the views once,
 * tags the root, and its rebind pass only clears the pending flag. The methods that would handle
 * variables or field changes store nothing and request no update.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class MetricsDateListItemBindingImpl extends MetricsDateListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 1 and 2 are mapped by id; slot 0 is the container, found as the root.
        sViewsWithIds.put(R.id.textValue, 1);
        sViewsWithIds.put(R.id.iconChecked, 2);
    }
    private long mDirtyFlags = -1L;

    public MetricsDateListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates three slots: the container, the text and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MetricsDateListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses zero observable slots, because nothing in this binding is watched for changes.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the container's tag, so setRootTag can store this binding on the root.
        this.itemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single flag that marks the initial pass. executeBindings has nothing to
                // apply and simply clears it.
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
            // Accepts any id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false after the first pass.
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
