/*
 * Shows the text produced by a FunnelGroupHeader in the header TextView. setHeader stores the
 * header, sets dirty bit 0x1 and requests a rebind. executeBindings later takes the flags and,
 * when the header bit or the invalidate bit 0x2 is set, writes header.displayText() to textHeader.
 * The header is not registered as an observable, so only a new setHeader call or invalidateAll
 * refreshes the text.
 */
package com.evroto.primestreet.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;
import com.evroto.primestreet.model.referral.FunnelGroupHeader;

public class FunnelGroupHeaderItemBindingImpl extends FunnelGroupHeaderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only iconInfo is found by id, into slot 2. Slot 0 is the root container, and slot 1 is
    // textHeader, located by its layout tag.
    sViewsWithIds.put(R.id.iconInfo, 2);
  }

  public FunnelGroupHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FunnelGroupHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is tracked, which is why onFieldChange has no
    // case to handle.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.container.setTag(null);
    // Clears the tags mapBindings used to find the container and the header text, before
    // setRootTag stores this binding.
    this.textHeader.setTag(null);
    setRootTag(root);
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
    // This is the id setHeader passes to notifyPropertyChanged. Any other id returns false.
    if (45 == variableId) {
      setHeader((FunnelGroupHeader) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setHeader(@Nullable FunnelGroupHeader Header) {
    // No updateRegistration is made here, so later changes inside the same header object do not
    // redraw the text by themselves.
    this.mHeader = Header;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags under the lock, so a setHeader arriving during the pass sets a
    // new bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SpannableStringBuilder headerDisplayText = null;
    com.evroto.primestreet.model.referral.FunnelGroupHeader header = mHeader;

    // invalidateAll sets 0x2, so the first pass runs even before a header is set. The header is
    // null then, so headerDisplayText stays null and the text view receives null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (header != null) {
            // read header.displayText()
            headerDisplayText = header.displayText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The SpannableStringBuilder is passed as a CharSequence, so any spans it carries reach
        // the TextView.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHeader, headerDisplayText);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty, so every call returns false and no field notice ever schedules a
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): null
    flag mapping end*/
}
