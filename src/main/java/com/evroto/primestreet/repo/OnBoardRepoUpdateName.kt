package com.evroto.primestreet.repo

import android.util.Log

import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentName
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.viewmodel.LiveEvent

import java.util.ArrayList

private const val TAG = "OnBoardRepo"

/**
 * Updates the name of a new Agent.
 * - parameter agent: The New Agent.
 * - parameter token: The token passed to the agent API
 * - parameter event: A LiveEvent to send a boolean on.
 * - parameter first: The First Name of the Agent
 * - parameter last: The Last Name of the Agent
 * On Success, the agent's stage page is set and the agent is written to the agentPage.
 */
internal suspend fun OnBoardRepo.runUpdateName(
    agent: Agent,
    token: String,
    event: LiveEvent<Boolean>,
    first: String,
    last: String
) {
    // The agent is changed in place before the request, so on failure it keeps these edits but
    // agentPage is not written. The full name is first and last joined by one space, e.g. "Ann"
    // and "Lee" give "Ann Lee".
    agent.name = AgentName("$first $last", first, last)
    agent.account.activate()
    agent.account.settings.setDefaults()
    // Nulls are dropped from the client types before sending, and the result is copied into a new
    // ArrayList.
    agent.preferences.clientTypes = ArrayList(agent.preferences.clientTypes.filterNotNull())

    when (val result = agentApi.updateAsync(token, agent).await()) {
        is Result.Success -> {
            val agentResponse = result.get()
            Log.d(
                TAG,
                "updateName Success Entity ID: " + agentResponse.entityId + "  Status: " + agentResponse.status
            )
            stagePage.write(OnboardingStage.NAME_CONFIRMED)
            agentPage.write(agent)
            event.postValue(true)
        }
        is Result.Failure -> {
            Log.e(TAG, "updateName Failed")
            try {
                // If logging fails, the catch still lets false be posted.
                val fuelError = result.error
                Log.e(TAG, "updateName Error", fuelError)
                Log.e(TAG, "updateName Error Data " + String(fuelError.errorData, Charsets.UTF_8))
            } catch (e: Exception) {
                Log.e(TAG, "Failed to log updateName Error Data", e)
            }
            event.postValue(false)
        }
    }
}
