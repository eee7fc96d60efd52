/*
 * Shows a date row that opens a DatePickerDialog on tap and reports each picked date to a listener
 * as a Joda DateTime string. The incoming value is either the placeholder "Not specified - edit to
 * add" or a string that Joda's DateTime constructor can parse. The placeholder is shown as is and
 * the picker starts at today. A parsable date is shown in medium date format. An unparsable value
 * makes bind throw.
 */
package com.evroto.primestreet.bindable

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditDateItemBinding
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class EditDateItem(
    private val ctx: Context,
    private val mDateValue: String,
    private val editDateListener: EditDateListener,
    private val allowFutureDatesOnly: Boolean = false
) :
    BindableItem<EditDateItemBinding>() {

    interface EditDateListener {
        fun onDateUpdated(date: String)
    }

    override fun bind(viewBinding: EditDateItemBinding, position: Int) {
        // currentDate is a var captured by the click and date-set lambdas, so reopening the picker
        // starts at the last date picked.
        var currentDate = if (mDateValue == "Not specified - edit to add") {
            DateTime()
        } else {
            DateTime(mDateValue)
        }
        viewBinding.dateValue = if (mDateValue == "Not specified - edit to add") mDateValue
        else currentDate.toString(DateTimeFormat.mediumDate())
        viewBinding.dateContainer.setOnClickListener {
            DatePickerDialog(
                ctx,
                { picker, y, m, d ->
                    currentDate = currentDate.withDate(y, (m + 1), d)
                    viewBinding.dateValue = currentDate.toString(DateTimeFormat.mediumDate())
                    editDateListener.onDateUpdated(currentDate.toString())
                },
                currentDate.year,
                currentDate.monthOfYear - 1,
                currentDate.dayOfMonth
            ).apply {
                if (allowFutureDatesOnly) {
                    // Blocks days before the moment the dialog opens.
                    datePicker.minDate = Calendar.getInstance().timeInMillis
                }
            }.show()
        }
    }

    override fun initializeViewBinding(view: View): EditDateItemBinding {
        return EditDateItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.edit_date_item
}
