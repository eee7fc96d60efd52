/*
 * Asks for a phone number, fills it in with the last stored "username" from Paper, and formats it
 * as a US number while the user types. On Next the number is normalized and checked. Only a number
 * that reduces to 11 digits starting with 1 passes. It then goes to the password screen with a
 * leading "+" and an empty password.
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
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.LoginPhoneBinding
import com.evroto.primestreet.model.LoginData
import com.evroto.primestreet.util.hideKeyboard
import io.paperdb.Paper

class LoginPhoneFragment : Fragment() {

    companion object {
        const val TAG = "LoginPhoneFrag"
    }

    private lateinit var binding:LoginPhoneBinding

    /**
     * Bound to the layout, so the digits the user types are read back from loginData.phoneNumber.
     */
    private val loginData = LoginData()
    private var phoneNumber = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.login_phone, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loginData = loginData
        // The watcher inserts separators as the user types; normalizeNumber strips them again
        // before checking.
        binding.textInputPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher("US"))


        binding.buttonNext.setOnClickListener {
            checkPhoneNumber()
        }

        binding.buttonNotMember.setOnClickListener {
            findNavController().popBackStack(R.id.preBoardWelcomeFragment,false)
        }

        // Defaults to "" when nothing is stored; notifyChange is needed because the binding was
        // set before this value was assigned.
        val lastUsername : String = Paper.book().read("username","")!!
        loginData.phoneNumber = lastUsername
        loginData.notifyChange()
        Log.d("WTF","We have a username: $lastUsername")
    }

    private fun checkPhoneNumber() {
        // A leading "+" is removed so that a number typed as "+1..." is checked on its digits
        // alone.
        loginData.phoneNumber = loginData.phoneNumber.removePrefix("+")

        var normalizedNumber = PhoneNumberUtils.normalizeNumber(loginData.phoneNumber)

        // A bare 10-digit number gets the "1" country code prepended
        if(normalizedNumber.length ==10 ) {
            normalizedNumber = "1".plus(normalizedNumber)
        }

        Log.d(TAG, "Norm: $normalizedNumber")

        val numbersOnly: Boolean = TextUtils.isDigitsOnly(normalizedNumber)

        // Checks run in order: empty, wrong length, wrong country code, non-digits. For example,
        // "(555) 123-4567" normalizes to "5551234567", becomes "15551234567" and passes, while a
        // 12-digit number fails as "Invalid number".
        if (normalizedNumber.isEmpty()) {
            showError("Phone number is required")
        } else if (normalizedNumber.length != 11) {
            showError("Invalid number")
        } else if (normalizedNumber[0] != '1')
        {
            showError("Invalid country code ${normalizedNumber[0]}")
        } else if(!numbersOnly) {
            showError("Invalid characters")
        } else {
            // Here this gives "+15551234567", which is sent on as the phone number with an empty
            // password.
            phoneNumber = "+" + normalizedNumber
            hideKeyboard(requireContext(), binding.textInputPhone)
            findNavController().navigate(LoginPhoneFragmentDirections.actionLoginPhoneFragmentToLoginPasswordFragment(LoginData(phoneNumber,"")))
        }
    }

    /**
     * Shows the message on the phone field and moves focus there so the user can correct it.
     */
    private fun showError(message: String) {
        binding.textInputPhone.error = message
        binding.textInputPhone.requestFocusFromTouch()
    }

}
