/*
 * Groupie row showing an icon and text, with one click listener attached to the whole container
 * rather than to a single child view.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.IconTextListItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class IconTextListItem(
    private val mIconRes: Int,
    private val mText: String,
    private val onClickListener: View.OnClickListener
) : BindableItem<IconTextListItemBinding>() {

    override fun bind(viewBinding: IconTextListItemBinding, position: Int) {
        viewBinding.iconRes = mIconRes
        viewBinding.text = mText
        // iconRes was assigned just above from an Int, so the !! cannot fail.
        viewBinding.iconStart.setImageResource(viewBinding.iconRes!!)
        viewBinding.container.setOnClickListener(onClickListener)
    }

    override fun getLayout() = R.layout.icon_text_list_item

    override fun initializeViewBinding(view: View): IconTextListItemBinding {
        return IconTextListItemBinding.bind(view)
    }
}
