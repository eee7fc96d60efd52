/*
 * Declares USD, the only currency, as a Parcelable enum that writes its constant name and restores
 * it with valueOf, which throws on a missing or unknown name.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable

enum class CurrencyType : Parcelable {
    USD;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CurrencyType> {
        override fun createFromParcel(parcel: Parcel): CurrencyType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CurrencyType?> {
            return arrayOfNulls(size)
        }
    }

}
