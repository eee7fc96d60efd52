/*
 * Groupie row holding one text input that edits a ReferralSale's price: bind fills the field from
 * priceDisplay, then a TextWatcher parses each edit into sale.price and calls notifyChange. The
 * item keeps its current watcher in a field so that both bind and unbind can detach it; without
 * that, a recycled view would gain one more watcher on every bind.
 */
package com.evroto.primestreet.bindable

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.EditTextItemBinding
import com.evroto.primestreet.model.referral.ReferralSale
import com.evroto.primestreet.util.isEmptyOrBlank
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class EditTextItem(
    internal val sale: ReferralSale,
    internal val mHint: String,
    private val mInputType: Int
) : BindableItem<EditTextItemBinding>() {

    private var watcher: TextWatcher? = null

    override fun bind(viewBinding: EditTextItemBinding, position: Int) {
        // Drops the watcher from a previous bind before fresh values are written to the field.
        watcher?.let { viewBinding.textInput.removeTextChangedListener(it) }
        viewBinding.value = sale.priceDisplay()
        viewBinding.hint = mHint
        viewBinding.inputType = mInputType
        watcher = object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                text?.toString()?.apply {
                    with(this@EditTextItem) {
                        // Empty or blank input shows a required error and refocuses the field, and
                        // price keeps its last value.
                        if (this@apply.isEmptyOrBlank()) {
                            viewBinding.textInput.error = "$mHint is required"
                            viewBinding.textInput.requestFocusFromTouch()
                        } else {
                            // Keeps only digits, so "$1,250" becomes "1250" and sets price to
                            // 1250.
                            val numbers: String = this@apply.filter { it.isDigit() }
                            if (numbers.isNotBlank()) {
                                // toIntOrNull gives null when the digits overflow Int, such as
                                // eleven nines, and price is then left unchanged.
                                numbers.toIntOrNull()?.let {
                                    sale.price = it
                                    sale.notifyChange()
                                }
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        viewBinding.textInput.addTextChangedListener(watcher)
    }

    override fun unbind(viewHolder: GroupieViewHolder<EditTextItemBinding>) {
        // Detaches before the view moves to another item, and clears the field so the next bind
        // starts with no watcher to remove.
        watcher?.let { viewHolder.binding.textInput.removeTextChangedListener(it) }
        watcher = null
        super.unbind(viewHolder)
    }

    override fun getLayout() = R.layout.edit_text_item

    override fun initializeViewBinding(view: View): EditTextItemBinding {
        return EditTextItemBinding.bind(view)
    }
}
