/*
 * Searches an agent's referrals by name with an authenticated GET and returns the parsed
 * PageReferral or the FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.referral.PageReferral
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

suspend fun searchReferralsRequest(authToken: String, agentId: String, name: String): Result<PageReferral, FuelError> {
    Log.d("AppApi", "searchReferrals(agentId: $agentId, name: $name)")

    val url = "/agents-api/agents/$agentId/referrals/search"
    // The name parameter is always sent, even when empty, unlike the optional filters of the
    // geography search.
    return url.httpGet(listOf("name" to name))
            .header(mapOf(authToken.toAuthHeader(), contentTypeJson))
            .responseObject(PageReferral.Deserializer)
            .third
}
