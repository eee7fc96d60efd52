// Stand-in for Groupie (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView adapter over a list of groups, flattened into rows. */
open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {
    private val groups = ArrayList<Group>()
    private var lastItemForViewType: Item<*>? = null

    val groupCount: Int
        get() = groups.size

    fun add(group: Group) {
        group.registerGroupDataObserver(this)
        groups.add(group)
        val start = itemCount - group.getItemCount()
        notifyItemRangeInserted(start, group.getItemCount())
    }

    fun addAll(groups: Collection<Group>) {
        val start = itemCount
        var count = 0
        for (group in groups) {
            group.registerGroupDataObserver(this)
            this.groups.add(group)
            count += group.getItemCount()
        }
        notifyItemRangeInserted(start, count)
    }

    fun remove(group: Group) {
        val index = groups.indexOf(group)
        if (index < 0) return
        val start = offsetOf(index)
        groups.removeAt(index)
        group.unregisterGroupDataObserver(this)
        notifyItemRangeRemoved(start, group.getItemCount())
    }

    fun clear() {
        for (group in groups) group.unregisterGroupDataObserver(this)
        groups.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Item<*> {
        var offset = 0
        for (group in groups) {
            val size = group.getItemCount()
            if (position < offset + size) return group.getItem(position - offset)
            offset += size
        }
        throw IndexOutOfBoundsException("Requested position $position in group adapter but there are only $offset items")
    }

    private fun offsetOf(groupIndex: Int): Int {
        var offset = 0
        for (i in 0 until groupIndex) offset += groups[i].getItemCount()
        return offset
    }

    override fun getItemCount(): Int = groups.sumOf { it.getItemCount() }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        lastItemForViewType = item
        return item.getViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = lastItemForViewType?.takeIf { it.getViewType() == viewType }
            ?: (0 until itemCount).map { getItem(it) }.first { it.getViewType() == viewType }
        val itemView = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        @Suppress("UNCHECKED_CAST")
        return item.createViewHolder(itemView) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val item = getItem(position) as Item<VH>
        holder.item = item
        item.bind(holder, position)
    }

    override fun onViewRecycled(holder: VH) {
        @Suppress("UNCHECKED_CAST")
        (holder.item as Item<VH>?)?.unbind(holder)
        holder.item = null
    }

    override fun onChanged(group: Group) {
        // Any change a group reports as a whole rebinds the entire list; the library's adapter
        // notifies just that group's range, and its Section reports row insertions and removals,
        // so item animations do not run with this stub.
        notifyDataSetChanged()
    }

    override fun onItemChanged(group: Group, position: Int) {
        val index = groups.indexOf(group)
        if (index >= 0) notifyItemChanged(offsetOf(index) + position)
    }
}
