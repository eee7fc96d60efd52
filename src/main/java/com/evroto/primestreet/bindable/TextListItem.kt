package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.TextListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Text item
 * Setup: Initialize with string and an optional click listener
 */
class TextListItem(
    private val mText: String,
    private val onClickListener: View.OnClickListener? = null): BindableItem<TextListItemBinding>() {
    override fun bind(viewBinding: TextListItemBinding, position: Int) {
        viewBinding.text = mText
        // Always set, even when null, so a recycled row drops the click handler of the item it
        // showed before.
        viewBinding.container.setOnClickListener(onClickListener)
    }

    /**
     * @return the view binding class associated with the item
     * the view is inflated from [getLayout]
     */
    override fun initializeViewBinding(view: View): TextListItemBinding {
        return TextListItemBinding.bind(view)
    }

    /**
     * @return id of item's layout
     */
    override fun getLayout(): Int {
        return R.layout.text_list_item
    }
}
