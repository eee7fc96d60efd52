/*
 * Adds a note to one referral of an agent. Both ids form the path, the note's create payload is
 * the JSON body, and the parsed WriteSuccess or FuelError is returned.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

suspend fun createReferralNoteRequest(authToken: String, agentId: String, referralId: String, note: ReferralNote): Result<WriteSuccess, FuelError> {
    Log.d("AppApi", "createReferralNote(agentId: $agentId, referralId: $referralId)")
    Log.d("AppApi", "Referral Note Create Payload: \n${note.toCreatePayload()}")
    // The logged URL repeats the path template used for the request below, so the two have to be
    // changed together.
    Log.d("AppApi", "Create Note Url: /agents-api/agents/$agentId/referrals/$referralId/notes")

    // Fuel's responseObject yields a Request, Response and Result triple, and only the Result is
    // kept, so the caller sees a status code only through the FuelError.
    return "/agents-api/agents/$agentId/referrals/$referralId/notes"
            .httpPost()
            .header(mapOf(authToken.toAuthHeader(), contentTypeJson))
            .body(note.toCreatePayload())
            .responseObject(WriteSuccess.Deserializer)
            .third
}
