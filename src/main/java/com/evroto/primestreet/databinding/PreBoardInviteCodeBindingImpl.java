/*
 * Keeps the invite-code text field and an InviteCode object in step in both directions.
 * setInviteCode, or a change reported by the observed InviteCode, sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits and copies the code into
 * textInputInviteCode. The inverse listener copies typed text back through setCode. mDirtyFlags is
 * shared by these paths and is read and changed under the instance lock.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.primestreet.R;

public class PreBoardInviteCodeBindingImpl extends PreBoardInviteCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array returned by mapBindings. Slot 0 is the root and
        // slot 1 is the code input, whose tag is cleared below, so only slots 2 to 7 are listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLogo, 2);
        sViewsWithIds.put(R.id.textEnterInviteCode, 3);
        sViewsWithIds.put(R.id.textLayoutInviteCode, 4);
        sViewsWithIds.put(R.id.buttonConfirmInvite, 5);
        sViewsWithIds.put(R.id.buttonResendCode, 6);
        sViewsWithIds.put(R.id.buttonAlreadyMember, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputInviteCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mInviteCode.code
            //         is mInviteCode.setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputInviteCode);
            // mInviteCode
            com.evroto.primestreet.model.InviteCode mInviteCode = PreBoardInviteCodeBindingImpl.this.mInviteCode;
            // mInviteCode != null
            boolean mInviteCodeJavaLangObjectNull = false;



            mInviteCodeJavaLangObjectNull = (mInviteCode) != (null);
            // With no InviteCode set, the text the user typed is dropped and nothing is stored.
            if (mInviteCodeJavaLangObjectNull) {




                mInviteCode.setCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1l;

    public PreBoardInviteCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 8 is the number of slots, 0 through 7, which matches the highest index used below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PreBoardInviteCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , java.lang.Object[] bindings) {
        // 1 is the count of observed objects, the InviteCode at local field 0. The indices pair
        // with sViewsWithIds; for example, bindings[7] is buttonAlreadyMember.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[4]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputInviteCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit. It falls inside mask 0x7 for the text and alone
            // triggers the watcher, so one pass after this call does both. It replaces earlier
            // bits because that full pass covers them.
            mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49: id of the inviteCode variable
        if (49 == variableId) {
            setInviteCode((com.evroto.primestreet.model.InviteCode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInviteCode(@Nullable com.evroto.primestreet.model.InviteCode InviteCode) {
        // Moves local field 0 to the new object, so changes from the previous InviteCode stop
        // reaching onFieldChange. A null argument only drops the old registration.
        updateRegistration(0, InviteCode);
        this.mInviteCode = InviteCode;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInviteCode((com.evroto.primestreet.model.InviteCode) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property changed and sets the same bit as a new variable; 21 is the
     * code property. Returning true asks the base class to rebind, and any other id is ignored.
     */
    private boolean onChangeInviteCode(com.evroto.primestreet.model.InviteCode InviteCode, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        // 21: the code property changed
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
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
            // Swapping the flags out under the lock means that changes arriving while views update
            // set fresh bits for the next pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String inviteCodeCode = null;
        com.evroto.primestreet.model.InviteCode inviteCode = mInviteCode;
        if ((dirtyFlags & 0x7l) != 0) {
            if (inviteCode != null) {
                    inviteCodeCode = inviteCode.getCode();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7l) != 0) {
            // Runs for any of the three bits, and a null InviteCode passes null, which empties the
            // field. For example, typing calls setCode; if InviteCode then reports field 21, bit
            // 0x2 sends the same text back here, and the adapter skips text that already matches,
            // so the loop stops.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputInviteCode, inviteCodeCode);
        }
        if ((dirtyFlags & 0x4l) != 0) {
            // Only the full-refresh bit installs the watcher, so it is attached after
            // invalidateAll and not on every change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputInviteCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputInviteCodeandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): inviteCode
        flag 1 (0x2L): inviteCode.code
        flag 2 (0x4L): null
    flag mapping end*/
}
