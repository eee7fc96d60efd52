/*
 * Maps the funnel_list_item views and holds the stage and count variables so callers can read them
 * back. The setters only store values. executeBindings writes nothing to the views and just clears
 * the flags that invalidateAll set, so nothing in this class puts the stage or count on screen.
 */
package com.evroto.primestreet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.ReferralStage;

public class FunnelListItemBindingImpl extends FunnelListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Every child view is found by id. The root card occupies slot 0, which is why mapBindings is
    // given a length of 5.
    sViewsWithIds.put(R.id.funnelContainer, 1);
    sViewsWithIds.put(R.id.iconFunnelStage, 2);
    sViewsWithIds.put(R.id.textFunnelStageLabel, 3);
    sViewsWithIds.put(R.id.textCount, 4);
  }

  public FunnelListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FunnelListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The stage label sits in slot 3 and the count in slot 4, while the superclass parameters list
    // the count before the label.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.funnelCard.setTag(null);
    setRootTag(root);
    // Sets the invalidate bit 0x4 and requests a pass, replacing the all-ones initial flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate bit. The count and stage bits, 0x1 and 0x2, are never set by the
        // setters here.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 25 and 92 route to setCount and setStage. A value of the wrong type throws
    // ClassCastException at the cast, and any other id returns false.
    if (25 == variableId) {
      setCount((Integer) variable);
    }
    else if (92 == variableId) {
      setStage((ReferralStage) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Only the field is written: no dirty bit, notifyPropertyChanged or rebind follows, so getCount
   * sees the value but no view changes.
   */
  public void setCount(@Nullable Integer Count) {
    this.mCount = Count;
  }
  /**
   * Like setCount, this only stores the value. hasPendingBindings is not affected.
   */
  public void setStage(@Nullable ReferralStage Stage) {
    this.mStage = Stage;
  }

  @Override
  protected void executeBindings() {
    // Clears only the invalidate bit set by the constructor, since no view depends on the
    // variables.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): count
      flag 1 (0x2L): stage
      flag 2 (0x4L): null
    flag mapping end*/
}
