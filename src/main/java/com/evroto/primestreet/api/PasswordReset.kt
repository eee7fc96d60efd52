/*
 * Asks the server to reset a password by POSTing the phone-number payload as JSON, with no auth
 * header.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.payload.PhoneNumberPayload
import com.evroto.primestreet.util.contentTypeJson
import kotlinx.coroutines.CoroutineScope

// Password Reset - /users-api/users/passwordReset
suspend fun CoroutineScope.passwordResetRequest(payload: PhoneNumberPayload): Result<ByteArray, FuelError> {
    Log.d("AppApi","passwordReset()\n payload: \n ${payload.toJson()}")
    // response() leaves the body undecoded, so the caller receives the raw bytes or the FuelError.
    return "/users-api/users/passwordReset"
        .httpPost()
        .header(mapOf(contentTypeJson))
        .body(payload.toJson())
        .response()
        .third
}
