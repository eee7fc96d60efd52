/*
 * Groupie list row that passes one ReferralDetails object to the referral_detail_details_items
 * layout's data-binding variable and leaves all field rendering to that layout's binding
 * expressions.
 */
package com.evroto.primestreet.bindable.referral

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralDetailDetailsItemsBinding
import com.evroto.primestreet.model.referral.ReferralDetails
import com.xwray.groupie.viewbinding.BindableItem

class ReferralDetailDetailsItem(
    private val mDetails: ReferralDetails
) : BindableItem<ReferralDetailDetailsItemsBinding>() {

    override fun bind(viewBinding: ReferralDetailDetailsItemsBinding, position: Int) {
        // The variable is set on every bind, so a recycled view always shows this item's details.
        viewBinding.details = mDetails
    }

    override fun initializeViewBinding(view: View): ReferralDetailDetailsItemsBinding {
        return ReferralDetailDetailsItemsBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.referral_detail_details_items
}
