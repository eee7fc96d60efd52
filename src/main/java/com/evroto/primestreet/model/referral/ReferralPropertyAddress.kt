/*
 * Holds the address of a sale property. It checks that the required parts are present, renders the
 * address as multi-line text and carries it through a Parcel. The stored lines list is parcelled,
 * but check and toDisplay ignore it. They use firstLine and secondLine instead.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.google.gson.annotations.Expose

class ReferralPropertyAddress(
    @Expose var city: String? = null,
    @Expose var lines: List<String?> = emptyList(),
    @Expose var stateCode: String? = null,
    @Expose var zip: String? = null,
    @Expose var firstLine: String? = null,
    @Expose var secondLine: String? = null
) : BaseObservable(), Parcelable {

    /**
     * Reports only the first missing field, in the order address, city, state, zip, and treats a
     * blank value as missing. An empty result means every required part is filled.
     */
    fun check(): String {
        return when {
            firstLine.isNullOrBlank() -> "Sale address is missing."
            city.isNullOrBlank() -> "Sale city is missing."
            stateCode.isNullOrBlank() -> "Sale state is missing."
            zip.isNullOrBlank() -> "Sale zip code is missing."
            else -> ""
        }
    }

    /**
     * Null parts are skipped, but a blank first or second line still adds a newline. The city line
     * appears only when city, state and zip are all non-null, and it has the form "City, ST Zip".
     */
    fun toDisplay(): String {
        val builder = StringBuilder()
        firstLine?.let { builder.append("$it\n") }
        secondLine?.let { builder.append("$it\n") }
        if (city != null && stateCode != null && zip != null) {
            builder.append("$city, $stateCode $zip")
        }
        return builder.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeStringList(lines)
        parcel.writeString(stateCode)
        parcel.writeString(zip)
        parcel.writeString(firstLine)
        parcel.writeString(secondLine)
    }

    companion object CREATOR : Parcelable.Creator<ReferralPropertyAddress> {
        /**
         * Reads the six values in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): ReferralPropertyAddress {
            return ReferralPropertyAddress(
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferralPropertyAddress?> {
            return arrayOfNulls(size)
        }

        /**
         * Fills every text field with an empty string instead of null, so check() on the result
         * reports the missing address.
         */
        fun empty() = ReferralPropertyAddress("", emptyList(), "", "", "", "")
    }
}
