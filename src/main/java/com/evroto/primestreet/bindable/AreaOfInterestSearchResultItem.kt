/*
 * Shows one area-search result as a card and reports a tap on that card to a listener, along with
 * the bound area.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AreaOfInterestSearchResultItemBinding
import com.evroto.primestreet.model.area.GeographicArea
import com.xwray.groupie.viewbinding.BindableItem

class AreaOfInterestSearchResultItem(
    private val mArea: GeographicArea,
    private val listener: AreaClickedListener
) : BindableItem<AreaOfInterestSearchResultItemBinding>() {

    interface AreaClickedListener {
        fun areaClicked(area: GeographicArea)
    }

    override fun bind(viewBinding: AreaOfInterestSearchResultItemBinding, position: Int) {
        viewBinding.area = mArea
        // The click handler is attached only when the binding holds an area. Its lambda keeps that
        // area rather than rereading the binding at tap time.
        viewBinding.area?.let { area ->
            viewBinding.containerCard.setOnClickListener {
                listener.areaClicked(area)
            }
        }
    }

    override fun initializeViewBinding(view: View): AreaOfInterestSearchResultItemBinding {
        return AreaOfInterestSearchResultItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.area_of_interest_search_result_item
}
