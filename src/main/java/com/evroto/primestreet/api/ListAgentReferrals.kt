/*
 * Loads one page of an agent's referrals with an authenticated GET, turning the search params into
 * query parameters and decoding the body with PageReferral.Deserializer.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.model.referral.PageReferral
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.CoroutineScope

// List Agent Referrals - /agents-api/agents/{agentId}/referrals
suspend fun CoroutineScope.listAgentReferralsRequest(
        authToken: String,
        agentId: String,
        params: ReferralSearchParams
): Result<PageReferral, FuelError> {
    Log.d("AppApi","listAgentReferrals(authToken: ***, agentId: $agentId)")
    Log.d("AppApi","ReferralSearchParams: \n" + params.toQueryParams())
    // toQueryParams() is called again here, so the logged and the sent parameters are built by
    // separate calls; .third keeps only the Result from Fuel's triple.
    return "/agents-api/agents/$agentId/referrals"
        .httpGet(params.toQueryParams())
        .header(toAuthHeader(authToken))
        .responseObject(PageReferral.Deserializer)
        .third
}
