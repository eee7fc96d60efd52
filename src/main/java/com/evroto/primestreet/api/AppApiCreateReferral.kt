/*
 * Creates a referral under an agent by POSTing the referral's JSON with auth and JSON content type
 * headers, and returns the write outcome.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

suspend fun createReferralRequest(authToken: String, agentId: String, referral: Referral): Result<WriteSuccess, FuelError> {
    Log.d("AppApi","createReferral(agentId: $agentId)")
    Log.d("AppApi", "Referral Payload: \n${referral.toJson()}")

    // The agent id goes straight into the path, and the referral itself goes in the body.
    return "/agents-api/agents/$agentId/referrals"
            .httpPost()
            .header(mapOf(authToken.toAuthHeader(), contentTypeJson))
            .body(referral.toJson())
            .responseObject(WriteSuccess.Deserializer)
            .third
}
