/*
 * Groupie row for editing one ContactEmail: a spinner writes the chosen type back into the entry,
 * a remove button hands the entry and this item to an EmailEntryListener, and a new entry takes
 * focus and opens the keyboard. The entry object comes from the caller and its type is changed in
 * place.
 */
package com.evroto.primestreet.bindable

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EmailEntryItemBinding
import com.evroto.primestreet.model.ContactEmail
import com.evroto.primestreet.model.toEmailType
import com.evroto.primestreet.model.toSpinnerIndex
import com.evroto.primestreet.util.hideKeyboard
import com.xwray.groupie.viewbinding.BindableItem

class EmailEntryItem(
    private val ctx: Context,
    private val mEmailEntry: ContactEmail,
    private val listener: EmailEntryListener,
    private val isNew: Boolean = false
) : BindableItem<EmailEntryItemBinding>() {

    interface EmailEntryListener {
        fun onRemoveClicked(emailEntry: ContactEmail, emailEntryItem: EmailEntryItem)
    }

    override fun bind(viewBinding: EmailEntryItemBinding, position: Int) {
        viewBinding.emailEntry = mEmailEntry

        with(viewBinding.spinnerEmailType) {
            // A null type falls back to the first spinner position, index 0.
            setSelection(viewBinding.emailEntry?.type?.toSpinnerIndex() ?: 0)
            // This local listener shadows the class's listener only inside this with block; the
            // remove button below uses the EmailEntryListener.
            val listener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                    viewBinding.emailEntry?.type = pos.toEmailType()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            setOnItemSelectedListener(listener)
        }

        viewBinding.buttonRemoveEmailEntry.setOnClickListener {
            viewBinding.emailEntry?.apply {
                // The keyboard is hidden before the listener runs, while the input view is still
                // in the row.
                ctx.hideKeyboard(viewBinding.textInputEmail)
                listener.onRemoveClicked(this, this@EmailEntryItem)
            }
        }

        if (isNew) {
            Log.d("WTF", "IS NEW IS TRUE")
            viewBinding.textInputEmail.requestFocus()
            // Showing the keyboard is posted so it runs after the focus request has been handled
            // in the view's message queue.
            viewBinding.textInputEmail.post {
                (ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(viewBinding.textInputEmail, InputMethodManager.SHOW_FORCED)
            }
        }
    }

    override fun getLayout() = R.layout.email_entry_item

    override fun initializeViewBinding(view: View) = EmailEntryItemBinding.bind(view)
}
