/*
 * Signs a member in with phone number and password, then routes them to success, a password change
 * or partial onboarding. Sign-in clicks run inputValid, which reads the bound LoginData,
 * normalizes the phone number into userCreds and only then lets attemptLogin show the progress
 * dialog and ask UserViewModel for the user. Observers added in onResume and removed in onPause
 * carry the result onward: a valid user leads to an agent fetch on AgentViewModel, whose result
 * either navigates to partial onboarding or calls the listener. The host Activity must implement
 * LoginListener, which onAttach enforces.
 */
package com.evroto.primestreet.fragment.preboarding

import android.content.Context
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PreBoardMemberLoginBinding
import com.evroto.primestreet.model.LoginData
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.repo.UserDataRepo
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.evroto.primestreet.viewmodel.OnBoardViewModel
import com.evroto.primestreet.viewmodel.UserViewModel

class PreBoardMemberLoginFragment : Fragment() {

    /**
     * A login attempt ends in one of these callbacks, except when the agent needs partial
     * onboarding, which navigates instead.
     */
    interface LoginListener {
        fun onLoginSuccess(userCreds: UserCreds)
        fun onUserPasswordExpired(userCreds: UserCreds)
        fun onLoginFailed()
    }


    private lateinit var binding : PreBoardMemberLoginBinding

    /**
     * Filled in by inputValid and passed to every listener call and to partial onboarding; the
     * same instance is reused, so each attempt overwrites its fields.
     */
    private val userCreds = UserCreds.blank()
    private val loginData = LoginData()

    /**
     * Last user delivered by the user observer, kept so the agent observer can hand it to partial
     * onboarding.
     */
    private var user : User ?= null

    private lateinit var userViewModel: UserViewModel
    private lateinit var agentViewModel: AgentViewModel
    private lateinit var onboardViewModel: OnBoardViewModel

    private var listener : LoginListener ?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.pre_board_member_login, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before any click, since inputValid reads the phone number and password from
        // this object.
        binding.loginData = loginData

        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)
        onboardViewModel = ViewModelProvider(this).get(OnBoardViewModel::class.java)

        binding.buttonSignIn.setOnClickListener {
            Log.i(TAG, "signInClicked: userCreds ${userCreds.toKey()}")
            Log.i(TAG, "phoneNumber: ${loginData.phoneNumber}")
            if (inputValid()) {
                attemptLogin()
            }
        }
        // Formatting characters added while typing are stripped again by normalizeNumber in
        // inputValid.
        binding.textInputPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher("US"))

        binding.buttonForgotPassword.setOnClickListener {
            view.findNavController().navigate(R.id.preBoardResetPasswordFragment)
        }

        binding.buttonNotMember.setOnClickListener {
            view.findNavController().popBackStack(R.id.preBoardInviteCodeFragment, false)
        }
    }

    override fun onResume() {
        super.onResume()

        // LiveData hands a newly added observer its current value, so a result already held by the
        // view model runs these branches again after each resume.
        userViewModel.user().observe(this, Observer {
            Log.d(TAG, "We have a user! ${it.toJson()}")
            Log.d(TAG, "Is User Password Expired: ${it.passwordExpired()}")
            user = it
            // Checked before isValid, so an expired password ends the attempt even for a valid
            // user; the host gets the creds to change the password.
            if (it.passwordExpired()) {
                progressDialog.dismiss()
                listener?.onUserPasswordExpired(userCreds)
                return@Observer
            }

            // The progress dialog stays open here and is dismissed only by the agent observers.
            if (it.isValid()) {
                val userRepo = UserDataRepo()
                userRepo.saveCreds(userCreds)
                onboardViewModel.clearData()
                // in this case we need to check the agent data. if agent data needs partial onboarding
                // we need to gather that agent data and launch the partial onboarding function
                val fetchReadyClasses = true
                agentViewModel.fetchAgent(it.authToken(), it.agentId(), fetchReadyClasses)
            } else {
                progressDialog.dismiss()
                listener?.onLoginFailed()
            }
        })

        userViewModel.error().observe(this, Observer {
            // Guarded so a failure while logging cannot stop the dialog from closing and the
            // listener from being told.
            try {
                Log.e(TAG, "Fudge we have an error, ${it.toJson()}")
            } catch (e: Exception) {
                Log.e(TAG, "Failed to log error response", e)
            }
            progressDialog.dismiss()
            listener?.onLoginFailed()
        })


        agentViewModel.agent().observe(this, Observer {
            Log.i(TAG, "Agent Fetched")
            Log.i(TAG, it.toJson())
            progressDialog.dismiss()

            if (it.needPartialOnboarding()) {
                // An empty User stands in only if no user was observed first.
                launchPartialOnBoarding(user ?: User(), it)
            } else {
                listener?.onLoginSuccess(userCreds)
            }
        })
        agentViewModel.error().observe(this, Observer {
            Log.e(TAG, "Agent VM Error: ${it?.toJson()}")
            progressDialog.dismiss()
            listener?.onLoginFailed()
        })
    }

    /**
     * Pairs with onResume so observers are not stacked up on each resume.
     */
    override fun onPause() {
        super.onPause()
        userViewModel.user().removeObservers(this)
        userViewModel.error().removeObservers(this)
        agentViewModel.agent().removeObservers(this)
        agentViewModel.error().removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            listener = context
        } else {
            // Fails at attach time rather than later when a callback is needed.
            throw RuntimeException("$context must implement LoginListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Built on first use, so the fragment must be attached when it is first shown or dismissed.
     */
    private val progressDialog by lazy {
        MaterialDialog(requireContext())
                .title(text = "Signing In")
                .customView(viewRes = R.layout.progess)
                .cancelOnTouchOutside(false)
    }

    private fun attemptLogin() {
        Log.d(TAG, "attempting login ${userCreds.toKey()}")
        progressDialog.show()
        userViewModel.fetchUser(userCreds)
    }

    /**
     * Phone checks run first, so a password error only appears once the number passes. For "(555)
     * 123-4567": normalized "5551234567", length 10, prefixed to "15551234567", then
     * "+15551234567". An eleven-digit "25551234567" fails with "Invalid country code 2"; nine or
     * twelve digits fail as "Invalid number".
     */
    private fun inputValid() : Boolean {
        val dirtyPhoneNumber = loginData.phoneNumber
        // Removing the plus lets a typed "+15551234567" be measured as 11 digits like
        // "15551234567".
        var normalized = PhoneNumberUtils.normalizeNumber(dirtyPhoneNumber)?.removePrefix("+") ?: ""
        Log.i(TAG, "normalized: $normalized")
        if (normalized.isNullOrEmpty() or normalized.isBlank()) {
            binding.textInputPhone.error = "Phone number is required"
            binding.textInputPhone.requestFocusFromTouch()
            return false
        }

        if (normalized.length > 11 || normalized.length < 10) {
            binding.textInputPhone.error = "Invalid number"
            binding.textInputPhone.requestFocusFromTouch()
            return false
        }

        if (normalized.length == 11 && !normalized.startsWith('1')) {
            binding.textInputPhone.error = "Invalid country code ${normalized.first()}"
            binding.textInputPhone.requestFocusFromTouch()
            return false
        }

        if (!TextUtils.isDigitsOnly(normalized)) {
            binding.textInputPhone.error = "Invalid characters"
            binding.textInputPhone.requestFocusFromTouch()
            return false
        }

        if (normalized.length == 10) {
            normalized = "1" + normalized
        }

        normalized = "+$normalized"
        Log.i(TAG, "Final Phone Number: $normalized")
        // Set before the password check, so userName is updated even when the password is missing.
        userCreds.userName = normalized

        val password = loginData.password
        if (password.isNullOrEmpty() || password.isBlank()) {
            binding.textInputPassword.error = "Password is required"
            binding.textInputPassword.requestFocusFromTouch()
            return false
        }

        userCreds.password = password

        return true
    }

    private fun launchPartialOnBoarding(user: User, agent: Agent) {
        // Safe Args directions carry the creds, user and agent to the display-name step.
        val directions = PreBoardMemberLoginFragmentDirections.actionPreBoardMemberLoginFragmentToPartialOnboardDisplayNameFragment(userCreds, user, agent)
        val navController = findNavController()
        navController.navigate(directions)
    }

    companion object {
        const val TAG = "PrBrdMemLgnFrg"
    }
}
