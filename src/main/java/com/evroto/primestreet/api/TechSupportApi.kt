/*
 * Sends a tech-support message as an email request to the backend. A private Payload holds the
 * email fields and renders them to a JSON string with Kotson builders. fetchAsync fills it from
 * the agent's address and text, posts it with the auth and JSON headers, and yields only the HTTP
 * status code. Callers get no Result, so they must judge success from that number.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.salomonbrys.kotson.jsonArray
import com.github.salomonbrys.kotson.jsonObject
import com.github.kittinunf.fuel.httpPost
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class TechSupportApi(override val coroutineContext: CoroutineContext): CoroutineScope {
    private class Payload (@Expose var bccAddresses: List<String>,
                           @Expose var fromAddress: String,
                           @Expose var messageBody: String,
                           @Expose var subject: String,
                           @Expose var toAddresses: List<String>)
    {
        /**
         * Each list becomes a JSON array, so the empty bcc list serializes as [].
         */
        fun toJson(): String {
            return jsonObject (
                "bccAddresses" to jsonArray(bccAddresses),
                "fromAddress" to fromAddress,
                "messageBody" to messageBody,
                "subject" to subject,
                "toAddresses" to jsonArray(toAddresses)
            ).toString()
        }
    }
    companion object {
        private const val TAG = "TechSupportApi"
    }

    fun fetchAsync(token: String, agentId: String, agentEmail: String, emailContent: String): Deferred<Int> {
        return async {
            Log.d(TAG, "fetchAsync(agentEmail:$agentEmail)")

            // The subject and the single recipient are fixed, and the bcc list is always empty.
            // Only the sender and the body vary per call.
            val payload = Payload(emptyList(), agentEmail, emailContent, "Tech Support", listOf("helpdesk@company.example")).toJson()
            Log.d(TAG, "Payload: $payload")

            val response= "/agents-api/email?agentId=$agentId".httpPost()
                            .header(token.toAuthHeader(), contentTypeJson)
                            .body(payload)
                            .response()

            Log.d(TAG, "Date: ${String(response.second.data)}")
            // response is Fuel's request/response/result triple, so second is the Response, and
            // its status code is the coroutine's value.
            response.second.statusCode
        }
    }
}
