/*
 * Keeps the edit_address_item views in two-way sync with a ReferralSale's address and shows a
 * title string in the instructions label. Setters and observable callbacks only record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits and pushes just the affected values into the views. The five edit fields also get
 * InverseBindingListeners, attached on a full refresh, that copy typed text back through the
 * current address's setters. Two observable slots are tracked, slot 1 for the sale and slot 0 for
 * its address, so a whole-object notification from either triggers a refresh.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class EditAddressItemBindingImpl extends EditAddressItemBinding {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by binding tag, each mapped to its slot in the bindings
        // array: the five TextInputLayouts take slots 7 to 11, after the root (0) and the six
        // bound views (1 to 6).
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

    /**
     * mapBindings walks the inflated tree and fills a 12-entry array, one entry per slot 0 to 11,
     * which the private constructor then unpacks.
     */
    public EditAddressItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EditAddressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices do not follow the parameter order: 1 is the instructions label, 2 street,
        // 3 line two, 4 city, 5 state, 6 zip, then 9, 10, 7, 8, 11 for the city, state, street,
        // line-two and zip layouts. The leading 2 is the number of observable slots.
        super(bindingComponent, root, 2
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
        // Slot 0 is the root ConstraintLayout, kept only here because the base class declares no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that marked each bound view for mapBindings, now that the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.textCloseAddressInstructions.setTag(null);
        this.textInputCity.setTag(null);
        this.textInputState.setTag(null);
        this.textInputStreetAddress.setTag(null);
        this.textInputStreetAddressLineTwo.setTag(null);
        this.textInputZipCode.setTag(null);
        // Ties this binding to the root view so lookups on that view can find it.
        setRootTag(root);
        // Starts with only the full-refresh bit, so the first executeBindings fills every view and
        // attaches the text watchers.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 address changed, 0x2 sale changed, 0x4 title changed, 0x8
     * full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing can drop other bits harmlessly, because 0x8 is part
                // of every mask executeBindings checks (0xb, 0xc and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; any nonzero bit means
        // executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids match those each setter passes to notifyPropertyChanged; an unknown id returns
        // false and leaves the binding unchanged.
        boolean variableSet = true;
        // referralSale
        if (81 == variableId) {
            setReferralSale((com.evroto.primestreet.model.referral.ReferralSale) variable);
        }
        // title
        else if (101 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        public void setReferralSale(@Nullable com.evroto.primestreet.model.referral.ReferralSale ReferralSale) {
        // Moves observable slot 1 to the new sale so its notifications reach onFieldChange;
        // passing null stops watching the previous sale.
        updateRegistration(1, ReferralSale);
        this.mReferralSale = ReferralSale;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0xb, so the next executeBindings rereads the address and
            // refreshes all five fields, but not the title.
            mDirtyFlags |= 0x2L;
        }
        // The binding is itself observable, so its own listeners learn that the referralSale
        // variable changed.
        notifyPropertyChanged(81);
        super.requestRebind();
    }
        public void setTitle(@Nullable java.lang.String Title) {
            this.mTitle = Title;
            synchronized(this) {
                // Bit 0x4 falls only inside mask 0xc. For example, after setTitle alone the flags
                // are 0x4, 0x4 & 0xb is 0, and the address fields are left untouched while the
                // label is refreshed.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(101);
            super.requestRebind();
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the address registered in
        // executeBindings, 1 for the sale registered in setReferralSale. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeReferralSaleAddress((com.evroto.primestreet.model.referral.ReferralPropertyAddress) object, fieldId);
            case 1 :
                return onChangeReferralSale((com.evroto.primestreet.model.referral.ReferralSale) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReferralSaleAddress(com.evroto.primestreet.model.referral.ReferralPropertyAddress ReferralSaleAddress, int fieldId) {
        // any property of the address changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is within mask 0xb, so the five fields are refilled from the address
                    // on the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReferralSale(com.evroto.primestreet.model.referral.ReferralSale ReferralSale, int fieldId) {
        // any property of the sale changed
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
        // Snapshotting and clearing under the lock means a setter that runs during binding sets
        // fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
        java.lang.String city = null;
        java.lang.String zip = null;
        java.lang.String referralSaleAddressSecondLine = null;
        java.lang.String title = mTitle;
        java.lang.String referralSaleAddressFirstLine = null;
        com.evroto.primestreet.model.referral.ReferralSale referralSale2 = null;
        com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
        java.lang.String stateCode = null;

        // Mask 0xb covers 0x1, 0x2 and 0x8 (address change, sale change, full refresh); when none
        // is set, the locals stay null but go unused, since the same mask guards the setText calls
        // below.
        if ((dirtyFlags & 0xbL) != 0) {



                // read referralSale
                referralSale2 = referralSale;
                if (referralSale2 != null) {
                    // read referralSale.address
                    referralSaleAddress = referralSale2.getAddress();
                }

                // Runs even when the sale or its address is null, pointing slot 0 at whichever
                // address is current so a replaced address is no longer watched.
                updateRegistration(0, referralSaleAddress);

                // With no sale or no address, every value stays null and all five fields receive
                // null text.
                if (referralSaleAddress != null) {
                    // read referralSale.address.city
                    city = referralSaleAddress.getCity();
                    // read referralSale.address.zip
                    zip = referralSaleAddress.getZip();
                    // read referralSale.address.firstLine
                    referralSaleAddressFirstLine = referralSaleAddress.getFirstLine();
                    // read referralSale.address.secondLine
                    referralSaleAddressSecondLine = referralSaleAddress.getSecondLine();
                    // read referralSale.address.stateCode
                    stateCode = referralSaleAddress.getStateCode();
                }
        }
        // Mask 0xc is the title bit 0x4 or the full-refresh bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCloseAddressInstructions, title);
        }
        // Example: an address notifies fieldId 0, onChangeReferralSaleAddress sets 0x1, 0x1 & 0xb
        // is nonzero, and all five fields are rewritten even if only one value changed.
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText leaves a view alone when its text already equals the
            // value, which keeps an edit written back by the watchers from being pushed straight
            // into the field again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputCity, city);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputState, stateCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputStreetAddress, referralSaleAddressFirstLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputStreetAddressLineTwo, referralSaleAddressSecondLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputZipCode, zip);
        }
        // Watchers are attached only on a full refresh because the listener fields never change;
        // later variable changes do not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            // The three null arguments leave the inverse listener as the only callback the
            // adapter's watcher invokes when the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputCityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputState, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputStateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputStreetAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputStreetAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputStreetAddressLineTwo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputStreetAddressLineTwoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputZipCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputZipCodeandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
        private InverseBindingListener textInputCityandroidTextAttrChanged = new InverseBindingListener() {
            // Copies the city field's text, read as a String through getTextString, into the
            // address of whatever sale is current at the moment of the edit.
            @Override
            public void onChange() {
                // Inverse of referralSale.address.city
                java.lang.String textInputCityandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputCity);
                // com.evroto.primestreet.model.referral.ReferralSale referralSale object
                com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
                // referralSale.address != null
                boolean referralSaleAddressJavaLangObjectNull = false;
                // com.evroto.primestreet.model.referral.ReferralSale referralSale
                referralSaleAddressJavaLangObjectNull = (referralSale) != (null);
                // referralSale.address object
                com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
                // When the sale or its address is null, the typed text is not stored anywhere.
                if (referralSaleAddressJavaLangObjectNull) {
                    // referralSale.address
                    referralSaleAddress = referralSale.getAddress();


                    referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
                    if (referralSaleAddressJavaLangObjectNull) {




                        // Sale and address are read fresh on each edit, so an address swapped in
                        // since the last rebind still receives the text.
                        referralSaleAddress.setCity(((java.lang.String) (textInputCityandroidTextAttrChanged)));
                    }
                }
            }
        };
        private InverseBindingListener textInputStateandroidTextAttrChanged = new InverseBindingListener() {
            // Same steps as the city listener, writing the state field's text through
            // setStateCode.
            @Override
            public void onChange() {
                // Inverse of referralSale.address.stateCode
                java.lang.String textInputStateandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputState);
                // com.evroto.primestreet.model.referral.ReferralSale referralSale object
                com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
                // referralSale.address != null
                boolean referralSaleAddressJavaLangObjectNull = false;
                // com.evroto.primestreet.model.referral.ReferralSale referralSale
                referralSaleAddressJavaLangObjectNull = (referralSale) != (null);
                // referralSale.address object
                com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
                if (referralSaleAddressJavaLangObjectNull) {
                    // referralSale.address
                    referralSaleAddress = referralSale.getAddress();


                    referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
                    if (referralSaleAddressJavaLangObjectNull) {




                        referralSaleAddress.setStateCode(((java.lang.String) (textInputStateandroidTextAttrChanged)));
                    }
                }
            }
        };
        private InverseBindingListener textInputStreetAddressandroidTextAttrChanged = new InverseBindingListener() {
            // Same steps as the city listener, writing the street field's text through
            // setFirstLine.
            @Override
            public void onChange() {
                // Inverse of referralSale.address.firstLine
                java.lang.String textInputStreetAddressandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputStreetAddress);
                // com.evroto.primestreet.model.referral.ReferralSale referralSale object
                com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
                // referralSale.address != null
                boolean referralSaleAddressJavaLangObjectNull = false;
                // com.evroto.primestreet.model.referral.ReferralSale referralSale
                referralSaleAddressJavaLangObjectNull = (referralSale) != (null);
                // referralSale.address object
                com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
                if (referralSaleAddressJavaLangObjectNull) {
                    // referralSale.address
                    referralSaleAddress = referralSale.getAddress();


                    referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
                    if (referralSaleAddressJavaLangObjectNull) {




                        referralSaleAddress.setFirstLine(((java.lang.String) (textInputStreetAddressandroidTextAttrChanged)));
                    }
                }
            }
        };
        private InverseBindingListener textInputStreetAddressLineTwoandroidTextAttrChanged = new InverseBindingListener() {
            // Same steps as the city listener, writing the second-line field's text through
            // setSecondLine.
            @Override
            public void onChange() {
                // Inverse of referralSale.address.secondLine
                java.lang.String textInputStreetAddressLineTwoandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputStreetAddressLineTwo);
                // com.evroto.primestreet.model.referral.ReferralSale referralSale object
                com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
                // referralSale.address != null
                boolean referralSaleAddressJavaLangObjectNull = false;
                // com.evroto.primestreet.model.referral.ReferralSale referralSale
                referralSaleAddressJavaLangObjectNull = (referralSale) != (null);
                // referralSale.address object
                com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
                if (referralSaleAddressJavaLangObjectNull) {
                    // referralSale.address
                    referralSaleAddress = referralSale.getAddress();


                    referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
                    if (referralSaleAddressJavaLangObjectNull) {




                        referralSaleAddress.setSecondLine(((java.lang.String) (textInputStreetAddressLineTwoandroidTextAttrChanged)));
                    }
                }
            }
        };
        private InverseBindingListener textInputZipCodeandroidTextAttrChanged = new InverseBindingListener() {
            // Same steps as the city listener, writing the zip field's text through setZip.
            @Override
            public void onChange() {
                // Inverse of referralSale.address.zip
                java.lang.String textInputZipCodeandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputZipCode);
                // com.evroto.primestreet.model.referral.ReferralSale referralSale object
                com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
                // referralSale.address != null
                boolean referralSaleAddressJavaLangObjectNull = false;
                // com.evroto.primestreet.model.referral.ReferralSale referralSale
                referralSaleAddressJavaLangObjectNull = (referralSale) != (null);
                // referralSale.address object
                com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
                if (referralSaleAddressJavaLangObjectNull) {
                    // referralSale.address
                    referralSaleAddress = referralSale.getAddress();


                    referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
                    if (referralSaleAddressJavaLangObjectNull) {




                        referralSaleAddress.setZip(((java.lang.String) (textInputZipCodeandroidTextAttrChanged)));
                    }
                }
            }
        };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
