/*
 * A fragment that collects the agent commission dollar amount for a Referral passed in its
 * arguments, writes every edit straight back into that Referral, and hands it to the host once the
 * value passes validation. newInstance packs the Referral into the argument Bundle, and mReferral
 * reads it back lazily. onViewCreated seeds the field, then wires a focus listener, a text watcher
 * and the confirm button, which calls validate before notifying the host. The host context must
 * implement CloseReferralCommissionListener, or onAttach throws.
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
import java.util.Locale

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.CloseReferralGrossCommissionBinding
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.util.hideKeyboard

class CloseReferralCommissionFragment : Fragment() {
    companion object {
        const val TAG = "ClsRefCommissionFrg"
        private const val REFERRAL: String = "referral"

        fun newInstance(referral: Referral): CloseReferralCommissionFragment {
            return CloseReferralCommissionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(REFERRAL, referral)
                }
            }
        }
    }

    interface CloseReferralCommissionListener {
        fun onCommissionComplete(ref: Referral)
    }

    private lateinit var binding: CloseReferralGrossCommissionBinding
    private var listener: CloseReferralCommissionListener? = null

    /**
     * Read once on first access, so the text watcher, validate and the listener callback all work
     * on the same instance. A missing argument yields a fresh Referral().
     */
    private val mReferral by lazy {
        arguments?.getParcelable<Referral>(REFERRAL) ?: Referral()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.close_referral_gross_commission, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -- Default Price to 0 if not set --
        if (mReferral.agentCommissionDollar == null)
            // Seeding 0 means the let below always runs, so even a new referral shows a formatted
            // commission instead of an empty field.
            mReferral.agentCommissionDollar = 0f

        mReferral.agentCommissionDollar
            ?.let {
                // The display property and the text field both get the same commissionDisplay()
                // result.
                mReferral.agentCommissionDollarDisplay = mReferral.commissionDisplay()
                binding.textInputPrice.setText(mReferral.commissionDisplay())
            }

        // Assigned after the defaults above so the layout binds to the already seeded values.
        binding.referral = mReferral

        // -- Cosmetic --
        binding.textInputPrice.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Empty or non-numeric text counts as 0. Any value of 0 or less is blanked on
                // focus, which fires the watcher below and leaves the stored value null until a
                // number is typed.
                val price = binding.textInputPrice.text?.toString()?.toFloatOrNull() ?: 0F;
                if (price <= 0F)
                    binding.textInputPrice.setText("")
            }
        }

        // -- Listeners --
        binding.textInputPrice.addTextChangedListener(object: TextWatcher {
            // Detaching the watcher during the update keeps any text change made here from
            // re-entering this callback; it is re-attached at the end.
            override fun afterTextChanged(s: Editable?) {
                // -- Stop listening --
                binding.textInputPrice.removeTextChangedListener(this)
                // -- Update Price --
                try {
                    val number = s.toString().toFloat()
                    Log.d(TAG, "92")
                    // Rounds to two decimals by formatting and parsing back, so 12.345 is stored
                    // as 12.35. An empty or unparsable entry throws, is logged below, and clears
                    // the stored value.
                    mReferral.agentCommissionDollar = String.format(Locale.US, "%.2f", number).toFloat()
                    Log.d(TAG, "Number ${number}")
                } catch (e : Exception) {
                    // A null value is what validate reports as required, so clearing the field
                    // blocks confirmation.
                    mReferral.agentCommissionDollar = null
                    Log.e("ClsRefPrcFrg", "Exception parsing price", e)
                    e.printStackTrace()
                }

                binding.textInputPrice.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // The host only receives the referral when validate passes; otherwise the field shows an
        // error and takes focus.
        binding.buttonConfirmPrice.setOnClickListener {
            // -- Hide Keyboard --
            hideKeyboard(requireContext(), it)

            if (validate()) {
                listener?.onCommissionComplete(mReferral)
            }
        }
    }

    /**
     * The host must implement the listener interface; any other context fails at attach time
     * rather than on confirm.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CloseReferralCommissionListener)
            listener = context
        else
            throw RuntimeException(context.toString() + " must implement CloseReferralCommissionListener")
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a late click after detach calls no host, since the callback uses a safe call.
        listener = null
    }

    /**
     * -- Validate Price --
     * Check if the value is valid
     */
    private fun validate(): Boolean {
        // Checks run in order: null is required, above 100 is invalid, 0 or less is invalid, so
        // the accepted range is (0, 100]. With the two-decimal rounding, 100.004 becomes 100.00
        // and passes, 100.01 fails, and 0.004 becomes 0.00 and fails.
        mReferral.agentCommissionDollar.let {
            if (it == null) {
                binding.textInputPrice.apply {
                    error = "Percentage is Required"
                    requestFocusFromTouch()
                }
                return false
            }
        }

        mReferral.agentCommissionDollar?.let {
            Log.i(TAG, "Current Percentage: $it")
            if (it > 100F) {
                binding.textInputPrice.apply {
                    error = "Invalid Percentage"
                    requestFocusFromTouch()
                }
                return false
            }

            if (it <= 0f) {
                binding.textInputPrice.apply {
                    error = "Invalid Percentage"
                    requestFocusFromTouch()
                }
                return false
            }
        }
        return true
    }
}
