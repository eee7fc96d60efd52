// Stand-in for Groupie (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.xwray.groupie.databinding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item

/** Item whose row is bound with DataBindingUtil; pending bindings run right after bind. */
abstract class BindableItem<T : ViewDataBinding> : Item<GroupieViewHolder<T>>() {

    override fun createViewHolder(itemView: View): GroupieViewHolder<T> =
        GroupieViewHolder(DataBindingUtil.bind<T>(itemView)!!)

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int) {
        bind(viewHolder.binding, position)
        viewHolder.binding.executePendingBindings()
    }

    abstract fun bind(viewBinding: T, position: Int)
}
