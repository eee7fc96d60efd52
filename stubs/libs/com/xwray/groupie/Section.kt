// Stand-in for Groupie (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.xwray.groupie

/** A group with an optional header and footer around its children; the placeholder shows while it has none. */
open class Section @JvmOverloads constructor(header: Group? = null) : Group, GroupDataObserver {
    private val children = ArrayList<Group>()
    private var header: Group? = null
    private var footer: Group? = null
    private var placeholder: Group? = null
    private var observer: GroupDataObserver? = null

    init {
        header?.let { setHeader(it) }
    }

    fun setHeader(group: Group) {
        header?.unregisterGroupDataObserver(this)
        header = group
        group.registerGroupDataObserver(this)
        notifyChanged()
    }

    fun setFooter(group: Group) {
        footer?.unregisterGroupDataObserver(this)
        footer = group
        group.registerGroupDataObserver(this)
        notifyChanged()
    }

    fun setPlaceholder(group: Group) {
        placeholder?.unregisterGroupDataObserver(this)
        placeholder = group
        group.registerGroupDataObserver(this)
        notifyChanged()
    }

    /**
     * Reported as a change of the whole section, where the library's Section reports an insertion
     * of just the new rows.
     */
    fun add(group: Group) {
        group.registerGroupDataObserver(this)
        children.add(group)
        notifyChanged()
    }

    fun addAll(groups: Collection<Group>) {
        for (group in groups) {
            group.registerGroupDataObserver(this)
            children.add(group)
        }
        notifyChanged()
    }

    fun remove(group: Group) {
        if (children.remove(group)) {
            group.unregisterGroupDataObserver(this)
            notifyChanged()
        }
    }

    fun clear() {
        for (group in children) group.unregisterGroupDataObserver(this)
        children.clear()
        notifyChanged()
    }

    /** Replaces the children with the given groups. */
    fun update(groups: Collection<Group>) {
        // Old children are all dropped and new ones added, then one whole change is reported; the
        // library's Section.update diffs old and new items with DiffUtil and reports only moved,
        // inserted, removed and changed rows.
        for (group in children) group.unregisterGroupDataObserver(this)
        children.clear()
        for (group in groups) {
            group.registerGroupDataObserver(this)
            children.add(group)
        }
        notifyChanged()
    }

    /** The groups shown, in order: header, children (or placeholder when empty), footer. */
    private fun visibleGroups(): List<Group> {
        val list = ArrayList<Group>()
        header?.let { list.add(it) }
        if (children.isEmpty()) placeholder?.let { list.add(it) } else list.addAll(children)
        footer?.let { list.add(it) }
        return list
    }

    override fun getItemCount(): Int = visibleGroups().sumOf { it.getItemCount() }

    override fun getItem(position: Int): Item<*> {
        var offset = 0
        for (group in visibleGroups()) {
            val size = group.getItemCount()
            if (position < offset + size) return group.getItem(position - offset)
            offset += size
        }
        throw IndexOutOfBoundsException("Wanted item at $position but there are only $offset items")
    }

    override fun getPosition(item: Item<*>): Int {
        var offset = 0
        for (group in visibleGroups()) {
            val position = group.getPosition(item)
            if (position >= 0) return offset + position
            offset += group.getItemCount()
        }
        return -1
    }

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        this.observer = observer
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
        if (this.observer === observer) this.observer = null
    }

    private fun notifyChanged() {
        observer?.onChanged(this)
    }

    override fun onChanged(group: Group) {
        notifyChanged()
    }

    override fun onItemChanged(group: Group, position: Int) {
        var offset = 0
        for (visible in visibleGroups()) {
            if (visible === group) {
                observer?.onItemChanged(this, offset + position)
                return
            }
            offset += visible.getItemCount()
        }
    }
}
