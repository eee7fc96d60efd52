/*
 * Fetches one referral of an agent with an authenticated GET and decodes it with
 * Referral.Deserializer, giving back a Result that holds either the Referral or a FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun findReferralByIdRequest(authToken: String, agentId: String, referralId: String):
		Result<Referral, FuelError> {
	return withContext(Dispatchers.IO) {
		Log.d("AppApi", "findReferralById(token: <redacted>,agentId: $agentId, refId: $referralId)")

		"/agents-api/agents/$agentId/referrals/$referralId".httpGet()
				.header(
						mapOf(
								authToken.toAuthHeader(),
								contentTypeJson
						)
				)
				.responseObject(Referral.Deserializer)
				.third
	}
}
