/*
 * Models the entity at the centre of a geographic circle: its id, name, type and optional
 * coordinates, parcelled in that order. Type and center each get a 0/1 presence flag, and the
 * nested writeToParcel or createFromParcel call reads or writes its own fields on the same parcel.
 */
package com.evroto.primestreet.model.area

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class GeographicEntity(
    @Expose
    var id: String? = null,

    @Expose
    var name: String? = null,

    @Expose
    var type: GeographicType? = null,

    @Expose
    var center: LocationCoordinates? = null

) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            type?.writeToParcel(parcel, flags)
        }

        if (center == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            center?.writeToParcel(parcel, flags)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android requires.
     * Reads must mirror writeToParcel, because one mismatched flag shifts every field after it.
     */
    companion object CREATOR : Parcelable.Creator<GeographicEntity> {
        override fun createFromParcel(parcel: Parcel): GeographicEntity {
            return GeographicEntity(
                id = parcel.readString(),
                name = parcel.readString(),
                type = if (parcel.readInt() == 0) {
                    null
                } else {
                    GeographicType.CREATOR.createFromParcel(parcel)
                },
                center = if (parcel.readInt() == 0) {
                    null
                } else {
                    LocationCoordinates.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<GeographicEntity?> {
            return arrayOfNulls(size)
        }
    }
}
