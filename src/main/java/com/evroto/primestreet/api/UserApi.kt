/*
 * Wraps the user endpoints of a remote HTTP service in coroutine calls. Each method starts an
 * `async` block in the class's scope, runs a blocking Fuel request with `responseObject`, and
 * returns the Fuel `Result` from the third item of the response triple. Callers await the
 * `Deferred` and check it for success or a `FuelError`. Calls that need a session take a token
 * string and send it through `toAuthHeader`.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPatch
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.httpPut
import com.github.kittinunf.result.Result
import com.github.salomonbrys.kotson.jsonObject
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.InviteRedeemed
import com.evroto.primestreet.model.auth.UserAccount
import com.evroto.primestreet.model.auth.UserAuth
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * The context passed in decides which dispatcher runs the blocking requests, and every `Deferred`
 * here is a child of its job.
 */
class UserApi(override val coroutineContext: CoroutineContext) : CoroutineScope {

    /**
     * Sends the credentials as form parameters under the password grant with a fixed client id,
     * then parses the reply with `UserAuth.Deserializer`.
     */
    fun authAsync(userName: String, password: String): Deferred<Result<UserAuth, FuelError>> = async {

        Log.i(TAG, "auth(userName: $userName)")

        "/auth/oauth2.0/accessToken".httpPost(
                listOf(
                        "grant_type" to "password",
                        "client_id" to "oauthclient",
                        "username" to userName,
                        "password" to password
                )
        ).responseObject(UserAuth.Deserializer)
                .third
    }

    /**
     * Fetches the caller's own account through the `me` path, so no user id is needed.
     */
    fun accountFetchAsync(token: String) = async {

        Log.i(TAG, "accountFetchAsync()")

        "/users-api/users/me".httpGet()
                .header(
                        toAuthHeader(token),
                        contentTypeJson
                )
                .responseObject(UserAccount.Deserializer)
                .third
    }

    /**
     * Replaces the whole account with a PUT to its id path, using the JSON from `toJson`, and
     * parses the account that comes back.
     */
    fun accountUpdateAsync(token: String, account: UserAccount) = async {

        Log.i(TAG, "accountUpdateAsync(account: $account)")

        "/users-api/users/${account.id}".httpPut()
                .header(
                        toAuthHeader(token),
                        contentTypeJson
                )
                .body(account.toJson())
                .responseObject(UserAccount.Deserializer)
                .third
    }

    /**
     * Needs no auth header; the phone number goes in the JSON body.
     */
    fun requestPasswordResetAsync(phoneNumber: String) = async {
        Log.i(TAG, "requestPasswordResetAsync(phoneNumber: $phoneNumber)")

        "/users-api/users/passwordReset".httpPost()
                .header(contentTypeJson)
                .body(jsonObject("phoneNumber" to phoneNumber).toString())
                .responseObject(WriteSuccess.Deserializer)
                .third
    }

    /**
     * Sends `passwordExpired` as false together with the new password, so one PATCH clears the
     * flag too.
     */
    fun updatePasswordAsync(token: String, userId: String, password: String) = async {
        Log.i(TAG, "updatePasswordAsync(userId: $userId)")

        "/users-api/users/$userId".httpPatch()
                .header(
                        toAuthHeader(token),
                        contentTypeJson
                )
                .body(jsonObject(
                        "password" to password,
                        "passwordExpired" to false
                ).toString())
                .responseObject(UserAccount.Deserializer)
                .third
    }

    /**
     * Carries the code in the path and sends no body and no auth header.
     */
    fun redeemInviteCodeAsync(code: String) = async {

        Log.i(TAG, "redeemInviteCodeAsync(code: $code)")

        "/users-api/invites/code/$code".httpPut()
                .header(contentTypeJson)
                .responseObject(InviteRedeemed.Deserializer)
                .third
    }

    /**
     * Carries the phone number in the path and sends no headers.
     */
    fun resendInviteCodeAsync(phoneNumber: String) = async {
        Log.d(TAG, "resendInviteCode($phoneNumber)")

        "/users-api/users/resendInvite/$phoneNumber".httpGet()
                .responseObject(WriteSuccess.Deserializer)
                .third
    }

    /**
     * `TAG` labels every log line written by this class.
     */
    companion object {
        private const val TAG = "UserApi"
    }
}
