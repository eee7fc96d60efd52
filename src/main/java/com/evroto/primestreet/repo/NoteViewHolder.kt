/*
 * Shows one referral note as a RecyclerView row by copying its formatted date, age and text into
 * the entry layout.
 */
package com.evroto.primestreet.repo

import androidx.recyclerview.widget.RecyclerView
import com.evroto.primestreet.databinding.NoteEntryBinding
import com.evroto.primestreet.model.referral.ReferralNote

class NoteViewHolder(private val itemBinding: NoteEntryBinding)
    : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Overwrites all three text views on each call, so a recycled row keeps none of the previous
     * note's values.
     */
    fun bind(item: ReferralNote) {
        itemBinding.textDaysDisplay.text = item.datePretty()
        itemBinding.textDaysOld.text = item.agePretty()
        itemBinding.textContent.text = item.text
    }

}
