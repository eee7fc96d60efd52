/*
 * Keeps one daily time window as two "HH:mm" strings that data binding can observe, Gson can
 * serialize through its exposed fields, and a Parcel can carry. Time-picker callbacks write the
 * strings, and the checks and display helpers parse them back with the same pattern. The companion
 * stores one window per day in Paper, keyed by the upper-cased day name, and returns a default
 * window when nothing is stored for that day.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import io.paperdb.Paper
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TimeSpan(
    @Bindable
    @Expose
    var begin: String = defaultBeginValue,
    @Bindable
    @Expose
    var end: String = defaultEndValue
) : BaseObservable(), Parcelable {

    fun beginToTime(): DateTime = DateTime.parse(begin, timeFormatValue)

    fun endToTime(): DateTime = DateTime.parse(end, timeFormatValue)

    /**
     * Formatting the picked time and parsing it back keeps only hour and minute, so both sides get
     * the same default date. For example, end "21:00" and a pick of 22:30 returns true.
     */
    fun isNegativeTimeSetForBegin(hourOfDay: Int, minute: Int): Boolean {
        val selectedTime = DateTime().withHourOfDay(hourOfDay).withMinuteOfHour(minute).toString(timeFormatValue)
        val cleanTime = DateTime.parse(selectedTime, timeFormatValue)
        return this.endToTime().isBefore(cleanTime)
    }

    /**
     * The comparison is strict, so a pick equal to begin is not negative.
     */
    fun isNegativeTimeSetForEnd(hourOfDay: Int, minute: Int): Boolean {
        val selectedTime = DateTime().withHourOfDay(hourOfDay).withMinuteOfHour(minute).toString(timeFormatValue)
        val cleanTime = DateTime.parse(selectedTime, timeFormatValue)
        return cleanTime.isBefore(this.beginToTime())
    }

    /**
     * Converts to a 12-hour label, so "21:00" becomes "9:00PM" in an English locale.
     */
    fun beginPretty(): String = DateTime.parse(begin, timeFormatValue).toString(timeFormatDisplay)

    fun endPretty(): String = DateTime.parse(end, timeFormatValue).toString(timeFormatDisplay)

    /**
     * Only hour and minute survive the "HH:mm" format, and the date and seconds from now() are
     * dropped.
     */
    fun setBeginFromPicker(hourOfDay: Int, minute: Int) {
        begin = DateTime().withHourOfDay(hourOfDay).withMinuteOfHour(minute).toString(timeFormatValue)
    }

    fun setEndFromPicker(hourOfDay: Int, minute: Int) {
        end = DateTime().withHourOfDay(hourOfDay).withMinuteOfHour(minute).toString(timeFormatValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes begin before end, which is the order createFromParcel reads them in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(begin)
        dest.writeString(end)
    }

    companion object {
        private const val TAG = "TimeSpan"
        private const val defaultBeginValue = "08:00"
        private val timeFormatValue = DateTimeFormat.forPattern("HH:mm")
        private const val defaultEndValue = "21:00"
        private val timeFormatDisplay = DateTimeFormat.forPattern("h:mmaa")

        @JvmField
        val CREATOR: Parcelable.Creator<TimeSpan> = object : Parcelable.Creator<TimeSpan> {
            override fun createFromParcel(source: Parcel): TimeSpan {
                return TimeSpan(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<TimeSpan?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The match is exact and case-sensitive. Any value other than "Sun" or "Sat" gets the
         * 08:00–21:00 default.
         */
        private fun defaultForDayOfWeek(dayOfWeek: String): TimeSpan {
            return when (dayOfWeek) {
                "Sun", "Sat" -> TimeSpan("08:00")
                else -> TimeSpan()
            }
        }

        /**
         * Reads the same upper-cased key that saveToCache writes. The fallback gets the caller's
         * original string, not the upper-cased one.
         */
        fun fromCacheOrDefault(dayOfWeek: String): TimeSpan {
            Log.i(TAG, "From cache or default")
            Log.i(TAG, "Day: $dayOfWeek")
            val timeSpanForDay = Paper.book().read<TimeSpan>(dayOfWeek.uppercase(Locale.getDefault()))
            return if (timeSpanForDay != null) {
                timeSpanForDay
            } else {
                TimeSpan.defaultForDayOfWeek(dayOfWeek)
            }
        }

        /**
         * A null timeSpan only logs and writes nothing, so any earlier entry for that day stays.
         * The log line parses both times, so a malformed string throws before the write.
         */
        fun saveToCache(dayOfWeek: String, timeSpan: TimeSpan?) {
            Log.i(TAG, "Day: $dayOfWeek")
            Log.i(TAG, "Saving current time or default")
            Log.i(TAG, "Is TimeSpan Null? " + (timeSpan == null))
            Log.i(TAG, "Start: ${timeSpan?.beginPretty()} ${timeSpan?.endPretty()}")
            if (timeSpan != null) {
                Paper.book().write(dayOfWeek.uppercase(Locale.getDefault()), timeSpan)
            }
        }
    }
}
