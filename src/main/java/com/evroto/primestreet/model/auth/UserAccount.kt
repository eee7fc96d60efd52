/*
 * Models a user account that can be passed between Android components as a Parcelable, written to
 * JSON with the shared gson instance, and read from a Fuel response body through Deserializer. An
 * account built by empty() has blank ids, which isEmpty() detects.
 */
package com.evroto.primestreet.model.auth

import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson
import kotlinx.android.parcel.Parcelize

@Parcelize
class UserAccount(@Expose
                  var id: String,
                  @Expose
                  var agentId: String,
                  @Expose
                  var email: String,
                  @Expose
                  var phoneNumber: String,
                  @Expose
                  var firstName: String? = null,
                  @Expose
                  var lastName: String? = null,
                  @Expose
                  var inviteCode: String? = null,
                  @Expose
                  var passwordExpired: Boolean = false,
                  @Expose
                  var active: Boolean = false)
             : Parcelable {

    /**
     * Only id and agentId are checked, so an account with an email but blank ids still counts as
     * empty.
     */
    fun isEmpty() = (id.isBlank() && agentId.isBlank())

    fun toJson(): String = gson.toJson(this)

    object Deserializer : ResponseDeserializable<UserAccount> {
        override fun deserialize(content: String) = gson.fromJson<UserAccount>(content)
    }

    companion object {
        /**
         * The other fields keep their defaults: null names and invite code, and both flags false.
         */
        fun empty() = UserAccount("", "", "", "")
    }
}
