/*
 * Carries a new password for serialization, and passwordExpired defaults to true unless the caller
 * passes false.
 */
package com.evroto.primestreet.model.auth

import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

data class UserPasswordUpdate(
        @Expose
        var password: String,
        @Expose
        var passwordExpired: Boolean = true
) {

    fun toJson(): String = gson.toJson(this)
}
