/*
 * Request body for enrolling a new agent under a broker; toJson serializes its fields with the
 * shared gson instance.
 */
package com.evroto.primestreet.api.payload

import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class EnrollNewAgentPayload(
    @Expose
    var brokerId: String? = null,
    @Expose
    var email: String? = null,
    @Expose
    var firstName: String? = null,
    @Expose
    var lastName: String? = null,
    @Expose
    var phoneNumber: String? = null
) {
    fun toJson(): String {
        return gson.toJson(this)
    }
}
