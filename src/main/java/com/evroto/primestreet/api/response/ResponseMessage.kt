/*
 * Wraps a plain message body and lets Fuel turn response text into it via Deserializer. Parse
 * errors are not caught here.
 */
package com.evroto.primestreet.api.response

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class ResponseMessage(
        @Expose
        var message: String = ""
) {
    object Deserializer : ResponseDeserializable<ResponseMessage> {
        override fun deserialize(content: String): ResponseMessage?
                = gson.fromJson<ResponseMessage>(content)
    }
}
