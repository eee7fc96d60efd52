/*
 * Binding for the date layout that only looks up its three views. With no variables and no
 * observed objects, its dirty-flag cycle clears the single refresh bit and writes to no view.
 * mapBindings fills four slots, with the root in slot 0 and the id-mapped views in slots 1 to 3,
 * and the private constructor casts those slots into the superclass fields.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class CloseReferralDateBindingImpl extends CloseReferralDateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes cast in the private constructor; the array size of
    // 4 covers slots 0 to 3.
    sViewsWithIds.put(R.id.textCloseDateInstructions, 1);
    sViewsWithIds.put(R.id.datePicker, 2);
    sViewsWithIds.put(R.id.buttonConfirmDate, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CloseReferralDateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CloseReferralDateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.DatePicker) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers set all bits before this line runs; invalidateAll leaves only 0x1, so
    // hasPendingBindings stays true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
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
      // Reports true for every id without storing anything.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No slot is ever registered, so no change report reaches this method.
    return false;
  }



  @Override
  protected void executeBindings() {
    // Only clears the flags; this pass writes to none of the layout's views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
