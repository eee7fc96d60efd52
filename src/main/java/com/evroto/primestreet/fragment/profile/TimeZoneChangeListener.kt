/*
 * Applies a time zone picked from the list. It sets the zone on the agent's availability and asks
 * availability to adjust itself, showing the snap-time dialog when that reports a change. It then
 * patches the whole availability object and closes the picker dialog.
 */
package com.evroto.primestreet.fragment.profile

import android.util.Log
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.bindable.agent.TimeZoneListItem
import com.evroto.primestreet.model.TimeZone
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.display

class TimeZoneChangeListener(
    private val agent: Agent,
    private val fragment: ProfileDetailFragment,
    private val dialog: MaterialDialog
) : TimeZoneListItem.TimeZoneListener {
    override fun onSpanChange(timeZone: TimeZone) {
        Log.d("PrfDtlFrg", "Old Time Zone: ${agent.availability.timeZone?.display()}")
        Log.d("PrfDtlFrg", "New Time Zone: ${timeZone.display()}")
        agent.availability.timeZone = timeZone

        // The returned flag decides whether the snap-time dialog is shown.
        val changed = agent.availability.setTimeZoneAndAdjustAvailability(timeZone)
        Log.d("PrfDtlFrg", "TimeZone Has Changeded: $changed")
        if (changed) {
            fragment.showSnapTimeDialog()
        }

        // Runs whether or not availability changed, and sends all of availability, so the zone and
        // any adjusted hours are saved in one patch.
        fragment.patchAgent(
            agent,
            "{\"availability\": " + agent.availability.toJson() + "}"
        )
        // Closes the picker after the patch has been requested.
        dialog.dismiss()
    }
}
