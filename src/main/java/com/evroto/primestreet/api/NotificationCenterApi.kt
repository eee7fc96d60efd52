/*
 * Runs three notification-center HTTP calls as coroutines on the scope built from the
 * constructor's context. Each call returns a Deferred that resolves to Fuel's Result of
 * deserializing the response body. Every request sends the token through toAuthHeader plus the
 * JSON content-type header. Two are GETs with paging values, and one POSTs an AnnouncementStatus
 * serialized by its own toJson. Request and parse errors come back as the failure side of the
 * Result, so callers must await it and check both branches.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.announcements.AnnouncementStatus
import com.evroto.primestreet.model.announcements.AnnouncementStatusResponse
import com.evroto.primestreet.model.announcements.AnnouncementsList
import com.evroto.primestreet.model.notification.DailyNotificationList
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Because the class is the CoroutineScope, each async block runs on the supplied context. If that
 * context carries a Job, cancelling it also cancels any pending calls.
 */
class NotificationCenterApi(override val coroutineContext: CoroutineContext): CoroutineScope {
    companion object {
        private const val TAG = "NoteCenterApi"
    }

    /**
     * Fuel sends the paging values as query pairs, so the defaults produce agentId, pageIndex=0
     * and pageSize=50.
     */
    fun fetchAsync(token: String, agentId: String, pageIndex: Int = 0, pageSize: Int = 50): Deferred<Result<DailyNotificationList, FuelError>> {
        return async {
            Log.d(TAG, "fetchAsync(agentId:$agentId)")

            val (request, result, data) =
                "/agents-api/notifications/mobile".httpGet(listOf("agentId" to agentId,
                                                                  "pageIndex" to pageIndex,
                                                                  "pageSize" to pageSize))
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject (DailyNotificationList.Deserializer)

          // Success holds the parsed DailyNotificationList and Failure holds the FuelError. The
          // request and response are not returned.
          data
        }
    }

    fun fetchAnnouncementsAsync(token: String, userId: String, pageIndex: Int = 0, pageSize: Int = 100): Deferred<Result<AnnouncementsList, FuelError>> {
        return async {

            // Parameters are interpolated straight into the path, and recipientType goes as one
            // comma-joined value. For example, pageIndex 2 with the default size gives
            // pageIndex=2&pageSize=100.
            val (request, response, data) = "users-api/announcements?userId=$userId&recipientType=AGENT_ONLY,GENERAL&pageIndex=$pageIndex&pageSize=$pageSize".httpGet()
                .header(token.toAuthHeader(), contentTypeJson)
                .responseObject (AnnouncementsList.Deserializer)

            // The raw body is logged whether parsing succeeded or not.
            Log.d(TAG, "Response Body: ${String(response.data)}")

            data
        }
    }

    fun updateAnnouncementStatusAsync(token: String, status: AnnouncementStatus): Deferred<Result<AnnouncementStatusResponse, FuelError>> {
        return async {

            // The status is sent as a JSON string body, and the reply is parsed into
            // AnnouncementStatusResponse.
            val (request, response, data) = "users-api/announcements/status".httpPost()
                .header(token.toAuthHeader(), contentTypeJson)
                .body(status.toJson().toString())
                .responseObject (AnnouncementStatusResponse.Deserializer)

            Log.d(TAG, "Response Body: ${String(response.data)}")

            data
        }
    }
}
