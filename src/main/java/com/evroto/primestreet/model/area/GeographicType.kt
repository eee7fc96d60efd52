/*
 * Lists the entity kinds used in a circle; GeographicCircle.fromGeographicArea maps a CITY area to
 * PROPERTY and a ZIP area to ZIP. Constants pass through parcels by name.
 */
package com.evroto.primestreet.model.area

import android.os.Parcel
import android.os.Parcelable

enum class GeographicType: Parcelable {
    PROPERTY, ZIP;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<GeographicType> {
        override fun createFromParcel(parcel: Parcel): GeographicType {
            return valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<GeographicType?> {
            return arrayOfNulls(size)
        }
    }
}
