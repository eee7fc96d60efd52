/*
 * Shows one label and value pair as a Groupie list row. The layout from getLayout is inflated and
 * wrapped by initializeViewBinding, then bind copies both constructor strings into the binding's
 * variables.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.LabeledValueListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class LabelValueListItem(private val mLabel: String, private val mValue: String):
    BindableItem<LabeledValueListItemBinding>() {
    /**
     * Sets only data-binding variables and no listeners, so the row displays the same text at any
     * position.
     */
    override fun bind(viewBinding: LabeledValueListItemBinding, position: Int) {
        viewBinding.label = mLabel
        viewBinding.value = mValue
    }

    override fun initializeViewBinding(view: View): LabeledValueListItemBinding {
        return LabeledValueListItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.labeled_value_list_item
    }
}
