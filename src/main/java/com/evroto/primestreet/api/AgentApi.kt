/*
 * Wraps the agent endpoints as coroutine calls: each method starts an async block in this scope,
 * runs a blocking Fuel request on a relative path, and hands back only the Result, the third
 * element of the response triple, through a Deferred. Every request except
 * respondToOpportunityAsync sends the header built from the token by toAuthHeader, plus the JSON
 * content type. Writes decode into WriteSuccess, reads into model deserializers, and two calls
 * return raw bytes. The calls share no state beyond the coroutine context, so callers may await
 * them in any order.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpDelete
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPatch
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.payload.InviteResponse
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.AlertSound
import com.evroto.primestreet.model.Feedback
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.agent.MlsId
import com.evroto.primestreet.model.area.PageGeographicArea
import com.evroto.primestreet.model.fileName
import com.evroto.primestreet.model.opportunity.AgentInvitations
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.joda.time.DateTime

/**
 * The supplied context sets the dispatcher each blocking request runs on; if it holds a Job, every
 * call is a child of it and is cancelled along with it.
 */
class AgentApi(override val coroutineContext: CoroutineContext) : CoroutineScope {

    /**
     * Fetches the agent tied to the token through the "me" path, so no agent id is needed.
     */
    fun getAsync(token: String): Deferred<Result<Agent, FuelError>> = async {

        Log.i(TAG, "getAsync()")

        "/agents-api/agents/me".httpGet()
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(Agent.Deserializer)
                .third
    }

    fun updateAsync(token: String,
                    agent: Agent
    ): Deferred<Result<WriteSuccess, FuelError>> = async {

        // This changes the caller's Agent before it is serialized, so the new timestamp is both
        // sent and kept on the object afterwards.
        agent.agentAppLastAccessed = DateTime.now().toString()

        Log.i(TAG, "updateAsync(agentId: ${agent.id})")
        // The JSON logged here is built before the default sound below is filled in, so it may
        // show a blank sound that the request body does not.
        Log.i(TAG, "Data to update: ${agent.toJson()})")

        "/agents-api/agents/${agent.id}".httpPatch()
                .header(token.toAuthHeader(), contentTypeJson)
                // fall back to the device's default sound when none is set
                .apply { if (agent.account.settings.notificationSound.isNullOrBlank()) {
                                // This runs before body(agent.toJson()), so the default sound is
                                // part of the sent JSON; it also stays set on the caller's Agent.
                                agent.account.settings.notificationSound = AlertSound.DEVICE_DEFAULT.fileName() } }
                .body(agent.toJson())
                .responseObject(WriteSuccess.Deserializer)
                .third
    }

    /**
     * fields is sent as the body exactly as given, so it must already be a JSON string holding
     * only the properties to change; the result type is the same as updateAsync's.
     */
    fun patchAsync(token: String, agent: Agent, fields: String) = async {
        Log.i(TAG, "patchAsync(fields: $fields")

        "/agents-api/agents/${agent.id}".httpPatch()
                .header(token.toAuthHeader(), contentTypeJson)
                .body(fields)
                .responseObject(WriteSuccess.Deserializer)
                .third
    }

    /**
     * The query goes out as the "q" URL parameter, which Fuel encodes, so spaces and symbols need
     * no escaping here.
     */
    fun searchAreasAsync(token: String, query: String) = async {
        Log.i(TAG, "searchAreasAsync(query:$query)")

        "/agents-api/geography/complete".httpGet(listOf("q" to query))
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(PageGeographicArea.Deserializer)
                .third
    }

    /**
     * The payload is serialized twice, once for the log and once for the body, so both show the
     * same content.
     */
    fun addCoverageAreaAsync(token: String,
                             agentId: String,
                             payload: AgentCoverageAreaPayload) = async {

        Log.i(TAG, "addCoverageAreaAsync(agentId: $agentId, payload:${payload.toJson()})")

        "/agents-api/agents/$agentId/coverageAreas".httpPost()
                .header(token.toAuthHeader(), contentTypeJson)
                .body(payload.toJson())
                .responseObject(WriteSuccess.Deserializer)
                .third
    }

    fun removeCoverageAreaAsync(token: String,
                                agentId: String,
                                areaId: String) = async {

        Log.i(TAG, "removeCoverageAreaAsync(agentId: $agentId, areaId: $areaId)")

        "/agents-api/agents/$agentId/coverageAreas/$areaId".httpDelete()
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(WriteSuccess.Deserializer)
                .third
    }

    /**
     * The area id in the path is the whole request; the POST carries no body.
     */
    fun addExcludedAreaAsync(token: String,
                             agentId: String,
                             areaId: String) = async {

        Log.i(TAG, "addExcludedAreaAsync(agentId: $agentId, areaId: $areaId)")

        "/agents-api/agents/$agentId/excludedAreas/$areaId".httpPost()
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(WriteSuccess.Deserializer)
                .third
    }

    fun removeExcludedAreaAsync(token: String,
                                agentId: String,
                                areaId: String) = async {

        Log.i(TAG, "removeExcludedAreaAsync(agentId: $agentId, areaId: $areaId)")

        "/agents-api/agents/$agentId/excludedAreas/$areaId".httpDelete()
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(WriteSuccess.Deserializer)
                .third
    }

    /**
     * open defaults to true, and the Boolean is written into the query string as "true" or
     * "false".
     */
    fun fetchOpportunitiesAsync(token: String,
                                agentId: String,
                                open: Boolean = true) = async {

        Log.i(TAG, "fetchOpportunitiesAsync(agentId: $agentId, open: $open")

        "/interviews-api/agentInvitations"
                .httpGet(listOf("agentId" to agentId, "open" to open))
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(AgentInvitations.Deserializer)
                .third
    }

    /**
     * No token is taken and no auth header is sent; the batch, the agent and the enum constant's
     * name form the path, and the raw response bytes are returned undecoded.
     */
    fun respondToOpportunityAsync(batchId: String,
                                  agentId: String,
                                  inviteResponse: InviteResponse): Deferred<Result<ByteArray, FuelError>> = async {

        Log.i(TAG, "respondToOpportunityAsync(batchId: $batchId, agentId: $agentId, response: $inviteResponse)")

        "/interviews-api/agent-connection/invitationBatch/$batchId/$agentId/${inviteResponse.name}".httpGet()
                .response()
                .third
    }

    fun sendFeedbackAsync(token: String, feedback: Feedback): Deferred<Result<WriteSuccess, FuelError>> = async {

        Log.i(TAG, "sendFeedbackAsync(feedback: ${feedback.toJson()}")

        "/agents-api/feedback".httpPost()
                .header(token.toAuthHeader(), contentTypeJson)
                .body(feedback.toJson())
                .responseObject(WriteSuccess.Deserializer)
                .third
    }

    /**
     * Only mlsId.id is used, to build the path, and the raw response bytes are returned because no
     * deserializer is applied.
     */
    fun deleteMlsIdAsync(token: String, agentId: String, mlsId: MlsId): Deferred<Result<ByteArray, FuelError>> = async {

        "/agents-api/agents/$agentId/mlsids/${mlsId.id}".httpDelete()
                .header(token.toAuthHeader(), contentTypeJson)
                .response()
                .third
    }

    companion object {
        /**
         * Log tag shared by every call in this class.
         */
        private const val TAG = "AgentApi"
    }
}
