/*
 * Holds a token response read through Deserializer and tracks when the access token should stop
 * being used. expiryTime is an ISO date string set to now plus expiresIn minus 60 seconds. Gson
 * builds objects without running the constructor, so that default is not computed on
 * deserialization, and initExpiry() sets it.
 */
package com.evroto.primestreet.model.auth

import android.os.Parcelable
import android.util.Log
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evroto.primestreet.util.gson
import kotlinx.android.parcel.Parcelize
import org.joda.time.DateTime

@Parcelize
class UserAuth(
        @Expose
        @SerializedName("access_token")
        var accessToken: String,
        @Expose
        @SerializedName("token_type")
        var tokenType: String,
        @Expose
        @SerializedName("expires_in")
        var expiresIn: Int,
        @Expose
        @SerializedName("refresh_token")
        var refreshToken: String,
        // one minute before the token actually expires
        var expiryTime: String = DateTime.now().plusSeconds(expiresIn - 60)
                .toString()) : Parcelable {

    /**
     * The refresh token is not checked, and a zero or negative expiresIn counts as empty.
     */
    fun isEmpty() = (accessToken.isBlank()
                     || tokenType.isBlank()
                     || expiresIn <= 0)

    fun toJson(): String = gson.toJson(this)

    object Deserializer : ResponseDeserializable<UserAuth> {
        override fun deserialize(content: String) = gson.fromJson<UserAuth>(content)
    }

    fun initExpiry() {
        if (!isEmpty()) {
            // For example, an expiresIn of 3600 gives an expiry 59 minutes from now.
            expiryTime = DateTime.now().plusSeconds(expiresIn - 60).toString()
        }
    }

    fun isKeyStillValid(): Boolean {
        if (isEmpty()) {
            return false
        } else {
            // Validity ends exactly at the stored instant.
            val keyIsValid = DateTime.now().isBefore(DateTime(expiryTime).toInstant())
            Log.d("UserAuth", "isKeyStillValid: $keyIsValid")
            Log.d("UserAuth", "Expiry Time: $expiryTime")
            return keyIsValid
        }
    }

    companion object {
        /**
         * An expiresIn of 0 makes isEmpty() true, so the blank expiryTime is never parsed.
         */
        fun empty() = UserAuth("", "", 0, "", "")
    }
}
