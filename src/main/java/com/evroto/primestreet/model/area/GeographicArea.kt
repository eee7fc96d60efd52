/*
 * Holds one area result with its ids, name, type and location, formats it for display, and parcels
 * it field by field. writeToParcel and createFromParcel must keep the same order: id, geoId, name,
 * a presence flag followed by type, then city and state.
 */
package com.evroto.primestreet.model.area

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import java.util.Locale
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

class GeographicArea(
        @Expose var id: String = "",

        @Expose var geoId: String = "",

        @Expose var name: String = "",

        @Expose var type: AreaType? = AreaType.ZIP,

        @Expose var city: String? = "",

        @Expose var state: String? = null

): Parcelable, BaseObservable() {
    fun typeDisplay(): String {
        return type?.displayText() ?: ""
    }

    /**
     * Builds text shaped like name (City, ST) with the city in bold; for example name 90210, city
     * BEVERLY HILLS and state CA give 90210 (Beverly Hills, CA).
     */
    fun searchDisplay(): Spanner {
        return Spanner().apply {
            append("$name (")
            append((city ?: "").lowercase(Locale.US).titleCase(), Spans.bold())
            append(", $state)")
        }
    }

    /**
     * Capitalizes the first letter of each space-separated word; because the caller lowercases the
     * city first, NEW YORK becomes New York.
     */
    private fun String.titleCase(): String {
        return split(" ").joinToString(" ") {
            it.capitalize(Locale.US)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(geoId)
        parcel.writeString(name)
        // A 0 or 1 flag comes before type so the reader knows whether an enum name follows it.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            type?.writeToParcel(parcel, flags)
        }

        parcel.writeString(city)
        parcel.writeString(state)
    }

    companion object CREATOR : Parcelable.Creator<GeographicArea> {
        override fun createFromParcel(parcel: Parcel): GeographicArea {
            return GeographicArea(
                    id = parcel.readString(),
                    geoId = parcel.readString(),
                    name = parcel.readString(),
                    type = if (parcel.readInt() == 0) {
                        null
                    } else {
                        AreaType.CREATOR.createFromParcel(parcel)
                    },
                    city = parcel.readString(),
                    state = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GeographicArea?> {
            return arrayOfNulls(size)
        }
    }
}
