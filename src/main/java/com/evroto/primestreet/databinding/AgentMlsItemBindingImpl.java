/*
 * Shows mlsId.getMlsId() in a private TextView. setMlsId stores the item, sets dirty bit 0x1,
 * notifies and requests a rebind, and then executeBindings reads the ID and sets the text. The
 * MlsId is not registered as an observed field. Later changes inside the same object therefore
 * appear only after setMlsId or invalidateAll runs again.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class AgentMlsItemBindingImpl extends AgentMlsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the remove button is mapped by id, to slot 2. Slot 0 holds the root and slot 1 the
        // text view.
        sViewsWithIds.put(R.id.buttonRemoveId, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public AgentMlsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AgentMlsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full pass sets the text even if setMlsId was
                // never called.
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
        // Only variable id 57 is accepted. Other ids return false.
        if (57 == variableId) {
            setMlsId((com.evroto.primestreet.model.agent.MlsId) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMlsId(@Nullable com.evroto.primestreet.model.agent.MlsId MlsId) {
        this.mMlsId = MlsId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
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
            // Taking and clearing the bits under the lock keeps any bit set by a concurrent
            // setMlsId for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mlsId
        com.evroto.primestreet.model.agent.MlsId mlsId = mMlsId;
        java.lang.String mlsIdMlsId = null;

        // For example, on the first full pass with no item set, the flags are 0x2 and mlsId is
        // null, so the text view receives null. After setMlsId the flags are 0x1 and the ID string
        // is shown.
        if ((dirtyFlags & 0x3L) != 0) {
                if (mlsId != null) {
                    // read mlsId.getMlsId()
                    mlsIdMlsId = mlsId.getMlsId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mlsIdMlsId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mlsId
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
