/*
 * Pushes a label string and a Boolean flag onto one SwitchCompat that sits inside a
 * ConstraintLayout root. Each setter stores its value, sets a bit in mDirtyFlags under the object
 * lock, notifies property listeners and asks for a rebind. executeBindings later takes a snapshot
 * of the bits, clears them and writes only the parts whose bits are set. invalidateAll sets 0x4,
 * which matches both the 0x5 text mask and the 0x6 checked mask, so the pass started from the
 * constructor writes both.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

/**
 * label is the switch text and flag its checked state.
 */
public class EditSwitchItemBindingImpl extends EditSwitchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EditSwitchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views from root: index 0 is the root layout and index 1 the
        // switch; both static tables are null because no includes or id-only views exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EditSwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings found these views through their tags, so the tags are cleared once the views
        // are held in fields.
        this.mboundView0.setTag(null);
        this.switchToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR: any pending bits are replaced by 0x4 alone, which
                // every mask in executeBindings treats as "write everything".
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 and 43 are the same ids that setLabel and setFlag pass to notifyPropertyChanged; any
        // other id returns false, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (50 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (43 == variableId) {
            setFlag((java.lang.Boolean) variable);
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
            // OR keeps bits already pending, and the lock matches the one executeBindings holds
            // while it reads and clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setFlag(@Nullable java.lang.Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here (local field count 0), so there is never a field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before reading the fields means a setter that runs during this pass sets
            // fresh bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // label
        java.lang.String label = mLabel;
        // flag
        java.lang.Boolean flag = mFlag;
        boolean androidxDatabindingViewDataBindingSafeUnboxFlag = false;

        // safeUnbox turns a null Boolean into false, so a null flag leaves the switch unchecked.
        if ((dirtyFlags & 0x6L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(flag)
                androidxDatabindingViewDataBindingSafeUnboxFlag = androidx.databinding.ViewDataBinding.safeUnbox(flag);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchToggle, label);
        }
        // Example: after setFlag alone the bits are 0x2; 0x2 & 0x5 is 0, so the text is skipped,
        // and 0x2 & 0x6 is 2, so only the checked state is written.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchToggle, androidxDatabindingViewDataBindingSafeUnboxFlag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): flag
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
