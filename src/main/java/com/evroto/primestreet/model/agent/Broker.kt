/*
 * A parcelable broker record holding an id, name, sfAccountId, state and status. It writes three
 * strings and then hands off to StateCode and BrokerStatus to write themselves. createFromParcel
 * reads back in exactly that order, so any new field must be added at the same position on both
 * sides.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.StateCode

class Broker(
        @Expose var id: String,
        @Expose var name: String,
        @Expose var sfAccountId: String,
        @Expose var state: StateCode,
        @Expose var status: BrokerStatus
) : BaseObservable(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(sfAccountId)
        state.writeToParcel(dest, flags)
        status.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Broker> {
        /**
         * Each !! throws if a null string was written, because the constructor takes only non-null
         * strings.
         */
        override fun createFromParcel(parcel: Parcel) = Broker(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                StateCode.createFromParcel(parcel),
                BrokerStatus.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Broker?> {
            return arrayOfNulls(size)
        }
    }
}
