package com.evroto.primestreet.bindable.onboarding

import android.app.TimePickerDialog
import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.OnBoardScheduleItemBinding
import com.evroto.primestreet.model.TimeSpan
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentAvailability
import com.evroto.primestreet.model.agent.ScheduleChangeListener
import com.xwray.groupie.viewbinding.BindableItem

/**
 * One onboarding schedule row for a single day. A null mTimeSpan means the day is off, so the
 * switch starts unchecked. Every change is written back by sending the whole schedule from
 * mAvailability, not just this day.
 */
class OnBoardScheduleItem( private val ctx: Context,
                           val listener: ScheduleChangeListener,
                           val mDayOfWeek: String,
                           private val mTimeSpan: TimeSpan?,
                           private val updateAgentListener: Agent.UpdateListener,
                           private val mAvailability: AgentAvailability,
                           private val isEst: Boolean = true
) : BindableItem<OnBoardScheduleItemBinding>(){
    private var isDayOn: Boolean = mTimeSpan != null
    private val mDaySpan: TimeSpan = mTimeSpan ?: TimeSpan()

    override fun bind(viewBinding: OnBoardScheduleItemBinding, position: Int) {
        viewBinding.apply {
            dayOfTheWeek = mDayOfWeek
            viewBinding.timeSpan = mDaySpan
            switchDayToggle.isChecked = isDayOn

            //toggle schedule on/off
            val dayToggle: (toggle: SwitchCompat) -> Unit = { toggle ->
                if (toggle.isChecked) {
                    textOff.visibility = View.GONE
                    textTimeBegin.visibility = View.VISIBLE
                    textTimeTo.visibility = View.VISIBLE
                    textTimeEnd.visibility = View.VISIBLE

                    //update agent in list of available agents
                    listener.dayToggle(mDayOfWeek, true, viewBinding.timeSpan ?: TimeSpan())

                } else if (!toggle.isChecked) {
                    textOff.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the time views' space in the layout, while
                    // textOff is removed entirely when the day is on.
                    textTimeBegin.visibility = View.INVISIBLE
                    textTimeTo.visibility = View.INVISIBLE
                    textTimeEnd.visibility = View.INVISIBLE

                    //update agent in list of available agents
                    listener.dayToggle(mDayOfWeek, false, viewBinding.timeSpan ?: TimeSpan())
                }
            }

            // Runs once per bind so view visibility matches the switch's starting state. This also
            // calls listener.dayToggle on every bind, even when the user did nothing.
            dayToggle.invoke(switchDayToggle)

            switchDayToggle.setOnClickListener {
                isDayOn = switchDayToggle.isChecked
                dayToggle.invoke(switchDayToggle)
                // The toggle handler runs first, then the full schedule of mAvailability is
                // serialized into the update payload.
                updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
            }

            //Time Begin click
            textTimeBegin.setOnClickListener {
                //load current start time for day
                val currentBeginTime = viewBinding.timeSpan?.beginToTime()
                Log.i(TAG, "beginTime: $currentBeginTime")

                // The negative-span check comes first. If it fails, nothing is changed and
                // failedToUpdateSchedule gets true for begin (false for end).
                val newTimeBeginCallback = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    val span = viewBinding.timeSpan ?: TimeSpan.fromCacheOrDefault(mDayOfWeek)
                    if (!span.isNegativeTimeSetForBegin(hourOfDay, minute)) {
                        //Don't let employee set a timespan outside the business hours (8am weekdays, 9am Sat & Sun; until 10pm EST or 9pm otherwise)
                        if ( isOutsideHours(hourOfDay, minute)) {
                            //User tried to set timespan outside business hours
                            val snappedHours = snapHours(hourOfDay, minute)
                            // Out-of-hours picks are clamped to a whole hour with minutes forced
                            // to 0. For example, on an EST weekday 6:30 becomes 8:00 and 23:10
                            // becomes 22:00. If timeSpan is null nothing is set, but timeChanged
                            // still receives the cached or default span.
                            viewBinding.timeSpan?.setBeginFromPicker(snappedHours, 0)
                            listener.timeChanged(mDayOfWeek, viewBinding.timeSpan ?: TimeSpan.fromCacheOrDefault(mDayOfWeek))
                            //Let user know Agent settings have changed
                            updateAgentListener.workingOursMessage(isWeekDay())
                            updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
                        } else {
                            //User used TimePicker to set timespan inbounds
                            viewBinding.timeSpan?.setBeginFromPicker(hourOfDay, minute)
                            listener.timeChanged(mDayOfWeek, viewBinding.timeSpan ?: TimeSpan.fromCacheOrDefault(mDayOfWeek))
                            updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
                        }
                    } else {
                        //User tried to set a negative timespan, notify
                        Log.d(TAG, "Tried to set negative time to startTime")
                        updateAgentListener.failedToUpdateSchedule(true)
                    }
                }

                // With no current begin time the picker opens at 9:00. The last argument false
                // means 12-hour mode.
                val begin = TimePickerDialog(
                    ctx, R.style.TimePickerTheme,
                    newTimeBeginCallback,
                    currentBeginTime?.hourOfDay ?: 9,    //if failed to get old time, get 9am
                    currentBeginTime?.minuteOfHour ?: 0, //if failed to get old time, get :00 minutes
                    // 12-hour mode
                    false
                )

                begin.show()
            }

            //Time End click
            textTimeEnd.setOnClickListener {
            //load current end time for day
                val currentEndTime = viewBinding.timeSpan?.endToTime()
                Log.i(TAG, "endTime: $currentEndTime")

                val newTimeEndCallback = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    val span = viewBinding.timeSpan ?: TimeSpan.fromCacheOrDefault(mDayOfWeek)
                    if (!span.isNegativeTimeSetForEnd(hourOfDay, minute)) {
                        //Don't let employee set a timespan outside the business hours (8am weekdays, 9am Sat & Sun; until 10pm EST or 9pm otherwise)
                        if ( isOutsideHours(hourOfDay, minute) ) {
                            //User tried to set timespan outside business hours
                            val snappedHours = snapHours(hourOfDay, minute)
                            viewBinding.timeSpan?.setEndFromPicker(snappedHours, 0)
                            listener.timeChanged(mDayOfWeek, viewBinding.timeSpan ?: TimeSpan.fromCacheOrDefault(mDayOfWeek))
                            //Let user know Agent settings have changed
                            updateAgentListener.workingOursMessage(isWeekDay())
                            updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
                        } else {
                            //User used TimePicker to set timespan inbounds
                            viewBinding.timeSpan?.setEndFromPicker(hourOfDay, minute)
                            listener.timeChanged(mDayOfWeek, viewBinding.timeSpan ?: TimeSpan.fromCacheOrDefault(mDayOfWeek))
                            updateAgentListener.updateAgent("{\"availability\": {\"schedule\": ${mAvailability.schedule.toJson()}}}")
                        }
                    } else {
                        //User tried to set a negative time to endTime, notify
                        Log.d(TAG, "Tried to set negative time to endTime")
                        updateAgentListener.failedToUpdateSchedule(false)
                    }
                }

                // With no current end time the picker opens at 22:00.
                val end = TimePickerDialog(
                    ctx, R.style.TimePickerTheme,
                    newTimeEndCallback,
                    currentEndTime?.hourOfDay ?: 22,    //if failed to get old time, get 10pm
                    currentEndTime?.minuteOfHour ?: 0, //if failed to get old time, get :00 minutes
                    // 12-hour mode
                    false
                )
                end.show()
            }
        }
    }

    companion object {
        private const val TAG = "OnBrdSchedItm"
    }

    override fun initializeViewBinding(view: View): OnBoardScheduleItemBinding
            = OnBoardScheduleItemBinding.bind(view)

    /**
     * Called only after isOutsideHours returned true. An early pick moves up to the opening hour
     * (8 on weekdays, 9 on Sat/Sun), and a late pick moves down to the closing hour (22 when
     * isEst, otherwise 21). The caller zeroes the minutes, so 22:45 becomes 22:00.
     */
    private fun snapHours(hour: Int, minutes: Int): Int{
        return when {
            isEst -> {
                //below 8am EST?
                if (isWeekDay()) {
                    //set time to 8am
                    when {
                        hour < 8 -> 8
                        // Keeps the closing hour so that, with minutes zeroed by the caller, the
                        // result is exactly closing time.
                        hour == 22 && minutes > 0 -> 22
                        hour > 22 -> 22
                        else -> hour
                    }
                } else {
                    when {
                        //Sat & Sun office opens at 9am EST
                        hour < 9 -> 9
                        hour == 22 && minutes > 0 -> 22
                        hour > 22 -> 22
                        else -> hour
                    }
                }
            }
            else -> {
                //below 8am?
                if (isWeekDay()) {
                    //set time to 8am
                    when {
                        hour < 8 -> 8
                        hour == 21 && minutes > 0 -> 21
                        hour > 21 -> 21
                        else -> hour
                    }
                } else {
                    when {
                        //Sat & Sun office opens at 9am
                        hour < 9 -> 9
                        hour == 21 && minutes > 0 -> 21
                        hour > 21 -> 21
                        else -> hour
                    }
                }
            }
        }
    }


    /**
     * The closing hour is allowed only on the hour. With isEst, 22:00 is inside hours but 22:01 is
     * outside, and the same applies to 21 otherwise. The opening hour is inclusive at any minute.
     */
    private fun isOutsideHours(hour: Int, minutes: Int): Boolean {
        return when {
            isEst -> {
                //below 8am EST?
                if (isWeekDay())
                    hour < 8 || hour > 22 || (hour == 22 && minutes > 0)
                else
                    //Sat & Sun office opens at 9am EST
                    hour < 9 || hour > 22 || (hour == 22 && minutes > 0)
            }
            else -> {
                //below 8am?
                if (isWeekDay())
                    hour < 8 || hour > 21 || (hour == 21 && minutes > 0)
                else
                    //Sat & Sun office opens at 9am
                    hour < 9 || hour > 21 || (hour == 21 && minutes > 0)
            }
        }
    }

    /**
     * Only "sat" and "sun", in any case, count as weekend. Any other string, including "saturday",
     * is treated as a weekday.
     */
    private fun isWeekDay(): Boolean = when (mDayOfWeek.lowercase()) {
        "sun", "sat" -> false
        else -> true
    }

    override fun getLayout(): Int = R.layout.on_board_schedule_item

}
