/*
 * A Groupie list row shows one day's availability span, with an on/off switch and begin and end
 * times that the user edits through time-picker dialogs. bind wires the switch and the two time
 * labels. Each time edit is first checked by TimeSpan, and picks outside working hours are clamped
 * with isOutsideHours and snapHours. The change then goes to the ScheduleChangeListener, and the
 * whole mAvailability schedule is sent as a JSON string through updateAgentListener.updateAgent.
 * The span lives in the binding's timeSpan variable, which mTimeSpan only seeds at bind time, so
 * every callback reads and writes the binding's copy.
 */
package com.evroto.primestreet.bindable.agent

import android.animation.LayoutTransition
import android.app.TimePickerDialog
import android.content.Context
import android.util.Log
import android.view.View

import androidx.appcompat.widget.SwitchCompat

import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ProfileDetailScheduleItemBinding
import com.evroto.primestreet.model.TimeSpan
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentAvailability
import com.evroto.primestreet.model.agent.ScheduleChangeListener
import com.xwray.groupie.viewbinding.BindableItem

import java.util.Locale

import org.joda.time.DateTime

/**
 * isEst picks the latest allowed hour, 22 when true and 21 when false, while the earliest hour
 * depends only on whether mDayOfWeek is a weekend day.
 */
class ProfileDetailScheduleItem(private val ctx: Context,
                                private val listener: ScheduleChangeListener,
                                private val mDayOfWeek: String,
                                private val mTimeSpan: TimeSpan?,
                                private val updateAgentListener: Agent.UpdateListener,
                                private val mAvailability: AgentAvailability,
                                private val isEst: Boolean = true
) : BindableItem<ProfileDetailScheduleItemBinding>() {


    companion object {
        private const val TAG = "PrflDtlSchdlItm"
    }

    override fun bind(viewBinding: ProfileDetailScheduleItemBinding, position: Int) {

        // The container's layout must declare a LayoutTransition, because a null one fails on this
        // non-null assignment. Enabling the CHANGE types animates the row resizing when textOff
        // toggles between GONE and VISIBLE.
        val layoutTransition : LayoutTransition = viewBinding.itemContainer.layoutTransition
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);



        viewBinding.dayOfWeek = mDayOfWeek
        viewBinding.timeSpan = mTimeSpan
        // A null span passed in means the day is off, so the switch starts unchecked.
        viewBinding.switchDayToggle.isChecked = mTimeSpan != null

        // The off branch hides the time labels with INVISIBLE, so they keep their space. It saves
        // the current span to the cache before notifying, so a later fromCacheOrDefault for this
        // day can restore it.
        val switchFunc: (mSwitch: SwitchCompat) -> Unit = { mSwitch: SwitchCompat ->
            val isChecked = mSwitch.isChecked
            if (isChecked) {
                viewBinding.textOff.visibility = View.GONE

                viewBinding.textTimeBegin.visibility = View.VISIBLE
                viewBinding.textTimeTo.visibility = View.VISIBLE
                viewBinding.textTimeEnd.visibility = View.VISIBLE

                listener.dayToggle(mDayOfWeek, true, viewBinding.timeSpan)
            } else if (!isChecked) {
                viewBinding.textOff.visibility = View.VISIBLE

                viewBinding.textTimeBegin.visibility = View.INVISIBLE
                viewBinding.textTimeTo.visibility = View.INVISIBLE
                viewBinding.textTimeEnd.visibility = View.INVISIBLE

                // save changes to cache
                TimeSpan.saveToCache(mDayOfWeek, viewBinding.timeSpan)

                // notify
                listener.dayToggle(mDayOfWeek, false, viewBinding.timeSpan)
            }
        }

        // The call syncs label visibility to the initial switch state on every bind, and it also
        // fires listener.dayToggle each time.
        switchFunc(viewBinding.switchDayToggle)

        // Only a user click sends the update. The payload is built after switchFunc, so it
        // reflects whatever the listener changed in the shared schedule.
        viewBinding.switchDayToggle.setOnClickListener {
            switchFunc(viewBinding.switchDayToggle)
            updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
        }


        viewBinding.textTimeBegin.setOnClickListener {
            val beginTime = viewBinding.timeSpan?.beginToTime()
            // The picker opens at the current begin time, or at 9:00 when the row has no span, and
            // the final false argument requests the 12-hour display.
            val mTimePicker = TimePickerDialog(ctx, R.style.TimePickerTheme,
                TimePickerDialog.OnTimeSetListener { timePicker, _hourOfDay, minute ->

                    Log.d("WTF", "--------------------------------------------------------------------------------")
                        Log.d("WTF", "--------------------------------------------------------------------------------")
                        Log.d("WTF", "| Hour of the day $_hourOfDay                                             |")
                        Log.d("WTF", "--------------------------------------------------------------------------------")
                        Log.d("WTF", "--------------------------------------------------------------------------------")

                    val hourOfDay : Int = _hourOfDay

                    // A row with no span takes the cached or default span first, so validation
                    // and the setter below both work on it.
                    if (viewBinding.timeSpan == null) viewBinding.timeSpan = TimeSpan.fromCacheOrDefault(mDayOfWeek)
                    // A begin time that the span rejects as negative leaves the span untouched and
                    // reports failedToUpdateSchedule(true). The end picker passes false for the
                    // same case.
                    if ((viewBinding.timeSpan ?: TimeSpan.fromCacheOrDefault(mDayOfWeek)).isNegativeTimeSetForBegin(hourOfDay, minute)) {
                        Log.d(TAG, "Tried to set negative time to startTime")
                        updateAgentListener.failedToUpdateSchedule(true)
                    } else {
                        // The validity check above uses the raw pick, but an out-of-hours pick is
                        // stored as the clamped hour with minute 0. For example, a weekday 6:45
                        // becomes 8:00, and 22:30 with isEst becomes 22:00. The user is then shown
                        // the working-hours message for weekday or weekend.
                        if (isOutsideHours(hourOfDay, minute)) {
                            viewBinding.timeSpan?.setBeginFromPicker(snapHours(hourOfDay, minute), 0)
                            listener.timeChanged(mDayOfWeek, viewBinding.timeSpan
                                ?: TimeSpan.fromCacheOrDefault(mDayOfWeek))

                            updateAgentListener.workingOursMessage(isWeekDay())
                            updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
                        } else {
                            // A pick inside the window is stored exactly as chosen.
                            viewBinding.timeSpan?.setBeginFromPicker(hourOfDay, minute)
                            listener.timeChanged(mDayOfWeek, viewBinding.timeSpan
                                ?: TimeSpan.fromCacheOrDefault(mDayOfWeek))
                            updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
                        }

                    }
            },
                beginTime?.hourOfDay ?: 9,
                beginTime?.minuteOfHour ?: 0,
                false)

            mTimePicker.show()
        }


        viewBinding.textTimeEnd.setOnClickListener {
            // With no span, the end picker opens at 22:00.
            var endTime: DateTime? = viewBinding.timeSpan?.endToTime()

            Log.i(TAG, "endTime: $endTime")

            val mTimePicker: TimePickerDialog
            mTimePicker = TimePickerDialog(ctx, R.style.TimePickerTheme,
                TimePickerDialog.OnTimeSetListener {
                        timePicker, hourOfDay, minute ->

                    Log.d(TAG, "end hourOfDay: $hourOfDay minute: $minute")

                    if (viewBinding.timeSpan == null) viewBinding.timeSpan = TimeSpan.fromCacheOrDefault(mDayOfWeek)
                    // The end time follows the same flow as the begin time, using
                    // isNegativeTimeSetForEnd and failedToUpdateSchedule(false).
                    if ((viewBinding.timeSpan ?: TimeSpan.fromCacheOrDefault(mDayOfWeek)).isNegativeTimeSetForEnd(hourOfDay, minute)) {
                        Log.d(TAG, "Tried to set negative time to endTime")
                        updateAgentListener.failedToUpdateSchedule(false)
                    } else {
                        if (isOutsideHours(hourOfDay, minute)) {
                            // For example, a Saturday 23:10 with isEst false becomes 21:00.
                            viewBinding.timeSpan?.setEndFromPicker(snapHours(hourOfDay, minute), 0)
                            listener.timeChanged(mDayOfWeek, viewBinding.timeSpan
                                ?: TimeSpan.fromCacheOrDefault(mDayOfWeek))

                            updateAgentListener.workingOursMessage(isWeekDay())
                            updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
                        } else {
                            viewBinding.timeSpan?.setEndFromPicker(hourOfDay, minute)
                            listener.timeChanged(mDayOfWeek, viewBinding.timeSpan
                                ?: TimeSpan.fromCacheOrDefault(mDayOfWeek))
                            updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
                        }

                    }
            },
                endTime?.hourOfDay ?: 22,
                endTime?.minuteOfHour ?: 0,
                false)

            mTimePicker.show()
        }
    }

    // Clamps the hour into the allowed working hours for the day
    private fun snapHours(hour: Int, minutes: Int) : Int {
        // Early hours map to the lower bound, which is 8 on weekdays and 9 on weekends. Hours past
        // the upper bound, or the bound hour itself with nonzero minutes, map to the upper bound.
        // Any other hour is returned as is, and callers always pair the result with minute 0.
        if (isEst) {
            if (isWeekDay()) {
                return when {
                    hour < 8 -> 8
                    hour == 22 && minutes > 0 -> 22
                    hour > 22 -> 22
                    else -> hour
                }
            } else {
                return when {
                    hour < 9 -> 9
                    hour == 22 && minutes > 0 -> 22
                    hour > 22 -> 22
                    else -> hour
                }
            }
        } else {
            if (isWeekDay()) {
                return when {
                    hour < 8 -> 8
                    hour == 21 && minutes > 0 -> 21
                    hour > 21 -> 21
                    else -> hour
                }
            } else {
                return when {
                    hour < 9 -> 9
                    hour == 21 && minutes > 0 -> 21
                    hour > 21 -> 21
                    else -> hour
                }
            }
        }
    }

    /**
     * The check agrees with snapHours. The window includes the whole lower-bound hour but only the
     * exact top of the upper-bound hour, so with isEst on a weekday 8:00 and 22:00 are inside,
     * while 7:59 and 22:01 are outside.
     */
    private fun isOutsideHours(hour: Int, minutes: Int) : Boolean {
        return if (isEst) {
            if (isWeekDay()) {
                hour < 8 || hour > 22 || (hour == 22 && minutes > 0)
            } else {
                hour < 9 || hour > 22 || (hour == 22 && minutes > 0)
            }
        } else {
            if (isWeekDay()) {
                hour < 8 || hour > 21 || (hour == 21 && minutes > 0)
            } else {
                hour < 9 || hour > 21 || (hour == 21 && minutes > 0)
            }
        }
    }

    /**
     * Only "sun" and "sat", in any letter case, count as weekend, so any other string, including
     * full day names, is treated as a weekday.
     */
    private fun isWeekDay() : Boolean {
        return when(mDayOfWeek.lowercase(Locale.ROOT)) {
            "sun" -> false
            "sat" -> false
            else -> true
        }
    }

    /**
     * Groupie calls this with the view it inflated from getLayout, and bind then receives the
     * resulting binding.
     */
    override fun initializeViewBinding(view: View): ProfileDetailScheduleItemBinding {
        return ProfileDetailScheduleItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.profile_detail_schedule_item
    }

}
