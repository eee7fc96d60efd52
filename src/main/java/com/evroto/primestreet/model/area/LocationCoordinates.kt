/*
 * Holds an optional latitude and longitude and parcels them. Each is written as a 0/1 presence
 * flag, followed by a double only when the value exists.
 */
package com.evroto.primestreet.model.area

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class LocationCoordinates (

    @Expose
    var lat: Double? = null,

    @Expose
    var lon: Double? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: lat 34.09 with a null lon writes 1, 34.09, 0, and createFromParcel reads that
        // sequence back as lat 34.09 and lon null.
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lat?.let { parcel.writeDouble(it) }
        }

        if (lon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lon?.let { parcel.writeDouble(it) }
        }
    }

    companion object CREATOR : Parcelable.Creator<LocationCoordinates> {
        /**
         * The reads must run lat first and then lon, matching writeToParcel, or the values land in
         * the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): LocationCoordinates {
            return LocationCoordinates(
                lat = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                lon = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<LocationCoordinates?> {
            return arrayOfNulls(size)
        }
    }
}
