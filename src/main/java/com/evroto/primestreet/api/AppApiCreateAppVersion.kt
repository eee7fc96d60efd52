/*
 * Sends an AppVersion to the app version path as a JSON POST with auth, returning Fuel's
 * WriteSuccess or FuelError result.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.version.AppVersion
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

suspend fun createAppVersionRequest(authToken: String, version: AppVersion) : Result<WriteSuccess, FuelError>  {
    Log.d("AppApi", "createAppVersion()")
    Log.d("AppApi", "AppVersion to create: ${version.createPayload()}" )

    // createPayload is called separately for the log line and for the body.
    return "/agents-api/appVersion"
            .httpPost()
            .header(mapOf(authToken.toAuthHeader(), contentTypeJson))
            .body(version.createPayload())
            .responseObject(WriteSuccess.Deserializer)
            .third
}
