/*
 * Applies a partial update to one agent with a PATCH that carries the auth and JSON content-type
 * headers, and decodes the reply with WriteSuccess.Deserializer.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPatch
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.CoroutineScope

// Update Agent's fields
suspend fun CoroutineScope.patchAgentRequest(
        authToken: String,
        agentId: String,
        fields: String): Result<WriteSuccess, FuelError> {
    Log.d("AppApi","patchAgent(authToken: ***, agentId: $agentId)")
    Log.d("AppApi","Agent PATCH Payloadz fields: \n$fields")

    // fields goes out verbatim as the body, so it must already be a JSON string; nothing here
    // serializes or checks it.
    val (_,rsp, result) = "/agents-api/agents/$agentId"
            .httpPatch()
            .header(mapOf(toAuthHeader(authToken), contentTypeJson))
            .body(fields)
            .responseObject(WriteSuccess.Deserializer)

    val url = rsp.url
    Log.d("AppApi", "URI: ${rsp.url.toURI()}")

    return result
}
