/*
 * Holds a price range (currency plus optional min and max) as an observable, Parcelable,
 * Gson-serialisable model, and turns it into labels and slider positions. The companion tables
 * list fixed price steps in ascending order, so a value's index in them doubles as a progress
 * position, and values off the tables fall back to defaults. writeToParcel and CREATOR share a
 * flag-then-value layout and must keep the same field order.
 */
package com.evroto.primestreet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

/**
 * Defaults give USD 100,000 to 250,000; any field may be null, and a null min or max changes which
 * text display() picks.
 */
class PriceRange(
        @Bindable
        @Expose
        var currency: CurrencyType? = CurrencyType.USD,

        @Expose
        var min: Int? = 100000,

        @Bindable
        @Expose
        var max: Int? = 250000
) : BaseObservable(), Parcelable
{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceRange> = object : Parcelable.Creator<PriceRange> {
            // Reads in the order writeToParcel writes: currency flag and body, then min, then max;
            // reordering either side shifts every later read.
            override fun createFromParcel(parcel: Parcel): PriceRange = PriceRange(
                    if (parcel.readInt() == 0) null else CurrencyType.CREATOR.createFromParcel(parcel),
                    parcel.readNullableInt(),
                    parcel.readNullableInt()
            )
            override fun newArray(size: Int): Array<PriceRange?> = arrayOfNulls(size)
        }

        const val defaultMin = 0
        const val defaultMax = 250000

        /**
         * Equal bounds of 0, which display() renders as "Any Price".
         */
        fun defaultRange(): PriceRange {
            return PriceRange().apply {
                min = 0
                max = 0
            }
        }

        /**
         * The top bound equals the last table step, so display() renders this as "$0 and up".
         */
        fun defaultRisingStarRange(): PriceRange {
            return PriceRange().apply {
                min = 0
                max = 20_000_000
            }
        }


        /**
         * toMap keeps this linked map's ascending order, which progressMin and progressMax rely
         * on; there are forty steps, so 250,000 sits at index 5 and 20,000,000 at index 39.
         */
        val mapTextToVal = linkedMapOf(
                "$0" to 0,
                "$100,000" to 100000,
                "$130,000" to 130000,
                "$150,000" to 150000,
                "$200,000" to 200000,
                "$250,000" to 250000,
                "$300,000" to 300000,
                "$350,000" to 350000,
                "$400,000" to 400000,
                "$450,000" to 450000,
                "$500,000" to 500000,
                "$550,000" to 550000,
                "$600,000" to 600000,
                "$650,000" to 650000,
                "$700,000" to 700000,
                "$750,000" to 750000,
                "$800,000" to 800000,
                "$850,000" to 850000,
                "$900,000" to 900000,
                "$950,000" to 950000,
                "$1M" to 1000000,
                "$1.1M" to 1100000,
                "$1.2M" to 1200000,
                "$1.3M" to 1300000,
                "$1.4M" to 1400000,
                "$1.5M" to 1500000,
                "$1.6M" to 1600000,
                "$1.7M" to 1700000,
                "$1.8M" to 1800000,
                "$1.9M" to 1900000,
                "$2M" to 2000000,
                "$2.25M" to 2250000,
                "$2.5M" to 2500000,
                "$2.75M" to 2750000,
                "$3M" to 3000000,
                "$3.5M" to 3500000,
                "$4M" to 4000000,
                "$5M" to 5000000,
                "$10M" to 10000000,
                "$20M" to 20000000
        ).toMap()

        /**
         * associate keeps entry order, and values are distinct, so no label is lost.
         */
        val mapValToText = mapTextToVal.entries.associate { (k,v) -> v to k }
        val minMapTextToVal = linkedMapOf(
                "$0" to 0,
                "$100,000" to 100000,
                "$130,000" to 130000,
                "$150,000" to 150000,
                "$200,000" to 200000,
                "$250,000" to 250000,
                "$300,000" to 300000,
                "$350,000" to 350000,
                "$400,000" to 400000,
                "$450,000" to 450000,
                "$500,000" to 500000
        ).toMap()
        val minMapValToText = minMapTextToVal.entries.associate { (k,v) -> v to k }
    }

    // Fills nulls in place; max becomes 0 rather than defaultMax, so a range with neither bound
    // set ends with min == max and shows "Any Price".
    fun init()
    {
        if (min == null) min = defaultMin
        if (max == null) max = 0
    }

    // A null min or an off-table value such as 125,000 yields 0.
    fun safeMin() = if (mapValToText.containsKey(min ?: defaultMin)) min ?: defaultMin else defaultMin
    // A null max looks up 0, which is in the table, so it returns defaultMax; an off-table max
    // also yields 250,000.
    fun safeMax() = if (mapValToText.containsKey(max ?: 0)) max ?: defaultMax else defaultMax
    // A null min shows "$0"; an off-table value shows the "$100,000" label.
    fun displayMin() = mapValToText[min ?: 0 ] ?: "$100,000"
    // Yields -1 when min is null or off-table.
    fun progressMin() = mapValToText.keys.indexOf(min)
    fun displayMax() = mapValToText[max ?: defaultMax] ?: "$250,000"
    fun progressMax() = mapValToText.keys.indexOf(max)
    // Branches are tried in order, so equal bounds win over the 20,000,000 check; min 100000 and
    // max 250000 give "$100,000 - $250,000", with grouping from the default locale.
    fun display() = when {
        (min == null && max == null) -> "Not specified - edit to add"
        (min != null && max == null)  -> "Around $${String.format("%,d", min)}"
        (min == null && max != null)  -> "Around $${String.format("%,d", max)}"
        (min == max)  -> "Any Price"
        (max == 20_000_000) -> "$${String.format("%,d", min)} and up"
        else -> "$${String.format("%,d", min)} - $${String.format("%,d", max)}"
    }
    // Uses min when non-null, otherwise max; 0 or both null counts as unspecified.
    fun displaySeller() : String {
        val largerVal = min ?: max ?: 0
        return if (largerVal != 0) "$${String.format("%,d", largerVal)}"
        else "Not specified - edit to add"
    }
    fun toJson(): String = gson.toJson(this)

    override fun describeContents() = 0

    // Each field is an int flag, 0 for null and 1 for present, followed by the value when present.
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        if (currency == null) dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            currency?.writeToParcel(dest, flags)
        }

        if (min == null) dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            dest.writeInt(min!!)
        }

        if (max == null) dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            dest.writeInt(max!!)
        }
    }
}

// Reads a presence flag followed by the value, as written by writeToParcel
private fun Parcel.readNullableInt(): Int?
{
    val hasVar = readInt()
    return if (hasVar == 0) null else readInt()
}
