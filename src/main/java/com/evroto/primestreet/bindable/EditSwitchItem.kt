/*
 * Groupie row pairing a label with a switch; it seeds the switch from a fixed flag and reports
 * each user toggle to a CheckListener, keeping the binding's flag variable in step with the
 * switch.
 */
package com.evroto.primestreet.bindable

import android.util.Log
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditSwitchItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class EditSwitchItem(
    private val mLabel: String,
    private val mFlag: Boolean,
    private val listener: CheckListener
) : BindableItem<EditSwitchItemBinding>() {

    interface CheckListener {
        fun onCheckChanged(checked: Boolean)
    }

    override fun bind(viewBinding: EditSwitchItemBinding, position: Int) {
        viewBinding.label = mLabel
        viewBinding.flag = mFlag

        with(viewBinding.switchToggle) {
            // flag was just set from a non-null Boolean, so apply always runs and resets the
            // switch state on a recycled view.
            viewBinding.flag?.apply { isChecked = this }
            // By the time this click listener runs the switch has already toggled, so isChecked is
            // the new state sent on.
            setOnClickListener {
                Log.d(mLabel, "isChecked(): ${viewBinding.switchToggle.isChecked}")
                viewBinding.flag = isChecked
                listener.onCheckChanged(isChecked)
            }
        }

    }

    override fun getLayout() = R.layout.edit_switch_item

    override fun initializeViewBinding(view: View) = EditSwitchItemBinding.bind(view)
}
