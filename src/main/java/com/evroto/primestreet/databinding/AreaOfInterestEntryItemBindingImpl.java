/*
 * Shows the name of one GeographicArea in a row and keeps it current while the row is bound.
 * setArea registers the area as observed field 0, stores it, marks dirty bit 0x1 and requests a
 * rebind. When the observed area reports a change, onFieldChange routes it to onChangeArea, which
 * sets the same bit. executeBindings takes and clears the mask under the lock and, if the area bit
 * or the invalidate bit 0x2 is set, writes area.getName() into the text view.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class AreaOfInterestEntryItemBindingImpl extends AreaOfInterestEntryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the remove button is found by id, in slot 2. Slot 0 is the root and slot 1 the name
        // text.
        sViewsWithIds.put(R.id.buttonRemoveAreaOfInterestEntry, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public AreaOfInterestEntryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, name text and remove button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AreaOfInterestEntryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observation slot, index 0, which setArea uses for the
        // area.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to find these two views.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, inside the 0x3 mask that executeBindings tests,
                // so the name is always written on the first pass.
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
        // Only id 11 is recognized. Any other id returns false, and a value that is not a
        // GeographicArea fails the cast.
        if (11 == variableId) {
            setArea((com.evroto.primestreet.model.area.GeographicArea) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArea(@Nullable com.evroto.primestreet.model.area.GeographicArea Area) {
        // Registering slot 0 first moves the change listener from the previous area to the new
        // one; passing null leaves nothing observed.
        updateRegistration(0, Area);
        this.mArea = Area;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so every other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeArea((com.evroto.primestreet.model.area.GeographicArea) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArea(com.evroto.primestreet.model.area.GeographicArea Area, int fieldId) {
        // Only a change reported with field id 0 marks the row dirty; any other property id
        // returns false and the text is left as is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind for this change.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared under the same lock the setters use, so a change that
            // arrives during this pass sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // area
        com.evroto.primestreet.model.area.GeographicArea area = mArea;
        java.lang.String areaName = null;

        // Example: the area fires a change with field id 0, onChangeArea sets 0x1, and 0x1 & 0x3
        // is nonzero, so getName is read. With a null area, the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (area != null) {
                    // read area.getName()
                    areaName = area.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, areaName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): area
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
