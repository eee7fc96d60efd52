/*
 * Keeps a weekly availability as seven bindable lists of TimeSpan, Sunday to Saturday, and changes
 * them through the ScheduleChangeListener callbacks. dayToggle turns a day on with one span or off
 * with an empty list. timeChanged also stores the span in the TimeSpan cache and the Paper book
 * before it replaces that day's list. Both callbacks accept upper-case or title-case day names and
 * ignore any other name. The Parcel form writes and reads the days in one fixed order, and toJson
 * goes through the shared Gson instance.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.TimeSpan
import com.evroto.primestreet.util.gson
import io.paperdb.Paper
import java.util.Locale

class AgentAvailabilityDailySchedule(
	@field:Bindable
	@field:Expose
	var sun: List<TimeSpan> = emptyList(),
	@field:Bindable
	@field:Expose
	var mon: List<TimeSpan> = emptyList(),
	@field:Bindable
	@field:Expose
	var tue: List<TimeSpan> = emptyList(),
	@field:Bindable
	@field:Expose
	var wed: List<TimeSpan> = emptyList(),
	@field:Bindable
	@field:Expose
	var thu: List<TimeSpan> = emptyList(),
	@field:Bindable
	@field:Expose
	var fri: List<TimeSpan> = emptyList(),
	@field:Bindable
	@field:Expose
	var sat: List<TimeSpan> = emptyList()
) : BaseObservable(), Parcelable, ScheduleChangeListener {
	/**
	 * True when at least one of the seven days holds a span, so a freshly defaulted schedule is
	 * invalid.
	 */
	fun isValid() =
		sun.isNotEmpty() or mon.isNotEmpty() or tue.isNotEmpty() or
				wed.isNotEmpty() or thu.isNotEmpty() or fri.isNotEmpty() or
				sat.isNotEmpty()

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AgentAvailabilityDailySchedule> =
			object : Parcelable.Creator<AgentAvailabilityDailySchedule> {
				override fun createFromParcel(parcel: Parcel): AgentAvailabilityDailySchedule {
					// Each day is written as its item count followed by the items
					val sunSize = parcel.readInt()
					val sun = ArrayList<TimeSpan>(sunSize)
					var item = -1
					// Pre-incrementing from -1 runs the body exactly size times. For size 2, item
					// becomes 0 and then 1, giving two reads, and the loop stops at 2; for size 0
					// it stops at once. Each day below repeats this pattern.
					while ( ++item  != sunSize ) {
						sun.add(TimeSpan.CREATOR.createFromParcel(parcel))
					}

					val monSize = parcel.readInt()
					val mon = ArrayList<TimeSpan>(monSize)
					item = -1
					while ( ++item  != monSize ) {
						mon.add(TimeSpan.CREATOR.createFromParcel(parcel))
					}

					val tueSize = parcel.readInt()
					val tue = ArrayList<TimeSpan>(tueSize)
					item = -1
					while ( ++item  != tueSize ) {
						tue.add(TimeSpan.CREATOR.createFromParcel(parcel))
					}

					val wedSize = parcel.readInt()
					val wed = ArrayList<TimeSpan>(wedSize)
					item = -1
					while ( ++item  != wedSize ) {
						wed.add(TimeSpan.CREATOR.createFromParcel(parcel))
					}

					val thuSize = parcel.readInt()
					val thu = ArrayList<TimeSpan>(thuSize)
					item = -1
					while ( ++item  != thuSize ) {
						thu.add(TimeSpan.CREATOR.createFromParcel(parcel))
					}

					val friSize = parcel.readInt()
					val fri = ArrayList<TimeSpan>(friSize)
					item = -1
					while ( ++item  != friSize ) {
						fri.add(TimeSpan.CREATOR.createFromParcel(parcel))
					}

					val satSize = parcel.readInt()
					val sat = ArrayList<TimeSpan>(satSize)
					item = -1
					while ( ++item  != satSize ) {
						sat.add(TimeSpan.CREATOR.createFromParcel(parcel))
					}
					// The reads must follow writeToParcel's order, Sunday first, or each later day
					// would consume another day's bytes.
					return AgentAvailabilityDailySchedule(sun, mon, tue, wed, thu, fri, sat)
				}

				override fun newArray(size: Int): Array<AgentAvailabilityDailySchedule?> = arrayOfNulls(size)
			}
	}

	override fun describeContents() = 0

	/**
	 * Checking a day replaces its whole list with a single span, and unchecking clears it, so any
	 * earlier spans for that day are dropped.
	 */
	override fun dayToggle(day: String, checked: Boolean, timeSpan: TimeSpan?) {
		Log.d("dayToggle", day + ", checked: " + checked)
		// When the caller passes no span, one comes from TimeSpan.fromCacheOrDefault for that day;
		// this lookup runs even for a day name that the when below ignores.
		val mTimeSpan = timeSpan ?: TimeSpan.fromCacheOrDefault(day)

		when (day) {
		"SUN", "Sun" -> sun = if(checked) listOf(mTimeSpan) else emptyList()
		"MON", "Mon" -> mon = if(checked) listOf(mTimeSpan) else emptyList()
		"TUE", "Tue" -> tue = if(checked) listOf(mTimeSpan)  else emptyList()
		"WED", "Wed" -> wed = if(checked) listOf(mTimeSpan)  else emptyList()
		"THU", "Thu" -> thu = if(checked) listOf(mTimeSpan)  else emptyList()
		"FRI", "Fri" -> fri = if(checked) listOf(mTimeSpan)  else emptyList()
		"SAT", "Sat" -> sat = if(checked) listOf(mTimeSpan)  else emptyList()
		else -> {}
	}
	}



	override fun timeChanged(day: String, timeSpan: TimeSpan) {
		Log.d("timeChanged", day)
		Log.i("Time", "Saving Time For Day: ${day} ${timeSpan.beginPretty()} to ${timeSpan.endPretty()}")
		TimeSpan.saveToCache(day, timeSpan)
		// The Paper key is upper-cased, so "Mon" and "MON" write to the same entry, "MON".
		Paper.book().write(day.uppercase(Locale.getDefault()), timeSpan)
		when (day) {
			"FRI", "Fri" -> fri = listOf(timeSpan)
			"MON", "Mon" -> mon = listOf(timeSpan)
			"SAT", "Sat" -> sat = listOf(timeSpan)
			"SUN", "Sun" -> sun = listOf(timeSpan)
			"THU", "Thu" -> thu = listOf(timeSpan)
			"TUE", "Tue" -> tue = listOf(timeSpan)
			"WED", "Wed" -> wed = listOf(timeSpan)
			else -> {}
		}
		// After the day's list is replaced, observers of the span itself are notified.
		timeSpan.notifyChange()
	}

	/**
	 * Writes each day as its count followed by its items, Sunday to Saturday; the trailing Unit
	 * gives run the Unit result that the override needs.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) = out.run {
		writeInt(sun.size)
		sun.forEach { it.writeToParcel(this, flags) }
		writeInt(mon.size)
		mon.forEach { it.writeToParcel(this, flags) }
		writeInt(tue.size)
		tue.forEach { it.writeToParcel(this, flags) }
		writeInt(wed.size)
		wed.forEach { it.writeToParcel(this, flags) }
		writeInt(thu.size)
		thu.forEach { it.writeToParcel(this, flags) }
		writeInt(fri.size)
		fri.forEach { it.writeToParcel(this, flags) }
		writeInt(sat.size)
		sat.forEach { it.writeToParcel(this, flags) }
		Unit
	}

	fun toJson(): String = gson.toJson(this)
}
