/*
 * Loads an agent and that agent's referral list on the IO dispatcher and posts both together as
 * one DashboardData to a LiveData supplied by the caller. getData launches a coroutine that awaits
 * getAgent and then getReferrals in turn, each turning an AppApi Result into a plain value.
 * Failures are logged, not thrown, so the posted data holds a default Agent or an empty list in
 * place of whichever request failed.
 */
package com.evroto.primestreet.repo

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.model.DashboardData
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.referral.Referral

import kotlin.collections.emptyList
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardRepo: CoroutineScope {
    companion object {
        private const val TAG = "Dashboard Repo"
    }

    /**
     * Every coroutine launched from this repo runs on Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO


    fun getData(
        authToken: String,
        agentId: String,
        searchParams: ReferralSearchParams,
        data: MutableLiveData<DashboardData>
    ) = launch {
        val agent = getAgent(authToken, agentId)
        // Starts only after the agent request has finished, so the two requests run one after the
        // other.
        val results = getReferrals(authToken, agentId, searchParams)
        data.postValue(
            DashboardData(
                agent,
                results
            )
        )
    }

    private suspend fun getAgent(authToken: String, agentId: String): Agent {
        Log.d(TAG, "getAgent(agentId: $agentId)")
        // Kept as the result when the request fails, so the caller always gets a non-null Agent.
        var agent = Agent()
        val request = AppApi.getAgent(authToken, agentId)
            .await()

        when (request) {
            is Result.Success -> {
                agent = request.get()
                Log.d(TAG, "Agent: ${agent.toJson()}")
            }
            is Result.Failure -> {
                Log.e(TAG, "getAgentFailed(): ${request.getException().message}")
                // Decodes the error body bytes as UTF-8 so the server's response text appears in
                // the log.
                val response = String(request.getException().errorData, Charsets.UTF_8)
                Log.e(TAG, "Error On getAgent $response", request.getException())
            }
        }

        return agent
    }

    private suspend fun getReferrals(
        authToken: String,
        agentId: String,
        searchParams: ReferralSearchParams
    ): List<Referral> {
        Log.i(TAG, "getReferrals()")
        var referrals = emptyList<Referral>()
        val request = AppApi.listAgentReferrals(authToken, agentId, searchParams)
            .await()

        when (request) {
            is Result.Success -> {
                val page = request.get()
                // Only the page's content list is kept; the page's other fields are dropped.
                referrals = page.content
            }
            is Result.Failure -> {
                Log.e(TAG, "getReferrals(): ${request.getException().message}")
                val response = String(request.getException().errorData, Charsets.UTF_8)
                Log.e(TAG, "Error On getReferrals $response", request.getException())
            }
        }

        return referrals
    }
}
