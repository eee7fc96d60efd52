/*
 * Sends an answer to an agent-connection invitation as a GET whose path carries the batch id, the
 * agent id and the name of inviteResponse, then logs the status code and raw body.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.payload.InviteResponse
import kotlinx.coroutines.CoroutineScope

// Returns the whole Fuel triple, not only the result
suspend fun CoroutineScope.inAppRespondToInvitationRequest(
        batchId: String,
        agentId: String,
        inviteResponse: InviteResponse
): Triple<Request, Response, Result<String, FuelError>> {
    val url = "/interviews-api/agent-connection/invitationBatch/$batchId/$agentId/${inviteResponse.name}"

    val result = url.httpGet()
            .responseString()

    // The second element of Fuel's triple is the Response, read here only for logging; the caller
    // gets the whole triple unchanged.
    Log.d("AppApi", "respondToInvitation status code: ${result.second.statusCode}")
    Log.d("AppApi", "respondToInvitation data: ${String(result.second.data)}")

    return result
}
