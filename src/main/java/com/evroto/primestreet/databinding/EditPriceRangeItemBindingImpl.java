/*
 * Binds a PriceRange model two ways to a pair of price text fields. Model values flow into the min
 * and max inputs during executeBindings, and edits flow back through two InverseBindingListener
 * handlers that write the model. Setters and observable callbacks only set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later snapshots and clears those bits and
 * updates just the views each bit covers. Bit 0x4 marks a full refresh and is the only case that
 * attaches the text watchers, so invalidateAll must run, as the constructor does, before edits can
 * reach the model.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evroto.primestreet.R;

public class EditPriceRangeItemBindingImpl extends EditPriceRangeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing nested to resolve.
        sIncludes = null;
        // Maps layout ids to slots in the bindings array filled by mapBindings; the two text
        // layouts land at indices 3 and 4, after the root (0) and the two inputs (1 and 2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textLayoutMinPrice, 3);
        sViewsWithIds.put(R.id.textLayoutMaxPrice, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputMaxPriceandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every edit of the max field. With no PriceRange set, the typed text is dropped.
        // Otherwise parse receives the text and the current max as an int (0 when unset), and its
        // result goes to setMax.
        @Override
        public void onChange() {
            // Inverse of mPriceRange.Max
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputMaxPrice);
            // localize variables for thread safety
            // priceRange != null
            boolean priceRangeJavaLangObjectNull = false;
            // priceRange
            com.evroto.primestreet.model.PriceRange priceRange = mPriceRange;



            // Reading mPriceRange once into a local means the null check and the setter act on the
            // same object, even if setPriceRange replaces it in between.
            priceRangeJavaLangObjectNull = (priceRange) != (null);
            if (priceRangeJavaLangObjectNull) {


                priceRange.setMax(EditPriceRangeItemBindingImpl.parse(
                    callbackArg_0,
                    androidx.databinding.ViewDataBinding.safeUnbox(priceRange.getMax())));
            }
        }
    };
    private InverseBindingListener textInputMinPriceandroidTextAttrChanged = new InverseBindingListener() {
        // Follows the same path as the max handler: the typed min is dropped while no PriceRange
        // is set, otherwise parse gets the text and the current min unboxed to an int (null gives
        // 0), and setMin stores what it returns.
        @Override
        public void onChange() {
            // Inverse of mPriceRange.Min
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputMinPrice);
            // localize variables for thread safety
            // priceRange != null
            boolean priceRangeJavaLangObjectNull = false;
            // priceRange
            com.evroto.primestreet.model.PriceRange priceRange = mPriceRange;



            priceRangeJavaLangObjectNull = (priceRange) != (null);
            if (priceRangeJavaLangObjectNull) {


                priceRange.setMin(EditPriceRangeItemBindingImpl.parse(
                    callbackArg_0,
                    androidx.databinding.ViewDataBinding.safeUnbox(priceRange.getMin())));
            }
        }
    };
    // End Inverse Binding Event Handlers

    public EditPriceRangeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, two inputs and two layouts; sViewsWithIds supplies the layout
        // slots by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditPriceRangeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single updateRegistration slot
        // 0 used by setPriceRange.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views are mapped; setRootTag then ties the root view back to
        // this binding.
        this.mboundView0.setTag(null);
        this.textInputMaxPrice.setTag(null);
        this.textInputMinPrice.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, replacing the all-ones initial flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects every block in
                // executeBindings: 0x4 & 0x7 and 0x4 & 0x5 are both nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a fresh 0x4 from invalidateAll, counts as pending; there are
            // no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 75 is known here; any other id returns false so the caller can tell the variable
        // was not taken.
        if (75 == variableId) {
            setPriceRange((com.evroto.primestreet.model.PriceRange) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPriceRange(@Nullable com.evroto.primestreet.model.PriceRange priceRange) {
        // Moves the observer in slot 0 to the new object, or drops it for null, so later property
        // changes on it arrive through onFieldChange.
        updateRegistration(0, priceRange);
        this.mPriceRange = priceRange;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises change 75 for observers of this binding itself, then asks for a rebind that will
        // see bit 0x1.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; changes from any other slot are ignored and report no
        // rebind needed.
        switch (localFieldId) {
            case 0 :
                return onChangePriceRange((com.evroto.primestreet.model.PriceRange) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceRange(com.evroto.primestreet.model.PriceRange PriceRange, int fieldId) {
        // Field id 0 means the whole PriceRange changed, so bit 0x1 refreshes both texts. Id 56
        // sets only 0x2, which executeBindings applies to the max text alone: the max block tests
        // 0x7 while the min block tests 0x5, and 0x2 & 0x5 is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are updated sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // priceRange.max
        java.lang.Integer priceRangeMax = null;
        // priceRange.min
        java.lang.Integer priceRangeMin = null;
        // priceRange
        com.evroto.primestreet.model.PriceRange priceRange = mPriceRange;
        // ("") + (priceRange.max)
        String javaLangStringStringPriceRangeMax = null;
        // ("") + (priceRange.min)
        String javaLangStringStringPriceRangeMin = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Min is read only for bits 0x1 or 0x4; a 0x2-only change skips it and leaves the min
            // field as it is.
            if ((dirtyFlags & 0x5L) != 0) {

                if (priceRange != null) {
                    // read priceRange.min
                    priceRangeMin = priceRange.getMin();
                }
                // read ("") + (priceRange.min)
                javaLangStringStringPriceRangeMin = ("") + (priceRangeMin);
            }

                // Max is recomputed for every dirty bit. With no PriceRange the local stays null;
                // otherwise the Integer is joined to an empty string, so 250 becomes the text
                // "250".
                if (priceRange != null) {
                    // read priceRange.max
                    priceRangeMax = priceRange.getMax();
                }
                // read ("") + (priceRange.max)
                javaLangStringStringPriceRangeMax = ("") + (priceRangeMax);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.textInputMaxPrice, javaLangStringStringPriceRangeMax);
        }
        // Watchers are attached only on a full refresh, not on each data change, so each field
        // carries one listener that feeds edits back into the model.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.textInputMaxPrice, null, null, null, textInputMaxPriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputMinPrice, null, null, null, textInputMinPriceandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.textInputMinPrice, javaLangStringStringPriceRangeMin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceRange
        flag 1 (0x2L): priceRange.max
        flag 2 (0x4L): null
    flag mapping end*/
}
