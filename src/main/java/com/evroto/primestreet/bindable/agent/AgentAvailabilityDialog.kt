/*
 * Presents an availability picker as a list item. One spinner chooses the unit (Hours, Days or
 * Weeks), and a second lists the counts for that unit. Picking a unit swaps the count spinner's
 * adapter to the matching string array, so the counts always follow the chosen unit. OK turns unit
 * and count into a DateSpan. The date button opens a calendar whose OK turns a future day into a
 * span from now until that day. Both paths report through Listener, which also gets Cancel, and
 * closing the surrounding dialog is left to that listener.
 */
package com.evroto.primestreet.bindable.agent

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.afollestad.materialdialogs.utils.MDUtil
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AgentAvailabilityDialogBinding
import com.evroto.primestreet.model.DateSpan
import com.xwray.groupie.viewbinding.BindableItem
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class AgentAvailabilityDialog(private val ctx: Context,
                              private val listener: Listener):
        BindableItem<AgentAvailabilityDialogBinding>() {

    companion object {
        const val TAG = "AgentAvailabilityDialog"
    }

    /**
     * onSelected can fire once for each OK press on either path within one bind, while onCancel
     * fires only from the Cancel button.
     */
    interface Listener {
        fun onSelected(dateSpan: DateSpan)
        fun onCancel()
    }

    override fun bind(viewBinding: AgentAvailabilityDialogBinding, position: Int) {
        viewBinding.spinnerTimeType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) { }

            // The chosen label must match one of the three literals exactly, or the count spinner
            // keeps its current adapter. Each case loads its own range array; for example,
            // choosing Days shows R.array.days_range.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selection =viewBinding.spinnerTimeType.getItemAtPosition(position).toString()
                when(selection){
                    "Hours" -> {
                        viewBinding.spinnerTimeNumber.adapter =
                            ArrayAdapter<String>(ctx,
                                android.R.layout.simple_spinner_dropdown_item,
                                with(MDUtil) { ctx.getStringArray(
                                    R.array.hours_range) }).also { adapter ->
                                // Specify the layout to use when the list of choices appears
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            }
                    }

                    "Days" -> {
                        viewBinding.spinnerTimeNumber.adapter =
                            ArrayAdapter<String>(ctx,
                                android.R.layout.simple_spinner_dropdown_item,
                                with(MDUtil) { ctx.getStringArray(
                                    R.array.days_range) }).also { adapter ->
                                // Specify the layout to use when the list of choices appears
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            }
                    }

                    "Weeks" -> {
                        viewBinding.spinnerTimeNumber.adapter =
                            ArrayAdapter<String>(ctx,
                                android.R.layout.simple_spinner_dropdown_item,
                                with(MDUtil) { ctx.getStringArray(
                                    R.array.weeks_range) }).also { adapter ->
                                // Specify the layout to use when the list of choices appears
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            }
                    }
                }
            }
        }

        viewBinding.buttonCancel.setOnClickListener {
            listener.onCancel()
        }

        viewBinding.buttonOk.setOnClickListener {
            // Both spinners are read at press time. The count entry must parse as an Int, so every
            // range array has to hold integer text or toInt throws NumberFormatException. A unit
            // other than the three literals sends nothing.
            val timeValue = viewBinding.spinnerTimeNumber.getItemAtPosition(viewBinding.spinnerTimeNumber.selectedItemPosition).toString()
            val timeIncrement = viewBinding.spinnerTimeType.getItemAtPosition(viewBinding.spinnerTimeType.selectedItemPosition).toString()
            val value = timeValue.toInt()
            when(timeIncrement){
                "Hours" -> listener.onSelected(DateSpan.setFromHours(value))
                "Days" -> listener.onSelected(DateSpan.setFromDays(value))
                "Weeks" -> listener.onSelected(DateSpan.setFromWeeks(value))
            }
        }

        viewBinding.buttonDateUntil.setOnClickListener {
            val onDateSetListener =
                DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    Log.d("$TAG", "Year:$year Month:$month Day:$day")
                }

            // Built with only a context, the picker opens on the current date.
            val datePickerDialog = DatePickerDialog(
                ctx
            )
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel") { dialog, _-> dialog?.cancel()}
            // Replacing the positive button means the picked date is read directly from datePicker
            // inside this handler.
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Ok") { dialog, _->
                Log.d("$TAG", "Day: ${datePickerDialog.datePicker.dayOfMonth}")
                Log.d("$TAG", "Month: ${datePickerDialog.datePicker.month}")
                Log.d("$TAG", "Year: ${datePickerDialog.datePicker.year}")
                // DatePicker months are zero-based, so March arrives as 2 and is written as 3 to
                // fit the MM field. With no time given, the parsed DateTime falls at the start of
                // that day in the default zone.
                val dateString = DateTime.parse("${datePickerDialog.datePicker.dayOfMonth}/${datePickerDialog.datePicker.month+1}/${datePickerDialog.datePicker.year}",DateTimeFormat.forPattern("dd/MM/yyyy"))
                Log.d("$TAG", "DateString: $dateString")
                // Because the parsed date sits at midnight, picking today is never after now and
                // sends nothing. Only tomorrow or later produces a span from now until that
                // midnight.
                if (dateString.isAfter(DateTime.now())){
                    listener.onSelected(DateSpan(DateTime.now().toString(),dateString.toString()))
                }
                // The picker closes whether or not a span was sent.
                dialog?.dismiss()
            }

            datePickerDialog.show()
        }
    }

    override fun initializeViewBinding(view: View): AgentAvailabilityDialogBinding {
        return AgentAvailabilityDialogBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.agent_availability_dialog
    }
}
