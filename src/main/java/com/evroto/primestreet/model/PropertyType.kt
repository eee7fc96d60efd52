/*
 * Defines the three property kinds, parcels each by its constant name, and converts them to and
 * from display labels and spinner positions. Unknown labels or indices yield null.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable

enum class PropertyType: Parcelable
{
    RESIDENTIAL,
    MOBILE_HOME,
    LAND;

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropertyType> = object : Parcelable.Creator<PropertyType> {
            // valueOf throws if the parcelled name matches no constant.
            override fun createFromParcel(parcel: Parcel): PropertyType {
                return com.evroto.primestreet.model.PropertyType.valueOf(parcel.readString())
            }

            override fun newArray(size: Int): Array<PropertyType?> = arrayOfNulls(size)
        }
    }
}

/**
 * With no else branch, a new constant fails to compile until it is added here.
 */
fun PropertyType.displayText() = when(this)
{
    PropertyType.RESIDENTIAL -> "Residential Property"
    PropertyType.MOBILE_HOME -> "Mobile Home"
    PropertyType.LAND -> "Land"
}

fun String.toPropertyType() = when(this)
{
    "Residential Property" -> PropertyType.RESIDENTIAL
    "Mobile Home" -> PropertyType.MOBILE_HOME
    "Land" -> PropertyType.LAND
    else -> null
}

/**
 * Null maps to 0, so an unset type selects the Residential Property entry.
 */
fun PropertyType?.toSpinnerIndex() = when(this)
{
    PropertyType.RESIDENTIAL -> 0
    PropertyType.MOBILE_HOME -> 1
    PropertyType.LAND -> 2
    else -> 0
}

fun Int?.toPropertyType() = when(this)
{
    0 -> PropertyType.RESIDENTIAL
    1 -> PropertyType.MOBILE_HOME
    2 -> PropertyType.LAND
    else -> null
}
