/*
 * Groupie row that inflates error_list_item and shows only its static layout; bind sets nothing,
 * so the row carries no data or listeners.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ErrorListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class ErrorListItem : BindableItem<ErrorListItemBinding>() {

    override fun getLayout() = R.layout.error_list_item

    override fun initializeViewBinding(view: View): ErrorListItemBinding {
        return ErrorListItemBinding.bind(view)
    }

    override fun bind(viewBinding: ErrorListItemBinding, position: Int) {}
}
