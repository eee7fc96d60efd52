/*
 * Date and time helpers built on Joda-Time: whole-day counts, a spanned "how long ago" label, an
 * availability test for a DateSpan, and conversion between picker hours and minutes and a 12-hour
 * text form. The label and the time conversions catch their exceptions, log them, and give "N/A"
 * or null.
 */
package com.evroto.primestreet.util

import android.util.Log
import com.evroto.primestreet.model.DateSpan
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval
import org.joda.time.Months
import org.joda.time.Weeks
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

fun String.daysOld(now: DateTime): Int =
    Days.daysBetween(DateTime(this), now).days

/**
 * Now is moved four hours forward, so a moment 20 hours old counts as 1 day, because 20 + 4
 * reaches a full 24 hours.
 */
fun DateTime.daysOld(): Int =
    Days.daysBetween(this, DateTime.now().plusHours(4)).days

fun String.formattedAge(startText: String = ""): Spanner {
    return try {
        val spanner = Spanner().append(startText)
        // The interval starts an hour before the parsed time, so a timestamp up to an hour ahead
        // of now still forms a valid interval. A later timestamp or an unparseable string throws,
        // and the label becomes N/A.
        val thisInterval = Interval(DateTime(this).minusHours(1), DateTime.now())
        val year = Years.yearsIn(thisInterval).years
        if(year == 1) {
            spanner.append("over")
                   .append(" $year ", Spans.bold())
                   .append("year ago")
        } else if(year > 1) {
            spanner.append("over")
                   .append(" $year ", Spans.bold())
                   .append("years ago")
        } else {
            // Units are tried largest first, so 45 days gives 0 years and then 1 month, producing
            // "over 1 month ago".
            val month = Months.monthsIn(thisInterval).months
            if(month == 1) {
                spanner.append("over")
                       .append(" $month ", Spans.bold())
                       .append("month ago")
            } else if(month > 0) {
                spanner.append("over")
                       .append(" $month ", Spans.bold())
                       .append("months ago")
            } else {
                val weeks = Weeks.weeksIn(thisInterval).weeks
                if(weeks == 1) {
                    spanner.append(" $weeks ", Spans.bold())
                           .append("week ago")
                } else if(weeks > 1) {
                    spanner.append("over")
                           .append(" $weeks ", Spans.bold())
                           .append("weeks ago")
                } else {
                    // Here fewer than 7 days remain; 0 whole days shows a bold "today".
                    val day = Days.daysIn(thisInterval).days
                    if (day == 0) {
                        spanner.append("today", Spans.bold())
                    } else if (day == 1) {
                        spanner.append("$day ", Spans.bold())
                               .append("day ago")
                    } else if (day > 1) {
                        spanner.append("$day ", Spans.bold())
                               .append("days ago")
                    }
                }
            }
        }
        spanner
    } catch (e: Exception) {
        Log.e("DateUtil", "formattedAged failed for $this", e)
        Spanner().append("N/A")
    }
}

fun DateSpan?.isAvailable(): Boolean =
    this == null || end == null || DateTime.parse(end).isBeforeNow

/**
 * The pattern gives 12-hour text with an AM/PM marker; for example, 14 and 5 give 02:05PM in an
 * English locale. An hour or minute outside its range throws and yields null.
 */
fun timePickerToTime(hourOfDay: Int, minute: Int): String? {
   return try {
       DateTime().withHourOfDay(hourOfDay)
                 .withMinuteOfHour(minute)
                 .toString(DateTimeFormat.forPattern("hh:mmaa"))
   } catch (e: Exception) {
       Log.e("timePickerToTime", "Error Parsing Hours: $hourOfDay Minutes: $minute", e)
       null
   }
}

/**
 * Parses the same hh:mmaa form that timePickerToTime writes; only the hour and minute in the
 * result come from the text.
 */
fun String.toTime(): DateTime? {
    return try {
        DateTime.parse(this, DateTimeFormat.forPattern("hh:mmaa"))
    } catch (e: Exception) {
        Log.e("String.toTime()", "Error Parsing $this", e)
        null
    }
}
