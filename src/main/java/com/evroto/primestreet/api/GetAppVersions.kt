/*
 * Lists the app versions for a device type and environment with an unauthenticated GET, returning
 * a Result holding a List of AppVersion or a FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.DeviceType
import com.evroto.primestreet.model.Environment
import com.evroto.primestreet.model.version.AppVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAppVersionsRequest(deviceType: DeviceType, environment: Environment):
		Result<List<AppVersion>, FuelError> {
	return withContext(Dispatchers.IO) {
		Log.d("AppApi", "getAppVersions(deviceType:$deviceType, env:$environment)")

		"/agents-api/appVersion".httpGet(
				listOf("deviceType" to deviceType,"environment" to environment))
				.responseObject(AppVersion.ListDeserializer)
				.third
	}
}
