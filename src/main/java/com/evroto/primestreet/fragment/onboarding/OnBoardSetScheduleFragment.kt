/*
 * Lets an onboarding agent edit a weekly availability through seven day rows (Sunday to Saturday)
 * in a Groupie list, plus a time zone spinner. On each resume the agent data is fetched from
 * OnBoardViewModel if it isn't loaded yet, and the rows are built once it arrives. Row callbacks
 * and time zone changes send the whole availability as JSON through viewModel.updateAvailability.
 * The shared lateinit `data` field is checked with isInitialized before handlers use it. The
 * continue button checks the schedule, records the SCHEDULE_SET stage and navigates to the price
 * range destination.
 */
package com.evroto.primestreet.fragment.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.onboarding.OnBoardScheduleItem
import com.evroto.primestreet.databinding.OnBoardSetScheduleBinding
import com.evroto.primestreet.model.TimeSpan
import com.evroto.primestreet.model.TimeZone
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.nav.OnBoardData
import com.evroto.primestreet.model.nav.OnboardingStage
import com.evroto.primestreet.util.OnboardHelper
import com.evroto.primestreet.viewmodel.OnBoardViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Onboarding step where the agent sets their weekly availability and time zone
 * before moving on to the price range step.
 */
class OnBoardSetScheduleFragment : Fragment(), CoroutineScope {

    /**
     * Assigned only by initData's observer; the spinner and button handlers check isInitialized
     * because the user can interact before the fetch returns.
     */
    internal lateinit var data: OnBoardData

    /**
     * Holds the seven day rows; populateList clears it before adding them again, so a repeated
     * populate does not duplicate rows.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * The context is only the main dispatcher, so the coroutine in populateList builds rows on the
     * UI thread, where the adapter and views can be touched.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private lateinit var viewModel: OnBoardViewModel

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Backing field for binding; set in onCreateView and nulled in onDestroyView.
     */
    private var _binding: OnBoardSetScheduleBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = OnBoardSetScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references after the view is gone; binding throws if
        // read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume repeats the attempt on each resume until data loads; after that
        // initData does nothing.
        initData()
    }

    private fun initViews(view: View) {
        // Facilitate on boarding
        viewModel = ViewModelProvider(this).get(OnBoardViewModel::class.java)

        binding.scheduleList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
        }

        // The listener is attached after this call; any selection callback that arrives before
        // data loads is dropped by the isInitialized check.
        binding.spinnerTimeZone.setSelection(0)
        binding.spinnerTimeZone.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (this@OnBoardSetScheduleFragment::data.isInitialized) {
                        // Position follows the spinner order ET, CT, MT, PT, and any other
                        // position falls back to ET; e.g. position 2 sets MT and then saves.
                        when (position) {
                            0 -> {
                                data.agent.availability.timeZone =
                                    com.evroto.primestreet.model.TimeZone.ET
                            }
                            1 -> {
                                data.agent.availability.timeZone =
                                    com.evroto.primestreet.model.TimeZone.CT
                            }
                            2 -> {
                                data.agent.availability.timeZone =
                                    com.evroto.primestreet.model.TimeZone.MT
                            }
                            3 -> {
                                data.agent.availability.timeZone =
                                    com.evroto.primestreet.model.TimeZone.PT
                            }
                            else -> {
                                data.agent.availability.timeZone =
                                    com.evroto.primestreet.model.TimeZone.ET
                            }
                        }
                        // Each accepted selection saves the whole availability at once, not only
                        // the zone.
                        updateAvailability()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // ignored
                }
            }

        binding.buttonSetSchedule.setOnClickListener {
            // Until data has loaded, taps do nothing.
            if (this@OnBoardSetScheduleFragment::data.isInitialized) {
                try {
                    if (data.agent.availability.schedule.isValid()) {
                        // The stage is written before navigating, so if navigate throws, the stage
                        // stays recorded and the failure is only logged.
                        OnboardHelper.writeStage(OnboardingStage.SCHEDULE_SET)
                        view.findNavController()
                            .navigate(R.id.onBoardSetPriceRangeFragment)
                    } else {
                        showError("You must select at least one day with availability")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to go to next fragment destination ( ${e.localizedMessage} )")
                }
            }
        }
    }

    private fun initData() {
        // The observer is attached before getData is called, so the fetched value reaches it.
        if (!this::data.isInitialized) {
            //Start fetching data for currentAgent
            viewModel.data.observeOnce(this) {
                if (it != null) {
                    Log.d(TAG, "We got data now populate list")
                    data = it
                    populateList()
                } else {
                    // A null result means the fetch failed; a persistent snackbar offers a retry.
                    showErrorWithRetry()
                }
            }
            viewModel.getData()
        }
    }

    private fun showErrorWithRetry() {
        // LENGTH_INDEFINITE keeps the bar up until it is acted on; RETRY calls initData again,
        // which attaches a new observer and fetches again.
        Snackbar.make(
            binding.buttonSetSchedule,
            "Unable to fetch account data", Snackbar.LENGTH_INDEFINITE
        ).apply {
            setActionTextColor(requireContext().getColor(R.color.error))
            setAction("RETRY") {
                initData()
            }
            show()
        }
    }

    private fun updateAvailability() {
        // Log the result of the update, then send the agent's current availability
        viewModel.success.observeOnce(this) {
            if (it) {
                Log.d(TAG, "Schedule Update Success")
            } else {
                Log.d(TAG, "Schedule Update Failed")
            }
        }
        // The body wraps the availability JSON under one key, e.g. {"availability": {...}}; the
        // token and agent object are passed alongside it.
        viewModel.updateAvailability(
            data.token(),
            data.agent,
            "{\"availability\": ${data.agent.availability.toJson()}}"
        )
    }

    private fun showTimeInfo(isWeekday: Boolean) {
        // A null zone counts as ET. Only ET gets the ET text: CT, MT and PT all get the CT hours
        // message.
        val timeZone = this.data.agent.availability.timeZone ?: TimeZone.ET
        val message = if (isWeekday) {
            if (timeZone == TimeZone.ET) {
                "PrimeStreet's weekday working hours are 8:00 a.m. - 10:00 p.m. ET."
            } else {
                "PrimeStreet's weekday working hours are 8:00 a.m. - 9:00 p.m. CT."
            }
        } else {
            if (timeZone == TimeZone.ET) {
                "PrimeStreet's weekend working hours are 9:00 a.m. - 10:00 p.m. ET."
            } else {
                "PrimeStreet's weekend working hours are 9:00 a.m. - 9:00 p.m. CT."
            }
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Runs inside launch on the main dispatcher and returns the Job; it reads data, so it is
     * called only after data is assigned.
     */
    private fun populateList() = launch {
        val schedule = this@OnBoardSetScheduleFragment.data.agent.availability
        // Clearing first keeps a retry or repeat call from stacking a second set of rows.
        groupAdapter.clear()
        val updateListener = object : Agent.UpdateListener {
            override fun updateAgent(fields: String) {
                // If no zone has been chosen yet, agent.setTimeZone() is called before the save,
                // so the request goes out after that call.
                if (data.agent.availability.timeZone == null) {
                    data.agent.setTimeZone()
                }
                Log.d(TAG, "populateList updateAgent for fields: $fields")
                updateAvailability()
            }

            // The flag picks which availability error snackbar is shown.
            override fun failedToUpdateSchedule(isFromTimeError: Boolean) {
                showAvailabilityError(isFromTimeError)
            }

            // Forwards the row's weekday or weekend flag to showTimeInfo.
            override fun workingOursMessage(isWeekDay: Boolean) {
                showTimeInfo(isWeekDay)
            }
        }
        // All seven rows share the same schedule objects and listener, so an edit in any row
        // changes the one availability that updateAvailability sends. Each row gets a fresh
        // TimeSpan() and a flag that is true when the zone is ET or unset.
        groupAdapter.apply {
            OnBoardScheduleItem(requireContext(),
                schedule.schedule,
                "SUN",
                TimeSpan(),
                updateListener,
                schedule,
                (data.agent.availability.timeZone ?: TimeZone.ET) == TimeZone.ET).let {
                add(it)
            }
            OnBoardScheduleItem(requireContext(),
                schedule.schedule,
                "MON",
                TimeSpan(),
                updateListener,
                schedule,
                (data.agent.availability.timeZone ?: TimeZone.ET) == TimeZone.ET).let {
                add(it)
            }
            OnBoardScheduleItem(requireContext(),
                schedule.schedule,
                "TUE",
                TimeSpan(),
                updateListener,
                schedule,
                (data.agent.availability.timeZone ?: TimeZone.ET) == TimeZone.ET).let {
                add(it)
            }
            OnBoardScheduleItem(requireContext(),
                schedule.schedule,
                "WED",
                TimeSpan(),
                updateListener,
                schedule,
                (data.agent.availability.timeZone ?: TimeZone.ET) == TimeZone.ET).let {
                add(it)
            }
            OnBoardScheduleItem(requireContext(),
                schedule.schedule,
                "THU",
                TimeSpan(),
                updateListener,
                schedule,
                (data.agent.availability.timeZone ?: TimeZone.ET) == TimeZone.ET).let {
                add(it)
            }
            OnBoardScheduleItem(requireContext(),
                schedule.schedule,
                "FRI",
                TimeSpan(),
                updateListener,
                schedule,
                (data.agent.availability.timeZone ?: TimeZone.ET) == TimeZone.ET).let {
                add(it)
            }
            OnBoardScheduleItem(requireContext(),
                schedule.schedule,
                "SAT",
                TimeSpan(),
                updateListener,
                schedule,
                (data.agent.availability.timeZone ?: TimeZone.ET) == TimeZone.ET).let {
                add(it)
            }
        }
    }

    private fun showAvailabilityError(isFromTimeError: Boolean) {
        // isFromTimeError selects later_than_error, otherwise earlier_than_error.
        Snackbar.make(
            binding.scheduleList,
            if (isFromTimeError) R.string.later_than_error else R.string.earlier_than_error,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    private fun showError(text: String) {
        // Short snackbar anchored to the continue button.
        Snackbar.make(binding.buttonSetSchedule, text, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Log tag for this fragment's debug and error messages.
         */
        const val TAG = "OnBoardSchedule"
    }
}
