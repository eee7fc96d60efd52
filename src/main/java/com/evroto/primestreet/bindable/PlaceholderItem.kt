package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PlaceholderItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Placeholder item
 * Setup: Initialize with an optional icon and a string
 */
class PlaceholderItem(
    private val mIcon: Int? = null,
    private val mText: String): BindableItem<PlaceholderItemBinding>() {
    override fun bind(viewBinding: PlaceholderItemBinding, position: Int) {
        viewBinding.text = mText
        // Only a non-null icon id makes the start icon visible; with null, the icon is hidden.
        if(mIcon != null) {
            viewBinding.iconStart.setImageResource(mIcon)
            viewBinding.iconStart.visibility = View.VISIBLE
        } else {
            viewBinding.iconStart.visibility = View.GONE
        }
    }

    /**
     * @return the view binding class associated with the item
     * the view is inflated from [getLayout]
     */
    override fun initializeViewBinding(view: View): PlaceholderItemBinding {
        return PlaceholderItemBinding.bind(view)
    }

    /**
     * @return id of item's layout
     */
    override fun getLayout(): Int {
        // Groupie uses this id as the view type, so items with the same layout share recycled
        // views.
        return R.layout.placeholder_item
    }
}
