/*
 * Enumerates alert sounds as a Parcelable enum that writes each constant's name as a string and
 * restores it with valueOf.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable

enum class AlertSound : Parcelable {

    DEVICE_DEFAULT,
    BREAKING_LEADS,
    MAGIC_TOUCH,
    LUCKY_DAY;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AlertSound> {
        override fun createFromParcel(parcel: Parcel): AlertSound {
            // Throws if the string is missing or names no constant, so the writer and reader must
            // stay in step.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AlertSound?> {
            return arrayOfNulls(size)
        }
    }

}
