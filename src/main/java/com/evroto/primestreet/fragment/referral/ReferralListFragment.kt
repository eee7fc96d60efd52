/*
 * Shows an agent's referrals as a grouped, pull-to-refresh list and lets the agent move a referral
 * to another funnel stage. Loading always goes through ReferralViewModel: fetchData resolves the
 * User from the stored credentials and asks the view model to fetch, and the referralList LiveData
 * then drives showItems, which rebuilds the Groupie adapter. A stage change runs through
 * updateWithStage, which records the old and new stage in a persisted ReferralDialogHelper, saves
 * the referral off the main thread and may then offer to create the matching buyer or seller
 * transaction. Coroutines run on the main dispatcher under one Job that is cancelled with the view
 * and replaced when the view is recreated. The host activity must implement
 * ReferralListItemListener and receives selection, note, badge and new-referral callbacks.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.list.customListAdapter
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.bindable.EmptyListItem
import com.evroto.primestreet.bindable.ErrorListItem
import com.evroto.primestreet.bindable.referral.ReferralGroupHeaderItem
import com.evroto.primestreet.bindable.referral.ReferralListItem
import com.evroto.primestreet.bindable.referral.ReferralStageItem
import com.evroto.primestreet.databinding.SwipeRefreshListBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralDialogHelper
import com.evroto.primestreet.model.referral.ReferralGroupHeader
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralStage.CLOSED
import com.evroto.primestreet.model.referral.ReferralStage.LEASED
import com.evroto.primestreet.model.referral.ReferralStage.LISTED_HOME
import com.evroto.primestreet.model.referral.ReferralStage.LONG_TERM_HOLD
import com.evroto.primestreet.model.referral.ReferralStage.MET_WITH_SELLER
import com.evroto.primestreet.model.referral.ReferralStage.OFFER_MADE
import com.evroto.primestreet.model.referral.ReferralStage.REMOVED
import com.evroto.primestreet.model.referral.ReferralStage.SHOWN_HOMES
import com.evroto.primestreet.model.referral.ReferralStage.SPOKEN_WITH
import com.evroto.primestreet.model.referral.ReferralStage.UNDER_CONTRACT
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.ReferralType.BUYER
import com.evroto.primestreet.model.referral.ReferralType.RENTAL
import com.evroto.primestreet.model.referral.ReferralType.SELLER
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.start
import com.evroto.primestreet.util.stop
import com.evroto.primestreet.viewmodel.ReferralViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ReferralListFragment : Fragment(), ReferralGroupHeaderItem.GroupHeaderClickListener,
        ReferralListItem.ReferralItemListener, CoroutineScope {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException if it is used outside that window, for example by a coroutine that
     * outlives the view.
     */
    private var _binding: SwipeRefreshListBinding? = null
    private val binding get() = _binding!!
    var listener: ReferralListItemListener? = null
    private lateinit var referralViewModel: ReferralViewModel
    /**
     * Read lazily from the arguments set by newInstance; a fragment created without them falls
     * back to UserCreds.blank() and an empty ReferralSearchParams.
     */
    private val userCreds by lazy { arguments?.getParcelable<UserCreds>(USER_CREDS) ?: UserCreds.blank() }
    private val searchParams by lazy {
        arguments?.getParcelable<ReferralSearchParams>(SEARCH_PARAMS) ?: ReferralSearchParams()
    }
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * A getter rather than a stored value, so every launch picks up the current job even after
     * onCreateView has replaced a cancelled one.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private var job = Job()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = SwipeRefreshListBinding.inflate(inflater, container, false)
        // A cancelled Job cannot parent new coroutines, so a view recreated after onDestroyView
        // needs a fresh one before anything is launched.
        if (job.isCancelled) job = Job()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels fetches, updates and dialog launches still in flight, so none of them reaches
        // the binding after it is nulled on the next line.
        job.cancel()
        _binding = null
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        referralViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = groupAdapter

        binding.refresh.appTheme()
        // A swipe re-runs the same fetch; the spinner is stopped later by showItems or showError,
        // not here.
        binding.refresh.setOnRefreshListener { fetchData() }
    }

    override
    fun onResume() {
        super.onResume()
        // The observers are registered on each resume and removed in onPause, so each LiveData has
        // exactly one observer from this fragment while it is resumed. A LiveData that already
        // holds a value delivers it to a new observer at once, so the previous list or error can
        // be shown before the fetch below completes.
        referralViewModel.referralList().observe(
                this,
                {
                    showItems(it)
                }
        )
        // Any change to a single referral triggers a full reload of the list rather than a patch
        // of one row.
        referralViewModel.referral().observe(
                this,
                {
                    Log.d(TAG, "Referral Updated")
                    fetchData()
                }
        )
        referralViewModel.error().observe(
                this,
                {
                    Log.e(TAG, "Referral List Error: ${it?.toJson()}")
                    showError()
                }
        )
        fetchData()
    }

    override
    fun onPause() {
        super.onPause()
        referralViewModel.referralList().removeObservers(this)
        referralViewModel.referral().removeObservers(this)
        referralViewModel.error().removeObservers(this)
    }

    override
    fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the only listener source; attaching to a host that lacks the
        // interface fails fast with a RuntimeException.
        if (context is ReferralListItemListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ReferralListItemListener")
        }
    }

    override
    fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Results do not come back through this Job: the view model publishes them to referralList or
     * error, which the observers from onResume route to showItems or showError. Only a missing
     * user is handled here, by showing the error row.
     */
    private fun fetchData(): Job = launch {
        binding.refresh.start()
        val user = User.getUserForCredsAsync(userCreds).await()
        if (user != null) {
            referralViewModel.fetchAgentReferrals(
                    user.authToken(), user.agentId(), searchParams
            )
        } else {
            showError()
        }
    }

    /**
     * Rebuilds the whole adapter from scratch each time. Which layout is used depends first on
     * whether the list is empty, then on searchParams.stage: CLOSED and LONG_TERM_HOLD searches
     * show a single group, and any other search shows the follow-up and up-to-date split.
     */
    private fun showItems(items: List<Referral>) {
        binding.refresh.stop()
        groupAdapter.clear()

        when {
            items.isEmpty() -> {
                Log.i(TAG, "items is empty")
                // An empty result for a filtered search leaves the list blank; the empty-state row
                // appears only when no search parameters are set.
                if (searchParams.isEmpty()) {
                    Log.i(TAG, "search params are empty")
                    groupAdapter.add(EmptyListItem())
                }
            }
            searchParams.stage == ReferralStage.CLOSED -> {
                // The incoming items are filtered again by stage, so the header count is the
                // number of rows actually shown under it.
                val closedItems = items.filter { it.stage == ReferralStage.CLOSED }
                if (closedItems.isNotEmpty()) {
                    val closed = ReferralGroupHeader(closedItems.size, ReferralGroupHeader.TYPE_CLOSED)
                    groupAdapter.add(ReferralGroupHeaderItem(closed, this))
                    val sorted = closedItems.sortedWith(ReferralDaysOldDescending())
                    sorted.forEach {
                        groupAdapter.add(ReferralListItem(requireContext(), it, this))
                    }
                }
            }
            searchParams.stage == ReferralStage.LONG_TERM_HOLD -> {
                val ltmItems = items.filter { it.stage == ReferralStage.LONG_TERM_HOLD }
                if (ltmItems.isNotEmpty()) {
                    val header = ReferralGroupHeader(
                            ltmItems.size, ReferralGroupHeader.TYPE_LONG_TERM_HOLD
                    )
                    groupAdapter.add(ReferralGroupHeaderItem(header, this))
                    val sorted = ltmItems.sortedWith(ReferralDaysOldDescendingSecond())
                    sorted.forEach {
                        groupAdapter.add(ReferralListItem(requireContext(), it, this))
                    }
                }
            }
            else -> {
                val followUps = ArrayList<Referral>()
                val others = ArrayList<Referral>()
                Log.d("FollowUpFrg", "WHERE ARE WE funnel")
                // Closed referrals are dropped here. The ascending pre-sort still matters because
                // sortedWith is stable: rows that tie under the later comparators keep this order.
                items
                        .filter { it.stage != ReferralStage.CLOSED }
                        .sortedWith(ReferralDaysOldAscending())
                        .forEach { referral ->
                            referral.daysPastDateOfSale()
                            // A referral is in follow-up if it is at least 7 days old and neither
                            // UNDER_CONTRACT nor LONG_TERM_HOLD, or if it is UNDER_CONTRACT and at
                            // least one day past its date of sale.
                            val needsFollowUpClosing =
                                    referral.daysPastDateOfSale >= 1
                            val needsNewTouch =
                                    referral.daysOld >= 7 &&
                                            referral.stage != ReferralStage.UNDER_CONTRACT &&
                                            referral.stage != ReferralStage.LONG_TERM_HOLD
                            // Since && binds tighter than ||, this reads needsNewTouch ||
                            // (UNDER_CONTRACT && needsFollowUpClosing). For example, SHOWN_HOMES
                            // at daysOld 7 goes to followUps; UNDER_CONTRACT at daysOld 30 with
                            // daysPastDateOfSale 0 goes to others, and with daysPastDateOfSale 2
                            // goes to followUps; LONG_TERM_HOLD at daysOld 100 goes to others.
                            val needsFollowUp = needsNewTouch ||
                                    referral.stage == ReferralStage.UNDER_CONTRACT && needsFollowUpClosing
                            if (needsFollowUp) {
                                followUps.add(referral)
                            } else {
                                others.add(referral)
                            }
                        }

                if (followUps.isNotEmpty()) {
                    val followUp = ReferralGroupHeader(followUps.size, ReferralGroupHeader.TYPE_READY_FOR_FOLLOW_UP)
                    groupAdapter.add(ReferralGroupHeaderItem(followUp, this))
                    // ThenByDaysOldDescending wraps ReferralStageAscending, so rows are ordered
                    // primarily by that stage comparator and then by the days-old comparator.
                    followUps.sortedWith(ThenByDaysOldDescending(ReferralStageAscending()))
                            .forEach { referral ->
                                groupAdapter.add(ReferralListItem(requireContext(), referral, this))
                            }
                }

                if (others.isNotEmpty()) {
                    val other = ReferralGroupHeader(others.size, ReferralGroupHeader.TYPE_UP_TO_DATE)
                    groupAdapter.add(ReferralGroupHeaderItem(other, this))
                    others.sortedWith(ReferralDaysOldDescendingThird()).forEach { referral ->
                        groupAdapter.add(ReferralListItem(requireContext(), referral, this))
                    }
                }
            }
        }

        // Runs after every successful rebuild, including the empty case, so the host can refresh
        // its badge.
        if (listener != null) {
            listener?.updateBadgeCount()
        }
    }

    /**
     * Replaces all rows with a single error row and stops the spinner started by fetchData.
     */
    private fun showError() {
        binding.refresh.stop()
        groupAdapter.clear()
        groupAdapter.add(ErrorListItem())
    }

    override
    fun onGroupHeaderClicked(header: ReferralGroupHeader) {
        // Does nothing when the fragment is detached and has no context.
        context?.let { header.showDialog(it) }
    }

    override
    fun onReferralClicked(referralId: String, opportunityId: String, type: ReferralType, isEditable: Boolean) {
        if (listener != null) {
            listener?.onReferralSelected(referralId, opportunityId, type, isEditable)
        }
    }

    override
    fun onAddNoteClicked(referralId: String) {
        Log.i(TAG, "onAddNoteClicked(referralId: $referralId)")
        if (listener != null) {
            listener?.onAddNoteClicked(referralId)
        }
    }

    /**
     * Saves the referral as given; if no user resolves for the credentials, nothing is sent and no
     * error is shown. The list reloads afterwards only if the view model publishes to referral(),
     * which the onResume observer turns into fetchData.
     */
    internal fun update(referral: Referral): Job = launch {
        Log.d(TAG, "updateStage")
        val loggedInUser = User.getUserForCredsAsync(userCreds).await()
        if (loggedInUser != null) {
            referralViewModel.updateReferral(
                    loggedInUser.authToken(), loggedInUser.agentId(), referral
            )
        }
    }

    /**
     * Runs ReferralAsyncUpdater on the IO dispatcher and hands it this async scope; the Deferred
     * completes with the updater's success flag.
     */
    private fun updateAsync(user: User, referral: Referral): Deferred<Boolean> =
            async(Dispatchers.IO) {
                ReferralAsyncUpdater(user, referral).update(this)
            }

    /**
     * Order matters here. The old stage must be copied into the helper before referral.stage is
     * overwritten, and the helper is saved before the network update so the reload after the
     * update sees both stages. If no user resolves, a default User() is used for the update.
     */
    internal fun updateWithStage(referral: Referral, newStage: ReferralStage): Job = launch {
        val compoundReferral = fetchCompoundAsync(referral).await()
        val loggedInUser = User.getUserForCredsAsync(userCreds).await() ?: User()
        val helper = fetchDialogHelper(compoundReferral)
        helper.newStage = newStage
        helper.previousStage = referral.stage

        saveDialogHelper(helper)

        // The in-memory referral takes the new stage even if the update then fails; the failure
        // branch reloads the list from the server.
        referral.stage = newStage
        val updated = updateAsync(loggedInUser, referral).await()
        if (updated) {
            // The helper is reloaded after the update and dialogType decides the next step: null
            // only reloads, BUYER and SELLER mark the dialog as seen and may prompt for the
            // opposite transaction, and any other type only logs, with no reload.
            val dialogHelper = fetchDialogHelper(compoundReferral)
            when (dialogHelper.dialogType()) {
                null -> {
                    Log.d(TAG, "Dialog not needed")
                    fetchData()
                }
                BUYER -> {
                    // hasSeenDialog is set on the helper loaded before the update, and that object
                    // is saved again.
                    helper.hasSeenDialog = true
                    saveDialogHelper(helper)
                    buyerToSeller(compoundReferral, referral)
                }
                SELLER -> {
                    helper.hasSeenDialog = true
                    saveDialogHelper(helper)
                    sellerToBuyer(compoundReferral, referral)

                }
                else -> Log.d(TAG, "Rental Detected")
            }
        } else {
            fetchData()
        }
    }

    /**
     * Offers a seller transaction only when the compound record has no seller. Choosing Create
     * Seller hands off to the host without a reload; Do Nothing, cancelling the dialog, or an
     * existing seller all reload the list.
     */
    private fun buyerToSeller(data: CompoundReferral, referral: Referral) {
        if (data.seller == null) {
            MaterialDialog(requireContext()).show {
                title(R.string.create_seller_title)
                message(text = "Are you helping ${referral.displayName()} sell their house too? If so please create a seller transaction.")
                negativeButton(text = "Do Nothing") {
                    it.dismiss()
                    fetchData()
                }
                positiveButton(text = "Create Seller") {
                    it.dismiss()
                    Log.d(TAG, "Launching create seller flow")
                    listener?.onNewReferral(referral, SELLER)
                }
                onCancel {
                    fetchData()
                }
            }
        } else {
            Log.d(TAG, "We have a seller fetching data")
            fetchData()
        }
    }

    /**
     * Mirrors buyerToSeller: offers a buyer transaction only when the compound record has no
     * buyer, and every path except Create Buyer reloads the list.
     */
    private fun sellerToBuyer(data: CompoundReferral, referral: Referral) {
        if (data.buyer == null) {
            MaterialDialog(requireContext()).show {
                title(R.string.create_buyer_title)
                message(text = "Are you helping ${referral.displayName()} buy a house too? If so please create a buyer transaction.")
                negativeButton(text = "Do Nothing") {
                    it.dismiss()
                    fetchData()
                }
                positiveButton(text = "Create Buyer") {
                    it.dismiss()
                    Log.d(TAG, "Launching create seller flow")
                    listener?.onNewReferral(referral, BUYER)
                }
                onCancel {
                    fetchData()
                }
            }
        } else {
            Log.d(TAG, "We have a buyer fetching data")
            fetchData()
        }
    }

    /**
     * runBlocking suspends nothing; it blocks the calling thread, which is the main thread when
     * called from updateWithStage, until fetchDialogHelperBlock returns.
     */
    private fun fetchDialogHelper(data: CompoundReferral): ReferralDialogHelper = runBlocking {
        fetchDialogHelperBlock(data)
    }

    /**
     * Also blocks the caller until the helper has been written, so a fetchDialogHelper call that
     * follows reads the saved state.
     */
    private fun saveDialogHelper(helper: ReferralDialogHelper) = runBlocking {
        ReferralDialogHelperSaver(helper).save()
    }

    override
    fun onMoveInFunnelClicked(referral: Referral) {
        val message = "onMoveInFunnelClicked(" +
                "referralId: ${referral.id}, ${referral.stage.name}" +
                ")"
        Log.i(TAG, message)

        updateStageDialog(referral)
    }

    /**
     * A null referral type is treated as BUYER. Because this when is used as an expression without
     * an else branch, the three branches cover every ReferralType.
     */
    private fun updateStageDialog(referral: Referral): Job = launch {
        MaterialDialog(requireContext()).show {
            title(text = "Move ${referral.displayName()} in Funnel")
            val updateStageAdapter = GroupAdapter<GroupieViewHolder>()
            val stages = when(referral.type ?: BUYER) {
                BUYER -> getBuyerStages(referral, this@show)
                SELLER -> getSellerStages(referral, this@show)
                RENTAL -> getRentalStages(referral, this@show)
            }
            // Each stage row carries its own action, so selecting a row in this dialog is handled
            // by that row's callback, not by the dialog.
            updateStageAdapter.addAll(stages)
            customListAdapter(updateStageAdapter, LinearLayoutManager(requireContext()))
            negativeButton(R.string.cancel, click = { it.dismiss() })
        }
    }


    /**
     * Rows appear in the order they are added, with the referral's current stage marked via
     * isStage. SPOKEN_WITH and OFFER_MADE share one callback instance; each other stage has its
     * own.
     */
    private fun getBuyerStages(referral: Referral, dialog: MaterialDialog): List<Group> {
        val formStages = ArrayList<Group>()
        val basicAction = BuyerStagesCommonCallback(referral, dialog, this)
        val showHomesAction = BuyerStagesShowHomesCallback(referral, dialog, this)
        SPOKEN_WITH.also {
            formStages.add(ReferralStageItem(it, referral.isStage(it), basicAction))
        }
        SHOWN_HOMES.also {
            formStages.add(ReferralStageItem(it, referral.isStage(it), showHomesAction))
        }
        OFFER_MADE.also {
            formStages.add(ReferralStageItem(it, referral.isStage(it), basicAction))
        }
        UNDER_CONTRACT.also {
            val action = BuyerUnderContractStageSelection(dialog, referral, it, this)
            formStages.add(ReferralStageItem(it, referral.isStage(it), action))
        }
        CLOSED.also {
            val action = BuyerStageSelection(dialog, referral, it, this)
            formStages.add(ReferralStageItem(it, referral.isStage(it), action))
        }
        LONG_TERM_HOLD.also {
            // A closed referral is not offered LONG_TERM_HOLD or REMOVED, so a closed buyer gets
            // five rows instead of seven.
            if (!referral.isStage(CLOSED)) {
                val action = BuyerStagesLongTermHoldCallback(dialog, referral, it, this)
                formStages.add(ReferralStageItem(it, referral.isStage(it), action))
            }
        }
        REMOVED.also {
            if (!referral.isStage(CLOSED)) {
                val action = BuyerStagesRemoveCallback(referral, dialog, this)
                formStages.add(ReferralStageItem(it, referral.isStage(it), action))
            }
        }
        return formStages
    }


    /**
     * Seller funnel: MET_WITH_SELLER and LISTED_HOME take the places of the buyer's SHOWN_HOMES
     * and OFFER_MADE, and the same CLOSED rule hides LONG_TERM_HOLD and REMOVED.
     */
    private fun getSellerStages(
            referral: Referral,
            dialog: MaterialDialog
    ): List<Group> {
        val formStages = ArrayList<Group>()
        val basicAction = ReferralStageCommonListener(referral, dialog, this)
        val metWithSellerAction = ReferralStageMetWithSellerListener(referral, dialog, this)
        SPOKEN_WITH.also {
            formStages.add(ReferralStageItem(it, referral.isStage(it), basicAction))
        }
        MET_WITH_SELLER.also {
            formStages.add(ReferralStageItem(it, referral.isStage(it), metWithSellerAction))
        }
        LISTED_HOME.also {
            val action = SellerStagesListedHomeCallback(dialog, referral, it, this)
            formStages.add(ReferralStageItem(it, referral.isStage(it), action))
        }
        UNDER_CONTRACT.also {
            val action = SellerStagesUnderContractCallback(dialog, referral, it, this)
            formStages.add(ReferralStageItem(it, referral.isStage(it), action))
        }
        CLOSED.also {
            val action = ReferralStageChangeClosing(dialog, referral, it, this)
            formStages.add(ReferralStageItem(it, referral.isStage(it), action))
        }
        LONG_TERM_HOLD.also {
            if (!referral.isStage(CLOSED)) {
                val action = ReferralStageLongTermHoldListener(dialog, referral, it, this)
                formStages.add(ReferralStageItem(it, referral.isStage(it), action))
            }
        }
        REMOVED.also {
            if (!referral.isStage(CLOSED)) {
                val action = ReferralStageRemovalListener(referral, dialog, this)
                formStages.add(ReferralStageItem(it, referral.isStage(it), action))
            }
        }
        return formStages
    }

    /**
     * Rental funnel: SPOKEN_WITH and SHOWN_HOMES share one callback, and LEASED stands where other
     * funnels have CLOSED.
     */
    private fun getRentalStages(
            referral: Referral,
            dialog: MaterialDialog
    ): List<Group> {
        val formStages = ArrayList<Group>()
        val basicAction = RentalStagesCommonCallback(referral, dialog, this)
        SPOKEN_WITH.also {
            formStages.add(ReferralStageItem(it, referral.isStage(it), basicAction))
        }
        SHOWN_HOMES.also {
            formStages.add(ReferralStageItem(it, referral.isStage(it), basicAction))
        }
        LEASED.also {
            val action = RentalStagesLeasedCallback(dialog, referral, it, this)
            formStages.add(ReferralStageItem(it, referral.isStage(it), action))
        }
        // Unlike the buyer and seller lists, LONG_TERM_HOLD is added whatever the current stage;
        // only REMOVED depends on CLOSED.
        LONG_TERM_HOLD.also {
            val action = RentalStagesLongTermHoldCallback(dialog, referral, it, this)
            formStages.add(ReferralStageItem(it, referral.isStage(it), action))
        }
        REMOVED.also {
            if (!referral.isStage(CLOSED)) {
                val action = RentalStagesRemoveCallback(referral, dialog, this)
                formStages.add(ReferralStageItem(it, referral.isStage(it), action))
            }
        }
        return formStages
    }

    /**
     * Loads the referral together with its linked buyer and seller records on the IO dispatcher;
     * updateWithStage awaits it before touching the dialog helper.
     */
    private fun fetchCompoundAsync(referral: Referral): Deferred<CompoundReferral> =
            async(Dispatchers.IO) {
                fetchCompoundBlock(referral, userCreds)
            }

    /**
     * Maps five stages to their own snackbar text; every other stage falls back to the default
     * stage-change message. The snackbar is anchored to the recycler, so the view must exist when
     * this runs.
     */
    private fun showInfoSnacks(stage: ReferralStage) {
        binding.recycler.also {
            val message = when (stage) {
                SPOKEN_WITH -> R.string.spoken_with_snack
                SHOWN_HOMES -> R.string.shown_homes_snack
                MET_WITH_SELLER -> R.string.met_with_seller_snack
                OFFER_MADE -> R.string.offer_made_snack
                LISTED_HOME -> R.string.listed_home_snack
                else -> R.string.default_stage_change_snack
            }
            Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                    .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                    .show()
        }
    }

    /**
     * Callbacks the host activity must provide; onAttach rejects a host that does not implement
     * it.
     */
    interface ReferralListItemListener {
        fun onReferralSelected(
                referralId: String,
                opportunityId: String,
                type: ReferralType,
                isEditable: Boolean
        )

        fun onAddNoteClicked(referralId: String)
        fun onReferralRemoved(referralId: String)
        fun onReferralClosed(referral: Referral, mAction: String, type: ReferralType)
        fun onReferralLongTermHold(referral: Referral)
        fun onNewReferral(referral: Referral, type: ReferralType)
        fun updateBadgeCount()
        fun onInfoSnacks(stage: ReferralStage)
    }

    companion object {
        const val TAG = "MyFunnelFrg"
        private const val USER_CREDS = "user_creds"
        private const val SEARCH_PARAMS = "search_params"
        /**
         * Packs the credentials and search parameters into the arguments bundle, which the lazy
         * userCreds and searchParams read back on first use. Leaving out params gives an empty
         * search, which shows the full follow-up and up-to-date split.
         */
        fun newInstance(
                creds: UserCreds,
                params: ReferralSearchParams = ReferralSearchParams()
        ): ReferralListFragment {
            val fragment = ReferralListFragment()
            val bundle = Bundle()
            bundle.putParcelable(USER_CREDS, creds)
            bundle.putParcelable(SEARCH_PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
