/*
 * Holds the two name inputs, their layouts and the bindable ReferralName for the
 * edit_referral_name_item layout, and offers the inflate and bind entry points that produce this
 * binding. The name setter is abstract, so a subclass decides how setting it updates the fields.
 * getName only returns the last value stored in mName, which is null before any call.
 */
package com.evroto.primestreet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralName;

public abstract class EditReferralNameItemBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText textInputFirstName;
    @NonNull
    public final TextInputEditText textInputLastName;
    @NonNull
    public final TextInputLayout textLayoutFirstName;
    @NonNull
    public final TextInputLayout textLayoutLastName;
    @Bindable
    protected ReferralName mName;
    /**
     * Views arrive positionally in declared order: first-name input, last-name input, then their
     * two layouts.
     */
    protected EditReferralNameItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText textInputFirstName
        , TextInputEditText textInputLastName
        , TextInputLayout textLayoutFirstName
        , TextInputLayout textLayoutLastName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textInputFirstName = textInputFirstName;
        this.textInputLastName = textInputLastName;
        this.textLayoutFirstName = textLayoutFirstName;
        this.textLayoutLastName = textLayoutLastName;
    }
    public abstract void setName(@Nullable ReferralName name);
    public ReferralName getName() {
        return mName;
    }
    /**
     * Inflates with the default component; the new view is attached to root only when attachToRoot
     * is true.
     */
    @NonNull

    public static EditReferralNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static EditReferralNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate variant lands on this call or the parentless one below, both fixed to the
        // name layout.
        return ViewDataBinding.<EditReferralNameItemBinding>inflateInternal(inflater, R.layout.edit_referral_name_item, root, attachToRoot, bindingComponent);
    }
    @NonNull

    public static EditReferralNameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static EditReferralNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<EditReferralNameItemBinding>inflateInternal(inflater, R.layout.edit_referral_name_item, null, false, bindingComponent);
    }
    /**
     * Attaches to a view already inflated from the name layout instead of inflating a new one.
     */
    @NonNull

    public static EditReferralNameItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static EditReferralNameItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (EditReferralNameItemBinding)bind(bindingComponent, view, R.layout.edit_referral_name_item);
    }
}
