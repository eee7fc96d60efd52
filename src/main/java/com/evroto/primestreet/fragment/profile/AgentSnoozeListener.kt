/*
 * Reacts to a snooze change from the profile header. It stores the new span on the agent, sends a
 * partial patch with only availability.snooze, then tells the fragment's listener whether a snooze
 * is now set.
 */
package com.evroto.primestreet.fragment.profile

import android.util.Log
import com.evroto.primestreet.bindable.agent.ProfileDetailHeaderItem
import com.evroto.primestreet.model.DateSpan
import com.evroto.primestreet.model.agent.Agent

class AgentSnoozeListener(
    private val agent: Agent,
    private val fragment: ProfileDetailFragment
) : ProfileDetailHeaderItem.SnoozeUpdateListener {
    override fun onSnoozeChanged(snooze: DateSpan?) {
        Log.d("PrfDtlFrg", "snoooze changed!")
        agent.availability.snooze = snooze
        fragment.patchAgent(
            agent,
            "{\"availability\":{\"snooze\":" + "${agent.availability.snooze?.toJson()}" + "}}"
        )

        fragment.listener?.onSnoozeChanged(agent.availability.snooze != null)
    }
}
