/*
 * Removes one area of interest from an agent's referral with an authenticated DELETE whose path
 * nests the agent, referral and area ids, and decodes the reply as WriteSuccess.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpDelete
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.removeAreaOfInterestFromReferralRequest(
    authToken: String,
    agentId: String,
    referralId: String,
    areaId: String
): Result<WriteSuccess, FuelError> {
    // Each id is logged on its own line while the token is masked; the request and response from
    // Fuel are discarded, and only the Result is returned.
    Log.d("AppApi", "Add AreaOfInterest")
    Log.d("AppApi", "AuthToken: ***")
    Log.d("AppApi", "AgentId: $agentId")
    Log.d("AppApi", "ReferralId: $referralId")
    Log.d("AppApi", "AreaId: $areaId")

    val (_,_,result) = "/agents-api/agents/$agentId/referrals/$referralId/areasOfInterest/$areaId"
        .httpDelete()
        .header(mapOf(toAuthHeader(authToken), contentTypeJson))
        .responseObject(WriteSuccess.Deserializer)

    return result
}
