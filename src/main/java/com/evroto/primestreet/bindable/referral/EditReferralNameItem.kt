/*
 * Shows a ReferralName in a Groupie list row; bind only hands the object to the layout's data
 * binding, leaving all display to the layout.
 */
package com.evroto.primestreet.bindable.referral

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditReferralNameItemBinding
import com.evroto.primestreet.model.referral.ReferralName
import com.xwray.groupie.viewbinding.BindableItem

class EditReferralNameItem(
        private val referralName: ReferralName,
        ) : BindableItem<EditReferralNameItemBinding>(){

    override fun bind(viewBinding: EditReferralNameItemBinding, position: Int) {
        // The layout receives this very instance, not a copy.
        viewBinding.name = referralName
    }

    override fun initializeViewBinding(view: View): EditReferralNameItemBinding {
        return EditReferralNameItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.edit_referral_name_item
    }
}
