/*
 * Carries a hold reason's name, description and created text, all non-null strings defaulting to
 * empty, and writes them to a Parcel in the same order that CREATOR reads them back.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

class AgentHoldReason(
        @Expose var name: String = "",

        @Expose var description: String = "",

        @Expose var created: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentHoldReason> = object : Parcelable.Creator<AgentHoldReason> {
            override fun createFromParcel(source: Parcel): AgentHoldReason = AgentHoldReason(
                    name = source.readString(),
                    description = source.readString(),
                    created = source.readString()
            )

            override fun newArray(size: Int): Array<AgentHoldReason?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order name, description, created must stay in step with createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(created)
    }
}
