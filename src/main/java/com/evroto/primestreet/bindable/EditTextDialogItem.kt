/*
 * Shows a text field whose hint and input type come from the constructor, and copies every edit
 * into the shared ObservableField. Whoever holds that field therefore sees the latest text without
 * reading the view.
 */
package com.evroto.primestreet.bindable

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableField
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditTextDialogItemBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Text entry row for a dialog list. Each edit is written back to value, which the dialog reads
 * when it is confirmed.
 */
class EditTextDialogItem(
    private val ctx: Context,
    private val value: ObservableField<String>,
    private val hint: String,
    private val inputType: Int
) : BindableItem<EditTextDialogItemBinding>() {

    override fun bind(viewBinding: EditTextDialogItemBinding, position: Int) {
        viewBinding.value = value
        viewBinding.hint = hint
        viewBinding.inputType = inputType
        // Only afterTextChanged does any work. The other two callbacks exist because TextWatcher
        // requires them, and they stay empty.
        viewBinding.textInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // A null Editable is stored as an empty string, so this listener never writes null
                // into value.
                value.set(text?.toString() ?: "")
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun getLayout() = R.layout.edit_text_dialog_item

    /**
     * Wraps the view that Groupie inflated from the layout returned by getLayout.
     */
    override fun initializeViewBinding(view: View): EditTextDialogItemBinding {
        return EditTextDialogItemBinding.bind(view)
    }
}
