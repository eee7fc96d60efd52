/*
 * Binds a ReferralName two ways to a first-name and a last-name text field inside a constraint
 * layout. setName registers the model in observation slot 0 and marks it dirty, and property
 * changes reported for that model arrive through onFieldChange and set narrower bits.
 * executeBindings then takes all pending bits at once and writes only the affected strings into
 * the fields. Text typed by the user flows back through the two InverseBindingListener instances,
 * which write into whatever model mName holds at that moment. The bit layout in the trailing
 * flag-mapping comment is shared by every method that touches mDirtyFlags and must stay consistent
 * across them.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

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
import com.evroto.primestreet.model.referral.ReferralName;

public class EditReferralNameItemBindingImpl extends EditReferralNameItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two text layouts have no binding expressions, so they are found by id rather than by
        // binding tag; the values 3 and 4 are their indices in the bindings array passed to the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textLayoutFirstName, 3);
        sViewsWithIds.put(R.id.textLayoutLastName, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the first-name field's text changes: reads the current text as a String and
        // stores it through setFirst; if no model is set, the text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of name.first
            //         is name.setFirst((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputFirstName);
            // mName is read once into a local, so the null check and the setter call act on the
            // same reference.
            ReferralName name = mName;
            // name != null
            boolean nameJavaLangObjectNull = false;



            nameJavaLangObjectNull = (name) != (null);
            if (nameJavaLangObjectNull) {

                name.setFirst(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same round trip for the last-name field, writing through setLast with the same null check.
     */
    private InverseBindingListener textInputLastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of name.last
            //         is name.setLast((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputLastName);
            ReferralName name = mName;
            // name != null
            boolean nameJavaLangObjectNull = false;



            nameJavaLangObjectNull = (name) != (null);
            if (nameJavaLangObjectNull) {

                name.setLast(((String) (callbackArg_0)));
            }
        }
    };

    public EditReferralNameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 5-slot array: slot 0 is the root layout,
        // 1 and 2 are the tagged text fields, and 3 and 4 are the layouts listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditReferralNameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the number of observable slots; slot 0 is used for the
        // name model.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The binding tags were only needed by mapBindings to locate these views; clearing them
        // leaves the views' tags unset.
        this.mboundView0.setTag(null);
        this.textInputFirstName.setTag(null);
        this.textInputLastName.setTag(null);
        setRootTag(root);
        // Makes the first binding pass attach the text watchers even if setName is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only bit 0x8 is set, which triggers a full pass because
                // 0x8 is part of the masks 0xb, 0xd and 0xf in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell that the variable is not
        // part of this layout.
        if (60 == variableId) {
            setName((ReferralName) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable ReferralName Name) {
        // Registering slot 0 stops observing the previous model and starts observing the new one;
        // a null name is accepted and clears both fields on the next pass.
        updateRegistration(0, Name);
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        // This only schedules the rebind; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, so any other slot id is ignored and returns
                // false.
                return onChangeName((ReferralName) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(ReferralName Name, int fieldId) {
        // Field id 0 is a whole-object change and sets the same bit as replacing the model, which
        // refreshes both fields; 41 and 52 set only the first-name or last-name bit, as the flag
        // mapping below lists.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, changes reported while the
            // views are being updated set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String javaLangStringNameFirst = null;
        String javaLangStringNameLast = null;
        ReferralName Name = mName;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb is 0x8|0x2|0x1: the first name is read on a full invalidation, a model swap
            // or a first-name change, but not when only the last name changed (0x4).
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (Name != null) {
                        // read name.first
                        javaLangStringNameFirst = Name.getFirst();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (Name != null) {
                        // read name.last
                        javaLangStringNameLast = Name.getLast();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.textInputFirstName, javaLangStringNameFirst);
        }
        // The watchers are attached only on the 0x8 pass; later passes that set only 0x1, 0x2 or
        // 0x4 leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.textInputFirstName, null, null, null, textInputFirstNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textInputLastName, null, null, null, textInputLastNameandroidTextAttrChanged);
        }
        // Mask 0xd is 0x8|0x4|0x1, the last-name counterpart of 0xb; for example, dirtyFlags 0x2
        // skips this write, and 0x4 skips the first-name write above.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.textInputLastName, javaLangStringNameLast);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): name.first
        flag 2 (0x4L): name.last
        flag 3 (0x8L): null
    flag mapping end*/
}
