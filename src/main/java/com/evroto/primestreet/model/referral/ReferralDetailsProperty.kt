/*
 * Pairs a referral property's address with its type and gives a readable label for the type. Both
 * fields are parcelled as a presence flag followed by the nested object's own parcel data, and
 * CREATOR reads them back in the same order, address first.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.PropertyType

class ReferralDetailsProperty(@Expose public var address: ReferralPropertyAddress? = null,
                              @Expose public var type: PropertyType? = null) : BaseObservable(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralDetailsProperty> {
            override fun createFromParcel(parcel: Parcel): ReferralDetailsProperty {
                return ReferralDetailsProperty(
                        if (parcel.readInt() == 0) null else ReferralPropertyAddress.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else PropertyType.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ReferralDetailsProperty?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only RESIDENTIAL, LAND and MOBILE_HOME have labels; a null type or any other PropertyType
     * value gives the placeholder.
     */
    fun displayPropertyType(): String {
        return when (type) {
            PropertyType.RESIDENTIAL -> {
                "Residential"
            }
            PropertyType.LAND -> {
                "Land"
            }
            PropertyType.MOBILE_HOME -> {
                "Mobile Home"
            }
            else -> {
                "Not specified - edit to add"
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address!!.writeToParcel(parcel, flags)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The type writes itself through its own writeToParcel and is restored through
            // PropertyType.CREATOR.
            type!!.writeToParcel(parcel, flags)
        }
    }


}
