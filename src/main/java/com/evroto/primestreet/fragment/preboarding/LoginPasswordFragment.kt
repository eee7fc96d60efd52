/*
 * Collects the password for a phone number taken from navigation arguments and signs in in two
 * steps: fetch the user, then fetch that user's agent with the user's auth token. A sign-in click
 * validates input, shows a progress dialog, sets loginPending and calls userViewModel.fetchUser.
 * The observers registered in onResume act only while loginPending is true. A valid user saves the
 * credentials and starts agentViewModel.fetchAgent, whose result either opens partial onboarding
 * or reports success to the host Activity through LoginListener. An expired password, an invalid
 * user or an error from either view model clears the flag, dismisses the dialog and notifies the
 * listener.
 */
package com.evroto.primestreet.fragment.preboarding

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.LoginPasswordBinding
import com.evroto.primestreet.model.LoginData
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.repo.UserDataRepo
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.evroto.primestreet.viewmodel.OnBoardViewModel
import com.evroto.primestreet.viewmodel.UserViewModel

class LoginPasswordFragment : Fragment() {

    /**
     * Callbacks the host Activity must provide, because onAttach throws otherwise; the progress
     * dialog is dismissed before any of them is called.
     */
    interface LoginListener {
        fun onLoginSuccess(userCreds: UserCreds)
        fun onLoginFailed()
        fun onUserPasswordExpired(userCreds: UserCreds)
    }

    companion object {
        const val TAG = "LoginPasswordFrag"
    }

    private lateinit var binding:LoginPasswordBinding

    /**
     * Lazy so the arguments are read only once the fragment has them; inputValid reads the
     * password from this same object, which the layout is bound to.
     */
    private val loginData : LoginData by lazy { LoginPasswordFragmentArgs.fromBundle(arguments?: Bundle.EMPTY).loginData }
    /**
     * Filled in two steps: userName in onViewCreated and password in inputValid; this one instance
     * is saved and handed to the listener or to navigation.
     */
    private val userCreds = UserCreds.blank()

    private var listener: LoginListener? = null
    /**
     * Kept by the user observer so that the later agent observer can pass it to partial
     * onboarding.
     */
    private var user: User? = null
    /**
     * True from attemptLogin until a final outcome; it stays true after a valid user so that the
     * agent observer can finish the login.
     */
    private var loginPending = false

    /**
     * Lazy because requireContext needs an attached fragment; taps outside cannot close it, so
     * only the observers below dismiss it.
     */
    private val progressDialog: MaterialDialog by lazy {
        MaterialDialog(requireContext())
            .title(text = "Signing In")
            .customView(R.layout.progess)
            .cancelOnTouchOutside(false)
    }

    private lateinit var userViewModel: UserViewModel
    private lateinit var agentViewModel: AgentViewModel
    private lateinit var onboardViewModel: OnBoardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.login_password, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loginData = loginData
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)
        onboardViewModel = ViewModelProvider(this).get(OnBoardViewModel::class.java)

        // The phone number from the previous screen is used as the login user name.
        userCreds.userName = loginData.phoneNumber

        binding.buttonSignIn.setOnClickListener {
            Log.i(TAG,"signInClicked: userCreds ${userCreds.toKey()}")
            Log.i(TAG,"phoneNumber: ${loginData.phoneNumber}")
            // inputValid also copies the password into userCreds, so it must run before
            // attemptLogin.
            if(inputValid()) {
                hideKeyboard(requireContext(), binding.textInputPassword)
                attemptLogin()
            }
        }

        binding.buttonForgotPassword.setOnClickListener {
            findNavController().navigate(R.id.preBoardResetPasswordFragment)
        }

        binding.buttonNotMember.setOnClickListener {
            // Returns to the welcome screen and keeps it on the back stack, because inclusive is
            // false.
            findNavController().popBackStack(R.id.preBoardWelcomeFragment,false)
        }
    }

    override fun onResume() {
        super.onResume()

        // Observers live from onResume to onPause. LiveData hands its latest value to each new
        // observer, so returning to this screen replays the last result, which is skipped unless
        // a login is pending.
        userViewModel.user().observe(this, Observer{ user ->
            if(!loginPending) return@Observer
            Log.d(TAG, "We have a user! ${user.toJson()}")
            Log.d(TAG, "Is user password expired?: ${user.passwordExpired()}")
            this.user = user

            // Expiry is checked before validity, so an expired user takes the expired path even if
            // isValid would pass.
            if(user.passwordExpired()) {
                loginPending = false
                progressDialog.dismiss()
                listener?.onUserPasswordExpired(userCreds)
            } else if(user.isValid()) {
                // Credentials are saved and onboarding data cleared before the agent fetch;
                // loginPending is left true for the agent observer.
                UserDataRepo().saveCreds(userCreds)
                onboardViewModel.clearData()
                agentViewModel.fetchAgent(user.authToken(), user.agentId(), true)
            } else {
                loginPending = false
                progressDialog.dismiss()
                listener?.onLoginFailed()
            }
        })

        userViewModel.error().observe(this, Observer { response ->
            if(!loginPending) return@Observer
            // Logging is guarded so that a failing toJson cannot skip the cleanup and the listener
            // call below.
            try {
                val jsonVal = response.toJson()
                Log.e(TAG, "Error Fetching User: $jsonVal")
            } catch(e: Exception) {
                Log.e(TAG, "Failed to log user fetch error response", e)
            }
            loginPending = false
            progressDialog.dismiss()
            listener?.onLoginFailed()
        })

        agentViewModel.agent().observe(this, Observer{ agent ->
            if(!loginPending) return@Observer
            // Cleared first so that a replayed agent value after onResume cannot navigate a second
            // time.
            loginPending = false
            Log.i(TAG, "Agent Fetched")
            Log.i(TAG, agent.toJson())
                progressDialog.dismiss()
                // If no user was stored, the login is reported as a plain success.
                if(agent.needPartialOnboarding() && user != null) {
                    launchPartialOnboarding(user!!, agent)
                } else {
                    listener?.onLoginSuccess(userCreds)
                }

        })

        agentViewModel.error().observe(this, Observer { response ->
            if(!loginPending) return@Observer
            try {
                val jsonVal = response.toJson()
                Log.e(TAG, "Error Fetching Agent, $jsonVal")
            } catch(e: Exception) {
                Log.e(TAG, "Failed to log agent fetch error response", e)
            }

            loginPending = false
            progressDialog.dismiss()
            listener?.onLoginFailed()
        })


    }

    /**
     * Results that arrive while paused are not lost: onResume registers again, LiveData delivers
     * the latest value, and loginPending is still true.
     */
    override fun onPause() {
        super.onPause()
        userViewModel.user().removeObservers(this)
        userViewModel.error().removeObservers(this)
        agentViewModel.agent().removeObservers(this)
        agentViewModel.error().removeObservers(this)
    }

    /**
     * Fails fast when the host does not implement LoginListener, rather than letting the callbacks
     * do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement LoginListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun inputValid ():Boolean {
        // An empty or whitespace-only password is rejected; the field shows an error and takes
        // focus.
        if(loginData.password.isBlank() || loginData.password.isEmpty()) {
            binding.textInputPassword.error = "Password is required"
            binding.textInputPassword.requestFocusFromTouch()
            return false
        } else {
            userCreds.password = loginData.password
        }
        return true
    }

    private fun attemptLogin() {
        Log.d(TAG,"attempting login ${userCreds.toKey()}")
        progressDialog.show()
        // Set after the dialog is shown and before the fetch, so the result of this fetch passes
        // the observers' guard.
        loginPending = true
        userViewModel.fetchUser(userCreds)
    }

    private fun launchPartialOnboarding(user:User, agent:Agent) {
        // Passes the credentials, the user and the agent as navigation arguments to the
        // display-name step.
        val fragmentAction = LoginPasswordFragmentDirections.actionLoginPasswordFragmentToPartialOnboardDisplayNameFragment(userCreds, user, agent)
        findNavController().navigate(fragmentAction)
    }

}
