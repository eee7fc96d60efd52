/*
 * Builds a list row that shows a name and an add button, and hands button clicks to a listener
 * supplied by the caller.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.NewEntryItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class NewEntryItem(private val mName: String, private val listener: View.OnClickListener): BindableItem<NewEntryItemBinding>() {
    override fun bind(viewBinding: NewEntryItemBinding, position: Int) {
        viewBinding.name = mName
        // Each bind replaces the button's listener, so a recycled row does not keep the handler
        // from an item it showed earlier.
        viewBinding.buttonAdd.setOnClickListener(listener)
    }

    override fun initializeViewBinding(view: View): NewEntryItemBinding {
        return NewEntryItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.new_entry_item
    }
}
