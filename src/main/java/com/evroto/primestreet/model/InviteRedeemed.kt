/*
 * Holds an id and password decoded from a JSON response body by the shared gson instance through
 * Fuel's ResponseDeserializable. It also parcels both strings so the object can travel between
 * Android components. writeToParcel writes id then password, and createFromParcel reads them back
 * in that same order.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class InviteRedeemed(
    @Expose var id: String = "",
    @Expose var password: String = ""
) : Parcelable {

    object Deserializer : ResponseDeserializable<InviteRedeemed> {
        override fun deserialize(content: String): InviteRedeemed = gson.fromJson(content)
    }

    fun log() {
        // The password is logged as a fixed mask, so its value never reaches the log.
        Log.i("InviteRedeemed", "id: $id password: ***")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InviteRedeemed> {
        override fun createFromParcel(source: Parcel): InviteRedeemed {
            // The two reads follow write order. Each !! throws if its parcel slot held null.
            return InviteRedeemed(
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InviteRedeemed?> {
            return arrayOfNulls(size)
        }
    }
}
