/*
 * Handles the result of deleting an MLS ID: on success it removes that ID from the activity's
 * agent list and calls fetchData to refresh; on failure it only logs.
 */
package com.evroto.primestreet

import android.util.Log

import com.evroto.primestreet.model.agent.MlsId

internal class RemoveMlsIdCallback(
    private val activity: MlsActivity,
    private val remove: MlsId
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        when (success) {
            true -> {
                Log.d("MlsActivity", "success for deleting mls id")
                activity.agent.mlsIds.remove(remove)
                activity.fetchData()
            }

            false -> Log.d("MlsActivity", "Failed to delete MLS ID")
        }
    }
}
