/*
 * Passes Agent.UpdateListener events on to ProfileDetailFragment. Update requests become patches
 * of the fragment's current agent. Schedule errors and working-hours notices become fragment
 * messages.
 */
package com.evroto.primestreet.fragment.profile

import android.util.Log
import com.evroto.primestreet.model.agent.Agent

class ProfileUpdateListener(
    private val fragment: ProfileDetailFragment
) : Agent.UpdateListener {
    override fun updateAgent(fields: String) {
        Log.d("Update Agent", "Let's do this")
        // Does nothing when the fragment has no agent. Otherwise it sets a time zone if none is
        // present, then patches the given fields.
        fragment.agent?.let { agent ->
            if (agent.availability.timeZone == null) {
                agent.setTimeZone()
            }
            fragment.patchAgent(agent, fields)
        }

    }

    override fun failedToUpdateSchedule(isFromTimeError: Boolean) {
        fragment.showAvailabilityError(isFromTimeError)
    }

    override fun workingOursMessage(isWeekDay: Boolean) {
        fragment.showTimeInfo(isWeekDay)
    }
}
