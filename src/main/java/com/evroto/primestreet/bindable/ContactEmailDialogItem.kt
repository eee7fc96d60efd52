/*
 * Shows one contact email in a dialog list. A tap anywhere on the row container goes to the
 * View.OnClickListener given at construction. That listener receives the tapped view, not the
 * email, so any email-specific handling has to live in the listener.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ContactEmailDialogItemBinding
import com.evroto.primestreet.model.ContactEmail
import com.xwray.groupie.viewbinding.BindableItem

class ContactEmailDialogItem(
    private val mContactEmail: ContactEmail,
    private val listener: View.OnClickListener
) :
    BindableItem<ContactEmailDialogItemBinding>() {

    interface EmailClickedListener {
        fun onEmailClicked(email: String)
    }

    override fun bind(viewBinding: ContactEmailDialogItemBinding, position: Int) {
        viewBinding.contactEmail = mContactEmail
        viewBinding.container.setOnClickListener(listener)
    }

    override fun initializeViewBinding(view: View): ContactEmailDialogItemBinding {
        return ContactEmailDialogItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.contact_email_dialog_item
}
