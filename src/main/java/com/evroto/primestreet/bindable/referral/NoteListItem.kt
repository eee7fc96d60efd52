/*
 * Shows one ReferralNote in a Groupie list row; bind passes the note to the layout's data binding,
 * which handles its display, and the row has no click handling.
 */
package com.evroto.primestreet.bindable.referral

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.NoteListItemBinding
import com.evroto.primestreet.model.referral.ReferralNote
import com.xwray.groupie.viewbinding.BindableItem

class NoteListItem(private val mNote: ReferralNote) : BindableItem<NoteListItemBinding>(){


    override fun bind(viewBinding: NoteListItemBinding, position: Int) {
        viewBinding.note = mNote
    }

    override fun initializeViewBinding(view: View): NoteListItemBinding {
        return NoteListItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.note_list_item
    }
}
