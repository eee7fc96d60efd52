/*
 * Describes a circular area around a GeographicEntity, can be built from a chosen GeographicArea,
 * and parcels itself. Each nullable field is written as a 0/1 presence flag, followed by its value
 * only when the flag is 1, and createFromParcel reads in exactly the same order, ending with
 * locationWeight.
 */
package com.evroto.primestreet.model.area

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

class GeographicCircle (
    @Expose
    var entity: GeographicEntity? = null,

    @Expose
    var radius: Float? = null,

    @Expose
    var shape: GeographicShape? = null,

    @Expose
    var unit: GeographicUnit? = GeographicUnit.MILES,

    @Expose
    var locationWeight: Int = 0

) : Parcelable {

    companion object {

        /**
         * Copies only id and name into a new entity; a CITY area becomes PROPERTY, ZIP stays ZIP,
         * and a null type leaves the entity's type null. The result always uses a 10 mile circle,
         * and locationWeight keeps its default of 0.
         */
        fun fromGeographicArea(area: GeographicArea): GeographicCircle {
            return GeographicCircle().apply {
                entity = GeographicEntity().apply {
                    id = area.id
                    name = area.name
                    when (area.type) {
                        AreaType.CITY -> type = GeographicType.PROPERTY
                        AreaType.ZIP -> type = GeographicType.ZIP
                        null -> {}
                    }
                }
                radius = 10f
                shape = GeographicShape.CIRCLE
                unit = GeographicUnit.MILES
            }
        }

        @JvmField val CREATOR = object : Parcelable.Creator<GeographicCircle> {

            override fun createFromParcel(parcel: Parcel): GeographicCircle {
                return GeographicCircle(
                    entity = if (parcel.readInt() == 0) {
                        null
                    } else {
                        GeographicEntity.CREATOR.createFromParcel(parcel)
                    },
                    radius = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readFloat()
                    },
                    shape = if (parcel.readInt() == 0) {
                        null
                    } else {
                        GeographicShape.CREATOR.createFromParcel(parcel)
                    },
                    unit = if (parcel.readInt() == 0) {
                        null
                    } else {
                        GeographicUnit.CREATOR.createFromParcel(parcel)
                    },
                    locationWeight = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<GeographicCircle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (entity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            entity?.writeToParcel(parcel, flags)
        }

        // Example: radius 10f writes 1 and then 10.0, while a null radius writes only 0 and no
        // float.
        if (radius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            radius?.let { parcel.writeFloat(it) }
        }

        if (shape == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shape?.writeToParcel(parcel, flags)
        }

        if (unit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unit?.writeToParcel(parcel, flags)
        }

        // Not nullable, so it is written without a flag, and createFromParcel reads it last.
        parcel.writeInt(locationWeight)
    }
}
