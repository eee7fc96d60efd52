/*
 * Exchanges a user name and password for a UserAuth through an OAuth 2.0 password grant, sent as a
 * form-encoded POST.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.github.salomonbrys.kotson.jsonObject
import com.evroto.primestreet.model.DeviceType
import com.evroto.primestreet.model.auth.UserAuth

suspend fun authRequest(userName: String, userPwd: String): Result<UserAuth, FuelError> {
    // Replace the + character if it exists in the password.
    val password = userPwd.replace("+", "")

    // The request below is sent from its own form parameters, and this object is not passed to it.
    val parms = jsonObject("platform" to DeviceType.ANDROID.name,
            "request" to "/auth/oauth2.0/accessToken",
            "payload" to jsonObject("username" to userName))

    Log.d("AppApi", "auth(userName: $userName)")

    // Fuel form-encodes these pairs into the POST body, which matches the Content-Type header set
    // below, and the response is deserialized into UserAuth.
    return "/auth/oauth2.0/accessToken"
            .httpPost(listOf(
                    "grant_type" to "password",
                    "client_id" to "oauthclient",
                    "username" to userName,
                    "password" to password))
            .header(mapOf("Content-Type" to "application/x-www-form-urlencoded"))
            .responseObject(UserAuth.Deserializer)
            .third
}
