/*
 * Builds a header row that shows a single title string. The title is written straight onto the
 * view's text.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.TooltipHeaderItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class TooltipHeaderItem(private val title: String): BindableItem<TooltipHeaderItemBinding>() {
    override fun bind(viewBinding: TooltipHeaderItemBinding, position: Int) {
        // The text view is set directly rather than through a data-binding variable.
        viewBinding.textTitle.text = title
    }

    override fun initializeViewBinding(view: View): TooltipHeaderItemBinding {
        return TooltipHeaderItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.tooltip_header_item
    }
}
