/*
 * Parses the body of a successful create call through Deserializer, which Fuel calls with the
 * response text. toJson can serialize the object back out.
 */
package com.evroto.primestreet.api.response

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

/**
 * Response payload indicating a successful write of a new item
 */
class WriteSuccess(
        @Expose
        var status: String? = null,
        @Expose
        var entityId: String
) {
    fun toJson(): String = gson.toJson(this)
    object Deserializer : ResponseDeserializable<WriteSuccess> {
        override fun deserialize(content: String): WriteSuccess?
                = gson.fromJson<WriteSuccess>(content)
    }
}
