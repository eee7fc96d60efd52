/*
 * Lists the shapes an area can take and parcels a constant as its name string.
 */
package com.evroto.primestreet.model.area

import android.os.Parcel
import android.os.Parcelable

enum class GeographicShape: Parcelable {
    CIRCLE, POINT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<GeographicShape> {
        override fun createFromParcel(parcel: Parcel): GeographicShape {
            // valueOf throws IllegalArgumentException when the name it reads matches no constant,
            // for example after a constant is renamed.
            return valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<GeographicShape?> {
            return arrayOfNulls(size)
        }
    }
}
