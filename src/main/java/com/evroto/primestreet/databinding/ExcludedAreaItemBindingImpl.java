/*
 * Keeps the text view of excluded_area_item in step with the GeographicArea given to setExcluded.
 * setExcluded registers the area as observed local field 0, stores it, sets dirty bit 0x1 and
 * requests a rebind. A change notice from the area comes back through onFieldChange and sets the
 * same bit. executeBindings then takes and clears the flags under the lock, and writes the area's
 * name to textExcluded when the area bit or the invalidate bit 0x2 is set.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.area.GeographicArea;

public class ExcludedAreaItemBindingImpl extends ExcludedAreaItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the button is located by id. textExcluded fills slot 1 through its layout tag, because
    // it is written by executeBindings.
    sViewsWithIds.put(R.id.buttonRemoveExcludedArea, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ExcludedAreaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ExcludedAreaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observer slot used by updateRegistration(0,
    // ...).
    super(bindingComponent, root, 1
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tag mapBindings used to find this view, just as for the root.
    this.textExcluded.setTag(null);
    setRootTag(root);
    // Sets the flags to the invalidate bit 0x2, replacing the all-ones initial value, so the first
    // pass writes the text even before an area is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This is the same id that setExcluded passes to notifyPropertyChanged. Any other id returns
    // false and changes nothing.
    if (38 == variableId) {
      setExcluded((GeographicArea) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setExcluded(@Nullable GeographicArea Excluded) {
    // Moves the observer from any earlier area to this one, so only the current area can trigger
    // onFieldChange. With null, nothing stays observed.
    updateRegistration(0, Excluded);
    this.mExcluded = Excluded;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so a set call arriving during this pass
    // marks a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String excludedName = null;
    com.evroto.primestreet.model.area.GeographicArea excluded = mExcluded;

    // 0x3 covers both bits. After setExcluded alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero,
    // so the name is re-read. With a null area, excludedName stays null and the text is set to
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (excluded != null) {
            // read excluded.name
            excludedName = excluded.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textExcluded, excludedName);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeExcluded((com.evroto.primestreet.model.area.GeographicArea) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, the whole-object notice, sets the bit and returns true, which lets the base
   * class schedule a rebind. Other field ids return false and leave the text as it is.
   */
  private boolean onChangeExcluded(com.evroto.primestreet.model.area.GeographicArea Excluded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): excluded
      flag 1 (0x2L): null
    flag mapping end*/
}
