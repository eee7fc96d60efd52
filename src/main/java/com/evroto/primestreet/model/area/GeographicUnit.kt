/*
 * Lists the distance units for a circle's radius, with MILES as its only constant, and parcels a
 * constant by name.
 */
package com.evroto.primestreet.model.area

import android.os.Parcel
import android.os.Parcelable

enum class GeographicUnit: Parcelable {
    MILES;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<GeographicUnit> {
        override fun createFromParcel(parcel: Parcel): GeographicUnit {
            // The name is read back with valueOf, so the string that writeToParcel writes must
            // stay identical to the constant's name.
            return valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<GeographicUnit?> {
            return arrayOfNulls(size)
        }
    }
}
