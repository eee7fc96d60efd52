/*
 * Shows a FunnelGroupHeader in a Groupie row and opens that header's dialog when the row is
 * tapped. The click reads the header from the binding rather than from the constructor field, and
 * ctx is the context the dialog is shown with.
 */
package com.evroto.primestreet.bindable.referral

import android.content.Context
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.FunnelGroupHeaderItemBinding
import com.evroto.primestreet.model.referral.FunnelGroupHeader
import com.xwray.groupie.viewbinding.BindableItem

class FunnelGroupHeaderItem(private val ctx: Context, private val mHeader : FunnelGroupHeader) : BindableItem<FunnelGroupHeaderItemBinding>() {

    override fun bind(viewBinding: FunnelGroupHeaderItemBinding, position: Int) {

        viewBinding.header = mHeader
        viewBinding.container.setOnClickListener {
            viewBinding.header?.showDialog(ctx)
        }
    }

    override fun initializeViewBinding(view: View): FunnelGroupHeaderItemBinding {
        return FunnelGroupHeaderItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.funnel_group_header_item
    }
}
