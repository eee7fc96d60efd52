/*
 * Answers an invitation batch for one agent with a plain unauthenticated GET, logging the status,
 * message, body and result, and returns the body as a String or the FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.payload.InviteResponse

suspend fun respondToInvitationRequest(batchId: String,
                                agentId: String,
                                inviteResponse: InviteResponse) : Result<String, FuelError> {
    // The name of inviteResponse becomes the last path segment, so the answer is carried by the
    // URL and no body is sent.
    val url = "/interviews-api/agent-connection/invitationBatch/$batchId/$agentId/${inviteResponse.name}"
    val (_, response, result) = url.httpGet()
            .responseString()
    Log.d("AppApi", "respondToInvitation status code: ${response.statusCode}")
    Log.d("AppApi", "respondToInvitation response message: ${response.responseMessage}")
    Log.d("AppApi", "respondToInvitation data: ${String(response.data, Charsets.UTF_8)}")
    // component1() yields the success string, or null when the request failed.
    Log.d("AppApi", "respondToInvitation result: ${result.component1()}")
    return result
}
