/*
 * Fetches one app version by ID with a GET that sends no token or content-type header, and returns
 * an AppVersion Result.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.version.AppVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAppVersionByIdRequest(id: String): Result<AppVersion, FuelError> {
	// The blocking request runs on the IO dispatcher; .third drops the request and response and
	// keeps the Result.
	return withContext(Dispatchers.IO) {
		Log.d("AppApi", "getAppVersionById(id: $id)")

		"/agents-api/appVersion/$id".httpGet()
				.responseObject(AppVersion.Deserializer)
				.third
	}
}
