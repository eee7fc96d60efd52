/*
 * Lets an agent confirm or enter a display name during partial onboarding, saves the agent, then
 * moves on to the coverage-area step. Navigation arguments supply the credentials, user and agent,
 * and the name field is bound to an observable string. Confirming validates the name, fills in
 * first and last names if either is missing, marks the account active with notifications on, shows
 * a progress dialog and asks the view model to update. Observers attached in onResume and removed
 * in onPause act on the result only while awaitingAgent is set, either navigating onward or
 * showing a snackbar.
 */
package com.evroto.primestreet.fragment.preboarding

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
import com.evroto.primestreet.databinding.OnBoardConfirmNameBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentAccountStatus
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.util.isEmptyOrBlank
import com.evroto.primestreet.viewmodel.AgentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class PartialOnboardDisplayNameFragment: Fragment(), CoroutineScope {

    override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main

    /**
     * Arguments are parsed lazily from the navigation bundle on first access, with Bundle.EMPTY
     * used when the fragment has no arguments.
     */
    private val creds: UserCreds by lazy {
        PartialOnboardDisplayNameFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).creds
    }

    private val user: User by lazy {
        PartialOnboardDisplayNameFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).user
    }

    private val agent: Agent by lazy {
        PartialOnboardDisplayNameFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).agent
    }

    private lateinit var binding: OnBoardConfirmNameBinding
    private lateinit var agentViewModel: AgentViewModel
    /**
     * Set just before updateAgent is called and cleared by whichever observer fires first, so a
     * value LiveData replays when an observer is re-attached on resume is ignored unless a save is
     * in flight.
     */
    private var awaitingAgent = false
    /**
     * The layout reads and writes this through binding.name, so updateName sees what the user
     * typed.
     */
    private val mName = ObservableField<String>("")


    /**
     * The dialog cannot be dismissed by touching outside, so it stays up until one of the
     * observers dismisses it.
     */
    private val progressDialog by lazy {
        MaterialDialog(requireContext())
            .title(text = "Saving Agent Display Name")
            .customView(
                R.layout.progess,
                dialogWrapContent = false,
                scrollable = false,
                noVerticalPadding = false,
                horizontalPadding = false
            ).cancelOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.on_board_confirm_name,container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field is prefilled only when the agent already has a non-blank display name;
        // otherwise it stays empty.
        if (!agent.name.display.isNullOrBlank()){
            mName.set(agent.name.display)
        }

        binding.textConfirmNameTitle.text = getString(R.string.enter_a_display_name)
        binding.name = mName

        //Create view model
        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)

        binding.buttonConfirmName.setOnClickListener {
            hideKeyboard(requireContext(), it)
            updateName()
        }
    }

    override fun onResume() {
        super.onResume()
        // The fragment is the lifecycle owner, and onPause removes these observers, so each resume
        // holds exactly one pair.
        agentViewModel.agent().observe(this, Observer {
            if (!awaitingAgent) return@Observer
            awaitingAgent = false
            Log.i(TAG, "We have our agent")
            progressDialog.dismiss()
            launchPartialOnboardCoverageArea(it)
        })
        agentViewModel.error().observe(this, Observer { response ->
            if (!awaitingAgent) return@Observer
            awaitingAgent = false
            progressDialog.dismiss()
            Log.e(TAG, "Agent Error: ${response.toJson()}")
            showError()
        })
    }

    override fun onPause() {
        super.onPause()
        agentViewModel.agent().removeObservers(this)
        agentViewModel.error().removeObservers(this)
    }

    private fun updateName() {
        val name = mName.get() ?: ""

        if (name.isEmptyOrBlank()) {
            binding.textInputDisplayName.error = "Display Name is Required"
            binding.textInputDisplayName.requestFocusFromTouch()
        } else {
            val oldName = agent.name
            // If either part is missing, both are rebuilt from the display name by splitting at
            // the first space, limited to two pieces: "Ana Maria Lopez" gives first "Ana" and last
            // "Maria Lopez", while "Ana" gives first "Ana" and an empty last name.
            if (oldName.first.isNullOrEmpty() || oldName.last.isNullOrEmpty()) {
                // Derive first and last name from the display name
                val names = name.split(" ".toRegex(), 2)
                val first = names.firstOrNull() ?: ""
                val last = names.getOrNull(1) ?: ""
                Log.i(TAG, "\nFirstName: $first\nLastName:$last")
                oldName.display = name
                oldName.first = first
                oldName.last = last
            } else {
                oldName.display = name
            }
            // The name object was changed in place above, so this assignment stores the same
            // instance.
            agent.name = oldName
            val account = agent.account
            account.status = AgentAccountStatus.ACTIVE
            account.active = true
            val settings = agent.account.settings
            settings.dndReminders = true
            settings.newFeatureNotifications = true
            settings.reminderNotifications = true

            // The flag is raised before the update call so that a result the view model emits
            // during or after the call is handled.
            progressDialog.show()
            awaitingAgent = true
            agentViewModel.updateAgent(user.authToken(), agent)
        }
    }

    private fun showError(){
        Snackbar.make(binding.buttonConfirmName, "An error has occurred please try to confirm display name once more", Snackbar.LENGTH_LONG).show()
    }

    private fun launchPartialOnboardCoverageArea(agent: Agent){
       // The agent passed on is the one emitted by the view model, not the fragment's argument.
       findNavController().navigate(PartialOnboardDisplayNameFragmentDirections.actionPartialOnboardDisplayNameFragmentToPartialOnboardCoverageAreaFragment(creds,user, agent))
    }

    companion object{
        const val TAG = "PartOnBNameFrg"
    }
}
