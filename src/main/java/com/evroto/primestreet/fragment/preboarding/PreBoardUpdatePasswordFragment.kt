/*
 * Lets a user set a new password during pre-boarding. The button validates the text bound through
 * mPassword, then a main-thread coroutine looks up the User for the credentials passed in the
 * arguments and asks UserViewModel to update the password. The observer added in onResume acts
 * only while updatePending is set. A non-null result is copied into userCreds, and the agent is
 * then fetched; its observer saves the creds and either navigates to partial onboarding or
 * notifies the host activity. Observers are removed in onPause, and the coroutine job is cancelled
 * in onDestroy.
 */
package com.evroto.primestreet.fragment.preboarding

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.PreBoardUpdatePasswordBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.auth.UserPasswordUpdate
import com.evroto.primestreet.repo.UserDataRepo
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.util.isEmptyOrBlank
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.evroto.primestreet.viewmodel.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

class PreBoardUpdatePasswordFragment : Fragment(), CoroutineScope {
    /**
     * Parent of every coroutine started through launch here, so cancelling it in onDestroy stops
     * any lookup still running.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Keeps the observer from treating a value that LiveData replays on re-observe as a fresh
     * result. It is set on click and cleared when a result arrives or the user lookup fails.
     */
    private var updatePending = false

    companion object {
        const val TAG = "PreBrdUpPassFrg"
        const val USER_CREDS = "user_creds"
    }

    private lateinit var binding: PreBoardUpdatePasswordBinding
    private lateinit var userViewModel: UserViewModel
    private lateinit var agentViewModel: AgentViewModel


    private var listener: UpdatePasswordListener? = null

    /**
     * Read from the arguments on first use, falling back to UserCreds.blank() when absent. It is
     * mutated in place once the update succeeds.
     */
    private val userCreds: UserCreds by lazy {
        arguments?.getParcelable(USER_CREDS) ?: UserCreds.blank()
    }

    /**
     * Holds the password that validInput accepted, and is sent by updatePassword.
     */
    private var userPasswordUpdate = UserPasswordUpdate("")
    private var mPassword = ObservableField<String>("")
    /**
     * Lazy so requireContext runs only once the fragment is attached and the dialog is first
     * needed.
     */
    private val progressDialog: MaterialDialog by lazy {
        MaterialDialog(requireContext())
            .title(text = "Updating Password")
            .customView(R.layout.progess)
            .cancelOnTouchOutside(false)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.pre_board_update_password, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.password = mPassword
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)

        binding.buttonUpdatePassword.setOnClickListener {
            hideKeyboard(requireContext(), binding.textInputPassword)
            if (validInput()) {
                updatePending = true
                updatePassword()
                // Dispatchers.Main is not immediate, so the coroutine from updatePassword runs
                // only after this click handler returns.
                progressDialog.show()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume and removed in onPause, so at most one observer from this
        // fragment is active.
        userViewModel.passwordUpdateSuccess().observe(this, Observer {
            if (!updatePending) return@Observer
            updatePending = false
            // A null value means the update failed, so the dialog is closed and the error snackbar
            // shown.
            if (it == null) {
                progressDialog.dismiss()
                showError()
            } else {
                userCreds.userName = it.userName
                userCreds.password = it.password
                checkForPartialOnboarding()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        userViewModel.passwordUpdateSuccess().removeObservers(this)
        // An agent observer exists only after checkForPartialOnboarding has run.
        if (agentViewModel.agent().hasObservers()) {
            agentViewModel.agent().removeObservers(this)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement UpdatePasswordListener, or attaching throws.
        if (context is UpdatePasswordListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement UpdatePasswordListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }


    /**
     * Looks the user up again with the updated creds and registers the agent observer before
     * fetchAgent, so the fetched agent reaches it. If no user is found, nothing further happens
     * here.
     */
    private fun checkForPartialOnboarding() = launch {
        User.getUserForCredsAsync(userCreds).await()?.let { user ->
            agentViewModel.agent().observe(this@PreBoardUpdatePasswordFragment, Observer { agent ->
                progressDialog.dismiss()
                // Saved before branching, so both the partial-onboarding path and the listener
                // path persist the new credentials.
                UserDataRepo().saveCreds(userCreds)
                if (agent.needPartialOnboarding()) {
                    launchPartialOnboarding(user, agent)
                } else {
                    listener?.onPasswordUpdateSuccess(userCreds)
                }

            })
            agentViewModel.fetchAgent(user.authToken(), user.agentId(), true)
        }
    }

    /**
     * If no user matches the creds, the pending flag, dialog and error are handled here. Otherwise
     * the result arrives through the observer added in onResume.
     */
    private fun updatePassword() = launch {
        val user = User.getUserForCredsAsync(userCreds).await()
        if (user == null) {
            updatePending = false
            progressDialog.dismiss()
            showError()
        }
        user?.let {
            userViewModel.updatePassword(it.authToken(), it.userId(), userPasswordUpdate)
        }
    }

    /**
     * Checks run in order: blank, shorter than 8, any whitespace, no digit, no letter. The first
     * failure sets the field error and focus. Example: "abcdefgh" passes length with 8 letters and
     * 0 digits, so it gets "Must contain at least one number". Punctuation falls in no bucket and
     * is allowed.
     */
    private fun validInput(): Boolean {

        // A null field value is treated as empty.
        val password = mPassword.get() ?: ""
        Log.d(TAG, "Password Length: ${password.length}")
        if (password.isEmptyOrBlank()) {
            binding.textInputPassword.error = "Password is required"
            binding.textInputPassword.requestFocusFromTouch()
            return false
        } else if (password.length < 8) {
            binding.textInputPassword.error = "Password must have at least 8 characters"
            binding.textInputPassword.requestFocusFromTouch()
            return false
        } else {
            var whiteSpaceCount = 0
            var numCount = 0
            var charCount = 0

            for (char in password) {
                // Whitespace is tested first, so a character is counted in at most one bucket.
                if (char.isWhitespace()) {
                    whiteSpaceCount++
                } else if (Character.isLetter(char)) {
                    charCount++
                } else if (Character.isDigit(char)) {
                    numCount++
                }
            }

            if (whiteSpaceCount > 0) {
                binding.textInputPassword.error = "Spaces are not allowed in passwords"
                binding.textInputPassword.requestFocusFromTouch()
                return false
            } else if (numCount == 0) {
                binding.textInputPassword.error = "Must contain at least one number"
                binding.textInputPassword.requestFocusFromTouch()
                return false
            } else if (charCount == 0) {
                binding.textInputPassword.error = "Must contain at least one letter"
                binding.textInputPassword.requestFocusFromTouch()
                return false
            }
        }
        // Stored only after every check has passed.
        userPasswordUpdate.password = password
        return true
    }

    /**
     * Implemented by the hosting activity and called when no partial onboarding is needed.
     */
    interface UpdatePasswordListener {
        fun onPasswordUpdateSuccess(userCreds: UserCreds)
    }

    private fun showError() {
        Snackbar.make(
            binding.buttonUpdatePassword,
            Spanner().append("Password Update Failed", Spans.foreground(requireContext().getColor(R.color.inActive))),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Drops agent observers before navigating, so a later agent emission cannot trigger this
     * navigation again.
     */
    private fun launchPartialOnboarding(user: User, agent: Agent) {
        if (agentViewModel.agent().hasObservers()) {
            agentViewModel.agent().removeObservers(this)
        }

        val action =
            PreBoardUpdatePasswordFragmentDirections.actionPreBoardUpdatePasswordFragmentToPartialOnboardDisplayNameFragment(
                userCreds,
                user,
                agent
            )
        findNavController().navigate(action)
    }

}
