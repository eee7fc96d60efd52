/*
 * Searches coverage areas by a text query and posts the results as a map keyed by area name; a
 * failed request logs the error and posts an empty map.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.viewmodel.LiveEvent

internal suspend fun ReferralDetailRepo.searchCoverageAreas(
    query: String,
    repo: ReferralDetailRepo,
    token: String,
    areas: LiveEvent<HashMap<String, GeographicArea>>
) {

    val TAG = "ReferralDetailRepo"
    val method = ReferralDetailRepo::searchCoverageAreas.name
    Log.d(TAG, "$method query:$query")

    val result = repo.agentsApi.searchAreasAsync(token, query).await()

    when (result) {
        is Result.Success -> {
            val page = result.get()
            Log.d(TAG, "$method success found ${page.content.size} area(s)")
            // Keys are names, so areas sharing a name collapse to one entry: if the page holds two
            // areas with the same name, the later one in the page overwrites the earlier.
            val map = HashMap<String, GeographicArea>()
            page.content.forEach {
                Log.d(TAG, "$method adding area: ${it.name}")
                map[it.name] = it
            }
            areas.postValue(map)
        }
        is Result.Failure -> {
            Log.e(TAG, "$method failed")
            // Guarded so a throw while logging cannot skip the empty-map post.
            try {
                val failure = result.getException()
                Log.e(TAG, "$method Error", failure)
                Log.e(TAG, "$method Error Data ${String(failure.errorData)}")
            } catch (e: Exception) {
                Log.e(TAG, "Failed to log $method Error Data", e)
            }
            areas.postValue(HashMap())
        }
    }
}
