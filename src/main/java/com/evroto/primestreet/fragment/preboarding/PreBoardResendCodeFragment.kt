/*
 * Collects a phone number, checks it locally and asks the user view model to resend an invite code
 * to it. The confirm button runs validInput, and only a valid result reaches resendCode, which
 * shows a progress dialog, raises requestPending and calls the view model. The observer attached
 * in onResume and removed in onPause takes the outcome. It clears the flag, closes the dialog,
 * then either opens the confirmation screen or shows a snackbar.
 */
package com.evroto.primestreet.fragment.preboarding

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PreBoardResendCodeBinding
import com.evroto.primestreet.util.isEmptyOrBlank
import com.evroto.primestreet.viewmodel.UserViewModel
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

class PreBoardResendCodeFragment: Fragment() {

    companion object {
        const val TAG = "PrBrdRsdCdeFrg"
    }

    private lateinit var binding: PreBoardResendCodeBinding
    private lateinit var userViewModel: UserViewModel
    /**
     * True only between a resend call and the first result handled for it; the observer ignores
     * any value that arrives while it is false.
     */
    private var requestPending = false
    /**
     * Handed to the layout as its phoneNumber variable; validInput reads its current text from
     * here.
     */
    private var mPhoneNumber = ObservableField("")

    /**
     * Built on first use with the fragment's context, so it needs an attached fragment; a tap
     * outside cannot close it, only the result handler dismisses it.
     */
    private val progressDialog by lazy {
        MaterialDialog(requireContext())
            .title(text = "Sending Invite Code Request")
            .customView(R.layout.progess)
            .cancelOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.pre_board_resend_code, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneNumber = mPhoneNumber
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // Formats the text in US style as it is typed; normalizeNumber in validInput strips the
        // added punctuation again.
        binding.textInputPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher("US"))
        binding.buttonConfirmResendCode.setOnClickListener {
            validInput()?.also {
                resendCode(it)
            }
        }
        binding.buttonStartOver.setOnClickListener {
            // inclusive = false pops the screens above the invite code screen and leaves it
            // visible.
            view.findNavController()
                .popBackStack(R.id.preBoardInviteCodeFragment, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so results are handled only while the screen is
        // resumed, and only one observer exists at a time.
        userViewModel.resendInviteCodeSuccess().observe(this, {
            if (!requestPending) return@observe
            requestPending = false
            progressDialog.dismiss()
            // A null value fails this test just as false does, so it also shows the error.
            if (it == true) {
                // navigate to success
                navSuccess()
            } else {
                // show error
                showError()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        userViewModel.resendInviteCodeSuccess().removeObservers(this)
    }

    private fun resendCode(formattedPhoneNumber: String) {
        progressDialog.show()
        // Set before the view model call so that a result delivered during that call is not
        // dropped by the observer.
        requestPending = true
        userViewModel.resendInviteCode(formattedPhoneNumber)
    }

    private fun navSuccess() {
        findNavController().navigate(R.id.preBoardResendCodeConfirmFragment)
    }

    private fun validInput(): String? {
        Log.i(TAG, "mPhoneNumber: ${mPhoneNumber.get()}")
        // Keeps digits only, so "(555) 123-4567" becomes "5551234567" and "+1" plus ten digits
        // becomes 11 digits. orEmpty turns a null result into "".
        val normalized = PhoneNumberUtils.normalizeNumber(mPhoneNumber.get()).orEmpty().removePrefix("+")
        Log.i(TAG, "normalized: $normalized")

        if (normalized.isEmptyOrBlank()) {
            with(binding.textInputPhone) {
                error = "Phone number is required"
                requestFocusFromTouch()
            }
            return null
        }

        // Only 10 or 11 digits pass; nine or twelve digits are rejected here.
        if (normalized.length > 11 || normalized.length < 10) {
            with(binding.textInputPhone) {
                error = "Invalid phone number"
                requestFocusFromTouch()
            }
            return null
        }

        // An 11-digit number must start with the country code 1, so "25551234567" gives "Invalid
        // country code 2".
        if (normalized.length == 11 && normalized[0] != '1') {
            with(binding.textInputPhone) {
                error = "Invalid country code ${normalized[0]}"
                requestFocusFromTouch()
            }
            return null
        }

        if (!TextUtils.isDigitsOnly(normalized)) {
            with(binding.textInputPhone) {
                error = "Invalid characters"
                requestFocusFromTouch()
            }
            return null
        }

        // Digits only, with no plus: "5551234567" becomes "15551234567", and an 11-digit value is
        // returned unchanged.
        return (if (normalized.length == 10) "1$normalized" else normalized).also {
            Log.i(TAG, "Final Phone Number: $it")
        }
    }

    private fun showError() {
        val errorText = "User not found or invalid phone number"
        val spannedText = Spanner().append(
            errorText,
            Spans.foreground(requireContext().getColor(R.color.inActive))
        )

        Snackbar.make(binding.buttonConfirmResendCode, spannedText, Snackbar.LENGTH_LONG).show()
    }

}
