/*
 * Keeps a ReferralPropertyAddress and the five address inputs in two-way sync. Forward: setAddress
 * registers the address for change callbacks, marks bit 0x1 and requests a rebind. executeBindings
 * then copies stateCode, firstLine, secondLine, city and zip into the inputs, or null into each
 * when no address is set. Backward: each input gets a text watcher whose listener reads the
 * field's current text and calls the matching setter on the address, doing nothing while the
 * address is null. Watchers are installed only on a pass where bit 0x2 is set, which the
 * constructor guarantees for the first pass.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralPropertyAddress;

public class NewSellerAddressBindingImpl extends NewSellerAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are located by id into slots 6 to 12; slots 0 to 5
        // hold the root and the five inputs, which are found through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textTitle, 6);
        sViewsWithIds.put(R.id.textLayoutStreetAddress, 7);
        sViewsWithIds.put(R.id.textLayoutStreetAddressLineTwo, 8);
        sViewsWithIds.put(R.id.textLayoutCity, 9);
        sViewsWithIds.put(R.id.textLayoutState, 10);
        sViewsWithIds.put(R.id.textLayoutZipCode, 11);
        sViewsWithIds.put(R.id.buttonConfirmAddress, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputCityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The text is read from the textInputCity field at call time, so creating this listener
        // before the constructor assigns the views is harmless.
        @Override
        public void onChange() {
            // Inverse of address.city
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputCity);
            // address != null
            boolean addressJavaLangObjectNull = false;
            // address
            ReferralPropertyAddress address = mAddress;



            // With no address bound the typed city is dropped, so edits made before setAddress are
            // not stored anywhere.
            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {






                // Any refresh this write causes depends on the notification the setter raises,
                // since onChangeAddress reacts only to field id 0.
                address.setCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener textInputStateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.stateCode
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputState);
            // address != null
            boolean addressJavaLangObjectNull = false;
            // address
            ReferralPropertyAddress address = mAddress;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {






                // The state text is stored as typed; nothing here checks it against a set of
                // codes.
                address.setStateCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener textInputStreetAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.firstLine
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputStreetAddress);
            // address
            ReferralPropertyAddress address = mAddress;
            // address != null
            boolean addressJavaLangObjectNull = false;



            // Street line one follows the same null-address rule; the value is the raw field text,
            // an empty string when the field is cleared.
            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {




                address.setFirstLine(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener textInputStreetAddressLineTwoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.secondLine
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputStreetAddressLineTwo);
            // address
            ReferralPropertyAddress address = mAddress;
            // address != null
            boolean addressJavaLangObjectNull = false;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {




                address.setSecondLine(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener textInputZipCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.zip
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputZipCode);
            // address
            ReferralPropertyAddress address = mAddress;
            // address != null
            boolean addressJavaLangObjectNull = false;



            addressJavaLangObjectNull = (address) != (null);
            if (addressJavaLangObjectNull) {




                // The zip is stored as the typed string, so leading zeros are kept and no digit
                // check is made.
                address.setZip(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public NewSellerAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root, the five tagged inputs at indices 1 to 5, and the seven
        // id-mapped views at 6 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private NewSellerAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves registration slot 0 for the observed address used by
        // setAddress.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing tags on the root and the five inputs drops the markers used to find them during
        // mapping.
        this.mboundView0.setTag(null);
        this.textInputCity.setTag(null);
        this.textInputState.setTag(null);
        this.textInputStreetAddress.setTag(null);
        this.textInputStreetAddressLineTwo.setTag(null);
        this.textInputZipCode.setTag(null);
        setRootTag(root);
        // Sets the mask to 0x2, so the first executeBindings both writes the possibly null address
        // into the inputs and installs the five watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3 is the generated id of the "address" variable
        if (3 == variableId) {
            setAddress((ReferralPropertyAddress) variable);
        }
        else {
            // Returns false for any other id, so a caller setting variables by id can tell this
            // layout lacks it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddress(@Nullable ReferralPropertyAddress Address) {
        // Moves the change registration to the new address before storing it, so callbacks from a
        // previously bound address stop reaching onFieldChange.
        updateRegistration(0, Address);
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered slot, matching the local field count of 1 passed to
            // the base constructor.
            case 0 :
                return onChangeAddress((ReferralPropertyAddress) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddress(ReferralPropertyAddress Address, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Notifications for a single property return false and leave the mask untouched, so they
        // do not refresh the inputs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a setAddress arriving during this
            // pass sets fresh bits and gets its own later pass.
            mDirtyFlags = 0;
        }
        java.lang.String addressStateCode = null;
        java.lang.String addressFirstLine = null;
        java.lang.String addressSecondLine = null;
        java.lang.String addressCity = null;
        ReferralPropertyAddress address = mAddress;
        java.lang.String addressZip = null;

        // Example: invalidateAll gives 0x2 and a setAddress ORs in 0x1, so the mask is 0x3 and
        // both this block and the watcher block run; a later setAddress alone gives 0x1, which
        // refreshes the text but leaves the watchers as they are.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null address leaves all five strings null, so each input is given null text.
                if (address != null) {
                    // read address.stateCode
                    addressStateCode = address.getStateCode();
                    // read address.firstLine
                    addressFirstLine = address.getFirstLine();
                    // read address.secondLine
                    addressSecondLine = address.getSecondLine();
                    // read address.city
                    addressCity = address.getCity();
                    // read address.zip
                    addressZip = address.getZip();
                }
        }
        // The adapter skips a view whose text already matches, so a value just typed and written
        // back into the address is not set on the field again.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputCity, addressCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputState, addressStateCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputStreetAddress, addressFirstLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputStreetAddressLineTwo, addressSecondLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputZipCode, addressZip);
        }
        // Runs after the text block, so on the first pass the inputs are filled before any watcher
        // exists and that initial fill does not write back into the address.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputCityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputState, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputStateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputStreetAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputStreetAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputStreetAddressLineTwo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputStreetAddressLineTwoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputZipCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputZipCodeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
}
