/*
 * Parsed from a JSON response by Deserializer with the shared gson. It is parcelled as the typed
 * content list followed by the total count. A missing list defaults to empty and a missing total
 * to null.
 */
package com.evroto.primestreet.model.opportunity

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

/**
 * The agent's open invitations, a page whose content is read.
 */
class AgentInvitations(
    @Expose var content: List<Content> = emptyList(),
    @Expose var totalElements: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeTypedList(content)
        // writeValue boxes the nullable Int, so a null total survives the round trip. readValue
        // then casts it back to Int?.
        out.writeValue(totalElements)
    }

    object Deserializer : ResponseDeserializable<AgentInvitations> {
        override fun deserialize(content: String): AgentInvitations = gson.fromJson(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentInvitations> = object : Parcelable.Creator<AgentInvitations> {
            override fun createFromParcel(source: Parcel) = AgentInvitations(
                source.createTypedArrayList(Content.CREATOR) ?: emptyList(),
                source.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int): Array<AgentInvitations?> = arrayOfNulls(size)
        }
    }
}
