/*
 * Shows one contact phone number in a dialog list. A tap anywhere on the row container goes to the
 * View.OnClickListener given at construction. That listener receives the tapped view, not the
 * number, so any number-specific handling has to live in the listener.
 */
package com.evroto.primestreet.bindable

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ContactPhoneDialogItemBinding
import com.evroto.primestreet.model.ContactPhone
import com.xwray.groupie.viewbinding.BindableItem

class ContactPhoneDialogItem(
    private val mContactPhone: ContactPhone,
    private val listener: View.OnClickListener
) :
    BindableItem<ContactPhoneDialogItemBinding>() {

    interface PhoneClickedListener {
        fun onPhoneClicked(number: String)
    }

    override fun bind(viewBinding: ContactPhoneDialogItemBinding, position: Int) {
        viewBinding.contactPhone = mContactPhone
        viewBinding.container.setOnClickListener(listener)
    }

    override fun initializeViewBinding(view: View): ContactPhoneDialogItemBinding {
        return ContactPhoneDialogItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.contact_phone_dialog_item
}
