/*
 * Concrete binding for client_types_item: the constructor maps the layout's views into an array,
 * hands them to the base class and schedules a first rebind. executeBindings writes nothing to the
 * views, and setClientTypes stores the list without marking anything dirty, so the item text is
 * filled elsewhere.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class ClientTypesItemBindingImpl extends ClientTypesItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text view is found by its id and kept in slot 1; slot 0 is the root container, which
        // gives the array size of 2 passed to mapBindings.
        sViewsWithIds.put(R.id.textClientTypesValue, 1);
    }
    // views

    public ClientTypesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClientTypesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed objects; the list is not watched for changes, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1, the full-refresh marker, is set; executeBindings later clears it.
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
        if (20 == variableId) {
            setClientTypes((java.util.ArrayList<com.evroto.primestreet.model.agent.ClientType>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClientTypes(@Nullable java.util.ArrayList<com.evroto.primestreet.model.agent.ClientType> ClientTypes) {
        this.mClientTypes = ClientTypes;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // mDirtyFlags starts with every bit set until the constructor's invalidateAll narrows it
        // to 0x2; this method takes and clears the flags under lock, so hasPendingBindings turns
        // false, and binds nothing else.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clientTypes
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
