/*
 * Holds the error returned when an opportunity cannot be taken, parsed from JSON text by
 * deserialize, which logs and returns null on failure. displayMessage builds the user-facing text
 * from message and, when acceptedTimestamp is set, adds a line with that time in the short time
 * style.
 */
package com.evroto.primestreet.api.response

import android.util.Log
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class OpportunityError(
        @Expose
        var status: Int? = null,
        @Expose
        var error: Any? = null,
        @Expose
        var errors: List<Error> = listOf(),
        @Expose
        var message: String? = null,
        @Expose
        var acceptedTimestamp: String? = null
) {
    companion object {
        fun deserialize(content: String): OpportunityError? = try {
            gson.fromJson<OpportunityError>(content)
        } catch (exc: Exception) {
            Log.e("OpportunityError", "deserialize failed", exc)
            null
        }
    }

    private fun displayTime(): String = acceptedTimestamp.let {
        if (it != null) {
            // DateTime.parse expects an ISO-8601 string and throws on anything else, which would
            // escape displayMessage.
            DateTime.parse(it).toString(DateTimeFormat.shortTime())
        } else {
            DateTime.now().toString(DateTimeFormat.shortTime())
        }
    }

    /**
     * With message "Taken" and a timestamp set, the result is "Taken", a newline, then the
     * acceptance sentence. With neither set, it is empty.
     */
    fun displayMessage(): String {
        val sb = StringBuilder(message ?: "")
        if (acceptedTimestamp != null) {
            sb.append("\nAnother agent accepted this opportunity at ${displayTime()}")
        }
        return sb.toString()
    }
}
