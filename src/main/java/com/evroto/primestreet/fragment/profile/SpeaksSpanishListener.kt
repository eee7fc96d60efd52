/*
 * Saves the speaks-Spanish switch by storing the value on the agent and sending it through the
 * fragment's update listener.
 */
package com.evroto.primestreet.fragment.profile

import com.evroto.primestreet.bindable.agent.AgentSettingsSwitchItem
import com.evroto.primestreet.model.agent.Agent

class SpeaksSpanishListener(
    private val agent: Agent,
    private val fragment: ProfileDetailFragment
) : AgentSettingsSwitchItem.CheckChangedListener {
    override fun onCheckChanged(checked: Boolean) {
        agent.speaksSpanish = checked
        fragment.updateListener.updateAgent(
            fields = "{\"speaksSpanish\": \"${agent.speaksSpanish}\"}"
        )
    }
}
