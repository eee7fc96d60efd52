/*
 * Holds a profile's id, agent id, email, phone number and active flag, filled from JSON keys such
 * as agent_id and phone_number. It flattens into a Parcel as four strings followed by an int, and
 * Creator rebuilds it by reading the same fields in the same order. Any field added to one side
 * must be added at the same position on the other.
 */
package com.evroto.primestreet.model.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthProfileAttributes(
        @Expose
        var id: String,

        @SerializedName("agent_id")
        @Expose
        var agentId: String= "",

        @Expose
        var email: String,

        @SerializedName("phone_number")
        @Expose
        var phoneNumber: String,

        @Expose
        var active: Boolean
): Parcelable {

    /*****
     * To Parcelable
     *****/
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (id, agentId, email, phoneNumber, active) is the contract that
     * Creator.createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(agentId)
            writeString(email)
            writeString(phoneNumber)
            // Parcel has no boolean writer here, so the flag is stored as 1 for true and 0 for
            // false.
            writeInt(if (active) 1 else 0)
        }
    }

    // expose the object creator to Android via the CREATOR object
    companion object {
        /**
         * Other classes, such as AuthProfile's Creator, use this static CREATOR to read these
         * attributes inline from a shared parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthProfileAttributes> = Creator()
    }

    class Creator : Parcelable.Creator<AuthProfileAttributes> {
        override fun createFromParcel(parcel: Parcel): AuthProfileAttributes {
            // Named arguments only label the values, but the reads still run top to bottom,
            // matching the write order. Reading email before agentId would swap their values.
            return AuthProfileAttributes(
                    id = parcel.readString(),
                    agentId = parcel.readString(),
                    email = parcel.readString(),
                    phoneNumber = parcel.readString(),
                    active = parcel.readInt() != 0
            )
        }

        /**
         * This supplies a null-filled array of the requested size for Parcel's array helpers.
         */
        override fun newArray(size: Int): Array<AuthProfileAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
