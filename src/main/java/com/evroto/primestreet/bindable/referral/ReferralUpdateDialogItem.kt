/*
 * Shows one action row in an update dialog, with a title set through data binding, an icon from a
 * drawable resource id and a click handler supplied by the caller. Each bind replaces the
 * container's click listener, so a reused row triggers only the current item's action.
 */
package com.evroto.primestreet.bindable.referral

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralUpdateDialogItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class ReferralUpdateDialogItem(
    private val mTitleText: String,
    private val imageRes: Int,
    private val listener: View.OnClickListener
) : BindableItem<ReferralUpdateDialogItemBinding>() {

    override fun bind(viewBinding: ReferralUpdateDialogItemBinding, positon: Int) {
        viewBinding.titleText = mTitleText

        viewBinding.iconAction.setImageResource(imageRes)

        viewBinding.container.setOnClickListener(listener)
    }

    override fun initializeViewBinding(view: View): ReferralUpdateDialogItemBinding =
        ReferralUpdateDialogItemBinding.bind(view)

    override fun getLayout(): Int = R.layout.referral_update_dialog_item
}
