package com.evroto.primestreet.repo

import android.util.Log

import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.viewmodel.LiveEvent

private const val TAG = "OnBoardRepo"

/**
 * Updates the Coverage Area of an Agent.
 * - parameter oldIds: A list of GeoIDs to be removed from the Agent's coverage area, to be replaced with the new one posted in payload.
 * - parameter token: The token passed to the agent API
 * - parameter agentId: The ID of the Agent
 * - parameter payload: The area covered by the agent
 * - parameter event: A LiveEvent to send a boolean on.
 * On Success, the onboarding stage is set to COVERAGE_SET and true is posted.
 */
internal suspend fun OnBoardRepo.runSetCoverageArea(
    oldIds: List<String>,
    token: String,
    agentId: String,
    payload: AgentCoverageAreaPayload,
    event: LiveEvent<Boolean>
) {
    val method = "setCoverageArea"
    if (oldIds.isNotEmpty()) {
        // join() makes the old areas finish being removed before the new area is added, so the two
        // requests never overlap.
        removePreviousAreas(token, agentId, payload.geoId, oldIds).join()
    } else Log.d(TAG, "Skipping Old Ids because they are empty")

    when (val result = agentApi.addCoverageAreaAsync(token, agentId, payload).await()) {
        is Result.Success -> {
            val agentResponse = result.get()
            Log.d(TAG, method + " Success Entity ID: " + agentResponse.entityId + " Status: " + agentResponse.status)
            // The stage is saved before true is posted, so observers of the event already find
            // COVERAGE_SET.
            stagePage.write(OnboardingStage.COVERAGE_SET)
            event.postValue(true)
        }
        is Result.Failure -> {
            Log.e(TAG, "$method Failed")
            try {
                // The catch keeps a logging failure from skipping the false post below.
                val fuelError = result.error
                Log.e(TAG, "$method Error", fuelError)
                Log.e(TAG, method + " Error Data " + String(fuelError.errorData, Charsets.UTF_8))
            } catch (e: Exception) {
                Log.e(TAG, "Failed to log $method Error Data", e)
            }
            event.postValue(false)
        }
    }
}
