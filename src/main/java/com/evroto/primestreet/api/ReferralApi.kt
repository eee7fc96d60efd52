/*
 * Wraps the referral endpoints of the agents API. Each method builds a path under
 * /agents-api/agents/{agentId}/referrals from its arguments, adds the auth header made from the
 * token and a JSON content type, runs a blocking Fuel request and keeps only the Result. Every
 * method except listNotes runs that request inside async on the context given to the constructor,
 * so callers await a Deferred; listNotes blocks the calling thread instead. No state is kept
 * between calls apart from that context, so the calls need no particular order.
 */
package com.evroto.primestreet.api

import android.util.Log

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpDelete
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPatch
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.httpPut
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.payload.NoteListParams
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.referral.PageReferral
import com.evroto.primestreet.model.referral.PageReferralNote
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Implementing CoroutineScope with the injected context is what lets the bare async builders below
 * start. Because the Fuel requests block, the dispatcher in that context decides which thread
 * waits on the network.
 */
class ReferralApi(
    override val coroutineContext: CoroutineContext
) : CoroutineScope {

    companion object {
        private const val TAG = "ReferralApi"
    }

    /**
     * responseObject returns the request, the response and the result, and third keeps only the
     * result. Network and deserialization failures therefore come back as a Failure holding a
     * FuelError instead of being thrown.
     */
    fun fetchAsync(
        token: String,
        agentId: String,
        referralId: String
    ): Deferred<Result<Referral, FuelError>> = async {
            Log.d(TAG, "fetchAsync(agentId: $agentId, referralId: $referralId)")
            "/agents-api/agents/$agentId/referrals/$referralId"
                .httpGet()
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(Referral.Deserializer)
                .third
        }

    /**
     * POSTs the referral's JSON to the collection path, which carries no referral id. The reply is
     * decoded as WriteSuccess, not as a Referral.
     */
    fun createAsync(
        token: String,
        agentId: String,
        referral: Referral
    ): Deferred<Result<WriteSuccess, FuelError>> = async {
        Log.d(TAG, "createAsync(agentId:$agentId opId:${referral.opportunityId})")
        "/agents-api/agents/$agentId/referrals"
            .httpPost()
            .header(token.toAuthHeader(), contentTypeJson)
            .body(referral.toJson())
            .responseObject(WriteSuccess.Deserializer)
            .third
    }

    /**
     * The PATCH target is built from referral.id. The referral must already carry the id it was
     * fetched or created with, while its JSON supplies the changed fields.
     */
    fun updateAsync(
        token: String,
        agentId: String,
        referral: Referral
    ): Deferred<Result<WriteSuccess, FuelError>> = async {
            Log.d(TAG, "updateAsync(agentId: $agentId, referralId: ${referral.id})")
            "/agents-api/agents/$agentId/referrals/${referral.id}"
                .httpPatch()
                .header(token.toAuthHeader(), contentTypeJson)
                .body(referral.toJson())
                .responseObject(WriteSuccess.Deserializer)
                .third
        }

    /**
     * The PUT has no body, so the area and referral ids in the path are the whole request.
     */
    fun addAreaAsync(
        token: String,
        agentId: String,
        referralId: String,
        areaId: String
    ): Deferred<Result<WriteSuccess, FuelError>> = async {
        Log.d(TAG, "addAreaAsync(referralId:$referralId, areaId:$areaId)")
        "/agents-api/agents/$agentId/referrals/$referralId/areasOfInterest/$areaId"
            .httpPut()
            .header(token.toAuthHeader(), contentTypeJson)
            .responseObject(WriteSuccess.Deserializer)
            .third
    }

    /**
     * Uses the same path as addAreaAsync but with DELETE, so for a given referralId and areaId the
     * two calls undo each other.
     */
    fun removeAreaAsync(
        token: String,
        agentId: String,
        referralId: String,
        areaId: String
    ): Deferred<Result<WriteSuccess, FuelError>> = async {
        Log.d(TAG, "removeAreaAsync(referralId:$referralId, areaId:$areaId)")
        "/agents-api/agents/$agentId/referrals/$referralId/areasOfInterest/$areaId"
            .httpDelete()
            .header(token.toAuthHeader(), contentTypeJson)
            .responseObject(WriteSuccess.Deserializer)
            .third
    }

    /**
     * The filters come only from params.toQueryParams(). It is called twice here, once for the log
     * and once for the request, so it must return the same list each time.
     */
    fun listAsync(
        token: String,
        agentId: String,
        params: ReferralSearchParams
    ): Deferred<Result<PageReferral, FuelError>> = async {
            Log.d(TAG, "listAsync(agentId: $agentId, params: ${params.toQueryParams()}")
            "/agents-api/agents/$agentId/referrals"
                .httpGet(params.toQueryParams())
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(PageReferral.Deserializer)
                .third
        }

    /**
     * The name goes out as a single "name" query parameter. Fuel URL-encodes it, so callers pass
     * spaces or symbols unescaped, and an empty name is still sent as a parameter.
     */
    fun searchAsync(
        token: String,
        agentId: String,
        name: String
    ): Deferred<Result<PageReferral, FuelError>> = async {
            Log.d(TAG, "searchReferrals(agentId: $agentId, name: $name)")
            "/agents-api/agents/$agentId/referrals/search"
                .httpGet(listOf("name" to name))
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(PageReferral.Deserializer)
                .third
        }

    /**
     * When the caller passes no params, a fresh NoteListParams() is used, so that class's defaults
     * decide which page of notes is requested.
     */
    fun listNotesAsync(
        token: String,
        agentId: String,
        referralId: String,
        params: NoteListParams = NoteListParams()
    ): Deferred<Result<PageReferralNote, FuelError>> = async {
            Log.d(
                TAG,
                "listNotesAsync(agentId: $agentId, referralId: $referralId)"
            )
            "/agents-api/agents/$agentId/referrals/$referralId/notes"
                .httpGet(params.toQueryParams())
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(PageReferralNote.Deserializer)
                .third
        }

    /**
     * Sends the same request as listNotesAsync but returns the Result directly. The network call
     * runs on the caller's thread, so it must not be called from Android's main thread, where
     * network access is rejected.
     */
    fun listNotes(
        token: String,
        agentId: String,
        referralId: String,
        params: NoteListParams = NoteListParams()
    ): Result<PageReferralNote, FuelError> {
        Log.d(
            TAG,
            "listNotesAsync(agentId: $agentId, referralId: $referralId)"
        )
        Log.d(
            TAG,
            "listNotesAsync: ${params.toQueryParams()}"
        )
        return "/agents-api/agents/$agentId/referrals/$referralId/notes"
            .httpGet(params.toQueryParams())
            .header(token.toAuthHeader(), contentTypeJson)
            .responseObject(PageReferralNote.Deserializer)
            .third
    }

    /**
     * Fetches one note addressed by all three ids. The Deferred resolves to that note, or to a
     * Failure when the request or decoding fails.
     */
    fun getNoteAsync(
        token: String,
        agentId: String,
        referralId: String,
        noteId: String
    ): Deferred<Result<ReferralNote, FuelError>> = async {
            Log.d(TAG,
                "getNote(agentId:$agentId," +
                        "referralId:$referralId," +
                        "noteId:$noteId)"
            )
            "/agents-api/agents/$agentId/referrals/$referralId/notes/$noteId"
                .httpGet()
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject(ReferralNote.Deserializer)
                .third
        }

    /**
     * The body comes from note.toCreatePayload() rather than from a full serialization of the
     * note, so only what that payload includes is sent. Success is reported as WriteSuccess.
     */
    fun createNoteAsync(
        token: String,
        agentId: String,
        referralId: String,
        note: ReferralNote
    ): Deferred<Result<WriteSuccess, FuelError>> = async {
        Log.d(TAG, "createReferralNote(agentId: $agentId, referralId: $referralId)")
        "/agents-api/agents/$agentId/referrals/$referralId/notes"
            .httpPost()
            .header(token.toAuthHeader(), contentTypeJson)
            .body(note.toCreatePayload())
            .responseObject(WriteSuccess.Deserializer)
            .third
    }
}
