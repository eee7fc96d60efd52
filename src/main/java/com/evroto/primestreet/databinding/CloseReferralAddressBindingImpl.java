/*
 * Shows a ReferralSale's address in five text inputs and writes user edits back into that address.
 * Setting the sale, or a change report from an observed object, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, reads the
 * address strings and pushes them into the inputs. Text watchers are attached only on a full
 * invalidation, and each watcher forwards edits to an InverseBindingListener that calls the
 * matching address setter. The address is observed in local slot 0 and the sale in slot 1, so a
 * change report from either one triggers a fresh read.
 */
package com.evroto.primestreet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.primestreet.R;

public class CloseReferralAddressBindingImpl extends CloseReferralAddressBinding {

  /**
   * No included layouts, so mapBindings gets null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps views that only have plain ids to fixed slots 6 to 12 of the bindings array. Slots 1 to
    // 5 hold the five inputs that carry expressions, which are found by their binding tags, and
    // slot 0 holds the root ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textCloseAddressInstructions, 6);
    sViewsWithIds.put(R.id.textLayoutStreetAddress, 7);
    sViewsWithIds.put(R.id.textLayoutStreetAddressLineTwo, 8);
    sViewsWithIds.put(R.id.textLayoutCity, 9);
    sViewsWithIds.put(R.id.textLayoutState, 10);
    sViewsWithIds.put(R.id.textLayoutZipCode, 11);
    sViewsWithIds.put(R.id.buttonConfirmAddress, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CloseReferralAddressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills an array of 13 slots; each index must match the cast used
    // for it in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private CloseReferralAddressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observed objects: slot 0 for the address and slot 1 for the sale, the
    // same ids used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tags on the root and on the five inputs once the views have been located.
    this.mboundView0.setTag(null);
    this.textInputCity.setTag(null);
    this.textInputState.setTag(null);
    this.textInputStreetAddress.setTag(null);
    this.textInputStreetAddressLineTwo.setTag(null);
    this.textInputZipCode.setTag(null);
    // Stores this binding on root so a later bind call on the same view finds it.
    setRootTag(root);
    // Runs after the field initializers, which first set mDirtyFlags to all ones; invalidateAll
    // then narrows it to 0x4, so the first bind both sets the texts and installs the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x4 is the full-refresh bit. It is the only bit that makes executeBindings attach the
          // text watchers, and because it falls inside the mask 0x7 it also reloads all five
          // texts.
          mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do; the read is locked because the
      // setters and change callbacks update the same flags under the same lock.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 81 is the id this class pairs with referralSale, the same id it passes to
    // notifyPropertyChanged; any other id is ignored and reported as not set.
    if (81 == variableId) {
      setReferralSale((com.evroto.primestreet.model.referral.ReferralSale) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setReferralSale(@Nullable com.evroto.primestreet.model.referral.ReferralSale ReferralSale) {
    // Moves the slot 1 observer from the previous sale to this one, so changes in a replaced sale
    // no longer mark this binding dirty.
    updateRegistration(1, ReferralSale);
    this.mReferralSale = ReferralSale;
    synchronized(this) {
      // Flag 0x2 alone is enough for executeBindings to reread the address, because the mask 0x7
      // covers it; the watchers are not reattached.
      mDirtyFlags |= 0x2L;
    }
    // Reports the sale change to observers of this binding before the scheduled rebind runs.
    notifyPropertyChanged(81);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, 0 for the address and 1 for the sale;
    // returning true tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeReferralSaleAddress((com.evroto.primestreet.model.referral.ReferralPropertyAddress) object, fieldId);
      case 1 :
        return onChangeReferralSale((com.evroto.primestreet.model.referral.ReferralSale) object, fieldId);
    }
    return false;
  }
  private boolean onChangeReferralSaleAddress(com.evroto.primestreet.model.referral.ReferralPropertyAddress ReferralSaleAddress, int fieldId) {
    // Only field id 0 marks the address dirty; a report with any other field id returns false and
    // causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReferralSale(com.evroto.primestreet.model.referral.ReferralSale ReferralSale, int fieldId) {
    // The sale follows the same rule: field id 0 sets 0x2, and any other field id is ignored.
    if (fieldId == 0) {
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
    // Takes and resets the flags in one locked step, so bits set while the bind is running are
    // kept for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String referralSaleAddressFirstLine = null;
    java.lang.String referralSaleAddressCity = null;
    java.lang.String referralSaleAddressStateCode = null;
    com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
    java.lang.String referralSaleAddressSecondLine = null;
    // Reads mReferralSale once, so the whole pass uses one sale even if the setter replaces it
    // meanwhile.
    com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
    java.lang.String referralSaleAddressZip = null;

    // Worked example: after setReferralSale the flags are 0x2, and 0x2 & 0x7 is nonzero, so the
    // address is read; after only an address change the flags are 0x1, which also passes.
    if ((dirtyFlags & 0x7L) != 0) {


      if (referralSale != null) {
        // read referralSale.address
        referralSaleAddress = referralSale.getAddress();
      }
      // Registers slot 0 on the current address, or clears the slot when the sale or its address
      // is null, so later address changes reach onChangeReferralSaleAddress.
      updateRegistration(0, referralSaleAddress);


      // With no sale or no address every string stays null, so the inputs below are cleared rather
      // than left showing old values.
      if (referralSaleAddress != null) {
        // read referralSale.address.firstLine
        referralSaleAddressFirstLine = referralSaleAddress.getFirstLine();
        // read referralSale.address.city
        referralSaleAddressCity = referralSaleAddress.getCity();
        // read referralSale.address.stateCode
        referralSaleAddressStateCode = referralSaleAddress.getStateCode();
        // read referralSale.address.secondLine
        referralSaleAddressSecondLine = referralSaleAddress.getSecondLine();
        // read referralSale.address.zip
        referralSaleAddressZip = referralSaleAddress.getZip();
      }
    }
    // Uses the same mask as the block above, so texts are written whenever the strings were read;
    // TextViewBindingAdapter.setText skips any view whose text already matches the new value.
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputCity, referralSaleAddressCity);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputState, referralSaleAddressStateCode);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputStreetAddress, referralSaleAddressFirstLine);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputStreetAddressLineTwo, referralSaleAddressSecondLine);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputZipCode, referralSaleAddressZip);
    }
    // Only the 0x4 full refresh reaches this block, so each input gets its watcher once per
    // invalidateAll, not on every sale or address change.
    if ((dirtyFlags & 0x4L) != 0) {

      // The three callback arguments are null; the fifth argument is the InverseBindingListener
      // that is called on each text change.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputCityandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputState, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputStateandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputStreetAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputStreetAddressandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputStreetAddressLineTwo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputStreetAddressLineTwoandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputZipCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputZipCodeandroidTextAttrChanged);
    }
  }
  /**
   * Copies the city input's text into the current sale's address; when the sale or its address is
   * null, the edit is dropped and the model is left unchanged. Example: typing one more letter in
   * the city field calls setCity with the field's full text, not only the new character.
   */
  private androidx.databinding.InverseBindingListener textInputCityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of referralSale.address.city
      //         is referralSale.address.setCity((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputCity);
      // referralSale.address
      com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
      // referralSale
      com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
      // referralSale != null
      boolean referralSaleJavaLangObjectNull = false;
      // referralSale.address != null
      boolean referralSaleAddressJavaLangObjectNull = false;



      referralSaleJavaLangObjectNull = (referralSale) != (null);
      if (referralSaleJavaLangObjectNull) {


        referralSaleAddress = referralSale.getAddress();

        referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
        if (referralSaleAddressJavaLangObjectNull) {




          // If setCity reports a change with field id 0, the address is marked dirty, and the
          // rebind writes the same text back, which setText then skips as unchanged.
          referralSaleAddress.setCity(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Follows the same path for the state auto-complete view, writing its text through setStateCode
   * under the same null checks.
   */
  private androidx.databinding.InverseBindingListener textInputStateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of referralSale.address.stateCode
      //         is referralSale.address.setStateCode((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputState);
      // referralSale.address
      com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
      // referralSale
      com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
      // referralSale != null
      boolean referralSaleJavaLangObjectNull = false;
      // referralSale.address != null
      boolean referralSaleAddressJavaLangObjectNull = false;



      referralSaleJavaLangObjectNull = (referralSale) != (null);
      if (referralSaleJavaLangObjectNull) {


        referralSaleAddress = referralSale.getAddress();

        referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
        if (referralSaleAddressJavaLangObjectNull) {




          referralSaleAddress.setStateCode(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Follows the same path for the first street line, writing through setFirstLine.
   */
  private androidx.databinding.InverseBindingListener textInputStreetAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of referralSale.address.firstLine
      //         is referralSale.address.setFirstLine((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputStreetAddress);
      // referralSale.address
      com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
      // referralSale
      com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
      // referralSale != null
      boolean referralSaleJavaLangObjectNull = false;
      // referralSale.address != null
      boolean referralSaleAddressJavaLangObjectNull = false;



      referralSaleJavaLangObjectNull = (referralSale) != (null);
      if (referralSaleJavaLangObjectNull) {


        referralSaleAddress = referralSale.getAddress();

        referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
        if (referralSaleAddressJavaLangObjectNull) {




          referralSaleAddress.setFirstLine(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Follows the same path for the second street line, writing through setSecondLine.
   */
  private androidx.databinding.InverseBindingListener textInputStreetAddressLineTwoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of referralSale.address.secondLine
      //         is referralSale.address.setSecondLine((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputStreetAddressLineTwo);
      // referralSale.address
      com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
      // referralSale
      com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
      // referralSale != null
      boolean referralSaleJavaLangObjectNull = false;
      // referralSale.address != null
      boolean referralSaleAddressJavaLangObjectNull = false;



      referralSaleJavaLangObjectNull = (referralSale) != (null);
      if (referralSaleJavaLangObjectNull) {


        referralSaleAddress = referralSale.getAddress();

        referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
        if (referralSaleAddressJavaLangObjectNull) {




          referralSaleAddress.setSecondLine(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Follows the same path for the zip input; the zip is passed on as the raw string read from the
   * view, with no parsing.
   */
  private androidx.databinding.InverseBindingListener textInputZipCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of referralSale.address.zip
      //         is referralSale.address.setZip((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputZipCode);
      // referralSale.address
      com.evroto.primestreet.model.referral.ReferralPropertyAddress referralSaleAddress = null;
      // referralSale
      com.evroto.primestreet.model.referral.ReferralSale referralSale = mReferralSale;
      // referralSale != null
      boolean referralSaleJavaLangObjectNull = false;
      // referralSale.address != null
      boolean referralSaleAddressJavaLangObjectNull = false;



      referralSaleJavaLangObjectNull = (referralSale) != (null);
      if (referralSaleJavaLangObjectNull) {


        referralSaleAddress = referralSale.getAddress();

        referralSaleAddressJavaLangObjectNull = (referralSaleAddress) != (null);
        if (referralSaleAddressJavaLangObjectNull) {




          referralSaleAddress.setZip(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): referralSale.address
      flag 1 (0x2L): referralSale
      flag 2 (0x4L): null
    flag mapping end*/
}
