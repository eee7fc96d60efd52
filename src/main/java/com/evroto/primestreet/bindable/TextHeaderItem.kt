package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.TextHeaderItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Text Header item
 * Setup: Initialize with string
 */
class TextHeaderItem(private val mText: String): BindableItem<TextHeaderItemBinding>() {
    /**
     * The header holds only text and no listener; rebinding a recycled view just replaces the text
     * variable.
     */
    override fun bind(viewBinding: TextHeaderItemBinding, position: Int) {
        viewBinding.text = mText
    }

    /**
     * @return the view binding class associated with the item
     * the view is inflated from [getLayout]
     */
    override fun initializeViewBinding(view: View): TextHeaderItemBinding {
        return TextHeaderItemBinding.bind(view)
    }

    /**
     * @return id of item's layout
     */
    override fun getLayout(): Int {
        return R.layout.text_header_item
    }
}
