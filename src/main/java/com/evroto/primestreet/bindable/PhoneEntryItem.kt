/*
 * Builds an editable row for one ContactPhone. The row shows the phone entry, keeps its type in
 * sync with a spinner, and reports remove clicks to a PhoneEntryListener. The entry object passed
 * in is bound directly, so edits made in the row change that same object for the caller. Rows
 * created with isNew take focus and open the soft keyboard.
 */
package com.evroto.primestreet.bindable

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PhoneEntryItemBinding
import com.evroto.primestreet.model.ContactPhone
import com.evroto.primestreet.model.toPhoneType
import com.evroto.primestreet.model.toSpinnerIndex
import com.evroto.primestreet.util.hideKeyboard
import com.xwray.groupie.viewbinding.BindableItem

class PhoneEntryItem(private val ctx: Context, private val mPhoneEntry: ContactPhone, private val listener: PhoneEntryListener, private val isNew: Boolean = false): BindableItem<PhoneEntryItemBinding>() {
    override fun bind(viewBinding: PhoneEntryItemBinding, position: Int) {
        viewBinding.phoneEntry = mPhoneEntry
        val spinnerPhoneType = viewBinding.spinnerPhoneType
        // Falls back to index 0 when the entry or its type is null.
        val startIndex = viewBinding.phoneEntry?.type?.toSpinnerIndex() ?: 0
        spinnerPhoneType.setSelection(startIndex)
        // The spinner position is turned back into a phone type and written onto the bound entry,
        // which is the same object as mPhoneEntry.
        spinnerPhoneType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewBinding.phoneEntry?.type = position.toPhoneType()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // The keyboard is hidden first, then the listener receives both the entry and this item,
        // so it can tell which row asked to be removed.
        viewBinding.buttonRemovePhoneEntry.setOnClickListener {
            viewBinding.phoneEntry?.let {
                ctx.hideKeyboard(viewBinding.textInputPhone)
                listener.onRemoveClicked(it, this)
            }
        }
        // Showing the keyboard is deferred with post until after the focus request and the current
        // bind pass, so the input view can receive it.
        if(isNew) {
            Log.d("WTF", "IS NEW IS TRUE")
            viewBinding.textInputPhone.requestFocus()
            viewBinding.textInputPhone.post {
                (ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(viewBinding.textInputPhone, InputMethodManager.SHOW_FORCED)
            }
        }
    }

    override fun initializeViewBinding(view: View): PhoneEntryItemBinding {
        return PhoneEntryItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.phone_entry_item
    }

    /**
     * Callback for row actions. Removing the entry and the row is left to the implementer.
     */
    interface PhoneEntryListener {
        fun onRemoveClicked(phoneEntry: ContactPhone, phoneEntryItem: PhoneEntryItem)
    }
}
