package com.evroto.primestreet.bindable.agent

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.FunnelTotalRevenueItemBinding
import com.evroto.primestreet.util.isEmptyOrBlank
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Total revenue row. When the text is blank, both value and label are hidden but still take up
 * their space.
 */
class FunnelTotalRevenueItem(
    private val mRevenueText: String
) : BindableItem<FunnelTotalRevenueItemBinding>() {

    override fun bind(viewBinding: FunnelTotalRevenueItemBinding, position: Int) {
        // The text is assigned even when blank, so the binding always holds this item's value.
        viewBinding.revenueText = mRevenueText

        if (mRevenueText.isEmptyOrBlank()) {
            // Make TextViews invisible to conserve layout
            viewBinding.textTotalRevenueValue.visibility = View.INVISIBLE
            viewBinding.textTotalRevenueLabel.visibility = View.INVISIBLE
        }
    }

    override fun getLayout(): Int {
        return R.layout.funnel_total_revenue_item
    }

    override fun initializeViewBinding(view: View): FunnelTotalRevenueItemBinding {
        return FunnelTotalRevenueItemBinding.bind(view)
    }
}
