/*
 * Implements the header binding by keeping a bitmask of what changed and copying model values into
 * two text views when the library runs executeBindings. Setters and the observable callbacks
 * routed through onFieldChange only set bits and request a rebind. executeBindings snapshots and
 * clears the mask under a lock, reads name.getDisplay() and broker.getName() when their bits are
 * set, and writes the results to textAgentName and textBrokerName. Bit 0x10 is the full-refresh
 * bit set by invalidateAll, and it belongs to both write masks, so a fresh binding fills both
 * views.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evroto.primestreet.R;

public class ProfileDetailHeaderItemBindingImpl extends ProfileDetailHeaderItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots of the array that mapBindings fills. Slots 3 to 5 are found by
        // id, slot 0 is the root container, and slots 1 and 2 are the two text views written in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconCircleInitial, 3);
        sViewsWithIds.put(R.id.imgDnD, 4);
        sViewsWithIds.put(R.id.switchAvailability, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileDetailHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5, matching the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileDetailHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for snooze, 1 for name and 2 for broker. These
        // are the indexes passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3
            , (com.github.ivbaranov.mli.MaterialLetterIcon) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root container and the two bound text views, which mapBindings
        // used to find them, before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.textAgentName.setTag(null);
        this.textBrokerName.setTag(null);
        setRootTag(root);
        // Java runs the field initializer, which sets mDirtyFlags to all ones, right after super
        // returns. This call then narrows the mask to the single bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x10. That bit is
                // part of both masks in executeBindings, so both text views are rewritten on the
                // next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id not handled below, which lets a caller setting variables by id
        // tell that this layout does not use it.
        boolean variableSet = true;
        // variable ids: 90 snooze, 60 name, 16 broker
        if (90 == variableId) {
            setSnooze((com.evroto.primestreet.model.DateSpan) variable);
        }
        else if (60 == variableId) {
            setName((com.evroto.primestreet.model.agent.AgentName) variable);
        }
        else if (16 == variableId) {
            setBroker((com.evroto.primestreet.model.agent.Broker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSnooze(@Nullable com.evroto.primestreet.model.DateSpan Snooze) {
        this.mSnooze = Snooze;
    }
    @Override
    public void setName(@Nullable com.evroto.primestreet.model.agent.AgentName Name) {
        // Moves the property-change listener from the previous name object to this one in slot 1,
        // so later changes inside the name reach onFieldChange.
        updateRegistration(1, Name);
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding itself and then schedules executeBindings. Bit 0x2,
        // set above, makes textAgentName update on that pass.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setBroker(@Nullable com.evroto.primestreet.model.agent.Broker Broker) {
        // Slot 2 and bit 0x4 play the same roles for the broker, which drives textBrokerName.
        updateRegistration(2, Broker);
        this.mBroker = Broker;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that a rebind is needed, while false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSnooze((com.evroto.primestreet.model.DateSpan) object, fieldId);
            case 1 :
                return onChangeName((com.evroto.primestreet.model.agent.AgentName) object, fieldId);
            case 2 :
                return onChangeBroker((com.evroto.primestreet.model.agent.Broker) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSnooze(com.evroto.primestreet.model.DateSpan Snooze, int fieldId) {
        // field id 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(com.evroto.primestreet.model.agent.AgentName Name, int fieldId) {
        // field id 0: whole object changed, 34: display
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // A change to the display property alone sets bit 0x8. That bit is in the agent-name
            // mask 0x1a but not in the broker mask 0x14, so only textAgentName is rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBroker(com.evroto.primestreet.model.agent.Broker Broker, int fieldId) {
        // Only a whole-object notification (fieldId 0) marks the broker dirty. Any other property
        // id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the clear happen in one locked block, so bits set while the views are
        // being written stay in mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameDisplay = null;
        com.evroto.primestreet.model.agent.AgentName name = mName;
        com.evroto.primestreet.model.agent.Broker broker = mBroker;
        java.lang.String brokerName = null;

        // 0x1a is 0x10 | 0x08 | 0x02, meaning refresh, name.display or name. Example: after only
        // setName, dirtyFlags is 0x2, and 0x2 & 0x1a is nonzero, so the display is read. Meanwhile
        // 0x2 & 0x14 is zero, so the broker view is left as it is.
        if ((dirtyFlags & 0x1aL) != 0) {


                // With a null name, nameDisplay stays null and null is passed to setText.
                if (name != null) {
                    // read name.display
                    nameDisplay = name.getDisplay();
                }
        }
        // 0x14 is 0x10 | 0x04, meaning refresh or broker. A null broker leaves brokerName null in
        // the same way.
        if ((dirtyFlags & 0x14L) != 0) {


                if (broker != null) {
                    // read broker.name
                    brokerName = broker.getName();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAgentName, nameDisplay);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBrokerName, brokerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): snooze
        flag 1 (0x2L): name
        flag 2 (0x4L): broker
        flag 3 (0x8L): name.display
        flag 4 (0x10L): null
    flag mapping end*/
}
