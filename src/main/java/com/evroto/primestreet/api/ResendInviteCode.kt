/*
 * Asks the users API to resend an invite code for a phone number, with no auth header, and returns
 * the parsed ResponseMessage or the FuelError.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.ResponseMessage

suspend fun resendInviteCodeRequest(phoneNumber: String): Result<ResponseMessage, FuelError> {
    Log.d("AppApi", "resendInviteCode($phoneNumber)")
    // The phone number is placed directly into the path as given.
    return "/users-api/users/resendInvite/$phoneNumber"
            .httpGet()
            .responseObject(ResponseMessage.Deserializer)
            .third
}
