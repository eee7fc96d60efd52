// Stand-in for Groupie (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds one row's view and the item bound to it. */
open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    var item: Item<*>? = null
        internal set

    val root: View
        get() = itemView
}
