/*
 * Makes the three referral kinds parcelable, so they can be passed in a Bundle or Intent, by
 * writing each constant's name as a string.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable

enum class ReferralType : Parcelable {
        BUYER, SELLER, RENTAL;

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        /**
         * valueOf throws IllegalArgumentException if the string read back matches no constant
         * name.
         */
        companion object CREATOR : Parcelable.Creator<ReferralType> {
            override fun createFromParcel(parcel: Parcel): ReferralType =
                    valueOf(parcel.readString())

            override fun newArray(size: Int): Array<ReferralType?> = arrayOfNulls(size)
        }
    }
