// Stand-in for Groupie (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.xwray.groupie.databinding

import androidx.databinding.ViewDataBinding

/** View holder carrying the row's data binding. */
open class GroupieViewHolder<T : ViewDataBinding>(val binding: T) : com.xwray.groupie.GroupieViewHolder(binding.root)
