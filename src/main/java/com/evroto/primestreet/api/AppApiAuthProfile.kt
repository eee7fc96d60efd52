/*
 * Fetches the AuthProfile for an access token with a GET that passes the token as a query
 * parameter. Besides the typed result, it gathers the HTTP status and body into a JSON record of
 * the request, and that record stays local to the function.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.jsonObject
import com.google.gson.JsonObject
import com.evroto.primestreet.model.DeviceType
import com.evroto.primestreet.model.auth.AuthProfile
import com.evroto.primestreet.util.gson

suspend fun authProfileRequest(accessToken: String?): Result<AuthProfile, FuelError> {
    val parms = jsonObject("platform" to DeviceType.ANDROID.name,
            "request" to "/auth/oauth2.0/profile",
            "payload" to jsonObject("accessToken" to accessToken)
    )

    Log.d("AppApi", "authProfile()")

    val fuelResult = "/auth/oauth2.0/profile"
            .httpGet(listOf(
                    "access_token" to accessToken))
            .responseObject(AuthProfile.Deserializer)

    // Destructuring the Triple gives the raw Response for the status and body, while result keeps
    // the typed outcome.
    val (_, res, result) = fuelResult
    val resp = jsonObject("status_code" to res.statusCode,
            "body" to try {
                gson.fromJson<JsonObject>(
                        String(res.data)
                )
            } catch (ex: Exception) {
                // Gson throws on a body that is not JSON object text, so the raw text is stored
                // instead and the record still holds the body.
                ex.printStackTrace()
                String(res.data)
            })

    parms.add("response", resp)

    // The returned value comes from the deserializer alone, and the record built above does not
    // affect it.
    return result
}
