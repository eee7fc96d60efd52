// Stand-in for Groupie (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.xwray.groupie

/** A run of adapter rows: a single Item or a Section of nested groups. */
interface Group {
    fun getItemCount(): Int
    fun getItem(position: Int): Item<*>
    fun getPosition(item: Item<*>): Int
    fun registerGroupDataObserver(observer: GroupDataObserver)
    fun unregisterGroupDataObserver(observer: GroupDataObserver)
}

/** Told by a group when its rows change; positions are relative to that group. */
interface GroupDataObserver {
    fun onChanged(group: Group)
    fun onItemChanged(group: Group, position: Int)
}
