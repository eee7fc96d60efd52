// Stand-in for Groupie (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.xwray.groupie.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item

/** Item whose row is reached through a view binding made by initializeViewBinding. */
abstract class BindableItem<T : ViewBinding> : Item<GroupieViewHolder<T>>() {

    override fun createViewHolder(itemView: View): GroupieViewHolder<T> =
        GroupieViewHolder(initializeViewBinding(itemView))

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int) {
        bind(viewHolder.binding, position)
    }

    abstract fun bind(viewBinding: T, position: Int)

    abstract fun initializeViewBinding(view: View): T
}
