/*
 * Renders one time zone row with its display text and a check mark shown only for the current
 * zone; tapping the row passes that zone to the listener. isCurrent is fixed at construction, so
 * moving the check to another row needs new items.
 */
package com.evroto.primestreet.bindable.agent

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.TimeZoneListItemBinding
import com.evroto.primestreet.model.TimeZone
import com.evroto.primestreet.model.display
import com.xwray.groupie.viewbinding.BindableItem

class TimeZoneListItem(
    private val timeZone: TimeZone,
    private val isCurrent: Boolean,
    private val listener: TimeZoneListener
) : BindableItem<TimeZoneListItemBinding>() {

    override fun bind(viewBinding: TimeZoneListItemBinding, position: Int) {
         viewBinding.textValue.text = timeZone.display()
        // Update visibility of checked icon
        if (isCurrent) viewBinding.iconChecked.visibility = View.VISIBLE
        else viewBinding.iconChecked.visibility = View.GONE

        // Set onClick Listener
        viewBinding.itemContainer.setOnClickListener {
            listener.onSpanChange(timeZone)
        }
    }

    // BindableItem
    override fun initializeViewBinding(view: View): TimeZoneListItemBinding {
        return TimeZoneListItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.time_zone_list_item
    }

    /**
     * Callback for row taps, receiving the zone the tapped row was built with.
     */
    interface TimeZoneListener {
        fun onSpanChange(timeZone: TimeZone)
    }
}
