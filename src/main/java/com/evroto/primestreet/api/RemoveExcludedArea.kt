/*
 * Sends an authenticated HTTP DELETE that removes one excluded area from an agent and returns
 * either the parsed WriteSuccess or the FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpDelete
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.util.toAuthHeader

suspend fun removeExcludedAreaRequest(authToken: String,
                          agentId: String,
                          areaId: String) : Result<WriteSuccess, FuelError> {
    Log.d("AppApi", "removeExcludedArea")
    Log.d("AppApi", "AgentId: $agentId")
    Log.d("AppApi", "AreaId: $areaId")
    val url = "/agents-api/agents/$agentId/excludedAreas/$areaId"
    // .third picks the Result out of Fuel's request, response and result triple, so the raw
    // response is dropped without being logged.
    return url.httpDelete()
            .header(mapOf(authToken.toAuthHeader()))
            .responseObject(WriteSuccess.Deserializer)
            .third
}
