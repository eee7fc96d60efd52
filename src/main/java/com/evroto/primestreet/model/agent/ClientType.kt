/*
 * Client kinds: BUYER, SELLER and RENTAL. Each is parceled as its constant name and restored
 * through valueOf, so the result does not depend on declaration order.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

enum class ClientType : Parcelable {
    BUYER,
    SELLER,
    RENTAL;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ClientType> {
        /**
         * Throws on null or on a name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = ClientType.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<ClientType?> {
            return arrayOfNulls(size)
        }
    }
}
