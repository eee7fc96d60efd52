/*
 * Groupie footer row that picks a motivation message from hasCash: true shows the nice-job text,
 * false shows the fast-responder text, and the choice is fixed when the item is built.
 */
package com.evroto.primestreet.bindable.agent

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.FunnelMotoFooterItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class FunnelMotoFooterItem(
    private val hasCash: Boolean
) : BindableItem<FunnelMotoFooterItemBinding>() {

    /**
     * Both branches call setText, so a recycled view never keeps the previous message.
     */
    override fun bind(viewBinding: FunnelMotoFooterItemBinding, position: Int) {
        if (hasCash) {
            viewBinding.textMotivationMessage.setText(R.string.nice_job_keep_it_up)
        } else {
            viewBinding.textMotivationMessage.setText(R.string.be_a_fast_responder)
        }
    }

    override fun getLayout(): Int {
        return R.layout.funnel_moto_footer_item
    }

    override fun initializeViewBinding(view: View): FunnelMotoFooterItemBinding {
        return FunnelMotoFooterItemBinding.bind(view)
    }
}
