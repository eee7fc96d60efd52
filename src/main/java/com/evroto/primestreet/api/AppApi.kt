/*
 * Sends authenticated HTTP calls to the agent and user services through Fuel and hands back their
 * outcomes as Result values holding either the parsed reply or a FuelError. The top-level suspend
 * functions build a relative path, add the auth header and JSON content type, serialize a model
 * into the body and deserialize the reply. The AppApi object wraps these and other request
 * functions in async blocks on Dispatchers.IO, so a caller starts a call and awaits its Deferred
 * instead of blocking its own thread. updateAgentRequest changes the agent passed to it before
 * sending.
 */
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
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.evroto.primestreet.api.payload.EnrollNewAgentPayload
import com.evroto.primestreet.api.payload.InviteResponse
import com.evroto.primestreet.api.payload.PhoneNumberPayload
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.api.response.ResponseMessage
import com.evroto.primestreet.model.DeviceType
import com.evroto.primestreet.model.Environment
import com.evroto.primestreet.model.Feedback
import com.evroto.primestreet.model.InviteCode
import com.evroto.primestreet.model.InviteRedeemed
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.area.PageGeographicArea
import com.evroto.primestreet.model.auth.AuthProfile
import com.evroto.primestreet.model.auth.UserAuth
import com.evroto.primestreet.model.logging.LogEntry
import com.evroto.primestreet.model.opportunity.AgentInvitations
import com.evroto.primestreet.model.referral.PageReferral
import com.evroto.primestreet.model.referral.PageReferralNote
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.util.getContentTypeJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

import org.joda.time.DateTime

/**
 * Methods for updating the base [Agent], [Referral], or [UserAccount]
 */
suspend fun updateAgentRequest(agent: Agent, authToken: String, agentId: String): Result<WriteSuccess, FuelError> {

    // Stamps the caller's own Agent with the current time before it is serialized, so every PATCH
    // carries a fresh last-accessed value and the caller's object keeps it afterwards.
    agent.agentAppLastAccessed = DateTime.now().toString()

    Log.d("AppApi", "updateAgent(authToken: ***, agentId: $agentId)")
    Log.d("AppApi", "Agent Update Payloadz: \n" + agent.toJson())
    agent.toJson()
    // Fuel prefixes this relative path with whatever base path its manager holds; the call blocks
    // until the reply arrives, which is why it runs from AppApi's IO scope, and a transport or
    // parse error ends up as a Failure in the returned Result.
    val (_, response, result) = "/agents-api/agents/$agentId"
        .httpPatch()
        .header(mapOf(toAuthHeader(authToken), contentTypeJson))
        .body(agent.toJson())
        .responseObject(WriteSuccess.Deserializer)

    response.url
    // Logs the final URL Fuel resolved, which shows the base path combined with the agent id.
    Log.d("AppApi", "URL: ${response.url}")
    Log.d("AppApi", "URI: ${response.url.toURI()}")
    return result
}

/**
 * PUT replaces the app version record with the fields from updatePayload(); only the Result is
 * returned, so the caller cannot see the status code or headers.
 */
suspend fun updateAppVersionRequest(authToken: String, version: AppVersion): Result<WriteSuccess, FuelError>{
    Log.d("AppApi", "updateAppVersion(authToken: ***")
    Log.d("AppApi", "AppVersion to create: ${version.updatePayload()}")
    // .third picks the Result out of Fuel's request/response/result triple.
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
    // Runs after the payload was logged but before the body is serialized, so whatever it changes
    // on the referral is in the sent body but not in the log line above.
    referral.setMeetingDateJson()

    // The request and response are dropped; callers learn only success or FuelError.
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

    // Unlike the other writes here, the reply is deserialized into the full UserAccount rather
    // than a WriteSuccess.
    val (request, response, result) = "/users-api/users/$userId"
        .httpPatch()
        .header(mapOf(toAuthHeader(authToken), contentTypeJson))
        .body(userUpdatePassword.toJson())
        .responseObject(UserAccount.Deserializer)

    // Logs method, URL, status and raw body so a failed password change can be traced even when
    // deserialization fails.
    Log.d("AppApi", "Request: ${request.method} ${request.url}")
    Log.d("AppApi", "Status Code: ${response.statusCode}")
    Log.d("AppApi", "Body: ${String(response.data)}")

    return result
}


/**
 * Has no Job in its context, so each async coroutine it starts has no parent: cancelling one call
 * leaves the others running, and a thrown exception stays in its Deferred until await.
 */
object AppApi : CoroutineScope {

    /**
     * Path prefix shared by the inline area-of-interest request below.
     */
    private const val url = "/agents-api/agents"

    private const val TAG = "AppApi"

    /**
     * Public constants other code can open for the terms and privacy pages.
     */
    const val TERMS_URL = "https://vendor.example/terms-and-conditions"
    const val PRIVACY_URL = "https://vendor.example/privacy-policy"

    /**
     * The getter hands back Dispatchers.IO on each read, so every async block in this object runs
     * on the IO thread pool.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Each wrapper starts its request immediately (async is not lazy) and returns the Deferred;
     * the request functions themselves live elsewhere in this package.
     */
    fun auth(userName: String, password: String): Deferred<Result<UserAuth, FuelError>> =
        async { authRequest(userName, password) }

    fun authProfile(accessToken: String?): Deferred<Result<AuthProfile, FuelError>> =
        async { authProfileRequest(accessToken) }

    fun enrollNewAgent(authToken: String, payload: EnrollNewAgentPayload): Deferred<Result<WriteSuccess, FuelError>> =
        async { enrollNewAgentRequest(authToken, payload) }

    fun getAgent(authToken: String, agentId: String): Deferred<Result<Agent, FuelError>> =
        async { getAgentRequest(authToken, agentId) }

    /**
     * Forwards the arguments in a different order, agent first, to match updateAgentRequest.
     */
    fun updateAgent(authToken: String, agentId: String, agent: Agent): Deferred<Result<WriteSuccess, FuelError>> =
        async { updateAgentRequest(agent, authToken, agentId) }

    fun patchAgent(authToken: String, agentId: String, fields: String): Deferred<Result<WriteSuccess, FuelError>> =
        async { patchAgentRequest(authToken, agentId, fields) }

    fun createReferral(authToken: String, agentId: String, referral: Referral): Deferred<Result<WriteSuccess, FuelError>> =
        async { createReferralRequest(authToken, agentId, referral) }

    fun listAgentReferrals(authToken: String, agentId: String, params: ReferralSearchParams): Deferred<Result<PageReferral, FuelError>> =
        async { listAgentReferralsRequest(authToken, agentId, params) }

    fun findReferralById(authToken: String, agentId: String, referralId: String): Deferred<Result<Referral, FuelError>> =
        async {
            findReferralByIdRequest(
                authToken,
                agentId,
                referralId
            )
        }

    fun searchReferrals(authToken: String, agentId: String, name: String): Deferred<Result<PageReferral, FuelError>> =
        async { searchReferralsRequest(authToken, agentId, name) }

    fun updateReferral(
        authToken: String,
        agentId: String,
        referralId: String,
        referral: Referral
    ): Deferred<Result<WriteSuccess, FuelError>> =
        async { updateReferralRequest(authToken, agentId, referralId, referral) }

    fun findReferralNoteById(
        authToken: String,
        agentId: String,
        referralId: String,
        noteId: String
    ): Deferred<Result<ReferralNote, FuelError>> =
        async { findReferralNoteByIdRequest(authToken, agentId, referralId, noteId) }

    fun getReferralNotes(authToken: String, agentId: String, referralId: String): Deferred<Result<PageReferralNote, FuelError>> =
        async { getReferralNotesRequest(authToken, agentId, referralId) }

    fun createReferralNote(
        authToken: String,
        agentId: String,
        referralId: String,
        referralNote: ReferralNote
    ): Deferred<Result<WriteSuccess, FuelError>> =
        async { createReferralNoteRequest(authToken, agentId, referralId, referralNote) }

    fun sendFeedbackAsync(authToken: String, feedback: Feedback): Deferred<Result<WriteSuccess, FuelError>> =
        async { sendFeedbackRequest(authToken, feedback) }

    /**
     * Builds its request inline instead of calling a request function, and returns the raw reply
     * bytes rather than a parsed WriteSuccess.
     */
    fun addAreaOfInterestToReferralAsync(
        authToken: String,
        agentId: String,
        referralId: String,
        areaId: String
    ): Deferred<Result<ByteArray, FuelError>> =
        async {
            // The PUT below sends no body; the area id in the path is what gets attached to the
            // referral.
            Log.d(TAG, "Add AreaOfInterest")
            Log.d(TAG, "AgentId: $agentId")
            Log.d(TAG, "ReferralId: $referralId")
            Log.d(TAG, "AreaId: $areaId")

            "$url/$agentId/referrals/$referralId/areasOfInterest/$areaId".httpPut()
                .header(
                    mapOf(
                        toAuthHeader(authToken),
                        getContentTypeJson()
                    )
                )
                .response().third
        }

    fun removeAreaOfInterestFromReferralAsync(
        authToken: String,
        agentId: String,
        referralId: String,
        areaId: String
    ): Deferred<Result<WriteSuccess, FuelError>> =
        async { removeAreaOfInterestFromReferralRequest(authToken, agentId, referralId, areaId) }

    //Agent Coverage area API's
    fun addCoverageAreaToAgentAsync(
        authToken: String,
        agentId: String,
        payload: AgentCoverageAreaPayload
    ): Deferred<Result<WriteSuccess, FuelError>> =
        async {
            addCoverageAreaToAgentRequest(authToken, agentId, payload)
        }

    fun removeCoverageAreaFromAgentAsync(authToken: String, agentId: String, areaId: String): Deferred<Result<WriteSuccess, FuelError>> =
        async { removeCoverageAreaFromAgentRequest(authToken, agentId, areaId) }

    fun addExcludedArea(authToken: String, agentId: String, areaId: String): Deferred<Result<WriteSuccess, FuelError>> =
        async {
            addExcludedAreaRequest(authToken, agentId, areaId)
        }

    fun removeExcludedArea(authToken: String, agentId: String, areaId: String): Deferred<Result<WriteSuccess, FuelError>> =
        async { removeExcludedAreaRequest(authToken, agentId, areaId) }

    /**
     * city and state default to empty strings, so callers can search by query alone.
     */
    fun searchGeographicAreas(
        authToken: String,
        query: String,
        city: String = "",
        state: String = ""
    ): Deferred<Result<PageGeographicArea, FuelError>> =
        async { searchGeographicAreasRequest(authToken, query, city, state) }

    fun redeemInviteCode(inviteAccept: InviteCode): Deferred<Result<InviteRedeemed, FuelError>> =
        async { redeemInviteCodeRequest(inviteAccept) }

    fun resendInviteCode(phoneNumber: String): Deferred<Result<ResponseMessage, FuelError>> =
        async { resendInviteCodeRequest(phoneNumber) }

    fun passwordReset(payload: PhoneNumberPayload): Deferred<Result<ByteArray, FuelError>> =
        async { passwordResetRequest(payload) }

    fun updateUserPassword(
        authToken: String,
        userId: String,
        userUpdatePassword: UserPasswordUpdate
    ): Deferred<Result<UserAccount, FuelError>> =
        async { updateUserPasswordRequest(authToken, userId, userUpdatePassword) }

    /**
     * Swaps the argument order when forwarding: getUserAccountRequest takes userId first, then the
     * token.
     */
    fun getUserAccount(authToken: String, userId: String?): Deferred<Result<UserAccount, FuelError>> =
        async { getUserAccountRequest(userId, authToken) }

    /**
     * open defaults to true when the caller does not pass it.
     */
    fun getAgentInvitations(authToken: String, agentId: String, open: Boolean = true): Deferred<Result<AgentInvitations, FuelError>> =
        async { getAgentInvitationsRequest(authToken, agentId, open) }

    /**
     * Takes no auth token, unlike most calls here.
     */
    fun respondToInvitation(
        batchId: String,
        agentId: String,
        inviteResponse: InviteResponse
    ): Deferred<Result<String, FuelError>> = async { respondToInvitationRequest(batchId, agentId, inviteResponse) }

    /**
     * Returns the whole Fuel triple so the caller can read the status code and request, not just
     * the Result.
     */
    fun inAppRespondToInvitation(
        batchId: String,
        agentId: String,
        inviteResponse: InviteResponse
    ): Deferred<Triple<Request, Response, Result<String, FuelError>>> =
        async { inAppRespondToInvitationRequest(batchId, agentId, inviteResponse) }

    fun getAppVersionById(id: String): Deferred<Result<AppVersion, FuelError>> =
        async { getAppVersionByIdRequest(id) }

    fun getAppVersions(deviceType: DeviceType, environment: Environment): Deferred<Result<List<AppVersion>, FuelError>> =
        async { getAppVersionsRequest(deviceType, environment) }

    fun createAppVersion(authToken: String, version: AppVersion): Deferred<Result<WriteSuccess, FuelError>> =
        async { createAppVersionRequest(authToken, version) }

    fun updateAppVersion(authToken: String, version: AppVersion): Deferred<Result<WriteSuccess, FuelError>> =
        async { updateAppVersionRequest(authToken, version) }

    fun saveAppLog(authToken: String, logEntry: LogEntry): Deferred<Result<WriteSuccess, FuelError>> =
        async { saveAppLogRequest(authToken, logEntry) }
}
