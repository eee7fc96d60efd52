/*
 * Account states of an agent, made Parcelable by writing each constant's name and reading it back
 * through valueOf.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

enum class AgentAccountStatus : Parcelable {
    DEACTIVATED,
    IN_TRAINING,
    UNSIGNED,
    ACTIVE,
    INVITED,
    PAUSED,
    ADMIN_HOLD;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AgentAccountStatus> {
        /**
         * A null read or an unknown name throws here.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AgentAccountStatus>(size)
    }
}
