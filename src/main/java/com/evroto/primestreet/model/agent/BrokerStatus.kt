/*
 * An enum of the PAUSED and ACTIVE broker states. It is parceled as the constant's name and
 * rebuilt with valueOf, so it does not depend on ordinal positions.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

enum class BrokerStatus : Parcelable {
    PAUSED,
    ACTIVE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<BrokerStatus> {
        /**
         * valueOf throws IllegalArgumentException for a name that no constant has, so renaming a
         * constant breaks parcels that already hold the old name.
         */
        override fun createFromParcel(parcel: Parcel) = BrokerStatus.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<BrokerStatus?> {
            return arrayOfNulls(size)
        }
    }
}
