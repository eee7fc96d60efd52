/*
 * Holds a short reply carrying an entity id and a status string, built either from a response body
 * by the Fuel deserializer or from a parcel. Both parcel methods handle the two strings in the
 * same order: entityId, then status.
 */
package com.evroto.primestreet.model.announcements

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class AnnouncementStatusResponse(@Expose var entityId: String = "",
                                 @Expose var status: String = "") : Parcelable {

    object Deserializer : ResponseDeserializable<AnnouncementStatusResponse> {
        /**
         * Fuel passes the raw body text here, and parsing goes through the shared gson instance
         * from the util package.
         */
        override fun deserialize(content: String) = gson.fromJson<AnnouncementStatusResponse>(content)
    }

    class Creator : Parcelable.Creator<AnnouncementStatusResponse> {
        override fun createFromParcel(source: Parcel): AnnouncementStatusResponse {
            val entityId = source.readString()
            val status = source.readString()

            return AnnouncementStatusResponse(entityId, status)
        }

        override fun newArray(size: Int): Array<AnnouncementStatusResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AnnouncementStatusResponse> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entityId)
        dest.writeString(status)
    }
}
