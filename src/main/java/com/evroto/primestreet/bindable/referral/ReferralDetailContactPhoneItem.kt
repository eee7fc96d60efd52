/*
 * Shows a ContactPhone in a Groupie row of the referral detail list and reports taps on it. bind
 * puts the phone on the binding, and a click handler forwards it to the
 * ReferralInteractionListener, which decides what the tap does.
 */
package com.evroto.primestreet.bindable.referral

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralDetailContactPhoneItemBinding
import com.evroto.primestreet.model.ContactPhone
import com.evroto.primestreet.model.referral.ReferralInteractionListener
import com.xwray.groupie.viewbinding.BindableItem

class ReferralDetailContactPhoneItem(private val mContactPhone: ContactPhone, private val listener: ReferralInteractionListener?)  : BindableItem<ReferralDetailContactPhoneItemBinding>(){

    override fun bind(viewBinding: ReferralDetailContactPhoneItemBinding, position: Int) {
        viewBinding.contactPhone = mContactPhone
        viewBinding.container.setOnClickListener {
            // The phone is read from the binding at click time; if the binding holds none or the
            // listener is null, the tap does nothing.
            viewBinding.contactPhone?.let {phone ->
                listener?.onPhoneItemClicked(phone)
            }

        }
    }

    override fun initializeViewBinding(view: View): ReferralDetailContactPhoneItemBinding {
        return ReferralDetailContactPhoneItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.referral_detail_contact_phone_item
    }
}
