package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.TextLabelValueItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Label Value item
 * Setup: Initialize with label and value strings and an optional click listener
 */
class TextLabelValueItem(
    private val mLabel: String,
    private val mValue: String,
    private val listener: View.OnClickListener? = null
): BindableItem<TextLabelValueItemBinding>() {
    /**
     * The click target is the whole container, not just the value text.
     */
    override fun bind(viewBinding: TextLabelValueItemBinding, position: Int) {
        viewBinding.label = mLabel
        viewBinding.value = mValue
        // A null listener is still set, which clears any listener a recycled container kept from
        // an earlier bind.
        viewBinding.container.setOnClickListener(listener)
    }

    /**
     * @return the view binding class associated with the item
     * the view is inflated from [getLayout]
     */
    override fun initializeViewBinding(view: View): TextLabelValueItemBinding {
        return TextLabelValueItemBinding.bind(view)
    }

    /**
     * @return id of item's layout
     */
    override fun getLayout(): Int {
        return R.layout.text_label_value_item
    }
}
