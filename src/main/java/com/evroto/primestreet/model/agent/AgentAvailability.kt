/*
 * Holds an agent's weekly availability, its time zone and an optional snooze span as a
 * data-binding observable that can be parcelled or turned into JSON through the shared gson
 * instance. A time zone change goes through setTimeZoneAndAdjustAvailability. It stores the zone
 * and then, for ET and CT only, reads the first TimeSpan of every day in schedule. It pulls that
 * span's begin and end inside fixed hour bounds and writes one rebuilt span back. For MT, PT or no
 * zone, the schedule is left as it is and false is returned. The schedule's day lists are state
 * that this method replaces in place on the object it holds.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcelable
import android.util.Log

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.evroto.primestreet.model.DateSpan
import com.evroto.primestreet.model.TimeSpan
import com.evroto.primestreet.model.TimeZone
import com.evroto.primestreet.util.gson

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

@Parcelize
class AgentAvailability(
    @Bindable @Expose var schedule: AgentAvailabilityDailySchedule = AgentAvailabilityDailySchedule(),
    @Bindable @Expose @SerializedName("timezone") var timeZone: TimeZone? = null,
    @Bindable @Expose var snooze: DateSpan? = null
) : BaseObservable(), Parcelable {

    /**
     * Serialises through the shared gson from util, so which fields appear and how DateSpan,
     * TimeZone and the schedule are written depend on how that instance is configured.
     */
    fun toJson(): String {
        return gson.toJson(this)
    }

    // Clamps the first span of each day to the allowed hours of the new time zone; returns true if anything was clamped.
    fun setTimeZoneAndAdjustAvailability(tz: TimeZone): Boolean {
        // Set by any clamp below and never reset, so a single moved bound on any one day makes the
        // result true.
        var changes = false
        // The zone is stored before the switch, so it is updated even on the early false return
        // for MT, PT or null.
        timeZone = tz

        // Only hour and minute are parsed, so each bound gets whatever date the formatter fills
        // in. isBefore and isAfter compare full instants, so the checks below rely on beginToTime
        // and endToTime producing times on that same date.
        val dateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
        when (timeZone) {
            // ET: Sunday starts no earlier than 09:00 and ends no later than 22:00. Saturday is
            // held between 09:00 and 22:00, and Monday to Friday between 08:00 and 22:00. Example:
            // a Tuesday span of 07:30 to 23:00 becomes 08:00 to 22:00, and changes is set.
            TimeZone.ET -> {
                val defaultStart = DateTime.parse("09:00", dateTimeFormatter)
                val defaultEnd = DateTime.parse("22:00", dateTimeFormatter)
                val minStart = DateTime.parse("08:00", dateTimeFormatter)
                val minEnd = DateTime.parse("22:00", dateTimeFormatter)

                // An empty day is skipped and stays empty. Otherwise only the first span is read,
                // and the whole list is replaced by one span, so any later spans that day are
                // dropped.
                if (schedule.sun.isNotEmpty()) {
                    // first() cannot throw here, because the list was just checked to be
                    // non-empty.
                    val startTime = schedule.sun.first().beginToTime()
                    val endTime = schedule.sun.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(defaultStart)) {
                        finalStart = defaultStart
                        changes = true
                    }
                    if (endTime.isAfter(defaultEnd)) {
                        finalEnd = defaultEnd
                        changes = true
                    }
                    // A new span is built from hour and minute even when nothing was clamped. Only
                    // begin and end are set on it, so seconds and anything else the old span held
                    // are not carried over.
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    // Assigning a new list replaces the day on the schedule object this instance
                    // holds, and any caller sharing that schedule sees the change.
                    schedule.sun = listOf(span)
                }
                if (schedule.sat.isNotEmpty()) {
                    val startTime = schedule.sat.first().beginToTime()
                    val endTime = schedule.sat.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    // The else-if pairs mean a start past the upper bound is pulled down to it,
                    // and an end before the lower bound is pushed up to it. Example with 09:00 to
                    // 22:00: a Saturday span of 22:30 to 23:30 becomes 22:00 to 22:00.
                    if (startTime.isBefore(defaultStart)) {
                        finalStart = defaultStart
                        changes = true
                    } else if (startTime.isAfter(defaultEnd)) {
                        finalStart = defaultEnd
                        changes = true
                    }
                    // Start and end are clamped independently, so an end earlier than the start is
                    // not reordered. Example: a Saturday span of 20:00 to 10:00 passes both checks
                    // and stays 20:00 to 10:00.
                    if (endTime.isAfter(defaultEnd)) {
                        finalEnd = defaultEnd
                        changes = true
                    } else if (endTime.isBefore(defaultStart)) {
                        finalEnd = defaultStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.sat = listOf(span)
                }
                // Weekdays use the 08:00 to 22:00 pair. Example: Monday 06:00 to 07:00 becomes
                // 08:00 to 08:00, because the start is raised and the end, also before 08:00, is
                // raised too.
                if (schedule.mon.isNotEmpty()) {
                    val startTime = schedule.mon.first().beginToTime()
                    val endTime = schedule.mon.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    // isBefore and isAfter are strict, so a start exactly at 08:00 or exactly at
                    // 22:00 is left alone and does not set changes.
                    if (startTime.isBefore(minStart)) {
                        finalStart = minStart
                        changes = true
                    } else if (startTime.isAfter(minEnd)) {
                        finalStart = minEnd
                        changes = true
                    }
                    if (endTime.isAfter(minEnd)) {
                        finalEnd = minEnd
                        changes = true
                    } else if (endTime.isBefore(minStart)) {
                        finalEnd = minStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.mon = listOf(span)
                }
                if (schedule.tue.isNotEmpty()) {
                    val startTime = schedule.tue.first().beginToTime()
                    val endTime = schedule.tue.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(minStart)) {
                        finalStart = minStart
                        changes = true
                    } else if (startTime.isAfter(minEnd)) {
                        finalStart = minEnd
                        changes = true
                    }
                    if (endTime.isAfter(minEnd)) {
                        finalEnd = minEnd
                        changes = true
                    } else if (endTime.isBefore(minStart)) {
                        finalEnd = minStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.tue = listOf(span)
                }
                if (schedule.tue.isNotEmpty()) {
                    val startTime = schedule.tue.first().beginToTime()
                    val endTime = schedule.tue.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(minStart)) {
                        finalStart = minStart
                        changes = true
                    } else if (startTime.isAfter(minEnd)) {
                        finalStart = minEnd
                        changes = true
                    }
                    if (endTime.isAfter(minEnd)) {
                        finalEnd = minEnd
                        changes = true
                    } else if (endTime.isBefore(minStart)) {
                        finalEnd = minStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.tue = listOf(span)
                }
                if (schedule.wed.isNotEmpty()) {
                    val startTime = schedule.wed.first().beginToTime()
                    val endTime = schedule.wed.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(minStart)) {
                        finalStart = minStart
                        changes = true
                    } else if (startTime.isAfter(minEnd)) {
                        finalStart = minEnd
                        changes = true
                    }
                    if (endTime.isAfter(minEnd)) {
                        finalEnd = minEnd
                        changes = true
                    } else if (endTime.isBefore(minStart)) {
                        finalEnd = minStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.wed = listOf(span)
                }
                if (schedule.thu.isNotEmpty()) {
                    val startTime = schedule.thu.first().beginToTime()
                    val endTime = schedule.thu.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(minStart)) {
                        finalStart = minStart
                        changes = true
                    } else if (startTime.isAfter(minEnd)) {
                        finalStart = minEnd
                        changes = true
                    }
                    if (endTime.isAfter(minEnd)) {
                        finalEnd = minEnd
                        changes = true
                    } else if (endTime.isBefore(minStart)) {
                        finalEnd = minStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.thu = listOf(span)
                }
                if (schedule.fri.isNotEmpty()) {
                    val startTime = schedule.fri.first().beginToTime()
                    val endTime = schedule.fri.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(minStart)) {
                        finalStart = minStart
                        changes = true
                    } else if (startTime.isAfter(minEnd)) {
                        finalStart = minEnd
                        changes = true
                    }
                    if (endTime.isAfter(minEnd)) {
                        finalEnd = minEnd
                        changes = true
                    } else if (endTime.isBefore(minStart)) {
                        finalEnd = minStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.fri = listOf(span)
                }
            }
            // CT: Saturday and Sunday are held between 09:00 and 21:00, and Monday to Friday
            // between 08:00 and 21:00. Whatever the variable names, weekdays may start at 08:00
            // and weekends at 09:00 in both zones. Only the evening bound differs: 22:00 in ET and
            // 21:00 in CT.
            TimeZone.CT -> {
                val defaultStart = DateTime.parse("08:00", dateTimeFormatter)
                val defaultEnd = DateTime.parse("21:00", dateTimeFormatter)
                val minStart = DateTime.parse("09:00", dateTimeFormatter)
                val minEnd = DateTime.parse("21:00", dateTimeFormatter)

                // Weekend days here use the minStart/minEnd pair, 09:00 to 21:00. Example: Sunday
                // 08:00 to 20:00 becomes 09:00 to 20:00, and changes is set.
                if (schedule.sun.isNotEmpty()) {
                    val startTime = schedule.sun.first().beginToTime()
                    val endTime = schedule.sun.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(minStart)) {
                        finalStart = minStart
                        changes = true
                    } else if (startTime.isAfter(minEnd)) {
                        finalStart = minEnd
                        changes = true
                    }
                    if (endTime.isAfter(minEnd)) {
                        finalEnd = minEnd
                        changes = true
                    } else if (endTime.isBefore(minStart)) {
                        finalEnd = minStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.sun = listOf(span)
                }
                if (schedule.sat.isNotEmpty()) {
                    val startTime = schedule.sat.first().beginToTime()
                    val endTime = schedule.sat.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(minStart)) {
                        finalStart = minStart
                        changes = true
                    } else if (startTime.isAfter(minEnd)) {
                        finalStart = minEnd
                        changes = true
                    }
                    if (endTime.isAfter(minEnd)) {
                        finalEnd = minEnd
                        changes = true
                    } else if (endTime.isBefore(minStart)) {
                        finalEnd = minStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.sat = listOf(span)
                }
                // Weekdays here use the defaultStart/defaultEnd pair, 08:00 to 21:00. Example:
                // Monday 10:00 to 21:30 keeps its start, ends at 21:00 and sets changes.
                if (schedule.mon.isNotEmpty()) {
                    val startTime = schedule.mon.first().beginToTime()
                    val endTime = schedule.mon.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(defaultStart)) {
                        finalStart = defaultStart
                        changes = true
                    } else if (startTime.isAfter(defaultEnd)) {
                        finalStart = defaultEnd
                        changes = true
                    }
                    if (endTime.isAfter(defaultEnd)) {
                        finalEnd = defaultEnd
                        changes = true
                    } else if (endTime.isBefore(defaultStart)) {
                        finalEnd = defaultStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.mon = listOf(span)
                }
                if (schedule.tue.isNotEmpty()) {
                    val startTime = schedule.tue.first().beginToTime()
                    val endTime = schedule.tue.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(defaultStart)) {
                        finalStart = defaultStart
                        changes = true
                    } else if (startTime.isAfter(defaultEnd)) {
                        finalStart = defaultEnd
                        changes = true
                    }
                    if (endTime.isAfter(defaultEnd)) {
                        finalEnd = defaultEnd
                        changes = true
                    } else if (endTime.isBefore(defaultStart)) {
                        finalEnd = defaultStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.tue = listOf(span)
                }
                if (schedule.wed.isNotEmpty()) {
                    val startTime = schedule.wed.first().beginToTime()
                    val endTime = schedule.wed.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(defaultStart)) {
                        finalStart = defaultStart
                        changes = true
                    } else if (startTime.isAfter(defaultEnd)) {
                        finalStart = defaultEnd
                        changes = true
                    }
                    if (endTime.isAfter(defaultEnd)) {
                        finalEnd = defaultEnd
                        changes = true
                    } else if (endTime.isBefore(defaultStart)) {
                        finalEnd = defaultStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.wed = listOf(span)
                }
                if (schedule.thu.isNotEmpty()) {
                    val startTime = schedule.thu.first().beginToTime()
                    val endTime = schedule.thu.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(defaultStart)) {
                        finalStart = defaultStart
                        changes = true
                    } else if (startTime.isAfter(defaultEnd)) {
                        finalStart = defaultEnd
                        changes = true
                    }
                    if (endTime.isAfter(defaultEnd)) {
                        finalEnd = defaultEnd
                        changes = true
                    } else if (endTime.isBefore(defaultStart)) {
                        finalEnd = defaultStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.thu = listOf(span)
                }
                // Example: a Friday span of 07:00 to 21:30 becomes 08:00 to 21:00, with both
                // bounds moved.
                if (schedule.fri.isNotEmpty()) {
                    val startTime = schedule.fri.first().beginToTime()
                    val endTime = schedule.fri.first().endToTime()
                    var finalStart = startTime
                    var finalEnd = endTime
                    if (startTime.isBefore(defaultStart)) {
                        finalStart = defaultStart
                        changes = true
                        Log.d("WTF", "Friday begin change")
                    } else if (startTime.isAfter(defaultEnd)) {
                        finalStart = defaultEnd
                        changes = true
                    }
                    if (endTime.isAfter(defaultEnd)) {
                        finalEnd = defaultEnd
                        Log.d("WTF", "Friday end change")
                        changes = true
                    } else if (endTime.isBefore(defaultStart)) {
                        finalEnd = defaultStart
                        changes = true
                    }
                    val span = TimeSpan().apply {
                        setBeginFromPicker(finalStart.hourOfDay, finalStart.minuteOfHour)
                        setEndFromPicker(finalEnd.hourOfDay, finalEnd.minuteOfHour)
                    }
                    schedule.fri = listOf(span)
                }
            }
            // No bounds are defined for these zones, so the schedule is not touched and false is
            // returned whatever the spans hold. timeZone has already been set by this point.
            TimeZone.MT, TimeZone.PT, null -> return false
        }
        // True only when at least one ET or CT bound was moved. A span that already fitted is
        // still rebuilt, but it does not count as a change.
        return changes
    }

}
