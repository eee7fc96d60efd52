/*
 * Holds a referral's sale price, sale date string and property address. It formats them for
 * display and turns date-picker input into the stored date string. Dates are written with the
 * companion's dateFormat and read back with DateTime.parse. dateDisplay does not catch parse
 * errors, so dateValid should pass before it is called. When parcelled, the price goes behind a
 * presence flag so a null price survives the round trip. The address is written inline after the
 * sale's own fields.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.databinding.BaseObservable

import com.google.gson.annotations.Expose

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class ReferralSale(
    @Expose var price: Int? = 0,
    var priceDisplay: String = "",
    @Expose var dateOfSale: String? = null,
    @Expose var address: ReferralPropertyAddress = ReferralPropertyAddress()
) : BaseObservable(), Parcelable {

    /**
     * Groups digits in threes with US separators and adds a dollar sign, so 1250000 becomes
     * $1,250,000. The price is formatted fresh on each call; the priceDisplay field is not read.
     */
    fun priceDisplay(): String {
        val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
        formatter.applyPattern("#,###,###,###")
        return "$${formatter.format(price)}"
    }

    fun addressDisplay(): String {
        // Takes a local copy so every part comes from the same address object, even if the
        // property is reassigned while the text is built.
        val address = address
        // Always writes the first line and the city/state/zip line; only the second line is
        // skipped when it is null.
        return StringBuilder().apply {
            append(address.firstLine)
            append('\n')
            if (address.secondLine != null) {
                append(address.secondLine)
                append('\n')
            }
            append("${address.city}, ${address.stateCode} ${address.zip}")
        }.toString()
    }

    /**
     * Falls back to the current time in the default zone when dateOfSale is null or cannot be
     * parsed, so the caller always gets a value.
     */
    fun parsedDateTime(): DateTime {
        return try {
            DateTime.parse(dateOfSale)
        } catch (e: Exception) {
            Log.e("RefSale", "date not set going with default")
            DateTime.now(DateTimeZone.getDefault())
        }
    }

    /**
     * Starts from the current moment and replaces year, then month, then day, so the stored string
     * keeps the current time of day. Joda months run from 1 to 12. If today is the 31st and the
     * target month has 30 days, the month change clamps the day to 30 before the chosen day is
     * set.
     */
    fun setDateFromPicker(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = DateTime()
            .withYear(year)
            .withMonthOfYear(monthOfYear)
            .withDayOfMonth(dayOfMonth)
        dateOfSale = date.toString(dateFormat)
    }

    fun setDateToNow() {
        dateOfSale = DateTime.now().toString(dateFormat)
    }

    /**
     * Accepts any string DateTime.parse can read, not only dateFormat's pattern. Null or empty
     * gives false without parsing, and the parsed value is used only for the debug log.
     */
    fun dateValid(): Boolean {
        if (dateOfSale.isNullOrEmpty()) return false
        return try {
            val parsed = DateTime.parse(dateOfSale)!!.withZone(DateTimeZone.getDefault())
            Log.d("RefSale", "dateOfSale parse success: ${parsed.toString(DateTimeFormat.mediumDate())}")
            true
        } catch (e: Exception) {
            Log.e("RefSale", "dateOfSale parse fail", e)
            e.printStackTrace()
            false
        }
    }

    /**
     * Renders the month name, ordinal day and year, such as "<Month> 3rd, <year>". It parses
     * without a fallback, so dateOfSale must be valid here.
     */
    fun dateDisplay(): String {
        val date = DateTime.parse(dateOfSale)
        return "${date.monthOfYear().asText} ${ordinal(date.dayOfMonth)}, ${date.year().asText}"
    }

    /**
     * Takes the suffix from the last digit, except 11 to 13. So 1 gives 1st, 22 gives 22nd, 12
     * gives 12th and 13 gives 13th.
     */
    private fun ordinal(day: Int): String {
        val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
        return when (day % 100) {
            11,
            12,
            13 -> day.toString() + "th"
            else -> day.toString() + suffixes[day % 10]
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the price value
        val price = price
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        // The string fields follow the price and come before the address; createFromParcel depends
        // on this exact order.
        dest.writeString(priceDisplay)
        dest.writeString(dateOfSale)
        // The address is written inline, so createFromParcel reads it directly through
        // ReferralPropertyAddress.CREATOR.
        address.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReferralSale> {
        /**
         * Used by both date setters. 'T' and 'Z' are literal characters, so the stored string
         * always has the fixed form date, T, time, Z.
         */
        private val dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

        /**
         * Reads the flag first: 0 means a null price, and anything else means the next int is the
         * price. The remaining reads follow writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel): ReferralSale {
            return ReferralSale(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    ReferralPropertyAddress.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ReferralSale?> {
            return arrayOfNulls(size)
        }
    }
}
