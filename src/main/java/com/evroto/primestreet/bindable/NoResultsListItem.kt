/*
 * Builds a fixed list row for an empty result. The row takes no constructor data, so only the
 * layout id and binding wrapper matter.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.NoResultsListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class NoResultsListItem: BindableItem<NoResultsListItemBinding>() {
    override fun initializeViewBinding(view: View): NoResultsListItemBinding {
        return NoResultsListItemBinding.bind(view)
    }

    /**
     * Nothing is set here, so the view stays as it was inflated.
     */
    override fun bind(viewBinding: NoResultsListItemBinding, position: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.no_results_list_item
    }
}
