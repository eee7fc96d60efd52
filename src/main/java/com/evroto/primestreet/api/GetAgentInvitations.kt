/*
 * Queries the invitations of an agent, filtered by the open flag, with an authenticated GET and
 * decodes the reply into AgentInvitations inside a Result.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.opportunity.AgentInvitations
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAgentInvitationsRequest(authToken: String, agentId: String, open: Boolean):
		Result<AgentInvitations, FuelError> {
	return withContext(Dispatchers.IO) {
		Log.d(
				"AppApi",
				"getAgentInvitations(authToken: <redacted>, agentId: $agentId, open: $open)"
		)

		"/interviews-api/agentInvitations".httpGet(listOf("agentId" to agentId, "open" to open))
				.header(
						mapOf(
								authToken.toAuthHeader(),
								contentTypeJson
						)
				)
				.responseObject(AgentInvitations.Deserializer)
				.third
	}
}
