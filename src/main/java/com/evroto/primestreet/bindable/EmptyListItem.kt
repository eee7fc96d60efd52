/*
 * Groupie row that inflates empty_list_item and shows only its static layout; bind sets nothing,
 * so the row carries no data or listeners.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EmptyListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class EmptyListItem : BindableItem<EmptyListItemBinding>() {

    override fun getLayout() = R.layout.empty_list_item

    override fun initializeViewBinding(view: View): EmptyListItemBinding {
        return EmptyListItemBinding.bind(view)
    }

    override fun bind(viewBinding: EmptyListItemBinding, position: Int) {}
}
