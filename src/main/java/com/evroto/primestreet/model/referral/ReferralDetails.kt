/*
 * Models a referral's preferences (areas, move and meeting dates, price range, buyer flags,
 * property, sale) and turns them into display strings for data binding. When a value is missing,
 * the display methods fall back to the "Not specified - edit to add" placeholder. Each nullable
 * object or Boolean is parcelled as 0, or as 1 followed by its data; the two date strings go
 * through writeString directly. CREATOR reads this sequence back in constructor order. The class
 * extends BaseObservable so the Bindable Boolean getters can be observed.
 */
package com.evroto.primestreet.model.referral

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.PriceRange
import com.evroto.primestreet.model.area.GeographicArea

import java.util.ArrayList

import lt.neworld.spanner.Spanner

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months
import org.joda.time.Weeks

/**
 * The two Boolean fields default to false but accept null, which the display methods and the
 * parcel layout treat as a third state.
 */
class ReferralDetails(@Expose public var areasOfInterest: ArrayList<GeographicArea>? = null,
                      @Expose public var desiredMoveDate: String? = null,
                      @Expose public var desiredPriceRange: PriceRange? = null,
                      @Expose public var preferredMeetingDate: String? = null,
                      @Expose @get:Bindable public var firstTimeBuyer: Boolean? = false,
                      @Expose @get:Bindable public var prequalified: Boolean? = false,
                      @Expose public var property: ReferralDetailsProperty? = null,
                      @Expose public var referralSale: ReferralSale? = null): BaseObservable(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralDetails> {
            override fun createFromParcel(parcel: Parcel): ReferralDetails {
                // Each nullable Boolean takes two ints, a presence flag and then 1 or 0. The
                // strings carry their own null marker through readString.
                return ReferralDetails(
                        if (parcel.readInt() == 0) null else ArrayList<GeographicArea>().apply { for (i in 0 until parcel.readInt()) add(GeographicArea.CREATOR.createFromParcel(parcel)) },
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else PriceRange.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else ReferralDetailsProperty.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ReferralSale.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ReferralDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun propertyAddress(): String {
        return property?.address?.toDisplay() ?: "Not specified - edit to add"
    }

    fun priceBuyer(): String {
        return desiredPriceRange?.display() ?: "Not specified - edit to add"
    }

    fun priceSeller(): String {
        return desiredPriceRange?.displaySeller() ?: "Not specified - edit to add"
    }

    /**
     * Renters share the buyer formatting through display(); only sellers use displaySeller().
     */
    fun priceRenter(): String {
        return desiredPriceRange?.display() ?: "Not specified - edit to add"
    }

    /**
     * Joins area names with newlines and leaves no trailing newline, so areas A, B, C give
     * "A\nB\nC". A null list and an empty list both give the placeholder.
     */
    fun areasOfInterest(): String {
        val builder = StringBuilder()
        areasOfInterest?.let {
            if (it.isEmpty()) {
                builder.append("Not specified - edit to add")
            } else {
                for ((idx, area) in it.withIndex()) {
                    builder.append("${area.name}")
                    if (idx < it.size.minus(1)) {
                        builder.append("\n")
                    }
                }
            }
        } ?: run {
            builder.append("Not specified - edit to add")
        }
        return builder.toString()
    }

    /**
     * Builds the same newline-joined names as areasOfInterest(), but as a Spanner. A null or empty
     * list gives an empty Spanner, not the placeholder.
     */
    fun displayAreasOfInterest(): Spanner {
        val spanner = Spanner()
        areasOfInterest?.let {
            for ((idx, area) in it.withIndex()) {
                if (idx < it.size.minus(1)) {
                    spanner.append("${area.name}\n")
                } else {
                    spanner.append(area.name)
                }
            }
        }

        return spanner
    }


    /**
     * Maps the flag to Yes or No. The placeholder appears only when the field has been set to
     * null, because the default is false.
     */
    fun firstTimeBuyer(): String {
        return when (firstTimeBuyer) {
            true -> "Yes"
            false -> "No"
            else -> "Not specified - edit to add"
        }
    }

    fun preQualified(): String {
        return when (prequalified) {
            true -> "Yes"
            false -> "No"
            else -> "Not specified - edit to add"
        }
    }

    /**
     * Parses the stored string with Joda's DateTime.parse and formats it as the full month name,
     * day and four-digit year. A null, blank or unparseable value gives the placeholder, and parse
     * errors are printed rather than thrown.
     */
    fun moveDate(): String {
        return try {
            return desiredMoveDate?.let {
                if (it.isNotBlank()) {
                    val date = DateTime.parse(desiredMoveDate)
                    date.toString("MMMM d, yyyy")
                } else "Not specified - edit to add"
            } ?: kotlin.run {
                "Not specified - edit to add"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "Not specified - edit to add"
        }
    }

    fun meetingDate(): String {
        return try {
            ""
        } catch (e: Exception) {
            e.printStackTrace()
            "Not specified - edit to add"
        }
    }

    /**
     * Reports the gap from now to the move date in the largest whole unit that is positive,
     * checking months, then weeks, then days. A date 20 days ahead gives 0 months, then 2 weeks,
     * so "2 week(s)". A past or same-day date falls through to "0 days", and a null date gives
     * "Not Specified".
     */
    fun timeUntilMoveDate(): String {
        desiredMoveDate?.let {
            val now = DateTime.now()
            val movingDate = DateTime.parse(it)
            val months = Months.monthsBetween(now, movingDate).months
            if (months > 0) {
                return "$months month(s)"
            }

            val weeks = Weeks.weeksBetween(now, movingDate).weeks
            if (weeks > 0) {
                return "$weeks week(s)"
            }

            val days = Days.daysBetween(now, movingDate).days
            if (days > 0) {
                return "$days day(s)"
            }

            return "0 days"
        }
        return "Not Specified"
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes must match the constructor argument order that CREATOR reads, so adding
     * a field means updating both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (areasOfInterest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(areasOfInterest!!.size)
            areasOfInterest!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(desiredMoveDate)
        if (desiredPriceRange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            desiredPriceRange!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(preferredMeetingDate)
        // The presence flag comes before the 1/0 value so a null Boolean survives the round trip.
        if (firstTimeBuyer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (firstTimeBuyer!!) 1 else 0)
        }
        if (prequalified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (prequalified!!) 1 else 0)
        }
        if (property == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            property!!.writeToParcel(parcel, flags)
        }
        if (referralSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referralSale!!.writeToParcel(parcel, flags)
        }
    }


}
