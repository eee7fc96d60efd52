/*
 * Exposes area-of-interest search results and the outcome flags of coverage, exclusion and
 * referral area changes to the UI. Each request goes to AreasOfInterestRepo together with the
 * MutableLiveData the repo should fill. Each holder is created lazily by its getter, so the UI
 * must call the getter before the matching action, because until then the action hands null to the
 * repo. When a repo call throws synchronously, the error is logged and an empty list or false is
 * posted instead. The add and remove flags are shared between agent and referral operations.
 */
package com.evroto.primestreet.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.repo.AreasOfInterestRepo

/**
 * The repo defaults to a new AreasOfInterestRepo, and a caller can pass a different instance.
 */
class AreasOfInterestViewModel(
    private val repo: AreasOfInterestRepo = AreasOfInterestRepo()
) : ViewModel() {

    /**
     * Stays null until areasOfInterest() is first called, and that call's instance is returned on
     * every later call.
     */
    private var areasOfInterest: MutableLiveData<List<GeographicArea>>? = null
    private var addAreaSuccess: MutableLiveData<Boolean>? = null
    private var removeAreaSuccess: MutableLiveData<Boolean>? = null
    private var addExcludedSuccess: MutableLiveData<Boolean>? = null
    private var removeExcludedSuccess: MutableLiveData<Boolean>? = null

    fun areasOfInterest(): LiveData<List<GeographicArea>> = areasOfInterest
        ?: MutableLiveData<List<GeographicArea>>()
            .also { areasOfInterest = it }

    fun addAreaSuccess(): LiveData<Boolean> = addAreaSuccess
        ?: MutableLiveData<Boolean>()
            .also { addAreaSuccess = it }

    fun removeAreaSuccess(): LiveData<Boolean> = removeAreaSuccess
        ?: MutableLiveData<Boolean>()
            .also { removeAreaSuccess = it }

    fun addExcludedSuccess(): LiveData<Boolean> = addExcludedSuccess
        ?: MutableLiveData<Boolean>()
            .also { addExcludedSuccess = it }

    fun removeExcludedSuccess(): LiveData<Boolean> = removeExcludedSuccess
        ?: MutableLiveData<Boolean>()
            .also { removeExcludedSuccess = it }

    fun search(authToken: String, query: String, city: String = "", state: String = "") {
        try {
            // Passes the current holder as it stands, so results only reach the UI if
            // areasOfInterest() ran before search.
            repo.searchAreasOfInterest(authToken, query, city, state, areasOfInterest)
        } catch (e: Exception) {
            Log.e(TAG, "search($query) failed", e)
            // Because of the safe call, a failure before anyone asked for the list posts nothing.
            areasOfInterest?.postValue(emptyList())
        }
    }

    fun addToAgent(
        authToken: String, agentId: String,
        payload: AgentCoverageAreaPayload, oldIds: List<String> = emptyList()
    ) {
        try {
            repo.addCoverageAreaToAgent(authToken, agentId, payload, oldIds, addAreaSuccess)
        } catch (e: Exception) {
            Log.e(TAG, "addToAgent failed", e)
            addAreaSuccess?.postValue(false)
        }
    }

    fun removeFromAgent(authToken: String, agentId: String, areaId: String) {
        try {
            repo.removeCoverageFromAgent(authToken, agentId, areaId, removeAreaSuccess)
        } catch (e: Exception) {
            Log.e(TAG, "removeFromAgent failed", e)
            removeAreaSuccess?.postValue(false)
        }
    }

    fun addExcluded(authToken: String, agentId: String, areaId: String) {
        try {
            repo.addExcludedAreaToAgent(authToken, agentId, areaId, addExcludedSuccess)
        } catch (e: Exception) {
            Log.e(TAG, "addExcluded failed", e)
            addExcludedSuccess?.postValue(false)
        }
    }

    fun removeExcluded(authToken: String, agentId: String, areaId: String) {
        try {
            repo.removeExcludedAreaToAgent(authToken, agentId, areaId, removeExcludedSuccess)
        } catch (e: Exception) {
            Log.e(TAG, "removeExcluded failed", e)
            removeExcludedSuccess?.postValue(false)
        }
    }

    /**
     * Reports through addAreaSuccess, the same flag addToAgent uses, so an observer cannot tell
     * which kind of add finished.
     */
    fun addToReferral(authToken: String, agentId: String, referralId: String, areaId: String) {
        try {
            repo.addAreaOfInterestToReferral(
                authToken, agentId, referralId, areaId, addAreaSuccess
            )
        } catch (e: Exception) {
            Log.e(TAG, "addToReferral() Failed", e)
            addAreaSuccess?.postValue(false)
        }
    }

    /**
     * Shares removeAreaSuccess with removeFromAgent, so both removals land on one flag.
     */
    fun removeFromReferral(authToken: String, agentId: String, referralId: String, areaId: String) {
        try {
            repo.removeAreaOfInterestFromReferral(
                authToken, agentId, referralId, areaId, removeAreaSuccess
            )
        } catch (e: Exception) {
            Log.e(TAG, "removeFromReferral() Failed", e)
            removeAreaSuccess?.postValue(false)
        }
    }

    fun clearAddAreaSuccess() {
        // This uses setValue, so it must run on the main thread. Resetting to null stops a newly
        // attached observer from receiving the last add result again.
        addAreaSuccess?.value = null
    }

    fun clearRemoveSuccess() {

    }

    fun clearAddExcludedSuccess(){

    }

    fun clearRemoveExcludedSuccess() {

    }


    companion object {
        private const val TAG = "AOIViewModel"
    }
}
