/*
 * Shows an agent's profile as one scrolling list of Groupie items inside a swipe-refresh layout,
 * and sends the agent's edits back through two view models. fetchData resolves the user from the
 * creds given to newInstance and asks AgentViewModel for the agent. The agent observer, registered
 * in onResume and removed in onPause, stores the result in agent, and showAgent then rebuilds the
 * whole list. Preference edits go out through patchAgent as a whole-preferences JSON patch,
 * followed by a forced re-fetch. Area edits go through AreasOfInterestViewModel and update the
 * local agent and the reused sections in place, with no reload. Footer "add" taps are forwarded to
 * the host, which must implement ProfileDetailListener.
 */
package com.evroto.primestreet.fragment.profile

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.AgentMlsIdItem
import com.evroto.primestreet.bindable.EditTextDialogItem
import com.evroto.primestreet.bindable.ErrorListItem
import com.evroto.primestreet.bindable.IconTextListItem
import com.evroto.primestreet.bindable.NewEntryItem
import com.evroto.primestreet.bindable.TextHeaderItem
import com.evroto.primestreet.bindable.TextLabelValueItem
import com.evroto.primestreet.bindable.agent.AgentScoreHeaderItem
import com.evroto.primestreet.bindable.agent.AgentScoreItem
import com.evroto.primestreet.bindable.agent.AgentSettingsSwitchItem
import com.evroto.primestreet.bindable.agent.AgentStateItem
import com.evroto.primestreet.bindable.agent.ClientTypesItem
import com.evroto.primestreet.bindable.agent.CoverageEntryItem
import com.evroto.primestreet.bindable.agent.ExcludedAreaItem
import com.evroto.primestreet.bindable.agent.PriceRangeItem
import com.evroto.primestreet.bindable.agent.ProfileDetailContactItem
import com.evroto.primestreet.bindable.agent.ProfileDetailHeaderItem
import com.evroto.primestreet.bindable.agent.ProfileDetailScheduleItem
import com.evroto.primestreet.bindable.agent.ProfileNameItem
import com.evroto.primestreet.bindable.agent.TimeZoneListItem
import com.evroto.primestreet.databinding.SwipeRefreshListBinding
import com.evroto.primestreet.model.PriceRange
import com.evroto.primestreet.model.StateCode
import com.evroto.primestreet.model.TimeZone
import com.evroto.primestreet.model.UpdateStateCodeListener
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentCoverageAreaPayload
import com.evroto.primestreet.model.agent.ClientType
import com.evroto.primestreet.model.agent.MlsId
import com.evroto.primestreet.model.area.ExcludedAreaListener
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.area.GeographicCircle
import com.evroto.primestreet.model.area.UpdateAreaListener
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.display
import com.evroto.primestreet.model.displayText
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.firstOrNull
import com.evroto.primestreet.util.start
import com.evroto.primestreet.util.stop
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.evroto.primestreet.viewmodel.AreasOfInterestViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileDetailFragment : Fragment(), UpdateAreaListener, ExcludedAreaListener,
    UpdateStateCodeListener, CoroutineScope {

    /**
     * Callbacks the host context must implement; onAttach throws if it does not. The section
     * footers and the settings row call these through the nullable listener field.
     */
    interface ProfileDetailListener {
        fun addCoverageArea()
        fun onSnoozeChanged(isSnoozed: Boolean)
        fun addExcludedArea()
        fun addAgentState()
        fun onSettingsClicked()
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Code that can run outside that window,
     * such as fetchData's coroutine, reads this field rather than binding.
     */
    private var _binding: SwipeRefreshListBinding? = null
    /**
     * Read from the fragment arguments on first use. When newInstance was not used and the
     * argument is absent, blank creds are used instead.
     */
    private val userCreds: UserCreds by lazy {
        arguments?.getParcelable(USER_CREDS) ?: UserCreds.blank()
    }

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Set in onAttach and cleared in onDetach. Every call site uses ?., so a footer tap after
     * detach does nothing.
     */
    internal var listener: ProfileDetailListener? = null
    /**
     * Belongs to the fragment rather than the view, so it survives view recreation. Its item count
     * is what onResume checks to decide whether to fetch.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * The loaded agent. It is replaced each time the agent observer fires and is mutated in place
     * by the area, state and client-type handlers before their requests finish. It is null until
     * the first successful load.
     */
    internal var agent: Agent? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var agentViewModel: AgentViewModel
    private lateinit var areaOfInterestViewModel: AreasOfInterestViewModel

    /**
     * Kept as a field so showAgent and addNewAreaOfInterest can update the same section. Fields
     * initialise in order and agent is still null here, so no footer is set at construction;
     * showAgent sets it on every rebuild.
     */
    private val coverageAreaSection: Section = Section().apply {
        setHeader(TextHeaderItem("I will work within"))
        agent?.preferences?.let {
            val s = if (it.coverageAreas.isEmpty()) "Add Area" else "Replace Area"
            setFooter(NewEntryItem(s) {
                listener?.addCoverageArea()
            })
        }
    }

    /**
     * Reused across rebuilds like the coverage section. Its footer is fixed and always offers "Add
     * Area".
     */
    private val excludedAreaSection: Section = Section().apply {
        setHeader(TextHeaderItem("I will NOT work within"))
        setFooter(NewEntryItem("Add Area") {
            listener?.addExcludedArea()
        })
    }

    /**
     * The header and footer are set once here. showAgent only replaces the state items with
     * update().
     */
    internal val licensedStatesSection: Section = Section().apply {
        setHeader(TextHeaderItem("I am licensed in"))
        setFooter(NewEntryItem("Add Another State") {
            listener?.addAgentState()
        })
    }

    /**
     * A single instance shared by the name, schedule and price-range items that showAgent builds.
     */
    internal val updateListener = ProfileUpdateListener(this)

    /**
     * Every launch in this class runs on the main thread. The context holds no Job, so nothing
     * here cancels those coroutines when the view goes away; that is why fetchData reaches the
     * view only through _binding?.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = SwipeRefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // groupAdapter lives as long as the fragment. The recycler is unhooked from it before the
        // binding is dropped, so the adapter keeps no reference to the destroyed view.
        binding.recycler.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment, so they are created again if the fragment
        // instance is recreated.
        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)
        areaOfInterestViewModel = ViewModelProvider(this).get(AreasOfInterestViewModel::class.java)
        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
        }

        binding.refresh.run {
            appTheme()
            // Pull-to-refresh always forces a remote fetch, unlike the first load in onResume.
            setOnRefreshListener {
                fetchData(forceRemote = true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the fragment as lifecycle owner. onPause removes the observer so that each resume
        // registers exactly one. The log line runs before the assignment, so it prints the
        // previous agent's client types. The run block ends with showAgent's Unit result, so
        // showError runs only when the emitted value is null.
        agentViewModel.agent().observe(this, Observer {
            it?.run {
                Log.i(TAG, "On resume we got ${this@ProfileDetailFragment.agent?.preferences?.clientTypes}")
                agent = it
                showAgent()
            } ?: showError()
        })
        // Any repository error replaces the whole list with a single error row.
        agentViewModel.error().observe(this, Observer {
            Log.e(TAG, "Agent Repo Error: ${it?.toJson()}")
            showError()
        })

        // The area success observers below only log. The UI and agent.preferences were already
        // changed when the request was made.
        areaOfInterestViewModel.addAreaSuccess().observe(this, Observer {
            Log.i(TAG, "Coverage Area Add Success: ${it}")
        })

        areaOfInterestViewModel.removeAreaSuccess().observe(this, Observer {
            Log.i(TAG, "Coverage Area Remove Success: ${it}")
            agent?.preferences?.run {
            }
        })

        areaOfInterestViewModel.addExcludedSuccess().observe(this, Observer {
            Log.i(TAG, "Add Excluded Success: ${it}")
        })

        areaOfInterestViewModel.removeExcludedSuccess().observe(this, Observer {
            Log.i(TAG, "Remove Excluded Success: ${it}")
        })

        // Fetches only when the list is empty, so a plain resume keeps what is shown. After
        // showError the list holds one error row (count 1), so a later resume does not retry; only
        // pull-to-refresh does.
        if (groupAdapter.itemCount == 0) {
            fetchData(false)
        }
    }

    /**
     * Removes every observer added in onResume, keeping registration and removal paired.
     */
    override fun onPause() {
        super.onPause()
        agentViewModel.agent().removeObservers(this)
        agentViewModel.error().removeObservers(this)
        areaOfInterestViewModel.addAreaSuccess().removeObservers(this)
        areaOfInterestViewModel.removeAreaSuccess().removeObservers(this)
        areaOfInterestViewModel.addExcludedSuccess().removeObservers(this)
        areaOfInterestViewModel.removeExcludedSuccess().removeObservers(this)
    }

    /**
     * Fails fast with a RuntimeException when the host context does not implement
     * ProfileDetailListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is ProfileDetailListener) {
            context
        } else {
            throw RuntimeException("$context must implement ProfileDetailListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Starts the refresh spinner, then waits for the user behind userCreds. With a user, it asks
     * the view model for the agent, and the result arrives through the observer set in onResume.
     * With no user, it shows the error row, but only if the view still exists.
     */
    internal fun fetchData(forceRemote: Boolean) = launch {
        _binding?.refresh?.start()
        User.getUserForCredsAsync(userCreds).await()?.run {
            agentViewModel.fetchAgent(authToken(), agentId(), forceRemote)
        } ?: _binding?.let { showError() }
    }

    /**
     * fields is a JSON string such as {"preferences": {...}} that is handed to the view model as
     * is. After the call, the coroutine waits 500 ms and then calls fetchData(true), which
     * rebuilds the list from the fetched agent. Nothing happens if no user is found.
     */
    internal fun patchAgent(agent: Agent, fields: String) = launch {
        User.getUserForCredsAsync(userCreds).await()?.run {
            agentViewModel.patchAgent(authToken(), fields, agent)
            Log.d("Profile Detail Frag","PATCH IT UP!")
            delay(500)
            fetchData(true)
        }
    }

    /**
     * Sends the delete only; this method neither re-fetches nor edits the local list.
     */
    internal fun deleteMlsId(mlsId: MlsId) = launch {
        User.getUserForCredsAsync(userCreds).await()?.run {
            Log.d(TAG, "Deleting mls id")
            agentViewModel.deleteMlsId(authToken(), agentId(), mlsId)
        }
    }

    /**
     * oldIds defaults to empty for radius changes. addNewAreaOfInterest passes the ids that were
     * in place before the replacement.
     */
    private fun addCoverageArea(payload: AgentCoverageAreaPayload, oldIds: List<String> = emptyList()) = launch {
        User.getUserForCredsAsync(userCreds).await()?.run {
            areaOfInterestViewModel.addToAgent(authToken(), agentId(), payload, oldIds)
        }
    }

    /**
     * An entity with a null id sends an empty string as geoId.
     */
    private fun removeCoverageArea(geoId: String) = launch {
        User.getUserForCredsAsync(userCreds).await()?.run {
            areaOfInterestViewModel.removeFromAgent(authToken(), agentId(), geoId)
        }
    }

    private fun addExcludedArea(areaId: String) = launch {
        User.getUserForCredsAsync(userCreds).await()?.run {
            areaOfInterestViewModel.addExcluded(authToken(), agentId(), areaId)
        }
    }

    private fun removeExcludedArea(areaId: String) = launch {
        User.getUserForCredsAsync(userCreds).await()?.run {
            areaOfInterestViewModel.removeExcluded(authToken(), agentId(), areaId)
        }
    }

    /**
     * Replaces all coverage with the one new circle. The old ids are captured first, because the
     * next step overwrites coverageAreas with a one-element list. The section is cleared and
     * refilled locally, and the add request carries a fixed radius of 10f plus those old ids. For
     * example, with coverage [A, B], adding C leaves coverageAreas = [C] and sends (C.id, 10f,
     * [A.id, B.id]).
     */
    override fun addNewAreaOfInterest(area: GeographicArea) {
        Log.d(TAG, "Time to add new area of interest")
        val geoCircle = GeographicCircle.fromGeographicArea(area)
        val oldCoverageAreaIds = agent?.coverageAreaIds().orEmpty()
        agent?.preferences?.run {
            coverageAreas = arrayListOf(geoCircle)
        }
        coverageAreaSection.clear()
        val item = CoverageEntryItem(geoCircle, object : CoverageEntryItem.CoverageEntryListener {

            override fun onRemovedClicked(
                coverageEntry: GeographicCircle,
                coverageEntryItem: CoverageEntryItem
            ) {
                // Removes the area on the server, in agent.preferences and in the section, so the
                // list changes without a re-fetch.
                removeCoverageArea(coverageEntry.entity?.id.orEmpty())
                agent?.preferences?.run {
                    coverageAreas.remove(coverageEntry)
                }
                coverageAreaSection.remove(coverageEntryItem)
            }

            // A radius change is sent as a new add payload with no old ids.
            override fun onRadiusChanged(geoId: String, newRadius: Float) {
                addCoverageArea(AgentCoverageAreaPayload(geoId, newRadius))
            }

        })
        coverageAreaSection.add(item)
        addCoverageArea(
            AgentCoverageAreaPayload(
                geoCircle.entity?.id.orEmpty(),
                10f
            ), oldCoverageAreaIds
        )
    }

    /**
     * Adds the row to the section and sends the request at once, then records the area in
     * agent.preferences. This handler also removes the area from all three places.
     */
    override fun addNewExcludedArea(area: GeographicArea) {
        Log.d(TAG, "Time to add new excluded area")
        val item = ExcludedAreaItem(area,
            object : ExcludedAreaItem.ExcludedItemListener {

                override fun onRemoveClicked(area: GeographicArea, item: ExcludedAreaItem) {
                    removeExcludedArea(area.id)
                    agent?.preferences?.run {
                        excludedAreas.remove(area)
                    }
                    excludedAreaSection.remove(item)
                }
            })

        excludedAreaSection.add(item)
        addExcludedArea(area.id)
        agent?.preferences?.excludedAreas?.add(area)
    }


    /**
     * Ignores a state already present. Otherwise it builds a new list with + and patches the whole
     * preferences object; for example, [NY] plus CA gives [NY, CA]. The following re-fetch redraws
     * the licensed-states section. With no loaded agent or preferences, it does nothing.
     */
    override fun addNewStateCode(stateCode: StateCode) {
        agent?.preferences?.let {
            if (!it.agentStates.contains(stateCode)) {
                it.agentStates = it.agentStates + stateCode
                agent?.run {
                    patchAgent(
                        this,
                        "{\"preferences\": ${this@run.preferences?.toJson()}}"

                    )
                }
            }
        }
    }

    /**
     * Shows a long toast saying the hours were moved into PrimeStreet's working hours. Despite the
     * name, no dialog is shown.
     */
    internal fun showSnapTimeDialog() {
            Toast.makeText(
                requireContext(),
                "Hours were adjusted to stay within PrimeStreet's working hours",
                Toast.LENGTH_LONG
            ).show()
    }

    /**
     * Stops the spinner and rebuilds the entire list from agent in a fixed top-to-bottom order. If
     * agent is null, the old list stays unchanged. A missing display score shows as 0 and a
     * missing rising-star flag as false.
     */
    private fun showAgent() {
        binding.refresh.stop()
        agent?.run {
            groupAdapter.clear()
            groupAdapter.add(
                AgentScoreHeaderItem(requireContext(), false)
            )
            val agentScore = agentDisplayScore ?: 0f
            val isRisingStar = this.risingStar ?: false

            groupAdapter.add(
                AgentScoreItem(
                    requireContext(),
                    agentScore,
                    isRisingStar
                )
            )
            // The snooze listener gets both the agent and the fragment, so a snooze toggle can act
            // on this agent.
            val headerItem = ProfileDetailHeaderItem(
                requireContext(),
                mName = this.name,
                mBroker = broker,
                mSnooze = availability.snooze,
                snoozeUpdateListener = AgentSnoozeListener(this, this@ProfileDetailFragment)
            )
            groupAdapter.add(headerItem)

            groupAdapter.add(ProfileNameItem(requireContext(), this.name, updateListener))

            groupAdapter.add(ProfileDetailContactItem(this.contact))


            // A null time zone is shown as "Eastern Time".
            val timeZoneDisplay = availability?.timeZone?.display() ?: "Eastern Time"
            // Builds a new dialog and adapter on every tap. The four zones ET, CT, MT and PT are
            // listed, and only the current one is flagged as selected, with ET when none is set.
            // The TimeZoneChangeListener is given the dialog so it can act on it.
            val tzListener: (View) -> Unit = {
                val dialog = MaterialDialog(requireContext())
                val timeZoneListener = TimeZoneChangeListener(this, this@ProfileDetailFragment, dialog)
                dialog.title(text = "Select a Date Range")
                val adapter = GroupAdapter<GroupieViewHolder>()
                val currentTimeZone = this.availability?.timeZone ?: TimeZone.ET
                adapter.add(TimeZoneListItem(TimeZone.ET, currentTimeZone == TimeZone.ET, timeZoneListener))
                adapter.add(TimeZoneListItem(TimeZone.CT, currentTimeZone == TimeZone.CT, timeZoneListener))
                adapter.add(TimeZoneListItem(TimeZone.MT, currentTimeZone == TimeZone.MT, timeZoneListener))
                adapter.add(TimeZoneListItem(TimeZone.PT, currentTimeZone == TimeZone.PT, timeZoneListener))
                dialog.customListAdapter(adapter, LinearLayoutManager(requireContext()))
                dialog.show()
            }
            groupAdapter.add(TextLabelValueItem("Time Zone", timeZoneDisplay, tzListener))

            // One row per day from Sun to Sat, each showing only the first time span of that day.
            // isEst parses as (timeZone ?: ET) == ET, so it is true when the zone is ET or unset;
            // for example, CT gives false.
            val availabilitySection = Section()
            availabilitySection.setHeader(TextHeaderItem("I am available to respond to leads on"))
            availabilitySection.add(
                ProfileDetailScheduleItem(
                    ctx = requireContext(),
                    listener = this.availability.schedule,
                    mDayOfWeek = "Sun",
                    mTimeSpan = this.availability.schedule.sun.firstOrNull(),
                    updateAgentListener = updateListener,
                    mAvailability = availability,
                    isEst = agent?.availability?.timeZone?:TimeZone.ET == TimeZone.ET
                )
            )
            availabilitySection.add(
                ProfileDetailScheduleItem(
                    ctx = requireContext(),
                    listener = this.availability.schedule,
                    mDayOfWeek = "Mon",
                    mTimeSpan = this.availability.schedule.mon.firstOrNull(),
                    updateAgentListener = updateListener,
                    mAvailability = availability,
                    isEst = agent?.availability?.timeZone?:TimeZone.ET == TimeZone.ET
                )
            )
            availabilitySection.add(
                ProfileDetailScheduleItem(
                    ctx = requireContext(),
                    listener = this.availability.schedule,
                    mDayOfWeek = "Tue",
                    mTimeSpan = this.availability.schedule.tue.firstOrNull(),
                    updateAgentListener = updateListener,
                    mAvailability = availability,
                    isEst = agent?.availability?.timeZone?:TimeZone.ET == TimeZone.ET
                )
            )
            availabilitySection.add(
                ProfileDetailScheduleItem(
                    ctx = requireContext(),
                    listener = this.availability.schedule,
                    mDayOfWeek = "Wed",
                    mTimeSpan = this.availability.schedule.wed.firstOrNull(),
                    updateAgentListener = updateListener,
                    mAvailability = availability,
                    isEst = agent?.availability?.timeZone?:TimeZone.ET == TimeZone.ET
                )
            )
            availabilitySection.add(
                ProfileDetailScheduleItem(
                    ctx = requireContext(),
                    listener = this.availability.schedule,
                    mDayOfWeek = "Thu",
                    mTimeSpan = this.availability.schedule.thu.firstOrNull(),
                    updateAgentListener = updateListener,
                    mAvailability = availability,
                    isEst = agent?.availability?.timeZone?:TimeZone.ET == TimeZone.ET
                )
            )
            availabilitySection.add(
                ProfileDetailScheduleItem(
                    ctx = requireContext(),
                    listener = this.availability.schedule,
                    mDayOfWeek = "Fri",
                    mTimeSpan = this.availability.schedule.fri.firstOrNull(),
                    updateAgentListener = updateListener,
                    mAvailability = availability,
                    isEst = agent?.availability?.timeZone?:TimeZone.ET == TimeZone.ET
                )
            )
            availabilitySection.add(
                ProfileDetailScheduleItem(
                    ctx = requireContext(),
                    listener = this.availability.schedule,
                    mDayOfWeek = "Sat",
                    mTimeSpan = this.availability.schedule.sat.firstOrNull(),
                    updateAgentListener = updateListener,
                    mAvailability = availability,
                    isEst = agent?.availability?.timeZone?:TimeZone.ET == TimeZone.ET
                )
            )

            groupAdapter.add(availabilitySection)

            // Coverage rows are ordered by GeographicCircleNameComparator. Each remove handler
            // works on the local preferences and the shared coverageAreaSection, the same way the
            // handler in addNewAreaOfInterest does.
            val coverageAreaItems = preferences.coverageAreas
                .sortedWith(GeographicCircleNameComparator())
                .map { coverageArea ->
                    Log.d(TAG, "Adding Coverage Area: ${coverageArea.entity?.name}")
                    CoverageEntryItem(coverageArea, object : CoverageEntryItem.CoverageEntryListener {

                        override fun onRemovedClicked(
                            coverageEntry: GeographicCircle,
                            coverageEntryItem: CoverageEntryItem
                        ) {
                            Log.d(TAG, "Removing ${coverageEntry.entity?.name}")
                            //Initiate request to remove area
                            removeCoverageArea(coverageEntry.entity?.id.orEmpty())
                            preferences.coverageAreas.remove(coverageEntry)
                            coverageAreaSection.remove(coverageEntryItem)
                        }

                        override fun onRadiusChanged(geoId: String, newRadius: Float) {
                            addCoverageArea(AgentCoverageAreaPayload(geoId, newRadius))
                        }

                    })
                }

            // The footer label follows the current list: "Add Area" when it is empty and "Replace
            // Area" otherwise. It matches the replace-all behaviour of addNewAreaOfInterest.
            coverageAreaSection.run {
                val s = if (preferences.coverageAreas.isEmpty()) "Add Area" else "Replace Area"
                setFooter(NewEntryItem(s) {
                    listener?.addCoverageArea()
                })
            }
            // update() swaps the section's children for the new list while keeping its header and
            // footer.
            coverageAreaSection.update(coverageAreaItems)
            groupAdapter.add(coverageAreaSection)
            // States are shown in their natural sort order. Each row's remove listener gets the
            // agent and the fragment.
            val stateItems = preferences.agentStates
                .sorted()
                .map {
                    Log.d(TAG, "Adding State Item For State: ${it.displayText()}")
                    AgentStateItem(
                        it,
                        AgentStateRemoveListener(this, this@ProfileDetailFragment)
                    )
                }
            licensedStatesSection.update(stateItems)
            groupAdapter.add(licensedStatesSection)

            // A fresh section is built on every rebuild. The footer is shown unless the agent has
            // exactly 3 MLS ids; a null list gives null != 3, so the footer still appears. For
            // example, 2 ids show "Add MLS ID" and 3 ids hide it.
            val mlsIdsSection = Section().apply {
                setHeader(TextHeaderItem("MLS ID(s)"))
                val mlsIdsSize = agent?.mlsIds?.size ?: 0
                Log.d(TAG, "mlsIdsSize ${mlsIdsSize}")
                if (this@run.mlsIds?.size != 3) {
                    // Created once per rebuild, so the same MlsId instance is passed to every
                    // opening of the dialog until the next showAgent.
                    val id = MlsId()
                    setFooter(NewEntryItem("Add MLS ID") {
                        Log.d(TAG, "Adding mls id")
                        val dialog = MaterialDialog(requireContext())
                        dialog.title(text = "Add MLS ID")

                        // A fresh field for each opening of the dialog, so text typed earlier does
                        // not carry over. MlsIdDialogConfirmAction reads the entered id from it.
                        val idObservable: ObservableField<String> = ObservableField("")
                        val section = GroupAdapter<GroupieViewHolder>()
                        section.add(
                            EditTextDialogItem(
                                requireContext(),
                                idObservable,
                                "MLS ID",
                                InputType.TYPE_CLASS_TEXT
                            )
                        )
                        dialog.customListAdapter(section, LinearLayoutManager(requireContext()))
                        dialog.negativeButton(text = "Cancel") {
                            Log.d(TAG, "Canceled")
                            dialog.dismiss()
                        }
                        // Saving is handled by MlsIdDialogConfirmAction, which gets the typed
                        // text, the MlsId, the agent, this fragment and the dialog.
                        dialog.positiveButton(
                            text = "Save", click =
                            MlsIdDialogConfirmAction(
                                idObservable,
                                id,
                                this@run,
                                this@ProfileDetailFragment,
                                dialog
                            )
                        )
                        dialog.show()

                    })
                }
            }

            // Every MLS id row shares one listener type that is bound to this agent and fragment.
            val mlsIdItems = mutableListOf<AgentMlsIdItem>()
            this.mlsIds?.forEach { mlsId ->
                Log.d(TAG, "Adding MLS ID item for id: ${mlsId.mlsId}")
                mlsIdItems += AgentMlsIdItem(mlsId, AgentMlsIdListener(this, this@ProfileDetailFragment))
            }
            mlsIdsSection.update(mlsIdItems)
            groupAdapter.add(mlsIdsSection)

            // Overwrites the client types in agent.preferences, then patches the whole preferences
            // object. The patch's re-fetch redraws the list.
            val clientTypeListener = object : Agent.ClientTypeUpdateListener {
                override fun updateClientTypes(clientTypes: ArrayList<ClientType>) {
                    Log.d(TAG, "UPDATE TYPE IN FRAGMENT: ${clientTypes}")
                    agent?.preferences?.clientTypes = clientTypes
                    agent?.run {
                        patchAgent(
                            this,
                            "{\"preferences\": ${this@run.preferences?.toJson()}}"
                        )
                    }
                }
            }
            groupAdapter.add(
                ClientTypesItem(
                    ctx = requireContext(),
                    mClientTypes = preferences.clientTypes,
                    updateListener = clientTypeListener,
                    isRisingStar = this.isRisingStar()
                )
            )

            // The remove handler removes the area on the server, in the fragment's agent and in
            // the section, matching addNewExcludedArea.
            val excludedAreaItems = mutableListOf<ExcludedAreaItem>()
            preferences.excludedAreas.forEach {
                Log.d(TAG, "Adding excluded area")
                excludedAreaItems += ExcludedAreaItem(
                    it,
                    object : ExcludedAreaItem.ExcludedItemListener {

                        override fun onRemoveClicked(area: GeographicArea, item: ExcludedAreaItem) {
                            removeExcludedArea(area.id)
                            this@ProfileDetailFragment.agent?.preferences?.excludedAreas?.remove(area)
                            excludedAreaSection.remove(item)

                        }
                    }
                )
            }
            excludedAreaSection.update(excludedAreaItems)
            groupAdapter.add(
                excludedAreaSection
            )

            // Fills in a default range only when none is set. Rising-star agents then get their
            // range overwritten with the rising-star default on every rebuild, whatever was
            // stored.
            if (this.preferences?.priceRange == null) {
                this@run.preferences?.priceRange = PriceRange.defaultRange()
            }

            if (this.isRisingStar()) {
                preferences?.priceRange = PriceRange.defaultRisingStarRange()
            }

            groupAdapter.add(
                PriceRangeItem(
                    ctx = requireContext(),
                    titleText = "I prefer clients in the price range of",
                    mPriceRange = this.preferences?.priceRange,
                    updateListener = updateListener,
                    isRisingStar = this.isRisingStar(),
                    mPreferences = preferences
                )
            )

            // The Spanish switch listener gets both the agent and the fragment.
            groupAdapter.add(
                AgentSettingsSwitchItem(
                    "I speak fluent Spanish",
                    this.speaksSpanish,
                    SpeaksSpanishListener(this, this@ProfileDetailFragment)
                )
            )
            groupAdapter.add(
                IconTextListItem(
                    R.drawable.ic_settings_24dp,
                    "Settings",
                    View.OnClickListener { listener?.onSettingsClicked() }
                )
            )
        }

    }

    /**
     * Informs the user only; it changes nothing, and OK just closes the dialog.
     */
    internal fun showCannotRemoveLastMlsIdDialog() {
        MaterialDialog(requireContext()).run {
            title(text = getString(R.string.remove_last_mls_id_title))
            message(text = getString(R.string.remove_last_mls_id_message))
            positiveButton(text = "OK", click = DismissDialogAction(this))
            show()
        }
    }


    /**
     * true selects later_than_error and false selects earlier_than_error. The message is shown as
     * a long snackbar on the recycler.
     */
    internal fun showAvailabilityError(isFromTimeError: Boolean) {
        val errorRes = if (isFromTimeError)
            R.string.later_than_error else R.string.earlier_than_error
        Snackbar.make(binding.recycler, errorRes, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Only ET gets the ET hours message; every other zone, including MT and PT, gets the CT
     * message. An unset zone counts as ET. For example, MT on a weekday shows 8:00 a.m. - 9:00
     * p.m. CT.
     */
    internal fun showTimeInfo(isWeekday: Boolean) {
        val timeZone = agent?.availability?.timeZone?:TimeZone.ET
        val message = when (isWeekday) {
            true -> {
                when (timeZone) {
                    TimeZone.ET -> "PrimeStreet's weekday working hours are 8:00 a.m. - 10:00 p.m. ET."
                    else -> "PrimeStreet's weekday working hours are 8:00 a.m. - 9:00 p.m. CT."
                }
            }
            else -> {
                when (timeZone) {
                    TimeZone.ET -> "PrimeStreet's weekend working hours are 9:00 a.m. - 10:00 p.m. ET."
                    else -> "PrimeStreet's weekend working hours are 9:00 a.m. - 9:00 p.m. CT."
                }
            }
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Replaces the list with one ErrorListItem. The list count then becomes 1, so onResume will
     * not fetch again.
     */
    private fun showError() {
        binding.refresh.stop()
        groupAdapter.clear()
        groupAdapter.add(ErrorListItem())
    }


    companion object {

        const val TAG = "PrfDtlFrg"

        /**
         * The argument key under which newInstance stores the creds and userCreds reads them back.
         */
        private const val USER_CREDS = "user_creds"

        /**
         * The only place here that sets USER_CREDS. A fragment created any other way falls back to
         * UserCreds.blank().
         */
        fun newInstance(userCreds: UserCreds) = ProfileDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(USER_CREDS, userCreds)
            }
        }
    }
}
