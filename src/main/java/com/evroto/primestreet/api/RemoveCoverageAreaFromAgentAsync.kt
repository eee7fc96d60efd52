/*
 * Sends an authenticated HTTP DELETE that removes one coverage area from one agent, and returns
 * Fuel's Result holding either a WriteSuccess parsed by its Deserializer or the FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpDelete
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.util.toAuthHeader

suspend fun removeCoverageAreaFromAgentRequest(authToken: String,
                                        agentId: String,
                                        areaId: String) : Result<WriteSuccess, FuelError> {
    Log.d("AppApi", "removeCoverageAreaFromAgent")
    Log.d("AppApi", "AgentId: $agentId")
    Log.d("AppApi", "AreaId: $areaId")
    val url = "/agents-api/agents/$agentId/coverageAreas/$areaId"
    // The response is destructured only so its raw body can be logged as UTF-8 text, and the
    // result is returned unchanged whether it succeeded or failed.
    val (_, response, result) = url.httpDelete()
            .header(mapOf(authToken.toAuthHeader()))
            .responseObject(WriteSuccess.Deserializer)
    Log.d("AppApi", "Response Body: ${String(response.data, Charsets.UTF_8)}")
    return result
}
