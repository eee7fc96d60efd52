/*
 * Removes a licensed state from the agent's preferences and drops its row from the fragment's
 * section. It then patches the whole preferences object.
 */
package com.evroto.primestreet.fragment.profile

import com.evroto.primestreet.bindable.agent.AgentStateItem
import com.evroto.primestreet.model.StateCode
import com.evroto.primestreet.model.agent.Agent

class AgentStateRemoveListener(
    private val agent: Agent,
    private val fragment: ProfileDetailFragment
) : AgentStateItem.AgentStateItemListener {
    override fun onRemoveClicked(state: StateCode, item: AgentStateItem) {

        agent.preferences.agentStates -= state

        fragment.licensedStatesSection.remove(item)

        // Runs after the removal above, so the preferences sent no longer contain the removed
        // state.
        fragment.patchAgent(
            agent,
            "{\"preferences\": " + agent.preferences.toJson() + "}"
        )
    }
}
