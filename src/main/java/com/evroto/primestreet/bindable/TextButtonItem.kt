package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.TextButtonItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Text Button item
 * Setup: Initialize with string for button text and onclick listener
 */
class TextButtonItem(private val buttonText: String, private val listener: View.OnClickListener):
    BindableItem<TextButtonItemBinding>() {
    override fun bind(viewBinding: TextButtonItemBinding, position: Int) {
        // The text is set directly on the button, not through a data-binding variable.
        viewBinding.listButton.text = buttonText
        // Rebinding replaces the click listener, so a recycled view never keeps another item's
        // handler.
        viewBinding.listButton.setOnClickListener(listener)
    }

    /**
     * @return the view binding class associated with the item
     * the view is inflated from [getLayout]
     */
    override fun initializeViewBinding(view: View): TextButtonItemBinding {
        return TextButtonItemBinding.bind(view)
    }

    /**
     * @return id of item's layout
     */
    override fun getLayout(): Int {
        return R.layout.text_button_item
    }
}
