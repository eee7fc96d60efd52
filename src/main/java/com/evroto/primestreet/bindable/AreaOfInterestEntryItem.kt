/*
 * Shows one chosen area of interest with a remove button. A tap passes both the area and this item
 * to the listener. That lets the listener drop the exact row from its adapter group as well as the
 * area from its data.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AreaOfInterestEntryItemBinding
import com.evroto.primestreet.model.area.GeographicArea
import com.xwray.groupie.viewbinding.BindableItem

class AreaOfInterestEntryItem(
    private val mArea: GeographicArea,
    private val listener: AreaRemoveListener
) : BindableItem<AreaOfInterestEntryItemBinding>() {

    interface AreaRemoveListener {
        fun onRemovedClicked(
            areaEntry: GeographicArea,
            areaEntryItem: AreaOfInterestEntryItem
        )
    }

    override fun bind(viewBinding: AreaOfInterestEntryItemBinding, position: Int) {
        viewBinding.area = mArea
        viewBinding.buttonRemoveAreaOfInterestEntry.setOnClickListener {
            // Reads the area from the binding when the tap happens, and does nothing if it is
            // null.
            viewBinding.area?.let {
                listener.onRemovedClicked(
                    it,
                    this
                )
            }
        }
    }

    override fun initializeViewBinding(view: View): AreaOfInterestEntryItemBinding {
        return AreaOfInterestEntryItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.area_of_interest_entry_item
}
