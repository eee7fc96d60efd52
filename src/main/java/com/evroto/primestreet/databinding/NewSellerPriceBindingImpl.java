/*
 * Keeps the price input and an ObservableField<String> in sync in both directions. Setting or
 * changing the field raises bit 0x1 in mDirtyFlags and requests a rebind, and executeBindings
 * later copies the field's value into the input. A full invalidation raises 0x2. That also
 * installs a text watcher whose inverse listener writes each edit back into the field. Apart from
 * its initial value, mDirtyFlags is only touched under the instance lock, while view updates run
 * outside it.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class NewSellerPriceBindingImpl extends NewSellerPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are mapped from their ids to fixed slots in the
        // bindings array. Slot 0 is the root, and slot 1, the price input, is located through its
        // layout tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.textLayoutPrice, 3);
        sViewsWithIds.put(R.id.buttonConfirmPrice, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Runs when the user edits the input. It reads the current text and stores it in the bound
     * field, and does nothing while no field is set.
     */
    private InverseBindingListener textInputPriceChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of price.get()
            //         is price.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputPrice);
            // price != null
            boolean modelPriceJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> modelPrice = mPrice;

            modelPriceJavaLangObjectNull = (modelPrice) != (null);
            if (modelPriceJavaLangObjectNull) {

                modelPrice.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;
    public NewSellerPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, price input, title, price layout and confirm button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewSellerPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textInputPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own still matches the 0x3 mask, so a full pass both sets the text and
                // installs the watcher.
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
        // Only variable id 74 is accepted, and it is cast to the price field type. Any other id
        // returns false so the caller can tell it was not applied.
        if (74 == variableId) {
            setPrice((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPrice(@Nullable androidx.databinding.ObservableField<java.lang.String> Price) {
        // Moves the change listener from the previous field to the new one before storing it.
        // After that, edits to an old field no longer mark this binding dirty.
        updateRegistration(0, Price);
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrice(androidx.databinding.ObservableField<java.lang.String> Price, int fieldId) {
        // A change reported with field id 0 marks the price dirty, just as replacing the field
        // does. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so that flags raised during the view updates below
        // are kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priceGet = null;
        androidx.databinding.ObservableField<java.lang.String> price = mPrice;

        if ((dirtyFlags & 0x3L) != 0) {



                if (price != null) {
                    // read price.get()
                    priceGet = price.get();
                }
        }
        // Example: after setPrice alone, dirtyFlags is 0x1. 0x1 & 0x3 is nonzero, so the text is
        // set, but 0x1 & 0x2 is zero, so the watcher is not added again.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputPrice, priceGet);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputPriceChangedListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): price
        flag 1 (0x2L): null
    flag mapping end*/
}
