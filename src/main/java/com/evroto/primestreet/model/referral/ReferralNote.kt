/*
 * Models one note on a referral. It builds the JSON used to create the note, works out the note's
 * age from its time string and formats that time for display. The daysOld field stays at 0 until
 * daysOld() is called, so call that before reading it.
 */
package com.evroto.primestreet.model.referral

import android.util.Log

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.jsonObject
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.formattedAge
import com.evroto.primestreet.util.gson

import org.joda.time.DateTime
import org.joda.time.Days

class ReferralNote(
    @Expose var id: String? = null,
    @Expose @Bindable var text: String = "",
    @Expose var time: String? = null,
    @Expose var type: ReferralNoteType? = ReferralNoteType.GENERAL,
    var daysOld: Int = 0
) : BaseObservable() {

    /**
     * Only text, time and the type's name go into the create payload; id and daysOld are left out.
     */
    fun toCreatePayload(): String {
        return jsonObject(
            "text" to text,
            "time" to time,
            "type" to type?.name
        ).toString()
    }

    /**
     * Counts whole days from time to now, so a time two days and five hours ago gives 2. If
     * parsing fails, the error is logged and daysOld keeps its earlier value.
     */
    fun daysOld(now: DateTime = DateTime.now()) {
        try {
            daysOld = Days.daysBetween(DateTime(time), now).days
        } catch (e: Exception) {
            Log.e("RefNote", "daysOld() failed", e)
        }
    }

    fun agePretty(): CharSequence = time?.formattedAge() ?: ""

    /**
     * Produces a 12-hour time with AM/PM, then the month/day/two-digit year without leading zeros.
     * Any parse error is logged and gives an empty string.
     */
    fun datePretty(): String {
        return try {
            val dt = DateTime(time)
            "${dt.toLocalTime().toString("hh:mm a")} on ${dt.toLocalDate().toString("M/d/yy")}"
        } catch (e: Exception) {
            Log.e("RefNote", "displayDatePretty() failed", e)
            ""
        }
    }

    fun toJson(): String = gson.toJson(this)

    /**
     * Lets Fuel turn a response body into a ReferralNote through the shared gson instance.
     */
    object Deserializer : ResponseDeserializable<ReferralNote> {
        override fun deserialize(content: String): ReferralNote? {
            return gson.fromJson(content)
        }
    }
}
