/*
 * Lists four zone codes and lets a constant pass through a Parcel by its name.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable

enum class TimeZone : Parcelable {
    CT,
    ET,
    MT,
    PT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimeZone> = object : Parcelable.Creator<TimeZone> {
            override fun createFromParcel(source: Parcel): TimeZone {
                // valueOf throws if the name read back matches no constant, so renaming a constant
                // breaks restoring Parcels written before the rename.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<TimeZone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
