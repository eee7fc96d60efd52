/*
 * Builds a list row with one centered button. bind sets the button label from the constructor text
 * and attaches the click listener supplied by the caller.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.TextButtonCenterItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Center aligned text button item
 */
class TextButtonCenterItem(private val text: String, private val listener: View.OnClickListener): BindableItem<TextButtonCenterItemBinding>() {
    /**
     * Setting the listener on every bind means a recycled row always calls this item's listener.
     * For example, a row reused for a different item picks up the new item's handler.
     */
    override fun bind(viewBinding: TextButtonCenterItemBinding, position: Int) {
        viewBinding.buttonText = text
        viewBinding.centerButton.setOnClickListener(listener)
    }

    override fun initializeViewBinding(view: View): TextButtonCenterItemBinding {
        return TextButtonCenterItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.text_button_center_item
    }
}
