/*
 * Two-way binds the city and the zip code of a ReferralDetailsProperty's address to two text
 * fields, while the spinners, labels, street address field and layouts are only located by id. It
 * observes two objects: the property in slot 0, set by setProperty, and the address in slot 1,
 * registered again on each binding pass from whatever getAddress returns. Change notifications
 * from either object set dirty bits, and executeBindings then refreshes both fields together. User
 * edits flow back through two InverseBindingListener instances into the current address. The
 * flag-mapping comment at the end defines the three bits in use.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralDetailsProperty;
import com.evroto.primestreet.model.referral.ReferralPropertyAddress;

public class EditReferralPropertyItemBindingImpl extends EditReferralPropertyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its index in the bindings array; indices 1 and 2 are left for the city
        // and zip fields, which are found by binding tag instead.
        sViewsWithIds.put(R.id.textPropertyTypeLabel, 3);
        sViewsWithIds.put(R.id.spinnerPropertyType, 4);
        sViewsWithIds.put(R.id.textPropertyAddressLabel, 5);
        sViewsWithIds.put(R.id.textLayoutStreetAddress, 6);
        sViewsWithIds.put(R.id.textInputStreetAddress, 7);
        sViewsWithIds.put(R.id.textLayoutCity, 8);
        sViewsWithIds.put(R.id.textStateLabel, 9);
        sViewsWithIds.put(R.id.spinnerState, 10);
        sViewsWithIds.put(R.id.textLayoutZipCode, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputCityandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the city field's text changes: reads the text and calls setCity on the current
        // property's address, fetched fresh through getAddress; if either the property or its
        // address is null, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of propertyAddress.city
            //         is propertyAddress.setCity((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputCity);
            // propertyAddress != null
            boolean propertyAddressJavaLangObjectNull = false;
            ReferralDetailsProperty property = mProperty;
            // property != null
            boolean propertyJavaLangObjectNull = false;
            ReferralPropertyAddress propertyAddress = null;



            propertyJavaLangObjectNull = (property) != (null);
            if (propertyJavaLangObjectNull) {


                propertyAddress = property.getAddress();


                propertyAddressJavaLangObjectNull = (propertyAddress) != (null);
                if (propertyAddressJavaLangObjectNull) {




                    propertyAddress.setCity(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener textInputZipCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Zip-code counterpart of the city listener, writing through setZip after the same two
        // null checks.
        @Override
        public void onChange() {
            // Inverse of propertyAddress.zip
            //         is propertyAddress.setZip((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputZipCode);
            // propertyAddress != null
            boolean propertyAddressJavaLangObjectNull = false;
            ReferralDetailsProperty property = mProperty;
            // property != null
            boolean propertyJavaLangObjectNull = false;
            ReferralPropertyAddress propertyAddress = null;



            propertyJavaLangObjectNull = (property) != (null);
            if (propertyJavaLangObjectNull) {


                propertyAddress = property.getAddress();


                propertyAddressJavaLangObjectNull = (propertyAddress) != (null);
                if (propertyAddressJavaLangObjectNull) {




                    propertyAddress.setZip(((String) (callbackArg_0)));
                }
            }
        }
    };

    public EditReferralPropertyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 12 slots: index 0 is the root layout, 1 and 2 are the tagged fields, and 3 to
        // 11 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EditReferralPropertyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the array order; for example,
        // spinnerPropertyType comes from index 4 and textInputCity from index 1.
        super(bindingComponent, root, 2
            , (Spinner) bindings[4]
            , (Spinner) bindings[10]
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputCity.setTag(null);
        this.textInputZipCode.setTag(null);
        setRootTag(root);
        // Forces a first pass that attaches the watchers and fills both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full first pass, because executeBindings reads the
                // address under mask 0x7 and attaches the watchers under 0x4.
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
        if (76 == variableId) {
            setProperty((ReferralDetailsProperty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProperty(@Nullable ReferralDetailsProperty Property) {
        // Only the property itself is registered here; its address is registered in
        // executeBindings, so changes to a new property's address are observed only after the
        // scheduled pass has run.
        updateRegistration(0, Property);
        this.mProperty = Property;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries notifications from the property and slot 1 from its address; each goes to
        // its own handler with the matching cast.
        switch (localFieldId) {
            case 0 :
                return onChangeProperty((ReferralDetailsProperty) object, fieldId);
            case 1 :
                return onChangePropertyAddress((ReferralPropertyAddress) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProperty(ReferralDetailsProperty Property, int fieldId) {
        // Only a whole-object notification (field id 0) on the property sets its bit; any other
        // field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropertyAddress(ReferralPropertyAddress PropertyAddress, int fieldId) {
        // Likewise, only a whole-object change on the address sets bit 0x2; notifications naming a
        // single field return false.
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReferralDetailsProperty Property = mProperty;
        String propertyAddressCity = null;
        String propertyAddressZip = null;
        ReferralPropertyAddress propertyAddress = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null property yields a null address, which leaves both strings null and so
                // clears both fields.
                propertyAddress = ((Property != null) ? Property.getAddress() : null);

            // Registering slot 1 again on each pass moves observation to the current address; if
            // the property now returns a different address object, the old one no longer triggers
            // rebinds.
            updateRegistration(1, propertyAddress);


            if (propertyAddress != null) {
                // read propertyAddress.city
                propertyAddressCity = propertyAddress.getCity();
                // read propertyAddress.zip
                propertyAddressZip = propertyAddress.getZip();
            }
        }
        // Uses the same 0x7 mask as the read above, so any of the three bits rewrites both city
        // and zip, even if only one of them changed.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.textInputCity, propertyAddressCity);
            TextViewBindingAdapter.setText(this.textInputZipCode, propertyAddressZip);
        }
        // The watchers are attached only on the 0x4 pass started by invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.textInputCity, null, null, null, textInputCityandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputZipCode, null, null, null, textInputZipCodeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): property
        flag 1 (0x2L): propertyAddress
        flag 2 (0x4L): null
    flag mapping end*/
}
