/*
 * Shows a ContactEmail in a Groupie row of the referral detail list and reports taps on it. bind
 * puts the email on the binding, and a click handler forwards it to the
 * ReferralInteractionListener, which decides what the tap does.
 */
package com.evroto.primestreet.bindable.referral

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralDetailContactEmailItemBinding
import com.evroto.primestreet.model.ContactEmail
import com.evroto.primestreet.model.referral.ReferralInteractionListener
import com.xwray.groupie.viewbinding.BindableItem

class ReferralDetailContactEmailItem(private val mContactEmail: ContactEmail,private val listener: ReferralInteractionListener?) : BindableItem<ReferralDetailContactEmailItemBinding>() {


    override fun bind(viewBinding: ReferralDetailContactEmailItemBinding, position: Int) {
        viewBinding.contactEmail = mContactEmail
        viewBinding.container.setOnClickListener {
            // The email is read from the binding at click time; if the binding holds none or the
            // listener is null, the tap does nothing.
            viewBinding.contactEmail?.let{ email ->
                listener?.onEmailItemClicked(email)
            }

        }
    }

    override fun initializeViewBinding(view: View): ReferralDetailContactEmailItemBinding {
        return ReferralDetailContactEmailItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.referral_detail_contact_email_item
    }
}
