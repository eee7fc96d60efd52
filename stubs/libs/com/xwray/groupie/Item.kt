// Stand-in for Groupie (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes

/** One row: inflated from getLayout(), whose id is also its view type. */
abstract class Item<VH : GroupieViewHolder> : Group {
    private var observer: GroupDataObserver? = null

    @LayoutRes
    abstract fun getLayout(): Int

    open fun getViewType(): Int = getLayout()

    abstract fun createViewHolder(itemView: View): VH

    abstract fun bind(viewHolder: VH, position: Int)

    open fun unbind(viewHolder: VH) {}

    /** Asks the adapter holding this item to bind its row again. */
    fun notifyChanged() {
        observer?.onItemChanged(this, 0)
    }

    override fun getItemCount(): Int = 1

    override fun getItem(position: Int): Item<*> =
        if (position == 0) this else throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a Group of size 1")

    override fun getPosition(item: Item<*>): Int = if (item === this) 0 else -1

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        this.observer = observer
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
        if (this.observer === observer) this.observer = null
    }
}
