/*
 * Concrete binding for property_types_item. The public constructor collects the layout's views
 * into a three-slot array (slot 0 is the root container, slots 1 and 2 are the text views listed
 * in sViewsWithIds) and passes them up, then marks the binding dirty. setPropertyTypes only stores
 * the list. It sets no dirty flag, and executeBindings writes nothing to the views and just clears
 * the flags, so the list is kept for getPropertyTypes but is not shown by this class.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.PropertyType;

import java.util.ArrayList;

public class PropertyTypesItemBindingImpl extends PropertyTypesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for mapBindings; slot 0 is taken by the root, which is why
        // the array size passed below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textPropertyTypeLabel, 1);
        sViewsWithIds.put(R.id.textPropertyTypeValue, 2);
    }

    public PropertyTypesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PropertyTypesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root container is slot 0; its layout tag is cleared so that setRootTag can store
        // this binding on the root for later bind lookups.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: after invalidateAll only bit 0x2 is set, and any
                // earlier bits are dropped.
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
        // Id 78 is the only id routed to setPropertyTypes; any other id returns false so the
        // caller knows this binding has no such variable.
        if (78 == variableId) {
            setPropertyTypes((ArrayList<PropertyType>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPropertyTypes(@Nullable ArrayList<PropertyType> PropertyTypes) {
        this.mPropertyTypes = PropertyTypes;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the lock; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): propertyTypes
        flag 1 (0x2L): null
    flag mapping end*/
}
