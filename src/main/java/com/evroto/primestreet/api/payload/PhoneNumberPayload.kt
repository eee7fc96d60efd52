/*
 * Request body carrying one phone number, serialized with the shared gson instance.
 */
package com.evroto.primestreet.api.payload

import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class PhoneNumberPayload(
    @Expose
    var phoneNumber: String = ""
) {

    fun toJson(): String {
        return gson.toJson(this)
    }
}
