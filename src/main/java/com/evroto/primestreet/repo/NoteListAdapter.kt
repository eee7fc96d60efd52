/*
 * Renders a paged list of referral notes in a RecyclerView, with one NoteEntryBinding row per note
 * that NoteViewHolder fills in. The DiffUtil comparator treats two notes as the same row when
 * their ids match. It rebinds the row unless all five compared fields are equal.
 */
package com.evroto.primestreet.repo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.evroto.primestreet.databinding.NoteEntryBinding
import com.evroto.primestreet.model.referral.ReferralNote

/**
 * Adapter for paged list of [com.evroto.primestreet.model.referral.ReferralNote].
 */
class NoteListAdapter :
    PagedListAdapter<ReferralNote, NoteViewHolder>(COMPARATOR) {

    companion object {
        private val COMPARATOR =
            object : DiffUtil.ItemCallback<ReferralNote>() {
                override fun areItemsTheSame(
                    oldItem: ReferralNote,
                    newItem: ReferralNote
                ): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: ReferralNote,
                    newItem: ReferralNote
                ): Boolean {
                    // Counts matching fields and reports equal contents only at five. For example,
                    // a note whose id, text, time and type match but whose daysOld changed scores
                    // 4, so its row is rebound.
                    var score = 0
                    if (oldItem.id == newItem.id) score++
                    if (oldItem.text == newItem.text) score++
                    if (oldItem.time == newItem.time) score++
                    if (oldItem.type == newItem.type) score++
                    if (oldItem.daysOld == newItem.daysOld) score++
                    return score == 5
                }
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = NoteEntryBinding.inflate(inflater, parent, false)
        return NoteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        // getItem returns null for placeholder positions that are not loaded yet; those rows are
        // left unbound.
        getItem(position)?.let { holder.bind(it) }
    }
}
