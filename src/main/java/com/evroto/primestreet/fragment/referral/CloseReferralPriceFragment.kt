/*
 * Collects and checks the closing price of a referral sale before passing it back to the host
 * activity. newInstance stores the sale and referral type in the fragment arguments, and the lazy
 * properties read them back, falling back to defaults. onViewCreated binds the sale to the layout
 * and installs a watcher that reformats each edit and writes the parsed number into the sale's
 * price. The confirm button runs validate and, only if it passes, hands that same mutated sale to
 * the listener that onAttach requires the host context to implement.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.CloseReferralPriceBinding
import com.evroto.primestreet.model.referral.ReferralSale
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.util.hideKeyboard
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class CloseReferralPriceFragment : Fragment() {

    private lateinit var binding: CloseReferralPriceBinding
    private var listener: CloseReferralPriceListener? = null

    /**
     * Read on first use; a missing bundle or entry yields an empty ReferralSale, so the fragment
     * still opens.
     */
    private val mReferralSale: ReferralSale by lazy {
        if (arguments != null) {
            arguments!!.getParcelable<ReferralSale>(REFERRAL_SALE) ?: ReferralSale()
        } else {
            ReferralSale()
        }
    }

    /**
     * Defaults to BUYER, so only an explicit RENTAL argument changes the wording.
     */
    private val mReferralType: ReferralType by lazy {
        if (arguments != null) {
            arguments!!.getParcelable<ReferralType>(REFERRAL_TYPE) ?: ReferralType.BUYER
        } else {
            ReferralType.BUYER
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.close_referral_price, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An existing price is formatted before binding so the layout shows it grouped, e.g.
        // 250000 becomes "$250,000"; a null price leaves priceDisplay untouched.
        mReferralSale.price?.let {
            val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
            formatter.applyPattern("#,###,###,###")
            mReferralSale.priceDisplay = "$${formatter.format(it)}"
        }

        binding.referralSale = mReferralSale

        binding.textInputPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Detached while rewriting the text, because setText below would otherwise call
                // afterTextChanged again and recurse; it is re-added at the end in both success
                // and failure paths.
                binding.textInputPrice.removeTextChangedListener(this)

                try {
                    // Strips the "$" and "," that formatting adds. For example, "$1,2345" parses
                    // to 12345 and is shown as "$12,345". Empty text, other characters or values
                    // above Int.MAX_VALUE throw, and price is cleared.
                    val number = Integer.parseInt(editable.toString().replace("$", "").replace(",", ""))
                    val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
                    formatter.applyPattern("#,###,###,###")
                    val formattedPrice = "$${formatter.format(number)}"

                    binding.textInputPrice.setText(formattedPrice)
                    // Puts the cursor at the end, since setText would otherwise leave it at the
                    // start after the "$" and commas are inserted.
                    binding.textInputPrice.setSelection(binding.textInputPrice.text?.length ?: formattedPrice.length)

                    mReferralSale.price = number
                } catch (nfe: Exception) {
                    Log.e(TAG, "Exception parsing price", nfe)
                    // Clearing the price makes validate reject the input rather than keep a stale
                    // earlier value.
                    mReferralSale.price = null
                    nfe.printStackTrace()
                }

                binding.textInputPrice.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Intentionally blank
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Intentionally blank
            }
        })

        binding.buttonConfirmPrice.setOnClickListener {
            // The keyboard is hidden on every press, even when validation then fails.
            hideKeyboard(requireContext(), it)

            if (validate()) {
                // The listener receives the same instance the watcher has been updating, so it
                // carries the latest parsed price.
                listener?.onPriceComplete(mReferralSale)
            }
        }

        if(mReferralType == ReferralType.RENTAL) {
            binding.textClosePriceInstructions.text = "The lease price is"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the callback; any other context fails fast here instead of
        // silently never reporting a price.
        if(context is CloseReferralPriceListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CloseReferralPriceListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so no callback reaches a host the fragment has left.
        listener = null
    }

    /**
     * Returns true only for a positive price; null (empty or unparsable text) and zero or negative
     * values (parseInt accepts "-5") set an error on the field and focus it.
     */
    private fun validate() : Boolean {
        // Validate textInputPrice
        if(mReferralSale.price == null) {
            binding.textInputPrice.error = "Price is Required"
            binding.textInputPrice.requestFocusFromTouch()
            return false
        }
        val currentPrice = mReferralSale.price!!
        Log.i(TAG, "Current Price: $currentPrice")
        if(currentPrice <= 0) {
            binding.textInputPrice.error = "Invalid Price"
            binding.textInputPrice.requestFocusFromTouch()
            return false
        }

        return true
    }

    interface CloseReferralPriceListener {
        fun onPriceComplete(referralSale: ReferralSale)
    }

    companion object {

        const val TAG: String = "ClsRefPrcFrg"
        private const val REFERRAL_SALE = "referral_sale"
        private const val REFERRAL_TYPE = "referral_type"

        /**
         * Arguments are used instead of constructor parameters so the lazy properties can read
         * them back by these keys.
         */
        fun newInstance(referralSale: ReferralSale, type: ReferralType): CloseReferralPriceFragment {

            val fragment = CloseReferralPriceFragment()
            val bundle = Bundle()
            bundle.putParcelable(REFERRAL_SALE, referralSale)
            bundle.putParcelable(REFERRAL_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
