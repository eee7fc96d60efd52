/*
 * Binds a ReferralDetails object to the text of six value views in a referral-details item layout,
 * and keeps them current as the object or its nested price range, property and property address
 * change. setDetails and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * onFieldChange sets bits when an observed object reports a change. executeBindings then takes and
 * clears those bits and refreshes only the views whose masks overlap them. The four observed
 * objects sit in registration slots 0 to 3, and each pass re-registers the nested ones, so a
 * replaced price range, property or address is watched from then on.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class ReferralDetailDetailsItemsBindingImpl extends ReferralDetailDetailsItemsBinding  {

    /**
     * There are no included layouts, so mapBindings needs only the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots in the bindings array. Slots 7 to 21 hold the label, divider
     * and area-of-interest views found by id, slots 1 to 6 hold the tagged value views, and slot 0
     * holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.labelFirstTimeBuyer, 7);
        sViewsWithIds.put(R.id.divFirstTimeBuyerBottom, 8);
        sViewsWithIds.put(R.id.labelPreQualified, 9);
        sViewsWithIds.put(R.id.divPreQualifiedBottom, 10);
        sViewsWithIds.put(R.id.labelAreasOfInterest, 11);
        sViewsWithIds.put(R.id.valueAreasOfInterest, 12);
        sViewsWithIds.put(R.id.divAreasOfInterestBottom, 13);
        sViewsWithIds.put(R.id.labelPrice, 14);
        sViewsWithIds.put(R.id.divPriceBottom, 15);
        sViewsWithIds.put(R.id.labelTimeline, 16);
        sViewsWithIds.put(R.id.divTimelineBottom, 17);
        sViewsWithIds.put(R.id.labelPropertyType, 18);
        sViewsWithIds.put(R.id.divPropertyType, 19);
        sViewsWithIds.put(R.id.labelPropertyAddress, 20);
        sViewsWithIds.put(R.id.divPropertyAddress, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the root's hierarchy once into a 22-slot array, indices 0 to 21, and hands that array
     * to the private constructor.
     */
    public ReferralDetailDetailsItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ReferralDetailDetailsItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed-object slots, matching cases 0 to 3 in onFieldChange.
        // Each array index cast here must match the view type at that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root and the six value views;
        // setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.valueFirstTimeBuyer.setTag(null);
        this.valuePreQualified.setTag(null);
        this.valuePrice.setTag(null);
        this.valuePropertyAddress.setTag(null);
        this.valuePropertyType.setTag(null);
        this.valueTimeline.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set, and this call replaces it with 0x10. That makes
        // the first executeBindings fill every value view even before any details are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because 0x10 is in every mask in
                // executeBindings and so forces all four view groups to refresh.
                mDirtyFlags = 0x10L;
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

    /**
     * Accepts only variable id 33, the same id setDetails reports through notifyPropertyChanged.
     * Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setDetails((com.evroto.primestreet.model.referral.ReferralDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetails(@Nullable com.evroto.primestreet.model.referral.ReferralDetails Details) {
        // Moves the slot-0 observation onto the new details before storing it, or drops it on
        // null, so changes to the old object no longer dirty this binding.
        updateRegistration(0, Details);
        this.mDetails = Details;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is details, 1 the price range, 2 the
     * property address and 3 the property. An unknown slot returns false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((com.evroto.primestreet.model.referral.ReferralDetails) object, fieldId);
            case 1 :
                return onChangeDetailsDesiredPriceRange((com.evroto.primestreet.model.PriceRange) object, fieldId);
            case 2 :
                return onChangeDetailsPropertyAddress((com.evroto.primestreet.model.referral.ReferralPropertyAddress) object, fieldId);
            case 3 :
                return onChangeDetailsProperty((com.evroto.primestreet.model.referral.ReferralDetailsProperty) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetails(com.evroto.primestreet.model.referral.ReferralDetails Details, int fieldId) {
        // Only fieldId 0 sets the details bit and returns true; any other field id is ignored and
        // returns false. The three handlers below follow the same rule for their own bits.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailsDesiredPriceRange(com.evroto.primestreet.model.PriceRange DetailsDesiredPriceRange, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailsPropertyAddress(com.evroto.primestreet.model.referral.ReferralPropertyAddress DetailsPropertyAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDetailsProperty(com.evroto.primestreet.model.referral.ReferralDetailsProperty DetailsProperty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String DetailsPropertyAddressDisplayPropertyType = null;
        java.lang.String DetailsPreQualified = null;
        java.lang.String DetailsDesiredPriceRange = null;
        java.lang.String DetailsPropertyAddressDisplay = null;
        com.evroto.primestreet.model.PriceRange detailsDesiredPriceRange = null;
        com.evroto.primestreet.model.referral.ReferralPropertyAddress detailsPropertyAddress = null;
        java.lang.String DetailsMoveDate = null;
        java.lang.String DetailsFirstTimeBuyer = null;
        com.evroto.primestreet.model.referral.ReferralDetailsProperty DetailsProperty = null;
        com.evroto.primestreet.model.referral.ReferralDetails Details = mDetails;

        // 0x1f covers all five bits; when none is set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is details, price range or full invalidation. Example: a price-range change
            // sets only 0x2, which passes this test but fails 0x11 and 0x1d, so only valuePrice is
            // rewritten.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (Details != null) {
                        // read Details.desiredPriceRange
                        detailsDesiredPriceRange = Details.getDesiredPriceRange();
                    }
                    // Re-registers slot 1 on whatever range is now reachable, or clears it when
                    // details or its range is null.
                    updateRegistration(1, detailsDesiredPriceRange);


                    if (detailsDesiredPriceRange != null) {
                        // read Details.desiredPriceRange.display()
                        DetailsDesiredPriceRange = detailsDesiredPriceRange.display();
                    }
            }
            // 0x11 fires only for a new details object or full invalidation, because these three
            // strings come straight from details and have no observed child.
            if ((dirtyFlags & 0x11L) != 0) {


                    if (Details != null) {
                        // read Details.preQualified()
                        DetailsPreQualified = Details.preQualified();
                        // read Details.firstTimeBuyer()
                        DetailsFirstTimeBuyer = Details.firstTimeBuyer();
                        // read Details.moveDate()
                        DetailsMoveDate = Details.moveDate();
                    }
            }
            // 0x1d is details, address, property or full invalidation. The property must be read
            // again even for an address-only change, because the address is reached through it; it
            // is also re-registered in slot 3.
            if ((dirtyFlags & 0x1dL) != 0) {


                    if (Details != null) {
                        // read Details.getProperty()
                        DetailsProperty = Details.getProperty();
                    }
                    updateRegistration(3, DetailsProperty);


                // 0x19 leaves out the address bit, so an address change (0x4) fails this test and
                // valuePropertyType keeps its text.
                if ((dirtyFlags & 0x19L) != 0) {


                        if (DetailsProperty != null) {
                            // read Details.property.displayPropertyType()
                            DetailsPropertyAddressDisplayPropertyType = DetailsProperty.displayPropertyType();
                        }
                }
                    if (DetailsProperty != null) {
                        // read Details.property.getAddress()
                        detailsPropertyAddress = DetailsProperty.getAddress();
                    }
                    // Re-registers slot 2 on the address of the current property, or clears it
                    // when details, property or address is null.
                    updateRegistration(2, detailsPropertyAddress);


                    if (detailsPropertyAddress != null) {
                        // read Details.property.address.toDisplay()
                        DetailsPropertyAddressDisplay = detailsPropertyAddress.toDisplay();
                    }
            }
        }
        // The view writes use the same masks as the reads above, so each view is written only when
        // its string was freshly computed. A null details or nested object yields null text.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueFirstTimeBuyer, DetailsFirstTimeBuyer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valuePreQualified, DetailsPreQualified);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTimeline, DetailsMoveDate);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valuePrice, DetailsDesiredPriceRange);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valuePropertyAddress, DetailsPropertyAddressDisplay);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valuePropertyType, DetailsPropertyAddressDisplayPropertyType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): details.desiredPriceRange
        flag 2 (0x4L): details.property.address
        flag 3 (0x8L): details.property
        flag 4 (0x10L): null
    flag mapping end*/
}
