/*
 * Lists the two device platforms as a Parcelable enum; each constant travels as its name string
 * and is restored by valueOf, which throws if the name is missing or unknown.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable

enum class DeviceType : Parcelable {

    ANDROID,
    IOS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DeviceType> {
        override fun createFromParcel(parcel: Parcel): DeviceType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeviceType?> {
            return arrayOfNulls(size)
        }
    }

}
