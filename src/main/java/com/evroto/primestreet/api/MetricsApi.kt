/*
 * Fetches agent performance metrics over HTTP and returns each outcome as a Deferred Result. The
 * caller supplies the coroutine context, so the dispatcher and the lifetime of every fetch follow
 * the scope that created the instance. Each method logs its call, sends an authenticated GET and
 * deserializes the reply.
 */
package com.evroto.primestreet.api

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.metrics.AgentResponseTime
import com.evroto.primestreet.model.metrics.InvitationStats
import com.evroto.primestreet.util.contentTypeJson
import com.evroto.primestreet.util.toAuthHeader
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import kotlin.coroutines.CoroutineContext

/**
 * Fetch methods for metrics.
 */
class MetricsApi(override val coroutineContext: CoroutineContext) : CoroutineScope {

    /**
     * Defaults are evaluated at each call, giving a window from one year before now up to now;
     * both ends are sent as yyyy-MM-dd query parameters.
     */
    fun fetchInviteStatsAsync(token: String,
                              agentId: String,
                              startDate: DateTime = DateTime.now().minusYears(1),
                              endDate: DateTime = DateTime.now())
            : Deferred<Result<List<InvitationStats>, FuelError>>  = async {
        Log.d(TAG, "fetchAsync(token:***, agentId:$agentId)")

        // %5B and %5D are percent-encoded square brackets, so agent abc is requested as
        // stats/%5Babc%5D, a one-element bracketed list.
        val (_, _, result) =
            "/interviews-api/agentInvitations/stats/%5B$agentId%5D"
                .httpGet(listOf("startDate" to DateTimeFormat.forPattern("yyyy-MM-dd").print(startDate), "endDate" to DateTimeFormat.forPattern("yyyy-MM-dd").print(endDate)))
                .header(toAuthHeader(token), contentTypeJson)
                .responseObject(InvitationStats.ListDeserializer)

        // Returns the Result from the async block; request and response are discarded.
        return@async result
    }

    /**
     * Gets the agent's response time metrics.
     */
    fun fetchResponseTimesAsync(token: String, agentId: String): Deferred<Result<AgentResponseTime, FuelError>> = async{
        Log.d(TAG, "fetchResponseTimesAsync(token: ***, agentId: $agentId")
        Log.d(TAG, "Full URL: /agents-api/performanceMetrics/responseTime/$agentId")
        // Sends only the auth header, since this GET has no body.
        val (_, _, result) = "/agents-api/performanceMetrics/responseTime/$agentId"
            .httpGet()
            .header(toAuthHeader(token))
            .responseObject(AgentResponseTime.Deserializer)

        return@async result
    }

    companion object {
        const val TAG = "MetricsApi"
    }
}
