/*
 * Represents an authenticated profile as an id plus its attributes, which can arrive from JSON or
 * travel between Android components as a Parcelable. Parcel writing and reading share one buffer:
 * the id goes first, then the attributes are written inline rather than as a nested parcelable.
 * Creator must read in exactly that order.
 */
package com.evroto.primestreet.model.auth

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.getGson

class AuthProfile(
        @Expose
        var id: String,

        @Expose
        var attributes: AuthProfileAttributes
): Parcelable {

    class Creator : Parcelable.Creator<AuthProfile> {
        override fun createFromParcel(parcel: Parcel): AuthProfile {
            // The id is read first, then AuthProfileAttributes.CREATOR continues reading from the
            // same parcel position, mirroring writeToParcel.
            return AuthProfile(
                    parcel.readString(),
                    AuthProfileAttributes.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<AuthProfile?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            // The attributes write into the same parcel with no type header, so the reader must
            // call AuthProfileAttributes.CREATOR directly instead of a generic readParcelable.
            attributes.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthProfile> = Creator()
    }

    /**
     * Deserializes an [AuthProfile] from JSON
     */
    object Deserializer : ResponseDeserializable<AuthProfile> {
        override fun deserialize(content: String): AuthProfile {
            return getGson().fromJson<AuthProfile>(content)
        }
    }
}
