/*
 * Sends an agent enrollment as a JSON POST with the token and JSON content-type headers, and
 * returns the decoded WriteSuccess or the FuelError wrapped in a Result.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.payload.EnrollNewAgentPayload
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun enrollNewAgentRequest(authToken: String, payload: EnrollNewAgentPayload):
		Result<WriteSuccess, FuelError> {
	// The Fuel call blocks until a response arrives, so it runs on the IO dispatcher; .third keeps
	// only the Result from Fuel's request, response and result triple.
	return withContext(Dispatchers.IO) {
		Log.d("AppApi", "enrollNewAgent(authToken: <redacted>)")
		Log.d("AppApi", "Enroll New Agent Payload: \n${payload.toJson()}")

		"/agents-api/agents/enrollment".httpPost()
				.header(
						mapOf(
								authToken.toAuthHeader(),
								contentTypeJson
						)
				)
				.body(payload.toJson())
				.responseObject(WriteSuccess.Deserializer)
				.third
	}
}
