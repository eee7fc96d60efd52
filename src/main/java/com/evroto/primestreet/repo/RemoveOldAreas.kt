/*
 * Removes each listed old coverage area from the agent except the one equal to newId. Each removal
 * is awaited in turn, so the calls run one after another.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.result.Result

internal suspend fun OnBoardRepo.removeOldAreas(oldIds: List<String>, newId: String, token: String, agentId: String){
    Log.d("OnBoardRepo", "Removing Previous Areas From Agent")
    oldIds.forEach {
        if(it == newId){
            Log.d("OnBoardRepo", "Skipping Identical ID: $it")
            // This return skips only the current id, and the loop goes on with the rest.
            return@forEach
        }
        // Errors are caught per id, so one failed or throwing call does not stop the remaining
        // removals.
        try {
            when(val removeResult = agentApi.removeCoverageAreaAsync(token, agentId, it).await()){
                is Result.Success -> {
                    Log.d("OnBoardRepo", "Removed Old Area Id: $it")
                }
                is Result.Failure -> {
                    Log.e("OnBoardRepo", "Failed to remove old area", removeResult.error.exception)
                }
            }
        }catch (e: Exception){
            Log.e("OnBoardRepo", "Failed to make call to remove area $it", e)
        }
    }
}
