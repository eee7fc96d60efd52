/*
 * Collects and checks a property address for a referral sale, then passes the sale back to the
 * hosting activity. newInstance packs the sale, the referral type and an action string into the
 * arguments, and lazy fields read them back with defaults. onViewCreated clears the address lines,
 * binds the sale to the layout, wires the state dropdown and the confirm button, and picks the
 * instruction text. The host must implement CloseReferralAddressListener, which onAttach checks.
 * The confirm button calls the host only after validate passes and the lines are rebuilt.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.CloseReferralAddressBinding
import com.evroto.primestreet.model.referral.ReferralSale
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.util.hideKeyboard

class CloseReferralAddressFragment : Fragment() {
    companion object {
        const val TAG = "ClsRefAdrFrg"
        private const val REFERRAL_SALE = "referral_sale"
        private const val REFERRAL_TYPE = "referral_type"
        private const val ACTION = "action"

        /**
         * The action defaults to an empty string, which matches neither checked action, so the
         * instruction text then depends only on the referral type.
         */
        fun newInstance(referralSale: ReferralSale, type: ReferralType, action: String = "") =
            CloseReferralAddressFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(REFERRAL_SALE, referralSale)
                    putParcelable(REFERRAL_TYPE, type)
                    putString(ACTION, action)
                }
            }
    }

    private lateinit var binding: CloseReferralAddressBinding
    private var listener: CloseReferralAddressListener? = null
    /**
     * Falls back to a new ReferralSale when the argument is missing. The dropdown, validate and
     * the confirm button all work on this same lazily created instance.
     */
    private val mReferralSale by lazy { (arguments?.getParcelable(REFERRAL_SALE) ?: ReferralSale()) as ReferralSale }
    private val mReferralType by lazy { (arguments?.getParcelable(REFERRAL_TYPE) ?: ReferralType.BUYER) as ReferralType }
    private val action by lazy { arguments?.getString(ACTION) ?: "" }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DataBindingUtil.inflate<CloseReferralAddressBinding>(inflater, R.layout.close_referral_address, container, false).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lines are emptied each time the view is created, so only a successful confirm sets
        // them.
        mReferralSale.address.lines = listOf()
        binding.referralSale = mReferralSale

        setStates()

        binding.buttonConfirmAddress.setOnClickListener {
            hideKeyboard(requireContext(), it)
            if (validate()) {
                mReferralSale.address.apply {
                    Log.i(TAG, "isNullOrEmpty(): ${secondLine.isNullOrEmpty()}")
                    // An empty second line is stored as null, so lines always has two entries
                    // after confirm. For example, firstLine "12 Oak St" with secondLine "" gives
                    // lines ["12 Oak St", null].
                    if (secondLine.isNullOrEmpty()) {
                        lines = listOf(firstLine, null)
                        secondLine = null
                    } else {
                        lines = listOf(firstLine, secondLine)
                    }
                }
                listener?.onAddressComplete(mReferralSale)
            }
        }

        // These checks run in order and a later match replaces the text. A RENTAL referral with
        // action "list_home" therefore shows the list-home text.
        if(mReferralType == ReferralType.RENTAL) binding.textCloseAddressInstructions.setText("The address of the property to be leased is")
        if(action == "under_contract") binding.textCloseAddressInstructions.setText("The address of the property under contract is")
        if(action == "list_home") binding.textCloseAddressInstructions.setText("The address of the property to be listed is")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host does not implement the listener, so this fragment can only attach
        // to a host that does.
        listener = if (context is CloseReferralAddressListener) context
        else throw RuntimeException("$context must implement CloseReferralAddressListener")
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no callback reaches a host after detach.
        listener = null
    }

    private fun setStates() {
        val states = resources.getStringArray(R.array.state_abbreviations)
        val stateAdapter = ArrayAdapter(requireContext(), android.R.layout.select_dialog_item, states)
        binding.textInputState.apply {
            setAdapter(stateAdapter)
            // A picked state is written into the address, and notifyChange is called so the bound
            // views refresh with the new code.
            setOnItemClickListener { _, _, position, _ ->
                val state = stateAdapter.getItem(position) as String
                Log.i(TAG, "State Selected: $state")
                mReferralSale.address.apply { stateCode = state; notifyChange() }
                hideKeyboard(requireContext(), this)
                dismissDropDown()
            }
        }
    }

    /**
     * Checks street, city, state and zip in that order and stops at the first failure. It sets an
     * error on that input, moves focus there and returns false. Errors from earlier attempts are
     * not cleared here.
     */
    private fun validate(): Boolean {
        mReferralSale.address.apply {
            if (firstLine.isNullOrEmpty()) {
                binding.textInputStreetAddress.apply {
                    error = "Street Address is Required"
                    requestFocusFromTouch()
                }
                return false
            }
            if (city.isNullOrEmpty()) {
                binding.textInputCity.apply {
                    error = "City is Required"
                    requestFocusFromTouch()
                }
                return false
            }
            if (stateCode.isNullOrEmpty()) {
                binding.textInputState.apply {
                    error = "State Code is Required"
                    requestFocusFromTouch()
                }
                return false
            }
            stateCode?.apply {
                val stateCodeList = resources.getStringArray(R.array.state_abbreviations)
                // A typed code must be exactly two characters and appear in the same array the
                // dropdown uses. So "ca" fails unless the array holds lowercase entries.
                if (!(this.length == 2 && stateCodeList.contains(this))) {
                    binding.textInputState.apply {
                        error = "Invalid State Code"
                        requestFocusFromTouch()
                    }
                    return false
                }
            }
            if (zip.isNullOrEmpty()) {
                binding.textInputZipCode.apply {
                    error = "Zip Code is Required"
                    requestFocusFromTouch()
                }
                return false
            }

            zip?.apply {
                // Only the length is checked: "1234a" passes and "123456" fails.
                if (this.length != 5) {
                    binding.textInputZipCode.apply {
                        error = "Invalid Zip Code"
                        requestFocusFromTouch()
                    }
                    return false
                }
            }
        }

        return true
    }

    /**
     * The host implements this to receive the sale once its address is complete.
     */
    interface CloseReferralAddressListener {
        fun onAddressComplete(referralSale: ReferralSale)
    }
}
