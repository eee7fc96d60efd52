/*
 * Represents a time range as begin and end strings that are data-bound, Gson-exposed and
 * Parcelable. The companion's factories take the current time and add a count of hours, days or
 * weeks, storing both ends as Joda DateTime ISO strings with the zone offset. setFromDoNotDisturb
 * maps a DoNotDisturb choice onto the same one-unit spans and logs them. toJson serializes through
 * the shared gson instance, and the parcel holds begin, then end.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.agent.DoNotDisturb
import com.evroto.primestreet.util.gson

import org.joda.time.DateTime

class DateSpan : BaseObservable, Parcelable {

    @get:Bindable
    @Expose
    var begin: String? = null
    @get:Bindable
    @Expose
    var end: String? = null

    companion object {

        const val TAG = "DateSpan"

        /**
         * now is read once, so both ends come from the same instant; for example, hours = 2 at
         * 10:00 gives an end of 12:00, zero gives equal ends and a negative count puts end before
         * begin.
         */
        fun setFromHours(hours: Int): DateSpan {
            val now = DateTime.now()
            return DateSpan(now.toString(), now.plusHours(hours).toString())
        }

        fun setFromDays(days: Int): DateSpan {
            val now = DateTime.now()
            return DateSpan(now.toString(), now.plusDays(days).toString())
        }

        fun setFromWeeks(weeks: Int): DateSpan {
            val now = DateTime.now()
            return DateSpan(now.toString(), now.plusWeeks(weeks).toString())
        }

        /**
         * Returns null when the choice is not HOUR, DAY or WEEK, or when building the span throws,
         * so callers must handle a null result.
         */
        fun setFromDoNotDisturb(doNotDisturb: DoNotDisturb): DateSpan? {
            var dateSpan: DateSpan? = null

            try {
                when (doNotDisturb) {
                    DoNotDisturb.HOUR -> {
                        val now = DateTime.now()
                        dateSpan = DateSpan(now.toString(), now.plusHours(1).toString())
                        Log.i(TAG, "Setting Do Not Disturb One Hour")
                        Log.i(TAG, "Begin: ${dateSpan.begin}")
                        Log.i(TAG, "End: ${dateSpan.end}")
                    }
                    DoNotDisturb.DAY -> {
                        val now = DateTime.now()
                        dateSpan = DateSpan(now.toString(), now.plusDays(1).toString())
                        Log.i(TAG, "Setting Do Not Disturb One Day")
                        Log.i(TAG, "Begin: ${dateSpan.begin}")
                        Log.i(TAG, "End: ${dateSpan.end}")
                    }
                    DoNotDisturb.WEEK -> {
                        val now = DateTime.now()
                        dateSpan = DateSpan(now.toString(), now.plusWeeks(1).toString())
                        Log.i(TAG, "Setting Do Not Disturb One Week")
                        Log.i(TAG, "Begin: ${dateSpan.begin}")
                        Log.i(TAG, "End: ${dateSpan.end}")
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "Error: setFromDoNotDisturb(doNotDisturb: ${doNotDisturb.name}")
            }

            return dateSpan
        }

        /**
         * Marked JvmField so the creator is exposed as a static CREATOR field on the class.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DateSpan> {
            override fun createFromParcel(parcel: Parcel): DateSpan {
                // Reads begin, then end, in the order writeToParcel wrote them; either may be
                // null.
                return DateSpan(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<DateSpan?> {
                return arrayOfNulls(size)
            }
        }

    }

    constructor()

    constructor(begin: String?, end: String?) {
        this.begin = begin
        this.end = end
    }

    fun toJson(): String {
        return gson.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(begin)
        parcel.writeString(end)
    }

}
