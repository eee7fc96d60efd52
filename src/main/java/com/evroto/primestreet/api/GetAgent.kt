/*
 * Loads one agent by ID with a GET carrying the token header and decodes the body into an Agent
 * Result.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAgentRequest(authToken: String, agentId: String): Result<Agent, FuelError> {
	return withContext(Dispatchers.IO) {
		Log.d("AppApi", "getAgent(authToken: <redacted>, agentId: $agentId)")

		"/agents-api/agents/$agentId".httpGet()
				.header(authToken.toAuthHeader())
				.responseObject(Agent.Deserializer)
				.third
	}
}
