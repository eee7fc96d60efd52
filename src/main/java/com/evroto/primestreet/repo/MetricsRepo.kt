/*
 * Fetches an agent's invitation statistics and response time on the IO dispatcher and posts them
 * together as one combined value to a LiveData. getCompoundStats launches a coroutine that runs
 * the two fetches one after the other and then posts the result. Each fetch awaits an async API
 * call. On failure it logs the error body and returns a default object built from the agent id and
 * formatted dates, so the posted value always has both parts. The invitation fetch also clears the
 * "invite-stats" page and, on success, writes the fetched entry to it.
 */
package com.evroto.primestreet.repo

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.MetricsApi
import com.evroto.primestreet.db.Page
import com.evroto.primestreet.model.metrics.AgentResponseTime
import com.evroto.primestreet.model.metrics.CompoundStats
import com.evroto.primestreet.model.metrics.InvitationStats

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class MetricsRepo : CoroutineScope {
    companion object {
        const val TAG = "MetricsRepo"
    }

    /**
     * Coroutines launched by this repo run on Dispatchers.IO, and the same context is handed to
     * the api and the page.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    private val api = MetricsApi(coroutineContext)

    /**
     * Lazy, so the page is only built on the first invitation fetch.
     */
    private val inviteStatsPage: Page<InvitationStats> by lazy {
        Page<InvitationStats>("invite-stats", coroutineContext)
    }

    /**
     * Returns the launched Job. The default dates are evaluated at each call and cover the year
     * ending now.
     */
    fun getCompoundStats(
        token: String,
        agentId: String,
        startDate: DateTime = DateTime.now().minusYears(1),
        endDate: DateTime = DateTime.now(),
        data: MutableLiveData<CompoundStats>
    ) = launch {
        Log.d(TAG, "getCompoundStats()")
        // The response-time request starts only after the invitation request has finished.
        val inviteStats = fetchInvitesRemote(token, agentId, startDate, endDate)
        val responseTime = fetchResponseTimeRemote(token, agentId)
        // postValue is used because this runs on an IO thread, not the main thread.
        data.postValue(CompoundStats(inviteStats, responseTime))
    }

    private suspend fun fetchInvitesRemote(
        token: String,
        agentId: String,
        startDate: DateTime = DateTime.now().minusYears(1),
        endDate: DateTime = DateTime.now()
    ): InvitationStats {
        val tag = "fetchInvitesRemote(" +
            "agentId: $agentId" +
            ")"
        Log.d(TAG, tag)
        // The formatted strings only fill the fallback object; the API receives the DateTime
        // values themselves.
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        val startStr = formatter.print(startDate)
        val endStr = formatter.print(endDate)
        val defaultStats = InvitationStats(
            agentId = agentId,
            startDate = startStr,
            endDate = endStr
        )

        // the page holds a single aggregate entry, so it is cleared first
        inviteStatsPage.clearAsync().await()

        // On success, the first element is taken, or the default if the list is empty, and written
        // to the page. On failure, the default is returned without writing, so the just-cleared
        // page stays empty.
        return when (val res =
            api.fetchInviteStatsAsync(
                token,
                agentId,
                startDate,
                endDate
            ).await()) {
            is Result.Success -> {
                (res.get().firstOrNull() ?: defaultStats)
                    .also { inviteStatsPage.write(it) }
            }
            is Result.Failure -> {
                // The catch keeps a logging failure from replacing the fallback result.
                try {
                    val err = res.getException()
                    // The error body bytes are decoded as UTF-8 text for the log.
                    val msg = String(err.errorData, Charsets.UTF_8)
                    Log.e(TAG, "$tag failed\n $msg")
                } catch (e: Exception) {
                    Log.e(TAG, "Logging $tag error failed", e)
                }
                defaultStats
            }
        }
    }


    private suspend fun fetchResponseTimeRemote(
        token: String,
        agentId: String
    ): AgentResponseTime {
        val tag = "fetchResponseTimeRemote(" +
            "agentId: $agentId" +
            ")"
        Log.d(TAG, tag)
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        // The fallback response time is stamped with today's date.
        val startStr = formatter.print(DateTime.now())
        val defaultInfo = AgentResponseTime(
            agentId = agentId,
            date = startStr
        )

        return when (val res =
            api.fetchResponseTimesAsync(
                token,
                agentId
            ).await()) {
            is Result.Success -> {
                // The body is returned as is, with no fallback substitution.
                res.get()
            }
            is Result.Failure -> {
                try {
                    val err = res.getException()
                    val msg = String(err.errorData, Charsets.UTF_8)
                    Log.e(TAG, "$tag failed\n $msg")
                } catch (e: Exception) {
                    Log.e(TAG, "Logging $tag error failed", e)
                }
                defaultInfo
            }
        }
    }
}
