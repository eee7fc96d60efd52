/*
 * Reads an asking price typed as text and keeps it as a whole-number Int. After each edit it
 * rewrites the display with a dollar sign and grouping separators. A text watcher parses every
 * change and updates both the price and the bound display string. The confirm button sends the
 * last parsed price to the host only when it is positive. onAttach requires the host to implement
 * SellerPriceListener.
 */
package com.evroto.primestreet.fragment.referral

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.NewSellerPriceBinding
import com.evroto.primestreet.util.hideKeyboard

@SuppressLint("LogNotTimber")
class NewSellerPriceFragment : Fragment() {

    private lateinit var binding: NewSellerPriceBinding

    /**
     * Formatted text bound to the layout as price; the watcher updates it after each successful
     * parse.
     */
    private val priceDisplay: ObservableField<String> by lazy { ObservableField("") }

    /**
     * Zero stands for "no valid price": it is the initial value, parse failures reset to it, and
     * the confirm button rejects it.
     */
    private var price: Int = 0

    private var listener: SellerPriceListener? = null

    companion object {

        const val TAG = "NewSellerPrice"

        fun newInstance() = NewSellerPriceFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.new_seller_price, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.price = priceDisplay

        binding.textInputPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                try {
                    // Strips dollar signs and commas before toInt, e.g. "$1,250,000" becomes
                    // 1250000. Empty text, letters or values beyond Int range throw and fall to
                    // the catch.
                    price = (p0.toString()).replace("$", "").replace(",", "").toInt()

                    // Example: 1250000 is shown as "$1,250,000"; grouping follows the default
                    // locale.
                    priceDisplay.set("$${String.format("%,d", price)}")

                    binding.textInputPrice.apply {
                        val display = priceDisplay.get() ?: ""
                        // Moves the cursor to the end of the field's current text, falling back to
                        // the display length when the text is null.
                        setSelection(text?.length ?: display.length)
                    }
                } catch (ex: Exception) {
                    Log.e(TAG, "Failed to parse price", ex)
                    // Any parse failure, including a cleared field, leaves price at zero, so a
                    // confirm tap shows Invalid Price.
                    price = 0
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        binding.buttonConfirmPrice.setOnClickListener {
            hideKeyboard(requireContext(), it)

            // Rejects zero and negatives; "-5" parses to -5 and lands here.
            if (price <= 0) {
                binding.textInputPrice.apply {
                    error = "Invalid Price"
                    requestFocusFromTouch()
                }
            } else {
                listener?.onSellerPriceConfirmed(price)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws at attach time when the host cannot receive the confirmed price.
        if (context is SellerPriceListener) {
            listener = context
        } else {
            throw  RuntimeException("$context must implement SellerPriceListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    interface SellerPriceListener {
        fun onSellerPriceConfirmed(price: Int)
    }
}
