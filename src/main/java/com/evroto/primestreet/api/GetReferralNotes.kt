/*
 * Fetches the notes of one referral with an authenticated GET and decodes the response into a
 * PageReferralNote, returned inside a Result with any FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.referral.PageReferralNote
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getReferralNotesRequest(authToken: String, agentId: String, referralId: String):
		Result<PageReferralNote, FuelError> {
	return withContext(Dispatchers.IO) {
		Log.d(
				"AppApi",
				"getReferralNotes(token: <redacted>, agentId: $agentId, referralId: $referralId)"
		)

		("/agents-api/agents/" +
				"$agentId/referrals/$referralId/notes").httpGet()
				.header(
						mapOf(
								authToken.toAuthHeader(),
								contentTypeJson
						)
				)
				.responseObject(PageReferralNote.Deserializer)
				.third
	}
}
