/*
 * Shows the bound AlertSound as an icon and a name. setAlertSound stores the value, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x4. executeBindings takes and clears
 * the bits under the lock and, when either is set, looks up the sound's icon resource and display
 * text and writes them to iconAlert and textAlertName. The constructor calls invalidateAll after
 * resolving the views, so the first pass runs even before a sound is set.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AlertSoundDialogItemBindingImpl extends AlertSoundDialogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three views are located by layout tags, so no id-to-slot table is needed.
        sViewsWithIds = null;
    }

    public AlertSoundDialogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the container, which is also the root, slot 1 the icon and slot 2
        // the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlertSoundDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.iconAlert.setTag(null);
        this.textAlertName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit; assigning it clears any pending 0x1, which
                // the 0x5 mask in executeBindings covers anyway.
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
        // Ids 9 and 18 are the two this layout accepts; any other id returns false.
        if (9 == variableId) {
            setAlertSound((com.evroto.primestreet.model.AlertSound) variable);
        }
        else if (18 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlertSound(@Nullable com.evroto.primestreet.model.AlertSound AlertSound) {
        this.mAlertSound = AlertSound;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets a
        // fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.AlertSound alertSound = mAlertSound;
        int tvDrawableicon = 0;
        java.lang.String alertSoundDisplayTextAlertSound = null;
        android.graphics.drawable.Drawable alertSoundDisplayIconViewIconAlertContextGetDrawableIcon = null;

        // Mask 0x5 is 0x1 | 0x4, so a new sound or a full invalidation refreshes both views. For
        // example, the constructor leaves flags at 0x4, and 0x4 & 0x5 is 4, so the first pass runs
        // even with alertSound null. The icon resource id is read before the drawable because
        // ContextCompat.getDrawable resolves that id against the root view's context.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read alertSound.iconRes()
                    tvDrawableicon = com.evroto.primestreet.model.AlertSoundKtKt.iconRes(alertSound);
                    // read alertSound.displayText()
                    alertSoundDisplayTextAlertSound = com.evroto.primestreet.model.AlertSoundKtKt.displayText(alertSound);


                    // read ContextCompat.getDrawable(getRoot().getContext(), alertSound.iconRes())
                    alertSoundDisplayIconViewIconAlertContextGetDrawableIcon = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), tvDrawableicon);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconAlert, alertSoundDisplayIconViewIconAlertContextGetDrawableIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAlertName, alertSoundDisplayTextAlertSound);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alertSound
        flag 1 (0x2L): checked
        flag 2 (0x4L): null
    flag mapping end*/
}
