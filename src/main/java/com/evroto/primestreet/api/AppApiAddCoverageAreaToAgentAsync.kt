/*
 * Posts a coverage area payload to one agent's coverage areas path as JSON, with the auth header
 * and a JSON content type. It returns Fuel's outcome, either a parsed WriteSuccess or a FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

suspend fun addCoverageAreaToAgentRequest(authToken: String, agentId: String, payload: AgentCoverageAreaPayload): Result<WriteSuccess, FuelError> {
    Log.d("AppApi", "addCoverageAreaToAgent")
    Log.d("AppApi", "AgentId: $agentId")
    Log.d("AppApi", "Payload: ${payload.toJson()}")

    // The payload is turned into JSON twice, once for the log and once for the body. The third
    // element of Fuel's response triple is the Result that is returned.
    return "/agents-api/agents/$agentId/coverageAreas"
            .httpPost()
            .header(mapOf(authToken.toAuthHeader(), contentTypeJson))
            .body(payload.toJson())
            .responseObject(WriteSuccess.Deserializer)
            .third
}
