/*
 * Holds a referral's nullable, bindable first and last name and carries them through a Parcel.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose

class ReferralName(
    @Bindable @Expose var first: String? = null,
    @Bindable @Expose var last: String? = null
) : BaseObservable(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes first and then last. createFromParcel reads them back in the same order, so the two
     * must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(first)
        dest.writeString(last)
    }

    companion object CREATOR : Parcelable.Creator<ReferralName> {
        override fun createFromParcel(parcel: Parcel): ReferralName {
            return ReferralName(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferralName?> {
            return arrayOfNulls(size)
        }
    }

}
