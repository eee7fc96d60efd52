/*
 * Two-way binds a ReferralPropertyAddress to five address inputs and a String title to an
 * instruction text view. Setters and the observer on the address only OR bits into mDirtyFlags
 * under a lock and request a rebind. executeBindings later snapshots and clears the bits, then
 * uses masks to choose which getters to copy into the inputs and whether to set the title. Five
 * InverseBindingListener handlers carry edits back, each passing its field's text unchanged to the
 * matching address setter. Bit 0x4, set by invalidateAll from the constructor, is the only one
 * that attaches those handlers as text watchers.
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

public class EditPropertyAddressItemBindingImpl extends EditPropertyAddressItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the five text layouts slots 7 to 11 in the bindings array; slots 0 to 6 hold the
        // root, the title view and the five inputs, as the constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textLayoutStreetAddress, 7);
        sViewsWithIds.put(R.id.textLayoutStreetAddressLineTwo, 8);
        sViewsWithIds.put(R.id.textLayoutCity, 9);
        sViewsWithIds.put(R.id.textLayoutState, 10);
        sViewsWithIds.put(R.id.textLayoutZipCode, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputCityandroidTextAttrChanged = new InverseBindingListener() {
        // Each handler below follows one pattern: take the field's current text, read
        // mPropertyAddress once and, if it is not null, pass the text straight to one setter with
        // no parsing or trimming. With no address set, the edit is dropped and the field keeps
        // text the model never sees.
        @Override
        public void onChange() {
            // Inverse of mPropertyAddress.City
            //         is propertyAddress.setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputCity);
            // localize variables for thread safety
            // propertyAddress != null
            boolean propertyAddressJavaLangObjectNull = false;
            // propertyAddress
            com.evroto.primestreet.model.referral.ReferralPropertyAddress propertyAddress = mPropertyAddress;



            propertyAddressJavaLangObjectNull = (propertyAddress) != (null);
            if (propertyAddressJavaLangObjectNull) {


                propertyAddress.setCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener textInputStateandroidTextAttrChanged = new InverseBindingListener() {
        // The state field is an AppCompatAutoCompleteTextView, but the inverse path is the same:
        // whatever text it holds goes to setStateCode as is.
        @Override
        public void onChange() {
            // Inverse of mPropertyAddress.StateCode
            //         is propertyAddress.setStateCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputState);
            // localize variables for thread safety
            // propertyAddress != null
            boolean propertyAddressJavaLangObjectNull = false;
            // propertyAddress
            com.evroto.primestreet.model.referral.ReferralPropertyAddress propertyAddress = mPropertyAddress;



            propertyAddressJavaLangObjectNull = (propertyAddress) != (null);
            if (propertyAddressJavaLangObjectNull) {


                propertyAddress.setStateCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener textInputStreetAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPropertyAddress.FirstLine
            //         is propertyAddress.setFirstLine((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputStreetAddress);
            // localize variables for thread safety
            // propertyAddress
            com.evroto.primestreet.model.referral.ReferralPropertyAddress propertyAddress = mPropertyAddress;
            // propertyAddress != null
            boolean propertyAddressJavaLangObjectNull = false;



            propertyAddressJavaLangObjectNull = (propertyAddress) != (null);
            if (propertyAddressJavaLangObjectNull) {


                propertyAddress.setFirstLine(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener textInputStreetAddressLineTwoandroidTextAttrChanged = new InverseBindingListener() {
        // An emptied second-line field still sends its text, so the model receives an empty string
        // rather than keeping the old value.
        @Override
        public void onChange() {
            // Inverse of mPropertyAddress.SecondLine
            //         is propertyAddress.setSecondLine((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputStreetAddressLineTwo);
            // localize variables for thread safety
            // propertyAddress != null
            boolean propertyAddressJavaLangObjectNull = false;
            // propertyAddress
            com.evroto.primestreet.model.referral.ReferralPropertyAddress propertyAddress = mPropertyAddress;



            propertyAddressJavaLangObjectNull = (propertyAddress) != (null);
            if (propertyAddressJavaLangObjectNull) {


                propertyAddress.setSecondLine(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener textInputZipCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Zip text is stored as a String, so leading zeros and any typed characters pass through
        // with no numeric conversion.
        @Override
        public void onChange() {
            // Inverse of mPropertyAddress.Zip
            //         is propertyAddress.setZip((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputZipCode);
            // localize variables for thread safety
            // propertyAddress != null
            boolean propertyAddressJavaLangObjectNull = false;
            // propertyAddress
            com.evroto.primestreet.model.referral.ReferralPropertyAddress propertyAddress = mPropertyAddress;



            propertyAddressJavaLangObjectNull = (propertyAddress) != (null);
            if (propertyAddressJavaLangObjectNull) {


                propertyAddress.setZip(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    public EditPropertyAddressItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: root, title view, five inputs and five layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EditPropertyAddressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed slot: only propertyAddress is registered, while title
        // is a plain String refreshed only through setTitle.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears tags on the root and the six mapped views before setRootTag links the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.textCloseAddressInstructions.setTag(null);
        this.textInputCity.setTag(null);
        this.textInputState.setTag(null);
        this.textInputStreetAddress.setTag(null);
        this.textInputStreetAddressLineTwo.setTag(null);
        this.textInputZipCode.setTag(null);
        setRootTag(root);
        // Starts from a full refresh so the first executeBindings fills every view and attaches
        // the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 selects every block: 0x4 & 0x5, 0x4 & 0x6 and the 0x4 test itself are all
                // nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set; the bits are cleared only when
            // executeBindings takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted, 77 for the address and 101 for the title, the same numbers the
        // setters raise through notifyPropertyChanged; any other id returns false.
        if (77 == variableId) {
            setPropertyAddress((com.evroto.primestreet.model.referral.ReferralPropertyAddress) variable);
        }
        else if (101 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPropertyAddress(@Nullable com.evroto.primestreet.model.referral.ReferralPropertyAddress propertyAddress) {
        // Moves the observer in slot 0 to the new address, or removes it for null, before storing
        // it, so onFieldChange follows whichever address is current.
        updateRegistration(0, propertyAddress);
        this.mPropertyAddress = propertyAddress;
        synchronized(this) {
            // Bit 0x1 reaches only the address block (0x1 & 0x5), leaving the title view
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        // No observer is registered for the title, so only calls to this setter refresh it.
        this.mTitle = title;
        synchronized(this) {
            // Example: 0x2 & 0x6 is 0x2, so the title is set, while 0x2 & 0x5 is 0 and the five
            // inputs are skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePropertyAddress((com.evroto.primestreet.model.referral.ReferralPropertyAddress) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropertyAddress(com.evroto.primestreet.model.referral.ReferralPropertyAddress PropertyAddress, int fieldId) {
        // Only a whole-object change (field id 0) marks the address dirty; a change reported for
        // any single property id returns false, and the inputs are not refreshed.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits in one locked step means changes made during this pass
            // set bits for a later pass rather than vanishing.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // propertyAddress.secondLine
        java.lang.String propertyAddressSecondLine = null;
        // propertyAddress.stateCode
        java.lang.String propertyAddressStateCode = null;
        // propertyAddress.zip
        java.lang.String propertyAddressZip = null;
        // propertyAddress
        com.evroto.primestreet.model.referral.ReferralPropertyAddress propertyAddress = mPropertyAddress;
        // propertyAddress.firstLine
        java.lang.String propertyAddressFirstLine = null;
        // propertyAddress.city
        java.lang.String propertyAddressCity = null;
        // title
        java.lang.String title = mTitle;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null address all five locals stay null, and each input then receives null
                // from setText.
                if (propertyAddress != null) {
                    // read propertyAddress.secondLine
                    propertyAddressSecondLine = propertyAddress.getSecondLine();
                    // read propertyAddress.stateCode
                    propertyAddressStateCode = propertyAddress.getStateCode();
                    // read propertyAddress.zip
                    propertyAddressZip = propertyAddress.getZip();
                    // read propertyAddress.firstLine
                    propertyAddressFirstLine = propertyAddress.getFirstLine();
                    // read propertyAddress.city
                    propertyAddressCity = propertyAddress.getCity();
                }
        }
        // Title text is set on bits 0x2 or 0x4; the address does not affect it.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.textCloseAddressInstructions, title);
        }
        // These writes come before the watcher block, so on the pass after construction the
        // initial fill happens before any handler is attached and cannot call back into the model.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.textInputCity, propertyAddressCity);
            TextViewBindingAdapter.setText(this.textInputState, propertyAddressStateCode);
            TextViewBindingAdapter.setText(this.textInputStreetAddress, propertyAddressFirstLine);
            TextViewBindingAdapter.setText(this.textInputStreetAddressLineTwo, propertyAddressSecondLine);
            TextViewBindingAdapter.setText(this.textInputZipCode, propertyAddressZip);
        }
        // Attached once per full refresh, not on every data change, so each input keeps a single
        // handler.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.textInputCity, null, null, null, textInputCityandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputState, null, null, null, textInputStateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputStreetAddress, null, null, null, textInputStreetAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputStreetAddressLineTwo, null, null, null, textInputStreetAddressLineTwoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputZipCode, null, null, null, textInputZipCodeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): propertyAddress
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
