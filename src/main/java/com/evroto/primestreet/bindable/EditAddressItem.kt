/*
 * Shows an address form for a referral sale under a given title. Its state field is a drop-down of
 * abbreviations taken from the state_abbreviations array. Picking an entry writes it straight into
 * the sale address's stateCode.
 */
package com.evroto.primestreet.bindable

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditAddressItemBinding
import com.evroto.primestreet.model.referral.ReferralSale
import com.xwray.groupie.viewbinding.BindableItem

class EditAddressItem(
    private val ctx: Context, private val title: String,
    private val referralSale: ReferralSale
) :
    BindableItem<EditAddressItemBinding>() {
    override fun bind(viewBinding: EditAddressItemBinding, position: Int) {
        viewBinding.title = title
        viewBinding.referralSale = referralSale
        setStates(viewBinding)
    }

    private fun setStates(viewBinding: EditAddressItemBinding) {
        // Builds a fresh adapter on every bind, using the platform select_dialog_item row layout.
        val adapter = ArrayAdapter<String>(
            ctx,
            android.R.layout.select_dialog_item,
            ctx.resources.getStringArray(R.array.state_abbreviations)
        )
        viewBinding.textInputState.apply {
            setAdapter<ArrayAdapter<String>>(adapter)
            setOnItemClickListener { p0, p1, p2, p3 ->
                val item = adapter.getItem(p2) as String
                referralSale.address.stateCode = item
                // Called after the write so that observers of the address see the new state code.
                referralSale.address.notifyChange()
            }
        }
    }

    override fun initializeViewBinding(view: View): EditAddressItemBinding {
        return EditAddressItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.edit_address_item
}
