/*
 * Models an error body returned by the API and converts it to and from JSON through the shared
 * gson instance. fromBytes takes raw response bytes, and toJson writes the object back out.
 */
package com.evroto.primestreet.api.response

import android.util.Log
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evroto.primestreet.util.gson

class ErrorResponse(
        @Expose
        var status: Int? = null,
        @Expose
        var error: Any? = null,
        @Expose
        var errors: List<Error> = listOf(),
        @SerializedName("error_description")
        @Expose
        var errorDescription: String? = null,
        @Expose
        var exception: String? = null,
        @Expose
        var message: String? = null,
        @Expose
        var path: String? = null,
        @Expose
        var timestamp: String? = null
) {
    fun toJson(): String = gson.toJson(this)
    companion object {
        // Null input yields null without parsing. Bytes are decoded as UTF-8 text, and any parse
        // exception is logged and turned into null rather than thrown.
        fun fromBytes(bytes: ByteArray?): ErrorResponse? = try {
            bytes?.let { gson.fromJson<ErrorResponse>(String(it)) }
        } catch (exc: Exception) {
            Log.e("ErrorResponse", "fromBytes() failed", exc)
            null
        }
    }
}
