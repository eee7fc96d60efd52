/*
 * Defines the two kinds of searchable area and converts them between parcel form, display labels
 * and spinner positions. A parcel carries the constant's name, so createFromParcel depends on
 * valueOf matching that name exactly.
 */
package com.evroto.primestreet.model.area

import android.os.Parcel
import android.os.Parcelable

enum class AreaType : Parcelable {
    CITY,
    ZIP;


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<AreaType> {
        override fun createFromParcel(parcel: Parcel): AreaType {
            return valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<AreaType?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * These labels must match the strings String.toAreaType accepts, so that a label converts back to
 * the same constant.
 */
fun AreaType.displayText(): String {
    return when (this) {
        AreaType.CITY -> "City"
        AreaType.ZIP -> "ZIP Code"
    }
}

fun String.toAreaType(): AreaType? {
    return when (this) {
        "City" -> AreaType.CITY
        "ZIP Code" -> AreaType.ZIP
        else -> null
    }
}

/**
 * A null type selects position 0, the same position as CITY; Int.toAreaType reverses this and
 * returns null for any index other than 0 or 1.
 */
fun AreaType?.toSpinnerIndex(): Int {
    return when (this) {
        AreaType.CITY -> 0
        AreaType.ZIP -> 1
        null -> 0
    }
}

fun Int.toAreaType(): AreaType? {
    return when (this) {
        0 -> AreaType.CITY
        1 -> AreaType.ZIP
        else -> null
    }
}
