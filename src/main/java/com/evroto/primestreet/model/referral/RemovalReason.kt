/*
 * Lists the reasons a referral can be removed. Each reason is parcelled by name, and Removal nests
 * it.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable

enum class RemovalReason : Parcelable {
    WORKING_WITH_ANOTHER_AGENT,
    BECAME_UNRESPONSIVE,
    NO_LONGER_BUYING,
    NO_HOME_IN_BUDGET,
    FUNDING,
    OTHER,
    DOES_NOT_WORK_AREA,
    DOES_NOT_SPEAK_SPANISH,
    LANGUAGE_BARRIER,
    DUPLICATE_REFERRAL,
    TRANSACTION_WITH_IBUYER,
    NO_LONGER_WITH_BROKERAGE;

    override fun describeContents() = 0

    /**
     * Because the name is written rather than the ordinal, reordering constants is harmless.
     * Renaming one breaks valueOf when reading it back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RemovalReason> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString())

        override fun newArray(size: Int): Array<RemovalReason?> = arrayOfNulls(size)
    }
}
