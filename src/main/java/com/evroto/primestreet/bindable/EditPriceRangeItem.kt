/*
 * Groupie list row that hands one PriceRange to the edit_price_range_item layout through data
 * binding.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditPriceRangeItemBinding
import com.evroto.primestreet.model.PriceRange
import com.xwray.groupie.viewbinding.BindableItem

class EditPriceRangeItem(
    private val mPriceRange: PriceRange
) : BindableItem<EditPriceRangeItemBinding>() {

    override fun bind(viewBinding: EditPriceRangeItemBinding, position: Int) {
        // init runs on every bind, including each rebind of a recycled row, and always before the
        // layout variable is set.
        mPriceRange.init()
        viewBinding.priceRange = mPriceRange
    }

    override fun getLayout() = R.layout.edit_price_range_item

    override fun initializeViewBinding(view: View): EditPriceRangeItemBinding {
        return EditPriceRangeItemBinding.bind(view)
    }

}
