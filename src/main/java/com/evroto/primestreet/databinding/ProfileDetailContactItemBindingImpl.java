/*
 * Fills the contact row's two text views from an AgentContact. setContact stores the contact, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the flags under
 * the lock, reads the phone display text and the email address, and writes them to the first and
 * second text view. invalidateAll forces the same writes through bit 0x2, and a null contact
 * writes null to both views.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class ProfileDetailContactItemBindingImpl extends ProfileDetailContactItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three views are reached through the layout's binding
        // tags, at indexes 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ProfileDetailContactItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileDetailContactItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Index 0 is the root layout, 1 the phone text and 2 the email text, which matches the
        // order executeBindings writes them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the binding markers from the three views once they are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are written even if setContact is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh bit; any pass with it set rewrites both texts whatever the
                // contact bit says.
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
        // The same id 22 is passed to notifyPropertyChanged in setContact.
        if (22 == variableId) {
            setContact((com.evroto.primestreet.model.agent.AgentContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable com.evroto.primestreet.model.agent.AgentContact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so a contact set during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding, then requests a rebind so the new contact reaches
        // the views on the next pass.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step; bits set after this point belong to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // contact
        com.evroto.primestreet.model.agent.AgentContact contact = mContact;
        // Both texts start as null, and null is what gets written when the contact is null.
        java.lang.String contactPhoneNumberDisplay = null;
        java.lang.String contactEmailAddress = null;

        // Mask 0x3 covers the contact bit and the refresh bit. For example, flags 0x1 after
        // setContact give 0x1 & 0x3 = 1, so the contact is read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (contact != null) {
                    // read contact.phoneNumberDisplay()
                    contactPhoneNumberDisplay = contact.phoneNumberDisplay();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                if (contact != null) {
                    // read contact.getEmailAddress()
                    contactEmailAddress = contact.getEmailAddress();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, contactPhoneNumberDisplay);
        }
        // The email write uses the same mask as the phone write, so the two are always written
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contactEmailAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
