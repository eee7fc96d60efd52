/*
 * Renders a ReferralGroupHeader as a list row and forwards taps on the row's container to the
 * GroupHeaderClickListener given at construction.
 */
package com.evroto.primestreet.bindable.referral

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralGroupHeaderItemBinding
import com.evroto.primestreet.model.referral.ReferralGroupHeader
import com.xwray.groupie.viewbinding.BindableItem

class ReferralGroupHeaderItem(
    private val groupHeader: ReferralGroupHeader,
    private val listener: GroupHeaderClickListener
) : BindableItem<ReferralGroupHeaderItemBinding>() {
    override fun bind(viewBinding: ReferralGroupHeaderItemBinding, position: Int) {
        viewBinding.header = groupHeader
        viewBinding.container.setOnClickListener { view ->
            viewBinding.header?.let {
                listener.onGroupHeaderClicked(it)
            }
        }
    }

    override fun getLayout(): Int = R.layout.referral_group_header_item

    override fun initializeViewBinding(view: View): ReferralGroupHeaderItemBinding =
        ReferralGroupHeaderItemBinding.bind(view)

    /**
     * Whoever builds these items implements this; it is called once per tap with the header bound
     * at that moment.
     */
    interface GroupHeaderClickListener {
        fun onGroupHeaderClicked(header: ReferralGroupHeader)
    }
}
