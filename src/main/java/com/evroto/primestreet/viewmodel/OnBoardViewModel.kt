/*
 * Forwards each onboarding step from the screen to an OnBoardRepo, handing the repository one of
 * three LiveEvent fields as the place for that step's outcome. Loading uses data, area search uses
 * areas, and every write, from invite redemption to completing onboarding, shares success. The
 * class keeps no state of its own beyond the repository and these fields. Only updateStage waits
 * for the repository before returning.
 */
package com.evroto.primestreet.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel

import com.evroto.primestreet.model.InviteCode
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.nav.OnBoardData
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.repo.OnBoardRepo

import java.util.HashMap

import kotlinx.coroutines.runBlocking

/**
 * The repository defaults to a new OnBoardRepo, so the no-argument constructor works, while a
 * different repository can be passed in.
 */
class OnBoardViewModel(private val repo: OnBoardRepo = OnBoardRepo()) : ViewModel() {
    /**
     * Shared by seven methods, from redeemInviteCode to completeOnboarding, so a value on it does
     * not by itself say which call it answers. Like the other fields, it is created on first
     * access.
     */
    val success: LiveEvent<Boolean> by lazy { LiveEvent<Boolean>() }
    val data: LiveEvent<OnBoardData> by lazy { LiveEvent<OnBoardData>() }
    val areas: LiveEvent<HashMap<String, GeographicArea>> by lazy { LiveEvent<HashMap<String, GeographicArea>>() }

    fun getData() {
        Log.d(TAG, "getData()")
        repo.getData(data)
    }

    fun redeemInviteCode(code: InviteCode) {
        Log.d(TAG, "redeemInviteCode()")
        repo.redeemInviteCode(code, success)
    }

    fun updateName(token: String, first: String, last: String, agent: Agent) {
        Log.d(TAG, "updateName()")
        repo.updateName(token, first, last, agent, success)
    }

    fun updatePassword(token: String, newPassword: String, userId: String) {
        Log.d(TAG, "updatePassword()")
        repo.updatePassword(token, newPassword, userId, success)
    }

    fun searchAreas(token: String, query: String) {
        Log.d(TAG, "searchAreas()")
        repo.searchCoverageAreas(token, query, areas)
    }

    /**
     * The new payload and the ids in oldIds travel together in one repository call, so the
     * repository gets both the replacement set and the ids it replaces.
     */
    fun setCoverageArea(token: String, agentId: String, payload: AgentCoverageAreaPayload, oldIds: List<String>) {
        Log.d(TAG, "setCoverageArea()")
        repo.setCoverageArea(token, agentId, payload, oldIds, success)
    }

    fun updateAvailability(token: String, agent: Agent, schedule: String) {
        Log.d(TAG, "updateSchedule()")
        repo.updateAvailability(token, agent, schedule, success)
    }

    fun updatePriceRange(token: String, agent: Agent, priceRange: String) {
        Log.d(TAG, "updatePriceRange()")
        repo.updatePriceRange(token, agent, priceRange, success)
    }

    fun completeOnboarding() {
        Log.d(TAG, "completeOnboarding()")
        repo.completeOnboarding(success)
    }

    fun clearData() {
        Log.d(TAG, "clearData()")
        // No result field is passed here, unlike every other method, so callers get no outcome
        // signal from this class when clearing finishes.
        repo.clearAndForget()
    }

    // Blocks until the repository has stored the new stage
    fun updateStage(stage: OnboardingStage) = runBlocking {
        // runBlocking holds the calling thread until join returns, so a call from the main thread
        // stalls it for that long. The method's value is whatever join returns.
        return@runBlocking repo.updateStage(stage).join()
    }

    companion object {
        private const val TAG = "OnBoardViewModel"
    }
}
