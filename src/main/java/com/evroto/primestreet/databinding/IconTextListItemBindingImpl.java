/*
 * Concrete binding for the icon-and-text row. mapBindings fills three slots: the root container in
 * slot 0, the text view in slot 1 through its tag, and the icon in slot 2 through its id. The
 * constructor passes them up in the parent's parameter order. setText sets dirty bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings then writes the text into
 * textDisplay when either bit is set. setIconRes stores its value for getIconRes.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class IconTextListItemBindingImpl extends IconTextListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is found by id. The container and the text view are found by their tags,
        // which the constructor clears afterwards.
        sViewsWithIds.put(R.id.iconStart, 2);
    }

    public IconTextListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconTextListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is the root view itself, so it takes slot 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.textDisplay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) asks for a full rebind; bit 1 (0x2) tracks the text.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches one setter. For 47 the value is unboxed with (int), so a null or a value
        // that is not an Integer throws instead of being ignored.
        if (47 == variableId) {
            setIconRes((int) variable);
        }
        else if (96 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIconRes(int IconRes) {
        // Stores the value for getIconRes. It sets no dirty bit and requests no rebind, so calling
        // it alone starts no binding pass.
        this.mIconRes = IconRes;
    }
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // OR-ing keeps a pending full rebind: flags of 0x4 become 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags in one locked step, so a setText that runs during the
            // pass schedules another one.
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        // 0x6 covers bits 1 and 2. After setText the flags are 0x2, and 0x2 & 0x6 = 0x2 is not
        // zero, so the text is applied. A null text goes to the adapter unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDisplay, text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
