/*
 * A callback for schedule edits made per day, keyed by a day string.
 */
package com.evroto.primestreet.model.agent

import com.evroto.primestreet.model.TimeSpan

interface ScheduleChangeListener {
    fun timeChanged(day: String, timeSpan: TimeSpan)
    /**
     * timeSpan is nullable, so a toggle can arrive without a span.
     */
    fun dayToggle(day: String, checked: Boolean, timeSpan: TimeSpan?)
}
