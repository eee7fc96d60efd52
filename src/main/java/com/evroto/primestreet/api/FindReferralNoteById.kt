/*
 * Fetches a single note of a referral with an authenticated GET, building the path from the agent,
 * referral and note IDs, and returns the decoded ReferralNote or a FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun findReferralNoteByIdRequest(
		authToken: String,
		agentId: String,
		referralId: String,
		noteId: String):
		Result<ReferralNote, FuelError> {

	// Runs the blocking Fuel request on the IO dispatcher, so the caller's coroutine suspends
	// instead of blocking its thread.
	return withContext(Dispatchers.IO) {
		Log.d(
				"AppApi",
				"findReferralNoteById(token: <redacted>, agentId:$agentId, " +
						"referralId:$referralId, noteId:$noteId)"
		)

		("/agents-api/agents/" +
				"$agentId/referrals/$referralId/notes/$noteId").httpGet()
				.header(
						mapOf(
								authToken.toAuthHeader(),
								contentTypeJson
						)
				)
				.responseObject(ReferralNote.Deserializer)
				.third
	}
}
