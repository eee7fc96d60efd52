/*
 * Lets an agent pick a zip-code area and a radius during onboarding, save them as a coverage area,
 * then move on to the schedule screen. Text typed in the zip field drives an area search, and the
 * results fill the field's suggestions. Choosing a suggestion or typing an exact five-character
 * match puts that area's id into payload, while the spinner sets its radius. The button sends
 * payload through addToAgent, a successful add triggers an agent fetch, and the fetched agent goes
 * to the next screen. Observers and the text watcher exist only between onResume and onPause.
 */
package com.evroto.primestreet.fragment.preboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.OnBoardSetCoverageAreaBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.util.isEmptyOrBlank
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.evroto.primestreet.viewmodel.AreasOfInterestViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PartialOnboardCoverageAreaFragment: Fragment(), TextWatcher, CoroutineScope {

    /**
     * Coroutines launched here run on the main thread, which updateTextFilter relies on because it
     * touches views.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private val radius25 = "25 miles"
    private val radius10 = "10 miles"
    private val radius5 = "5 miles"

    /**
     * The navigation arguments are read on first use; a missing argument bundle is replaced by an
     * empty one before parsing.
     */
    private val creds: UserCreds by lazy {
        PartialOnboardCoverageAreaFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).creds
    }
    private val user: User by lazy {
        PartialOnboardCoverageAreaFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).user
    }
    private val agent: Agent by lazy {
        PartialOnboardCoverageAreaFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).agent
    }

    private lateinit var areaOfInterestViewModel: AreasOfInterestViewModel
    private lateinit var agentViewModel: AgentViewModel
    /**
     * Holds the selection being built: geoId stays empty until an area is matched, and the button
     * refuses to save while it is empty or blank.
     */
    internal var payload = AgentCoverageAreaPayload("", 25.0f)

    /**
     * Set only after a successful add, so the agent observer ignores any agent LiveData replays on
     * subscription and navigates only for the fetch started by this save.
     */
    private var awaitingAgent = false

    private val progressDialog by lazy {
        MaterialDialog(requireContext())
            .title(text = "Saving Agent Coverage Area")
            .customView(R.layout.progess)
            .cancelOnTouchOutside(false)
    }

    private var _binding: OnBoardSetCoverageAreaBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    internal val binding get() = _binding!!

    override fun afterTextChanged(s: Editable?) {
        Log.d(TAG, "afterTextChanged()")

        // A null editable counts as empty. For example "9" dismisses the drop-down, while "94"
        // starts a search with the user's token.
        val term = s?.toString() ?: ""
        if (!term.isEmptyOrBlank() && term.length >= 2) {
            areaOfInterestViewModel.search(user.authToken(), term)
        }else {
            binding.textInputZipCode.dismissDropDown()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = OnBoardSetCoverageAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        areaOfInterestViewModel = ViewModelProvider(this).get(AreasOfInterestViewModel::class.java)
        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)

        // The field filters and shows suggestions itself only from three characters, while the
        // search above already runs from two.
        binding.textInputZipCode.threshold = 3

        binding.spinnerRadius.setSelection(2)
        binding.spinnerRadius.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Spinner positions map to radii in miles, from 25 down to 5
                when(position) {
                    4 -> payload.radius = 5.0f
                    3 -> payload.radius = 10.0f
                    2 -> payload.radius = 15.0f
                    1 -> payload.radius = 20.0f
                    0 -> payload.radius = 25.0f
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        binding.buttonSetCoverageArea.setOnClickListener {
            requireContext().hideKeyboard(it)

            // An empty geoId means no suggestion was chosen and no typed zip matched, so the field
            // shows an error instead of saving.
            if (payload.geoId.isEmptyOrBlank()) {
                with(binding) {
                    textInputZipCode.error = "Select a Valid Zip Code"
                    textInputZipCode.requestFocusFromTouch()
                }
            }else {
                progressDialog.show()
                // The agent's current coverage area ids go along with the new payload; the outcome
                // arrives through addAreaSuccess, observed in onResume.
                areaOfInterestViewModel.addToAgent(user.authToken(), user.agentId(), payload, agent.coverageAreaIds())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Results are folded into a map from area name to area, so a later area with the same name
        // replaces an earlier one; that map feeds both the suggestions and the id lookup.
        areaOfInterestViewModel.areasOfInterest().observe(this, { areas ->
            Log.d(TAG, "We have ${areas.size} area(s) of interest")
            launch {
                updateTextFilter(areas.fold(HashMap()) { map, current ->
                    map[current.name] = current
                    map
                })
            }
        })
        areaOfInterestViewModel.addAreaSuccess().observe(this, { added ->
            added?.let { success ->
                if (success) {
                    // The flag is raised before fetching so the agent observer treats the next
                    // delivered agent as this save's result.
                    awaitingAgent = true
                    agentViewModel.fetchAgent(user.authToken(), user.agentId(), true)
                }else {
                    progressDialog.dismiss()
                    showError("An error has occurred please confirm area once more")
                }
                areaOfInterestViewModel.clearAddAreaSuccess()
            }
        })
        agentViewModel.agent().observe(this, { agent ->
            if (!awaitingAgent) return@observe
            awaitingAgent = false
            progressDialog.dismiss()
            launchPartialOnboardSchedule(agent)
        })
        // Any error from the agent view model ends the wait and closes the dialog, whatever
        // request caused it.
        agentViewModel.error().observe(this, { error ->
            awaitingAgent = false
            progressDialog.dismiss()
            Log.e(TAG, "Error fetching agent${error.toJson()}")
            showError("An error has occurred please try again.")
        })

        binding.textInputZipCode.addTextChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        // onResume adds fresh observers and the text watcher each time, so removing them here
        // keeps repeated resumes from stacking duplicate handlers.
        areaOfInterestViewModel.areasOfInterest().removeObservers(this)
        areaOfInterestViewModel.addAreaSuccess().removeObservers(this)
        agentViewModel.agent().removeObservers(this)
        agentViewModel.error().removeObservers(this)
        binding.textInputZipCode.removeTextChangedListener(this)
    }

    /**
     * Swaps in a new suggestion adapter built from the area names and rewires the selection
     * handler to this map.
     */
    internal fun updateTextFilter(areas: Map<String, GeographicArea>): Job = launch {

        val options = areas.keys.toTypedArray()

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.select_dialog_item,
            options
        )

        binding.textInputZipCode.setAdapter(adapter)

        if (options.isNotEmpty()) {
            binding.textInputZipCode.showDropDown()
        }

        binding.textInputZipCode.setOnItemClickListener { parent, view, position, id ->
            val selected = binding.textInputZipCode.adapter.getItem(position) as String
            Log.i(TAG, "Selected Zip: $selected")
            areas[selected]?.id?.let {
                payload.geoId = it
            }
            requireContext().hideKeyboard(binding.textInputZipCode)
            binding.textInputZipCode.dismissDropDown()
        }

        val zip = binding.textInputZipCode.text.toString()
        // A fully typed zip such as "94107" that is a key in areas sets geoId without a tap, while
        // a miss clears geoId so an earlier area cannot be saved; other lengths leave geoId
        // unchanged.
        if (zip.length == 5) {
            Log.i(TAG, "We've got a fully typed zip code")
            if (areas.containsKey(zip)) {
                Log.i(TAG, "And it matches!")
                areas[zip]?.id?.let {
                    payload.geoId = it
                    requireContext().hideKeyboard(binding.textInputZipCode)
                    binding.textInputZipCode.dismissDropDown()
                }
            }else {
                Log.i(TAG, "It does not match")
                payload.geoId = ""
            }
        }
    }

    private fun showError(message: String) {
        Snackbar.make(
            binding.buttonSetCoverageArea,
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun launchPartialOnboardSchedule(agent: Agent) {
        // Passes the agent fetched after the save, not the one from the arguments, along with the
        // same creds and user.
        PartialOnboardCoverageAreaFragmentDirections.actionPartialOnboardCoverageAreaFragmentToPartialOnboardScheduleFragment(creds, user, agent).also {
            findNavController().navigate(it)
        }
    }

    companion object {
        const val TAG: String = "PartOnBCovAFrg"
    }

}
