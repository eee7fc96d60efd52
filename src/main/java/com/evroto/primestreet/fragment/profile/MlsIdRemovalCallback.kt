/*
 * Handles the result of an MLS ID delete. On success, it removes the ID from the agent's in-memory
 * list and asks the fragment to fetch data with true. On failure, it only logs.
 */
package com.evroto.primestreet.fragment.profile

import android.util.Log
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.MlsId

class MlsIdRemovalCallback(
    private val agent: Agent,
    private val mlsId: MlsId,
    private val fragment: ProfileDetailFragment
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        if (success) {
            Log.d("PrfDtlFrg", "success for deleting mls id")
            agent.mlsIds.remove(mlsId)
            fragment.fetchData(true)
        } else {
            Log.d("PrfDtlFrg", "Failed to delete MLS ID")
        }
    }
}
