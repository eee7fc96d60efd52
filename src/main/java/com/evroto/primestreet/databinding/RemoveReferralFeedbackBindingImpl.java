/*
 * Puts the layout's views into a 36-slot array, passes them to the parent constructor, and keeps
 * ten text fields two-way synced with one Removal's otherText. A bit mask, mDirtyFlags, records
 * which inputs are stale. setRemoved and onChangeRemoved set bits and ask for a rebind.
 * executeBindings later takes and clears the mask under the object lock and writes text into the
 * views, attaching text watchers on the first pass. In the other direction, each watcher's inverse
 * listener copies typed text from its field into the current model.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

/**
 * The public constructor takes the inflated root and finds every child itself, so it can be built
 * from a bare view tree.
 */
public class RemoveReferralFeedbackBindingImpl extends RemoveReferralFeedbackBinding  {

    /**
     * Null: no included layouts are registered through this table, so the toolbar is treated as an
     * ordinary slot and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 35 of the bindings array. Slots 0 to 11 are not listed here
        // and are located through their view tags, which the constructor clears afterwards. These
        // are the root, the container and the ten text inputs.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.textRemoveFeedbackInstructions, 13);
        sViewsWithIds.put(R.id.radioGroupReferralFeedback, 14);
        sViewsWithIds.put(R.id.radioBecameUnresponsive, 15);
        sViewsWithIds.put(R.id.textLayoutUnresponsive, 16);
        sViewsWithIds.put(R.id.radioNoLongerBuying, 17);
        sViewsWithIds.put(R.id.textLayoutNoLongerBuying, 18);
        sViewsWithIds.put(R.id.radioMortgageFundingIssues, 19);
        sViewsWithIds.put(R.id.textLayoutMortgageFundingIssues, 20);
        sViewsWithIds.put(R.id.radioWorkingWithAnotherAgent, 21);
        sViewsWithIds.put(R.id.textLayoutWorkingWithOtherAgent, 22);
        sViewsWithIds.put(R.id.radioNoHomeInBudget, 23);
        sViewsWithIds.put(R.id.textLayoutNoHomeInBudget, 24);
        sViewsWithIds.put(R.id.radioDoesNotWorkArea, 25);
        sViewsWithIds.put(R.id.textLayoutDoesNotWorkArea, 26);
        sViewsWithIds.put(R.id.radioDuplicate, 27);
        sViewsWithIds.put(R.id.textLayoutDuplicate, 28);
        sViewsWithIds.put(R.id.radioNoSpanish, 29);
        sViewsWithIds.put(R.id.textLayoutNoSpanish, 30);
        sViewsWithIds.put(R.id.radioNotWithBrokerage, 31);
        sViewsWithIds.put(R.id.textLayoutNotWithBrokerage, 32);
        sViewsWithIds.put(R.id.radioIBuyer, 33);
        sViewsWithIds.put(R.id.textLayoutIBuyer, 34);
        sViewsWithIds.put(R.id.buttonSubmit, 35);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending from the moment it exists;
     * invalidateAll in the constructor then narrows the mask to 0x4. After construction, every
     * read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public RemoveReferralFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 36 covers indices 0 through 35; 35 is the highest slot used, by buttonSubmit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private RemoveReferralFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed object, the Removal in slot 0. The slot
        // numbers cast here must match the parent's parameter order and the id table above. When
        // slot 12 is empty the toolbar field is null; otherwise ToolbarBinding.bind wraps that
        // view.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[33]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (bindings[12] != null) ? com.evroto.primestreet.databinding.ToolbarBinding.bind((android.view.View) bindings[12]) : null
            );
        // The lookup tags are no longer needed once each view is held in a field, so they are
        // reset to null.
        this.container.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputDoesNotWorkArea.setTag(null);
        this.textInputDuplicate.setTag(null);
        this.textInputIBuyer.setTag(null);
        this.textInputMortgageFundingIssues.setTag(null);
        this.textInputNoHomeInBudget.setTag(null);
        this.textInputNoLongerBuying.setTag(null);
        this.textInputNoSpanish.setTag(null);
        this.textInputNotWithBrokerage.setTag(null);
        this.textInputUnresponsive.setTag(null);
        this.textInputWorkingWithOtherAgent.setTag(null);
        // Stores this binding on the root view, which is how an existing binding for the tree can
        // later be found from the view.
        setRootTag(root);
        // Marks everything stale and schedules the first pass, which sets the initial text and
        // attaches the watchers; with no model yet, the text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 or 0x2. That is harmless,
                // because a 0x4 pass also refreshes the text.
                mDirtyFlags = 0x4L;
        }
        // Only schedules the pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 left by the constructor until the
            // first pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83: binding variable id of "removed"
        if (83 == variableId) {
            // A non-null argument that is not a Removal throws ClassCastException here; null is
            // accepted and clears the model.
            setRemoved((com.evroto.primestreet.model.referral.Removal) variable);
        }
        else {
            // Any other id leaves the binding untouched and is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setRemoved(@Nullable com.evroto.primestreet.model.referral.Removal Removed) {
        // Moves the observer in local slot 0 from the old model to the new one, so change notices
        // from this object reach onFieldChange with localFieldId 0. Passing null only drops the
        // old registration.
        updateRegistration(0, Removed);
        this.mRemoved = Removed;
        synchronized(this) {
            // OR keeps earlier bits, so a pending 0x4 from construction still causes the watchers
            // to be attached.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own property listeners that the removed variable changed, before
        // any view is refreshed.
        notifyPropertyChanged(83);
        // Asks the base class to schedule a pass; the text fields change only when executeBindings
        // runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 was registered, so any other localFieldId falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeRemoved((com.evroto.primestreet.model.referral.Removal) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemoved(com.evroto.primestreet.model.referral.Removal Removed, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-object change reuses bit 0x1, just as if a new model had been set.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it schedules a rebind.
            return true;
        }
        // 68: otherText changed
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // No other Removal property feeds these views, so other changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing the mask inside the lock means a change that arrives
            // during the view updates sets fresh bits and causes another pass, rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextString = null;
        // mRemoved is read once, so every field in this pass gets its text from the same object
        // even if setRemoved runs meanwhile.
        com.evroto.primestreet.model.referral.Removal removed = mRemoved;

        // For example, after setRemoved alone the mask is 0x1, and 0x1 & 0x7 is nonzero, so
        // otherText is read. The first pass, with mask 0x4, also gets through this test.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read removed != null ? removed.otherText : null
                    androidTextString = (removed != null) ? removed.getOtherText() : null;
        }
        // All ten fields get the same string, and a null model gives null text to each. If the
        // model reports an otherText change (bit 0x2), text typed in one field is copied into the
        // other nine.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputDoesNotWorkArea, androidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputDuplicate, androidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputIBuyer, androidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputMortgageFundingIssues, androidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputNoHomeInBudget, androidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputNoLongerBuying, androidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputNoSpanish, androidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputNotWithBrokerage, androidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputUnresponsive, androidTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputWorkingWithOtherAgent, androidTextString);
        }
        // Watchers are attached only on a 0x4 pass, after construction or invalidateAll;
        // setRemoved does not attach them again. Each listener reads mRemoved at the time of every
        // edit, so a model set later still receives edits.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the after-change slot is filled, with this field's inverse listener; the
            // before-change and on-change callbacks stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputDoesNotWorkArea, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputDoesNotWorkAreaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputDuplicate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputDuplicateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputIBuyer, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputIBuyerandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputMortgageFundingIssues, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputMortgageFundingIssuesandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputNoHomeInBudget, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputNoHomeInBudgetandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputNoLongerBuying, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputNoLongerBuyingandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputNoSpanish, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputNoSpanishandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputNotWithBrokerage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputNotWithBrokerageandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputUnresponsive, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputUnresponsiveandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputWorkingWithOtherAgent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputWorkingWithOtherAgentandroidTextAttrChanged);
        }
    }
    // callbacks
    private androidx.databinding.InverseBindingListener textInputDoesNotWorkAreaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit of its field: it takes the field's current text as a String and
        // stores it as the model's otherText.
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputDoesNotWorkArea);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            // With no model set, the typed text stays only in the view and never reaches a
            // Removal.
            if (removedJavaLangObjectNull) {




                // If Removal reports this change as otherText, onChangeRemoved sets bit 0x2 and
                // the next pass writes the text back into all ten fields, including this one.
                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same path as the listener above, for textInputDuplicate: edits there overwrite the otherText
     * shared with the other nine fields.
     */
    private androidx.databinding.InverseBindingListener textInputDuplicateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputDuplicate);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            // Skipped while mRemoved is null, so edits before setRemoved are not stored.
            if (removedJavaLangObjectNull) {




                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for textInputIBuyer, attached in the 0x4 block of executeBindings; it copies that
     * field's text into the current model.
     */
    private androidx.databinding.InverseBindingListener textInputIBuyerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputIBuyer);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            if (removedJavaLangObjectNull) {




                // Overwrites whatever another field stored in otherText before; the model keeps
                // only the most recent edit.
                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for textInputMortgageFundingIssues; it writes the same otherText property as every
     * other field's listener.
     */
    private androidx.databinding.InverseBindingListener textInputMortgageFundingIssuesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputMortgageFundingIssues);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            if (removedJavaLangObjectNull) {




                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for textInputNoHomeInBudget; it reads mRemoved at call time, so a model swapped in
     * after the watchers were attached still gets the edit.
     */
    private androidx.databinding.InverseBindingListener textInputNoHomeInBudgetandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputNoHomeInBudget);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            if (removedJavaLangObjectNull) {




                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for textInputNoLongerBuying; its text is the value later pushed into the sibling
     * fields when otherText is reported as changed.
     */
    private androidx.databinding.InverseBindingListener textInputNoLongerBuyingandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputNoLongerBuying);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            if (removedJavaLangObjectNull) {




                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for textInputNoSpanish, following the same read-check-store steps as the listeners
     * above.
     */
    private androidx.databinding.InverseBindingListener textInputNoSpanishandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputNoSpanish);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            if (removedJavaLangObjectNull) {




                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for textInputNotWithBrokerage; empty text is stored as an empty string, not as
     * null.
     */
    private androidx.databinding.InverseBindingListener textInputNotWithBrokerageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputNotWithBrokerage);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            if (removedJavaLangObjectNull) {




                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for textInputUnresponsive; like the others, it is attached once, on the first full
     * pass.
     */
    private androidx.databinding.InverseBindingListener textInputUnresponsiveandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputUnresponsive);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            if (removedJavaLangObjectNull) {




                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Listener for textInputWorkingWithOtherAgent, the last of the ten, each feeding the single
     * otherText property.
     */
    private androidx.databinding.InverseBindingListener textInputWorkingWithOtherAgentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of removed.otherText
            //         is removed.setOtherText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputWorkingWithOtherAgent);
            // localize variables for thread safety
            // removed
            com.evroto.primestreet.model.referral.Removal removed = mRemoved;
            // removed != null
            boolean removedJavaLangObjectNull = false;



            removedJavaLangObjectNull = (removed) != (null);
            if (removedJavaLangObjectNull) {




                // Storing the text here is the only write this binding makes to the model; the
                // radio choice is not written anywhere by this class.
                removed.setOtherText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): removed
        flag 1 (0x2L): removed.otherText
        flag 2 (0x4L): null
    flag mapping end*/
}
