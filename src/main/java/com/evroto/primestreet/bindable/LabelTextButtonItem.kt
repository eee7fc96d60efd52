/*
 * Groupie row showing a label beside a button, both texts passed in through data binding
 * variables, with the caller's click listener attached to the button only.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.LabelTextButtonItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class LabelTextButtonItem(
    private val mLabelText: String,
    private val mButtonText: String,
    private val listener: View.OnClickListener
) : BindableItem<LabelTextButtonItemBinding>() {

    override fun bind(viewBinding: LabelTextButtonItemBinding, position: Int) {
        viewBinding.labelText = mLabelText
        viewBinding.buttonText = mButtonText
        // Tapping the label does nothing; only buttonAction reports clicks, and a rebind replaces
        // any listener left from an earlier item.
        viewBinding.buttonAction.setOnClickListener(listener)
    }

    override fun getLayout() = R.layout.label_text_button_item

    override fun initializeViewBinding(view: View): LabelTextButtonItemBinding {
        return LabelTextButtonItemBinding.bind(view)
    }

}
