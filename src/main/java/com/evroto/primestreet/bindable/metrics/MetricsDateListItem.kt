/*
 * A selectable row in a list of date spans. It shows the span's text and a check icon for the
 * current span. Tapping the row passes its span to the given listener, which owns the change.
 */
package com.evroto.primestreet.bindable.metrics

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.MetricsDateListItemBinding
import com.evroto.primestreet.model.metrics.MetricDateSpan
import com.evroto.primestreet.model.metrics.displayText
import com.xwray.groupie.viewbinding.BindableItem

class MetricsDateListItem(
    private val dateSpan: MetricDateSpan,
    private val isCurrent: Boolean,
    private val listener: DateSpanListener
) : BindableItem<MetricsDateListItemBinding>() {

    /**
     * Implemented by the screen that owns the list; it receives the span the user tapped.
     */
    interface DateSpanListener {
        fun onSpanChange(dateSpan : MetricDateSpan)
    }

    override fun bind(viewBinding: MetricsDateListItemBinding, position: Int) {
        viewBinding.textValue.text = dateSpan.displayText()

        // Both branches set visibility explicitly, so a recycled view never keeps the check icon
        // from an earlier row.
        if(isCurrent) {
            viewBinding.iconChecked.visibility = View.VISIBLE
        } else {
            viewBinding.iconChecked.visibility = View.GONE
        }

        // The whole container is the tap target, not only the text or icon.
        viewBinding.itemContainer.setOnClickListener {
            listener.onSpanChange(dateSpan)
        }
    }

    override fun getLayout(): Int {
        return R.layout.metrics_date_list_item
    }

    override fun initializeViewBinding(view: View): MetricsDateListItemBinding {
        return MetricsDateListItemBinding.bind(view)
    }
}
