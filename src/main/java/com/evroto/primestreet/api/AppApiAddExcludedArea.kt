/*
 * Posts to an agent's excluded-area path, naming the area by its id in the URL, and returns the
 * WriteSuccess or FuelError from Fuel's response.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.util.toAuthHeader

suspend fun addExcludedAreaRequest(authToken: String, agentId: String, areaId: String): Result<WriteSuccess, FuelError> {
    Log.d("AppApi", "addExcludedArea")
    Log.d("AppApi", "AgentId: $agentId")
    Log.d("AppApi", "AreaId: $areaId")

    // No body is sent here, so the map holds only the auth header and no JSON content type is set.
    return "/agents-api/agents/$agentId/excludedAreas/$areaId"
            .httpPost()
            .header(mapOf(authToken.toAuthHeader()))
            .responseObject(WriteSuccess.Deserializer)
            .third
}
