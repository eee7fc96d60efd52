/*
 * Fetches one user account with a GET that sends the auth token and a JSON content-type header,
 * and decodes the body through UserAccount.Deserializer. Alongside the request it builds a JSON
 * record of platform, path, payload, status code and body, but only Fuel's result is returned.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.jsonObject
import com.evroto.primestreet.model.DeviceType
import com.evroto.primestreet.model.auth.UserAccount
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.gson
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.CoroutineScope

// Get User Account - /users/{userId}
suspend fun CoroutineScope.getUserAccountRequest(
    userId: String?,
    authToken: String): Result<UserAccount, FuelError> {
    val rspLog = jsonObject(
        "platform" to DeviceType.ANDROID.name,
        "request" to "/users-api/users/$userId",
        "payload" to jsonObject(
            "authToken" to authToken,
            "userId" to userId))
    Log.d("AppApi", "getUserAccount(token: ***, userId: $userId)")

    val (_, rsp, result) = "/users-api/users/$userId"
        .httpGet()
        .header(mapOf(toAuthHeader(authToken), contentTypeJson))
        .responseObject(UserAccount.Deserializer)

    // The body is parsed a second time with gson for the record; if that throws, the raw text is
    // stored instead, so the record holds a body either way.
    val payload = try {
        val data = String(rsp.data)
        gson.fromJson<UserAccount>(data)
    } catch (e: Exception) {
        e.printStackTrace()
        String(rsp.data)
    }

    rspLog.add("response", jsonObject(
            "status_code" to rsp.statusCode,
            "body" to gson.toJsonTree(payload)
    ))

    return result
}
