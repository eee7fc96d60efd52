/*
 * Binds a Feedback model to a layout holding a text field and an included toolbar, and keeps the
 * text two-way. executeBindings copies feedback.getText() into textInputFeedbackText, and the
 * inverse listener copies edits back through feedback.setText. The state is mFeedback plus the
 * mDirtyFlags bitmask. setFeedback and the observable change callbacks set bits under the object
 * lock and request a rebind, and executeBindings takes and clears those bits before it touches any
 * view. The constructor ends with invalidateAll, so the first pass both fills the text and
 * installs the text watcher.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class SendFeedbackBindingImpl extends SendFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar's id is mapped to slot 2 of the array that mapBindings fills. Slot 0 holds
        // the root and slot 1 holds the tagged text field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener textInputFeedbackTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change in the field. It reads the current string and stores it into
        // the bound Feedback, but only when one is set; with no model bound, the edit stays in the
        // view alone.
        @Override
        public void onChange() {
            // Inverse of feedback.text
            //         is feedback.setText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputFeedbackText);
            // localize variables for thread safety
            // feedback
            com.evroto.primestreet.model.Feedback feedback = mFeedback;
            // feedback != null
            boolean feedbackJavaLangObjectNull = false;

            feedbackJavaLangObjectNull = (feedback) != (null);
            if (feedbackJavaLangObjectNull) {

                feedback.setText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public SendFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array for the root, the text field and the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SendFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because the Feedback is observed in slot 0. The toolbar's
        // ToolbarBinding is created only when slot 2 was found, otherwise it is null.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (bindings[2] != null) ? com.evroto.primestreet.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        // setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.textInputFeedbackText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks the one-time work. Because 0x4 & 0x7 is non-zero, the first pass
                // sets the text and also attaches the watcher.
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
        // Variable id 40 goes to setFeedback. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (40 == variableId) {
            setFeedback((com.evroto.primestreet.model.Feedback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedback(@Nullable com.evroto.primestreet.model.Feedback Feedback) {
        // Slot 0 is re-pointed at the new Feedback, so its property changes reach onFieldChange
        // with localFieldId 0, and the old model stops reporting.
        updateRegistration(0, Feedback);
        this.mFeedback = Feedback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 40 changed, then schedules the rebind
        // that re-reads the text.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeedback((com.evroto.primestreet.model.Feedback) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedback(com.evroto.primestreet.model.Feedback Feedback, int fieldId) {
        // fieldId 0 means all properties changed and sets bit 0x1. fieldId 96, the same id that
        // TextHeaderItemBindingImpl uses for its text variable, sets only 0x2. Both bits fall
        // under mask 0x7, so either one re-sets the text. Any other id returns false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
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
            // The flags are taken and zeroed under the lock, so a change that arrives while views
            // are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // feedback
        com.evroto.primestreet.model.Feedback feedback = mFeedback;
        java.lang.String feedbackText = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With no Feedback, feedbackText stays null and the field is cleared.
                if (feedback != null) {
                    // read feedback.text
                    feedbackText = feedback.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputFeedbackText, feedbackText);
        }
        // The watcher is attached only when 0x4 is set, which happens through invalidateAll. A
        // later setFeedback sets only 0x1: 0x1 & 0x4 is 0, so the text is updated without
        // attaching the listener again.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputFeedbackText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputFeedbackTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedback
        flag 1 (0x2L): feedback.text
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
