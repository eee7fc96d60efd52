/*
 * Renders one excluded GeographicArea as a Groupie list row through view binding, and passes taps
 * on its remove button to an ExcludedItemListener together with the area and this row, so the
 * receiver can drop both the data and the item.
 */
package com.evroto.primestreet.bindable.agent

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ExcludedAreaItemBinding
import com.evroto.primestreet.model.area.GeographicArea
import com.xwray.groupie.viewbinding.BindableItem

class ExcludedAreaItem(
    private val mExcluded: GeographicArea,
    private val listener: ExcludedItemListener
): BindableItem<ExcludedAreaItemBinding>() {

    interface ExcludedItemListener {
        fun onRemoveClicked(area: GeographicArea, item: ExcludedAreaItem)
    }

    override fun bind(viewBinding: ExcludedAreaItemBinding, position: Int) {
        viewBinding.excluded = mExcluded

        // The click listener is attached only when the bound area is non-null, and each rebind
        // replaces it.
        viewBinding.excluded?.let { area ->
            viewBinding.buttonRemoveExcludedArea.setOnClickListener {
                listener.onRemoveClicked(area, this)
            }
        }

    }

    override fun getLayout(): Int {
        return R.layout.excluded_area_item
    }

    override fun initializeViewBinding(view: View): ExcludedAreaItemBinding {
        return ExcludedAreaItemBinding.bind(view)

    }
}
