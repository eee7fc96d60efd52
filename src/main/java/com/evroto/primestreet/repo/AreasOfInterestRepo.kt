/*
 * Wraps the AppApi calls for searching geographic areas, for changing an agent's coverage and
 * excluded areas, and for changing a referral's areas of interest. Each public method launches a
 * coroutine on the IO dispatcher and awaits a Deferred Result from AppApi. It reports the outcome
 * by posting to an optional MutableLiveData: the result list for a search, or true/false for a
 * change. The class is its own CoroutineScope, and each method returns the Job from launch, so
 * callers may join it or ignore it.
 */
package com.evroto.primestreet.repo

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.area.PageGeographicArea

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AreasOfInterestRepo: CoroutineScope {

    /**
     * The context holds only Dispatchers.IO and no Job, so each launched coroutine has no parent
     * and this scope cannot cancel them together; they run until their awaited calls finish.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * city and state default to empty strings and are passed to the API unchanged. Results are
     * posted with postValue because this code runs on an IO thread, not the main thread.
     */
    fun searchAreasOfInterest(authToken: String, query: String, city: String = "", state: String = "", liveAreasOfInterest: MutableLiveData<List<GeographicArea>>?) = launch {
        Log.i(TAG, "searchAreasOfInterest(query:${query})")
        val deferredSearchAOIResult: Deferred<com.github.kittinunf.result.Result<PageGeographicArea, FuelError>> = AppApi.searchGeographicAreas(authToken, query, city, state)

        val searchResult = deferredSearchAOIResult.await()
        // The when covers both Result subtypes, so exactly one value is posted per call when a
        // LiveData is given; a null LiveData means the outcome is only logged.
        when(searchResult){
            is com.github.kittinunf.result.Result.Success -> {
                // get() unwraps the Success value, a PageGeographicArea; only its content list is
                // posted, and any other data on the page is dropped.
                val areasOfInterest = searchResult.get()
                Log.d(TAG, "Search Results Success")
                liveAreasOfInterest?.postValue(areasOfInterest.content)
            }
            is com.github.kittinunf.result.Result.Failure -> {
                Log.e(TAG, "Search Results Failed", searchResult.error.exception)
                // On failure an empty list is posted rather than nothing, so observers still get a
                // value and can clear earlier results.
                liveAreasOfInterest?.postValue(listOf())
            }
        }
    }

    /**
     * If oldIds is not empty, the previous areas are removed first, and the method waits on join()
     * before adding the payload. This means removals finish before the add request is sent. Failed
     * removals are caught and logged inside removePreviousAreas, so they never stop the add.
     */
    fun addCoverageAreaToAgent(authToken: String, agentId: String, payload: AgentCoverageAreaPayload, oldIds: List<String> = listOf<String>(), liveSuccess: MutableLiveData<Boolean>?) = launch {
        Log.i(TAG, "Add Coverage Area to Agent")

        Log.i(TAG, "Old IDS: ${oldIds}")
        if(oldIds.isEmpty()) Log.d(TAG, "Skipping Old Ids because they are empty")
        else removePreviousAreas(authToken, agentId, payload.geoId, oldIds).join()
        //now add the new coverage area to the agent


        val deferredAddCoverageResult = AppApi.addCoverageAreaToAgentAsync(authToken, agentId, payload)
        // liveSuccess reflects only this add call, not the removals before it.
        val addCoverageResult = deferredAddCoverageResult.await()
        when (addCoverageResult) {
            is com.github.kittinunf.result.Result.Success -> {
                Log.d(TAG, "Add Agent Coverage Area Success ${addCoverageResult.get().toJson()}")
                liveSuccess?.postValue(true)
            }
            is com.github.kittinunf.result.Result.Failure -> {
                Log.d(TAG, "Add Agent Coverage Area Failed", addCoverageResult.error.exception)
                // errorData is turned into a String only for logging. The try/catch keeps a
                // failure here from skipping the postValue(false) below.
                try {
                    Log.e(TAG, "Add Agent Coverage Error \n${String(addCoverageResult.error.errorData)}\n")
                }catch (e: Exception){
                    Log.e(TAG, "deserialize error failed", e)
                }
                liveSuccess?.postValue(false)
            }
        }
    }

    //removes all previous areas
    private fun removePreviousAreas(authToken: String, agentId: String, newId: String, oldIds :List<String>) = launch{
        oldIds.joinToString()
        Log.d(TAG, "Removing Previous Areas From Agent")
        // Removals run one at a time, with each await finishing before the next id is tried. An
        // old id equal to the new geoId is skipped. For example, with oldIds [a, b] and geoId b,
        // only a is removed, so the area being added is never removed in the same pass.
        oldIds.forEach { oldId ->
            if(oldId != newId){
                // Each removal has its own try, so an exception for one id is logged and the loop
                // goes on to the rest.
                try {
                    val deferredResult = AppApi.removeCoverageAreaFromAgentAsync(authToken, agentId, oldId)
                    val result = deferredResult.await()
                    when (result) {
                        is com.github.kittinunf.result.Result.Success -> {
                            Log.d(TAG, "Removed Old Area Id ${oldId} Success!")
                        }
                        is com.github.kittinunf.result.Result.Failure -> {
                            Log.e(TAG, "Failed to remove old area", result.error.exception)
                        }
                    }
                }catch (e: Exception){
                    Log.e(TAG, "Failed to make call to remove area ${oldId}", e)
                }
            } else {
                Log.d(TAG, "Skipping Identical ID: ${oldId}")
            }
        }
    }

    /**
     * Removes one coverage area directly, with no id filtering. Unlike the add path, a failure
     * here logs only the exception, not the response's errorData.
     */
    fun removeCoverageFromAgent(authToken: String, agentId: String, areaId: String, liveSuccess: MutableLiveData<Boolean>?) = launch {
        Log.i(TAG, "Remove Coverage Area From Agent")

        val deferredRemoveCoverageResult = AppApi.removeCoverageAreaFromAgentAsync(authToken, agentId, areaId)
        val addCoverageResult = deferredRemoveCoverageResult.await()

        when (addCoverageResult) {
            is com.github.kittinunf.result.Result.Success -> {
                Log.d(TAG, "Remove Agent Coverage Area Success ${addCoverageResult.get().toJson()}")
                liveSuccess?.postValue(true)
            }
            is com.github.kittinunf.result.Result.Failure -> {
                Log.e(TAG, "Remove Agent Coverage Area Failed", addCoverageResult.error.exception)
                liveSuccess?.postValue(false)
            }
        }
    }


    /**
     * Follows the same pattern as the coverage add: await the API result, log the response body as
     * JSON on success, and log the decoded errorData on failure before posting false.
     */
    fun addExcludedAreaToAgent(authToken: String, agentId: String, areaId: String, liveSuccess: MutableLiveData<Boolean>?) = launch {
        Log.i(TAG, "addExcludedAreaToAgent")

        val deferredResult = AppApi.addExcludedArea(authToken, agentId, areaId)
        val result = deferredResult.await()
        when (result) {
            is com.github.kittinunf.result.Result.Success -> {
                Log.d(TAG, "Add Excluded Area Success ${result.get().toJson()}")
                liveSuccess?.postValue(true)
            }
            is com.github.kittinunf.result.Result.Failure -> {
                Log.d(TAG, "Add Excluded Area Failed", result.error.exception)
                try {
                    Log.e(TAG, "Add Excluded Area Error \n${String(result.error.errorData)}\n")
                }catch (e: Exception){
                    Log.e(TAG, "deserialize error failed", e)
                }
                liveSuccess?.postValue(false)
            }
        }
    }

    /**
     * Calls AppApi.removeExcludedArea for the given areaId and reports the outcome the same way as
     * addExcludedAreaToAgent.
     */
    fun removeExcludedAreaToAgent(authToken: String, agentId: String, areaId: String, liveSuccess: MutableLiveData<Boolean>?) = launch {
        Log.i(TAG, "removeExcludedAreaFromAgent")

        val deferredResult = AppApi.removeExcludedArea(authToken, agentId, areaId)
        val result = deferredResult.await()
        when (result) {
            is com.github.kittinunf.result.Result.Success -> {
                Log.d(TAG, "Remove Excluded Area Success ${result.get().toJson()}")
                liveSuccess?.postValue(true)
            }
            is com.github.kittinunf.result.Result.Failure -> {
                Log.d(TAG, "Remove Excluded Area Failed", result.error.exception)
                try {
                    Log.e(TAG, "Remove Excluded Area Error \n${String(result.error.errorData)}\n")
                }catch (e: Exception){
                    Log.e(TAG, "deserialize error failed", e)
                }
                liveSuccess?.postValue(false)
            }
        }
    }

    /**
     * Links an area to a referral under the given agent. Success posts true without reading the
     * response body, and failure posts false after logging the exception.
     */
    fun addAreaOfInterestToReferral(authToken: String, agentId: String, referralId: String, areaId: String, liveSuccess: MutableLiveData<Boolean>?) = launch{
        Log.i(TAG, "Add Area Of Interest to Referral")

        val deferredAddAreaOfInterestResult = AppApi.addAreaOfInterestToReferralAsync(authToken, agentId, referralId, areaId)
        val addAreaOfInterestResult = deferredAddAreaOfInterestResult.await()

        when (addAreaOfInterestResult) {
            is com.github.kittinunf.result.Result.Success -> {
                Log.d(TAG, "Adding Area Of Interest Success")
                liveSuccess?.postValue(true)
            }
            is com.github.kittinunf.result.Result.Failure -> {
                Log.d(TAG, "Adding Area Of Interest Failed", addAreaOfInterestResult.error.exception)
                liveSuccess?.postValue(false)
            }
        }

    }

    /**
     * Mirrors addAreaOfInterestToReferral with the remove endpoint and the same true/false
     * reporting.
     */
    fun removeAreaOfInterestFromReferral(authToken: String, agentId: String, referralId: String, areaId: String, liveSuccess: MutableLiveData<Boolean>?) = launch{
        Log.i(TAG, "Remove Area Of Interest")

        val deferredRemoveAreaOfInterestResult = AppApi.removeAreaOfInterestFromReferralAsync(authToken, agentId, referralId, areaId)
        val removeAreaOfInterestResult = deferredRemoveAreaOfInterestResult.await()

        when (removeAreaOfInterestResult) {
            is com.github.kittinunf.result.Result.Success -> {
                Log.d(TAG, "Remove Area Of Interest Success")
                liveSuccess?.postValue(true)
            }
            is com.github.kittinunf.result.Result.Failure -> {
                Log.d(TAG, "Remove Area Of Interest Failed", removeAreaOfInterestResult.error.exception)
                liveSuccess?.postValue(false)
            }
        }

    }

    companion object {
        /**
         * A shared log tag, so every message from this repository can be filtered together.
         */
        private const val TAG = "AOIRepo"
    }
}
