/*
 * Shows an editable property address in a Groupie list row built on a data-binding layout, with a
 * dropdown for picking the state. bind hands the title and the caller's ReferralPropertyAddress to
 * the binding, then setStates fills the state field from the state_abbreviations array. A pick
 * writes straight into that same address object, so the caller's instance holds the new state
 * code.
 */
package com.evroto.primestreet.bindable.referral

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditPropertyAddressItemBinding
import com.evroto.primestreet.model.referral.ReferralPropertyAddress
import com.xwray.groupie.viewbinding.BindableItem

class EditPropertyAddressItem(
        private val ctx:Context,
        private val title: String,
        private val propertyAddress: ReferralPropertyAddress) : BindableItem<EditPropertyAddressItemBinding>() {

    override fun bind(viewBinding: EditPropertyAddressItemBinding, position: Int) {
        viewBinding.title = title

            viewBinding.propertyAddress = propertyAddress
        setStates(viewBinding)

    }

    private fun setStates(viewBinding: EditPropertyAddressItemBinding) {
        // A new adapter is built on every bind, so a recycled row always gets its own list; the
        // position reported by a click indexes this array's order.
        val states = ctx.resources.getStringArray(R.array.state_abbreviations)
        val adapter = ArrayAdapter(ctx, android.R.layout.select_dialog_item,states)

        with(viewBinding.textInputState){
            setAdapter(adapter)
            setOnItemClickListener { parent, view, position, id ->
                val selected = adapter.getItem(position) as String

                propertyAddress.stateCode = selected

                // notifyChange runs after stateCode is set, so observers of the address are told
                // about the new value.
                propertyAddress.notifyChange()

            }
        }
    }

    override fun initializeViewBinding(view: View): EditPropertyAddressItemBinding {
        return EditPropertyAddressItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.edit_property_address_item
    }
}
