/*
 * Collects a new agent password, checks it on the device and saves it through OnBoardViewModel,
 * then moves on to the coverage area screen. onResume loads the account data into `data` through
 * the view model, and the button handler will not proceed until that data has arrived. The
 * password text is two-way bound through `mPassword`. validInput copies it into `passwordUpdate`
 * only when every rule passes. updatePassword then sends that value with the token and user id and
 * waits on `success` to choose between navigating and showing an error.
 */
package com.evroto.primestreet.fragment.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.OnBoardSetPasswordBinding
import com.evroto.primestreet.model.nav.OnBoardData
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.util.isEmptyOrBlank
import com.evroto.primestreet.viewmodel.OnBoardViewModel

class OnBoardSetPasswordFragment : Fragment() {

    private lateinit var viewModel: OnBoardViewModel
    private lateinit var binding: OnBoardSetPasswordBinding
    /**
     * Stays null until the view model's data observer delivers a result; updatePassword
     * dereferences it with !!, so it must only run after the null check in the click handler.
     */
    private var data: OnBoardData? = null

    /**
     * Lazy because requireContext() only works once the fragment is attached; touching outside
     * does not cancel it, and the success observer dismisses it.
     */
    private val progressDialog by lazy {
        MaterialDialog(requireContext())
            .title(text = "Saving Agent Password")
            .customView(R.layout.progess)
            .cancelOnTouchOutside(false)
    }

    /**
     * Bound to the layout at onViewCreated, so it holds whatever the user has typed; validInput
     * reads it.
     */
    private val mPassword = ObservableField("")
    /**
     * Written only after every check in validInput passes, so updatePassword never sends an
     * unchecked value.
     */
    private var passwordUpdate = ""

    companion object {
        const val TAG = "OnBoardPassword"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.on_board_set_password, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(OnBoardViewModel::class.java)
        binding.password = mPassword
        binding.buttonSetPassword.setOnClickListener {
            hideKeyboard(requireContext(), binding.textInputPassword)
            // Data is still null if the fetch has not finished or returned null, so the user gets
            // a message instead of a save attempt.
            if (data != null) {
                if (this.validInput()) {
                    updatePassword()
                }
            } else {
                showError("Unable to fetch account data contact support")
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Once data is set, later resumes skip refetching.
        if (data == null) {
            // The observer is registered before getData() is called so the result is not missed.
            viewModel.data.observeOnce(this) { result ->
                if (result != null) {
                    data = result
                    val agent = result.agent
                } else
                    showError("Unable to fetch account data contact support")
            }
            viewModel.getData()
        }
    }

    /**
     * Checks run in this order: blank, length, spaces, digits, letters. The first one that fails
     * sets the field error, takes focus and returns false; for example "abc 12345" has nine
     * characters but is rejected for its space.
     */
    private fun validInput(): Boolean {
        val newPass = mPassword.get().orEmpty()
        Log.d(TAG, "Password Length: ${newPass.length}")

        if (newPass.isEmptyOrBlank()) {
            binding.textInputPassword.apply {
                error = "Password is required"
                requestFocusFromTouch()
            }
            return false
        }

        if (newPass.length < 8) {
            binding.textInputPassword.apply {
                error = "Password must have at least 8 characters"
                requestFocusFromTouch()
            }
            return false
        }

        var numberOfSpaces = 0
        var numberOfAlpha = 0
        var numberOfDigits = 0
        // The when takes the first matching branch, so each character counts at most once; symbols
        // match no branch and are allowed.
        newPass.forEach { char ->
            when {
                char.isWhitespace() -> numberOfSpaces++
                char.isLetter() -> numberOfAlpha++
                char.isDigit() -> numberOfDigits++
            }
        }
        if (numberOfSpaces > 0) {
            binding.textInputPassword.apply {
                error = "Spaces are not allowed in passwords"
                requestFocusFromTouch()
            }
            return false
        }

        // For example "abcdefgh" passes the length and space checks but stops here.
        if (numberOfDigits == 0) {
            binding.textInputPassword.apply {
                error = "Must contain at least one number"
                requestFocusFromTouch()
            }
            return false
        }

        // For example "12345678" reaches this check and is rejected.
        if (numberOfAlpha == 0) {
            binding.textInputPassword.apply {
                error = "Must contain at least one letter"
                requestFocusFromTouch()
            }
            return false
        }
        passwordUpdate = newPass
        return true
    }

    private fun updatePassword() {
        Log.d(TAG, "updating user password")
        // The result observer is attached before the request starts, so a fast reply still closes
        // the dialog.
        viewModel.success.observeOnce(this) { result ->
            progressDialog.dismiss()
            if (result) {
                Log.d(TAG, "password update success launching coverage area")
                launchSetCoverageArea()
            } else {
                Log.d(TAG, "password update failed show error prompt")
                showError("An error has occurred please try to confirm password once more")
            }
        }
        progressDialog.show()
        // The token and user id both come from the account data fetched in onResume.
        viewModel.updatePassword(data!!.token(), passwordUpdate, data!!.userId())
    }

    private fun launchSetCoverageArea() {
        view?.findNavController()?.navigate(R.id.onBoardSetCoverageAreaFragment)
    }

    /**
     * The snackbar is anchored to the set-password button's view.
     */
    private fun showError(text: String) {
        Snackbar.make(binding.buttonSetPassword, text, Snackbar.LENGTH_LONG).show()
    }

}
