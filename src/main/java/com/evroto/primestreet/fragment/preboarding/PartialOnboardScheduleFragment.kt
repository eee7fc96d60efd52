/*
 * Shows an onboarding step where an agent sets a weekly schedule, one list row per weekday, with
 * every row editing the same agent availability object. When a row reports a change through
 * updateListener, a missing time zone is filled in first and the agent is then patched through
 * AgentViewModel with the user's auth token. Row validation failures appear as a snackbar. The
 * view model's agent and error LiveData are observed only between onResume and onPause. The host
 * activity must implement PartialOnboardListener, and it receives the credentials when the
 * set-schedule button is pressed.
 */
package com.evroto.primestreet.fragment.preboarding

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.onboarding.OnBoardScheduleItem
import com.evroto.primestreet.databinding.OnBoardSetScheduleBinding
import com.evroto.primestreet.model.TimeSpan
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PartialOnboardScheduleFragment : Fragment(), CoroutineScope {
    /**
     * Coroutines started from this scope run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private var _binding: OnBoardSetScheduleBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView, because _binding is null outside
     * that window and the !! would throw.
     */
    private val binding get() = _binding!!
    private var listener: PartialOnboardListener? = null
    private lateinit var agentViewModel: AgentViewModel
    /**
     * Each lazy property parses the navigation arguments on first use. A missing arguments bundle
     * falls back to an empty one.
     */
    private val creds by lazy {
        PartialOnboardScheduleFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).creds
    }
    private val user by lazy {
        PartialOnboardScheduleFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).user
    }
    /**
     * This single agent instance is shared by all seven rows and changed by them, so each patch
     * sends every row's latest edits.
     */
    private val agent by lazy {
        PartialOnboardScheduleFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).agent
    }

    /**
     * The adapter is kept on the fragment rather than the view, so its rows outlive onDestroyView.
     * onResume checks its item count to avoid rebuilding them.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val updateListener: Agent.UpdateListener =
        object : Agent.UpdateListener {
            // The time zone is set before patching so that the request carries one whenever the
            // availability lacked it.
            override fun updateAgent(fields: String) {
                Log.d(TAG, "Updating Agent")
                if (agent.availability.timeZone == null) {
                    agent.setTimeZone()
                }
                agentViewModel.patchAgent(user.authToken(), fields, agent)
            }

            override fun failedToUpdateSchedule(isFromTimeError: Boolean) {
                showAvailabilityError(isFromTimeError)
            }

            override fun workingOursMessage(isWeekDay: Boolean) {
                Log.d(TAG, "workingOursMessage")
            }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = OnBoardSetScheduleBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it survives view recreation but not
        // removal of the fragment.
        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)
        binding.scheduleList.layoutManager = LinearLayoutManager(requireContext())
        binding.scheduleList.adapter = groupAdapter
        binding.buttonSetSchedule.setOnClickListener {
            listener?.onPartialOnBoardComplete(creds)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers are added on every resume and removed in onPause, which keeps a single
        // observer of each kind active at a time.
        agentViewModel.agent().observe(this, {
            Log.d(TAG, "Agent Update Success")
        })
        agentViewModel.error().observe(this, {
            showError(message = "An error has occurred please make sure you have connectivity.")
        })
        // The list is built once per fragment instance. Returning from the back stack reuses the
        // existing rows.
        if (groupAdapter.itemCount == 0) {
            populateList()
        }
    }

    override fun onPause() {
        super.onPause()
        agentViewModel.agent().removeObservers(this)
        agentViewModel.error().removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PartialOnboardListener) {
            listener = context
        } else {
            // Attaching to a host without the listener fails immediately rather than letting the
            // button press do nothing.
            throw RuntimeException("$context must implement PartialOnboardListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // Populate default list
    private fun populateList() {
        // clear() runs first so a repeated call cannot duplicate rows. Seven rows are added from
        // Sunday to Saturday, each with a fresh TimeSpan but the same schedule, listener and
        // availability.
        groupAdapter.apply {
            clear()
            add(
                OnBoardScheduleItem(
                    requireContext(),
                    agent.availability.schedule,
                    "SUN",
                    TimeSpan(),
                    updateListener,
                    agent.availability
                )
            )
            add(
                OnBoardScheduleItem(
                    requireContext(),
                    agent.availability.schedule,
                    "MON",
                    TimeSpan(),
                    updateListener,
                    agent.availability
                )
            )
            add(
                OnBoardScheduleItem(
                    requireContext(),
                    agent.availability.schedule,
                    "TUE",
                    TimeSpan(),
                    updateListener,
                    agent.availability
                )
            )
            add(
                OnBoardScheduleItem(
                    requireContext(),
                    agent.availability.schedule,
                    "WED",
                    TimeSpan(),
                    updateListener,
                    agent.availability
                )
            )
            add(
                OnBoardScheduleItem(
                    requireContext(),
                    agent.availability.schedule,
                    "THU",
                    TimeSpan(),
                    updateListener,
                    agent.availability
                )
            )
            add(
                OnBoardScheduleItem(
                    requireContext(),
                    agent.availability.schedule,
                    "FRI",
                    TimeSpan(),
                    updateListener,
                    agent.availability
                )
            )
            add(
                OnBoardScheduleItem(
                    requireContext(),
                    agent.availability.schedule,
                    "SAT",
                    TimeSpan(),
                    updateListener,
                    agent.availability
                )
            )
        }
    }

    private fun showAvailabilityError(fromTimeError: Boolean) {
        // A true flag, as reported by a row through failedToUpdateSchedule, selects the later-than
        // message. A false flag selects the earlier-than message.
        val string = if (fromTimeError) {
            R.string.later_than_error
        } else {
            R.string.earlier_than_error
        }
        Snackbar.make(binding.scheduleList, string, Snackbar.LENGTH_LONG).show()
    }

    private fun showError(message: String) {
        // The snackbar is anchored to the button rather than the list, and only a fixed
        // connectivity message is shown whatever the error value was.
        Snackbar.make(binding.buttonSetSchedule, message, Snackbar.LENGTH_LONG).show()
    }


    /**
     * The activity hosting this fragment must implement this; onAttach enforces it.
     */
    interface PartialOnboardListener {
        fun onPartialOnBoardComplete(creds: UserCreds)
    }

    companion object {
        const val TAG = "PartOnBSchedFrg"
    }

}
