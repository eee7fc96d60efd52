/*
 * Handles the remove tap on an MLS ID row. When the agent has more than one ID, it sends a delete
 * request through the fragment. When only one is left, it shows a dialog instead, so the agent
 * always keeps at least one ID.
 */
package com.evroto.primestreet.fragment.profile

import android.util.Log
import com.evroto.primestreet.bindable.AgentMlsIdItem
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.MlsId

class AgentMlsIdListener(
    private val agent: Agent,
    private val fragment: ProfileDetailFragment
) : AgentMlsIdItem.MlsIdItemListener {
    override fun onRemoveClicked(remove: MlsId) {
        if (agent.mlsIds.size > 1) {
            Log.d("PrfDtlFrg", "onRemoved click for mls id")
            // Registered before deleteMlsId runs, so the success result of that delete reaches
            // MlsIdRemovalCallback, which removes the ID from the local list only on success.
            fragment.agentViewModel.success.observeOnce(
                fragment, MlsIdRemovalCallback(
                    agent = agent,
                    mlsId = remove,
                    fragment = fragment
                )
            )
            fragment.deleteMlsId(remove)
        } else {
            fragment.showCannotRemoveLastMlsIdDialog()
        }
    }
}
