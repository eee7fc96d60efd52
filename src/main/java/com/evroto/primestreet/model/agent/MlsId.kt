/*
 * Pairs a nullable id with a non-null mlsId string for Gson and Parcelable. writeToParcel and
 * createFromParcel must keep id first and mlsId second.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class MlsId(@Expose var id: String? = null, @Expose var mlsId: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(mlsId)
    }

    companion object CREATOR : Parcelable.Creator<MlsId> {
        override fun createFromParcel(parcel: Parcel): MlsId {
            // id may come back null, but mlsId is asserted with !!, matching its non-null
            // property.
            return MlsId(parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MlsId?> {
            return arrayOfNulls(size)
        }
    }
}
