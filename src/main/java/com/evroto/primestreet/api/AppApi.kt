package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpPatch
import com.github.kittinunf.fuel.httpPut
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.auth.UserAccount
import com.evroto.primestreet.model.auth.UserPasswordUpdate
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.version.AppVersion
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

import org.joda.time.DateTime

/**
 * Methods for updating the base [Agent], [Referral], or [UserAccount]
 */
suspend fun updateAgentRequest(agent: Agent, authToken: String, agentId: String): Result<WriteSuccess, FuelError> {

    // Mutates the caller's agent, so the last-accessed stamp is sent in the PATCH body and also
    // stays on the object after the call.
    agent.agentAppLastAccessed = DateTime.now().toString()

    Log.d("AppApi", "updateAgent(authToken: ***, agentId: $agentId)")
    Log.d("AppApi", "Agent Update Payloadz: \n" + agent.toJson())
    agent.toJson()
    // The response is kept only so the final request URL can be logged below.
    val (_, response, result) = "/agents-api/agents/$agentId"
        .httpPatch()
        .header(mapOf(toAuthHeader(authToken), contentTypeJson))
        .body(agent.toJson())
        .responseObject(WriteSuccess.Deserializer)

    response.url
    Log.d("AppApi", "URL: ${response.url}")
    Log.d("AppApi", "URI: ${response.url.toURI()}")
    return result
}

/**
 * Uses PUT rather than PATCH, and returns only the result element of the request/response/result
 * triple.
 */
suspend fun updateAppVersionRequest(authToken: String, version: AppVersion): Result<WriteSuccess, FuelError>{
    Log.d("AppApi", "updateAppVersion(authToken: ***")
    Log.d("AppApi", "AppVersion to create: ${version.updatePayload()}")
    return "/agents-api/appVersion"
        .httpPut()
        .header(mapOf(toAuthHeader(authToken), contentTypeJson))
        .body(version.updatePayload())
        .responseObject(WriteSuccess.Deserializer).third
}

suspend fun updateReferralRequest(authToken: String,
                           agentId: String,
                           referralId: String,
                           referral: Referral): Result<WriteSuccess, FuelError> {
    Log.d("AppApi","updateReferral(token: ***, agentId: $agentId, referralId: $referralId)")
    Log.d("AppApi", "Referral Payload \n" + referral.toJson())
    Log.d("AppApi","URL /agents-api/agents/$agentId/referrals/$referralId")
    // Runs after the payload log above but before the body is serialized, so only the body
    // actually sent is certain to carry its effect.
    referral.setMeetingDateJson()

    val (_, _, result) = "/agents-api/agents/$agentId/referrals/$referralId"
        .httpPatch()
        .header(mapOf(toAuthHeader(authToken), contentTypeJson))
        .body(referral.toJson())
        .responseObject(WriteSuccess.Deserializer)

    return result
}

/**
 * Updates the user's password and returns the resulting [UserAccount].
 */
suspend fun updateUserPasswordRequest(authToken: String, userId: String, userUpdatePassword: UserPasswordUpdate): Result<UserAccount, FuelError>{
    Log.d("AppApi", "updateUserPassword(token: ***, userId: $userId, newPassword: ***)")
    Log.d("AppApi", "URL: /agents-api/agents/users-api/users/$userId")

    // Unlike the other writes here, this goes to users-api and parses a UserAccount rather than a
    // WriteSuccess.
    val (request, response, result) = "/users-api/users/$userId"
        .httpPatch()
        .header(mapOf(toAuthHeader(authToken), contentTypeJson))
        .body(userUpdatePassword.toJson())
        .responseObject(UserAccount.Deserializer)

    // The raw response body is logged as text whether or not the request succeeded.
    Log.d("AppApi", "Request: ${request.method} ${request.url}")
    Log.d("AppApi", "Status Code: ${response.statusCode}")
    Log.d("AppApi", "Body: ${String(response.data)}")

    return result
}
