/*
 * Collects a seller's property address through a form bound to a ReferralPropertyAddress, offers
 * state abbreviations in a dropdown, and passes the address to the host once it validates.
 * onAttach requires the host to implement SellerAddressListener. onCreateView inflates the
 * binding, and onViewCreated attaches the address and wires the dropdown and confirm button. The
 * confirm tap runs validate, which stops at the first failing field. Only after that does the host
 * receive the same address object the form has been editing.
 */
package com.evroto.primestreet.fragment.referral

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.NewSellerAddressBinding
import com.evroto.primestreet.model.referral.ReferralPropertyAddress
import com.evroto.primestreet.util.hideKeyboard
import android.widget.ArrayAdapter

@SuppressLint("LogNotTimber")
class NewSellerAddressFragment : Fragment() {

    private lateinit var binding: NewSellerAddressBinding

    /**
     * Created once per fragment instance on first use, so if the view is recreated the same object
     * is bound again and keeps what was entered.
     */
    private val address: ReferralPropertyAddress by lazy { ReferralPropertyAddress.empty() }

    private var listener: SellerAddressListener? = null

    companion object {

        const val TAG = "NewSellerAddress"

        fun newInstance() = NewSellerAddressFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.new_seller_address, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.address = address

        setUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws a RuntimeException at attach time when the host does not implement the listener,
        // so a wrongly wired host fails at once rather than on the confirm tap.
        if (context is SellerAddressListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SellerAddressListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so the detached fragment keeps no reference to its host; the safe call on the
        // confirm tap then does nothing.
        listener = null
    }

    private fun setUp() {
        val context = requireContext()

        // validate reads the same string array to check the state code, so the dropdown choices
        // and the accepted values come from one source.
        val codeAdapter = ArrayAdapter(
            context,
            android.R.layout.select_dialog_item,
            resources.getStringArray(R.array.state_abbreviations)
        )

        binding.textInputState.apply {
            setAdapter(codeAdapter)

            setOnItemClickListener { _, _, position, _ ->
                val code = codeAdapter.getItem(position) as String

                Log.d(TAG, "State Code Selected: $code")

                // Writes the picked code straight onto the shared address and calls notifyChange
                // so views bound to it can pick up the new value.
                address.stateCode = code
                address.notifyChange()

                hideKeyboard(requireContext(), this)
                dismissDropDown()
            }
        }

        binding.buttonConfirmAddress.setOnClickListener {
            hideKeyboard(requireContext(), it)

            // The host is told only when every check passes; on failure validate has already
            // marked and focused the offending field.
            if (validate()) {
                listener?.onSellerAddressConfirmed(address)
            }
        }
    }

    /**
     * Checks run in a fixed order: street, city, state present, state in the list, zip present,
     * zip format. The first failure sets that input's error, focuses it and returns false, so each
     * tap shows one error.
     */
    private fun validate(): Boolean {
        if (address.firstLine.isNullOrBlank()) {
            binding.textInputStreetAddress.apply {
                error = "Street Address is Required"
                requestFocusFromTouch()
            }

            return false
        }

        if (address.city.isNullOrBlank()) {
            binding.textInputCity.apply {
                error = "City is Required"
                requestFocusFromTouch()
            }

            return false
        }

        if (address.stateCode.isNullOrBlank()) {
            binding.textInputState.apply {
                error = "State Code is Required"
                requestFocusFromTouch()
            }

            return false
        }

        // Membership is an exact, case-sensitive match against the array, so a typed value that
        // matches no entry is rejected even though it is not blank.
        if (!resources.getStringArray(R.array.state_abbreviations).contains(address.stateCode ?: "")) {
            binding.textInputState.apply {
                error = "State Code Invalid"
                requestFocusFromTouch()
            }

            return false
        }

        if (address.zip.isNullOrBlank()) {
            binding.textInputZipCode.apply {
                error = "Zip Code is Required"
                requestFocusFromTouch()
            }

            return false
        }

        val zip = address.zip
        // Example: "12345" passes, "1234" fails on length, "12a45" fails the digit check, and
        // "12345-6789" fails both.
        if (zip != null && (!TextUtils.isDigitsOnly(zip) || zip.length != 5)) {
            binding.textInputZipCode.apply {
                error = "Zip Code is Invalid"
                requestFocusFromTouch()
            }

            return false
        }

        return true
    }

    interface SellerAddressListener {
        fun onSellerAddressConfirmed(address: ReferralPropertyAddress)
    }
}
