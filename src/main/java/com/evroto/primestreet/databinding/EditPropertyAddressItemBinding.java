/*
 * Declares the view fields, the two bindable variables and the factory methods of the binding for
 * the edit_property_address_item layout, and leaves the variable setters to a subclass. Callers
 * either inflate the layout through inflateInternal or attach to an already inflated view with
 * bind. Either way, the binding's title and address stay null until setTitle or setPropertyAddress
 * run. The constructor only stores the view references it is handed, positionally, so callers must
 * pass them in the declared order.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralPropertyAddress;

public abstract class EditPropertyAddressItemBinding extends ViewDataBinding {
    /**
     * Each view handle is final and set once by the constructor, so it stays fixed for the
     * binding's life.
     */
    @NonNull
    public final TextView textCloseAddressInstructions;
    @NonNull
    public final TextInputEditText textInputCity;
    @NonNull
    public final AppCompatAutoCompleteTextView textInputState;
    @NonNull
    public final TextInputEditText textInputStreetAddress;
    @NonNull
    public final TextInputEditText textInputStreetAddressLineTwo;
    @NonNull
    public final TextInputEditText textInputZipCode;
    @NonNull
    public final TextInputLayout textLayoutCity;
    @NonNull
    public final TextInputLayout textLayoutState;
    @NonNull
    public final TextInputLayout textLayoutStreetAddress;
    @NonNull
    public final TextInputLayout textLayoutStreetAddressLineTwo;
    @NonNull
    public final TextInputLayout textLayoutZipCode;
    /**
     * Backing value for getTitle; only setTitle in a subclass writes it, so it is null until that
     * runs.
     */
    @Bindable
    protected String mTitle;
    /**
     * Address model shown in the form; like mTitle it is written only by setPropertyAddress in a
     * subclass, which also decides how it is observed.
     */
    @Bindable
    protected ReferralPropertyAddress mPropertyAddress;
    protected EditPropertyAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textCloseAddressInstructions
        , TextInputEditText textInputCity
        , AppCompatAutoCompleteTextView textInputState
        , TextInputEditText textInputStreetAddress
        , TextInputEditText textInputStreetAddressLineTwo
        , TextInputEditText textInputZipCode
        , TextInputLayout textLayoutCity
        , TextInputLayout textLayoutState
        , TextInputLayout textLayoutStreetAddress
        , TextInputLayout textLayoutStreetAddressLineTwo
        , TextInputLayout textLayoutZipCode
    ) {
        // _localFieldCount tells the base how many observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.textCloseAddressInstructions = textCloseAddressInstructions;
        this.textInputCity = textInputCity;
        this.textInputState = textInputState;
        this.textInputStreetAddress = textInputStreetAddress;
        this.textInputStreetAddressLineTwo = textInputStreetAddressLineTwo;
        this.textInputZipCode = textInputZipCode;
        this.textLayoutCity = textLayoutCity;
        this.textLayoutState = textLayoutState;
        this.textLayoutStreetAddress = textLayoutStreetAddress;
        this.textLayoutStreetAddressLineTwo = textLayoutStreetAddressLineTwo;
        this.textLayoutZipCode = textLayoutZipCode;
    }
    public abstract void setTitle(@Nullable String title);
    public String getTitle() {
        return mTitle;
    }
    public abstract void setPropertyAddress(@Nullable ReferralPropertyAddress propertyAddress);
    public ReferralPropertyAddress getPropertyAddress() {
        return mPropertyAddress;
    }
    /**
     * Inflates with the default binding component; attachToRoot decides whether the new view is
     * added to root or root only supplies layout params.
     */
    @NonNull

    public static EditPropertyAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static EditPropertyAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate paths end at inflateInternal, pinned to this layout resource so the result
        // is this binding type.
        return ViewDataBinding.<EditPropertyAddressItemBinding>inflateInternal(inflater, R.layout.edit_property_address_item, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static EditPropertyAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static EditPropertyAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parentless form inflates with no root and never attaches.
        return ViewDataBinding.<EditPropertyAddressItemBinding>inflateInternal(inflater, R.layout.edit_property_address_item, null, false, bindingComponent);
    }
    @NonNull

    public static EditPropertyAddressItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static EditPropertyAddressItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one; the cast
        // holds only for a view of this layout.
        return (EditPropertyAddressItemBinding)bind(bindingComponent, view, R.layout.edit_property_address_item);
    }
}
