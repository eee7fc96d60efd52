/*
 * Shows an agent's referrals as grouped rows in a swipe-to-refresh list and lets the agent move a
 * referral to another funnel stage. onResume registers LiveData observers on ReferralViewModel and
 * calls fetchData. fetchData resolves a User from the credentials in the arguments and asks the
 * view model for referrals. The list LiveData then drives showItems, which rebuilds groupAdapter,
 * and the error LiveData drives showError. A stage change opens updateStageDialog; updateWithStage
 * saves a ReferralDialogHelper, sends the update and may offer to create the matching buyer or
 * seller before refetching. The host context must implement ReferralListItemListener, and
 * coroutines run on Main under a job that is replaced per view.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.list.customListAdapter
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
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.start
import com.evroto.primestreet.util.stop
import com.evroto.primestreet.viewmodel.ReferralViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

/**
 * Displays list of agent referrals in follow up.
 */
class ReferralFollowUpListFragment : Fragment(), ReferralGroupHeaderItem.GroupHeaderClickListener, ReferralListItem.ReferralItemListener, CoroutineScope {
    /**
     * Replaced in onCreateView because a cancelled Job starts no new children, so a recreated view
     * needs a fresh one.
     */
    private var job = Job()
    /**
     * A getter, so every launch reads the current job; Main lets launched blocks touch views
     * directly.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
    private lateinit var referralViewModel: ReferralViewModel
    private var _binding: SwipeRefreshListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding: SwipeRefreshListBinding get() = _binding!!
    /**
     * Read lazily from the arguments; missing arguments fall back to UserCreds.blank().
     */
    internal val userCreds:UserCreds by lazy { arguments?.getParcelable(USER_CREDS) ?: UserCreds.blank() }
    /**
     * Falls back to a default ReferralSearchParams, the same default newInstance uses.
     */
    private val searchParams:ReferralSearchParams by lazy { arguments?.getParcelable(SEARCH_PARAMS) ?: ReferralSearchParams() }
    /**
     * Held by the fragment, not the view, and fully cleared by each showItems or showError.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Set in onAttach and cleared in onDetach; every call uses ?. and does nothing while detached.
     */
    var listener: ReferralListItemListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        job = Job()
        _binding = SwipeRefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels coroutines started for this view before the binding is dropped.
        job.cancel()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the same view model survives view recreation.
        referralViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
        }
        binding.refresh.apply {
            appTheme()
            // A pull refetches; the result arrives through the referralList observer, not here.
            setOnRefreshListener {fetchData()}
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers added here are removed in onPause; without that, each resume would add another
        // observer and showItems would run once per registration.
        referralViewModel.referralList().observe(this, Observer { showItems(it) })
        // Any emitted referral triggers a full refetch rather than patching the current rows.
        referralViewModel.referral().observe(this, Observer {
            Log.d(TAG, "Referral Updated")
            fetchData()
        })
        referralViewModel.error().observe(this, Observer {
            Log.e(TAG, "Referral List Error: ${it?.toJson()}")
            showError()
        })
        // Fetching on every resume refreshes the list after returning from another screen.
        fetchData()
    }

    override fun onPause() {
        super.onPause()
        referralViewModel.referralList().removeObservers(this)
        referralViewModel.referral().removeObservers(this)
        referralViewModel.error().removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks the listener fails at once with a RuntimeException.
        if (context is ReferralListItemListener) this.listener = context
        else throw  RuntimeException("$context must implement ReferralListItemListener")
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    /**
     * Fetch data given search params and populate the recycler.
     */
    private fun fetchData() = launch {
        // The spinner started here is stopped by showItems or showError.
        binding.refresh.start()
        val user = User.getUserForCredsAsync(userCreds).await()
        // With no user for the credentials, no request is made and the error row is shown.
        if (user != null)
            // Returns nothing here; the result comes back through the LiveData observed in
            // onResume.
            referralViewModel.fetchAgentReferrals(user.authToken(), user.agentId(), searchParams)
        else showError()
    }

    private fun showItems(items: List<Referral>) {
        binding.refresh.stop()
        groupAdapter.clear()
        // An empty result shows EmptyListItem only when the search params are empty; a filtered
        // search with no hits leaves the list blank.
        if (items.isEmpty()) {
            Log.i(TAG, "items is empty")
            if (searchParams.isEmpty()) {
                Log.i(TAG, "search params are empty")
                groupAdapter.add(EmptyListItem())
            }
        } else when (searchParams.stage) {
            // The requested stage chooses the layout: CLOSED or LONG_TERM_HOLD give one header
            // plus matching rows, and any other value gives the two follow-up buckets.
            ReferralStage.CLOSED -> {
                // Items are filtered again here, so rows of other stages are dropped even if they
                // were returned.
                items.filter { it.stage == ReferralStage.CLOSED }.apply {
                    if (this.isNotEmpty()) {
                        // The header count is the filtered size; for example, 5 closed out of 8
                        // items shows 5.
                        groupAdapter.add(ReferralGroupHeaderItem(ReferralGroupHeader(this.size, ReferralGroupHeader.TYPE_CLOSED), this@ReferralFollowUpListFragment))
                        this.sortedWith(DaysOldDescending()).forEach { groupAdapter.add(ReferralListItem(requireContext(), it, this@ReferralFollowUpListFragment)) }
                    }
                }
            }
            ReferralStage.LONG_TERM_HOLD -> {
                items.filter { it.stage == ReferralStage.LONG_TERM_HOLD }.apply {
                    if (this.isNotEmpty()) {
                        groupAdapter.add(ReferralGroupHeaderItem(ReferralGroupHeader(this.size, ReferralGroupHeader.TYPE_LONG_TERM_HOLD), this@ReferralFollowUpListFragment))
                        this.sortedWith(DaysOldDescendingSecond()).forEach { groupAdapter.add(ReferralListItem(requireContext(), it, this@ReferralFollowUpListFragment)) }
                    }
                }
            }
            else -> {
                val overDue = arrayListOf<Referral>()
                val reConnect = arrayListOf<Referral>()
                // CLOSED and LEASED are left out, so every other stage, LONG_TERM_HOLD included,
                // lands in one of the two buckets.
                val activeReferrals = items.filter { it.stage != ReferralStage.CLOSED && it.stage != ReferralStage.LEASED }
                        .sortedWith(DaysOldAscending())
                activeReferrals.forEach {
                    // The return value is discarded; the condition below reads the
                    // daysPastDateOfSale property.
                    it.daysPastDateOfSale()
                    // For example, UNDER_CONTRACT with daysPastDateOfSale 1 is overdue whatever
                    // its age, while UNDER_CONTRACT at 0 with daysOld 30 is not. SHOWN_HOMES at
                    // daysOld 7 is overdue and at 6 is not. LONG_TERM_HOLD never is.
                    if ((it.stage == ReferralStage.UNDER_CONTRACT && it.daysPastDateOfSale >= 1) || (it.daysOld >= 7 && it.stage != ReferralStage.UNDER_CONTRACT && it.stage != ReferralStage.LONG_TERM_HOLD)) {
                        overDue.add(it)
                    } else reConnect.add(it)
                }
                // A header is added only for a non-empty bucket, and the overdue group always
                // comes before the up-to-date group.
                if (overDue.isNotEmpty()) {
                    // Here this is the fragment, because the when branch is not inside an apply
                    // block.
                    groupAdapter.add(ReferralGroupHeaderItem(ReferralGroupHeader(overDue.size, ReferralGroupHeader.TYPE_READY_FOR_FOLLOW_UP), this))
                    overDue.sortedWith(ThenByDaysOldDescending(StageAscending())).forEach { groupAdapter.add(ReferralListItem(requireContext(), it, this@ReferralFollowUpListFragment)) }
                }
                if (reConnect.isNotEmpty()) {
                    groupAdapter.add(ReferralGroupHeaderItem(ReferralGroupHeader(reConnect.size, ReferralGroupHeader.TYPE_UP_TO_DATE), this))
                    reConnect.sortedWith(DaysOldDescendingThird()).forEach { groupAdapter.add(ReferralListItem(requireContext(), it, this@ReferralFollowUpListFragment)) }
                }
            }
        }
        // The badge is refreshed after every rebuild, including an empty one.
        listener?.updateBadgeCount()
    }

    private fun showError() {
        binding.refresh.stop()
        groupAdapter.clear()
        // Replaces whatever rows were shown with a single error row.
        groupAdapter.add(ErrorListItem())
    }

    override fun onGroupHeaderClicked(header: ReferralGroupHeader) {
        // The header dialog is skipped when the fragment has no context.
        context?.apply { header.showDialog(this) }
    }

    override fun onReferralClicked(referralId: String, opportunityId: String, type: ReferralType, isEditable: Boolean) {
        listener?.onReferralSelected(referralId, opportunityId, type, isEditable)
    }

    override fun onAddNoteClicked(referralId: String) {
        Log.i(TAG, "onAddNoteClicked(referralId: $referralId)")
        listener?.onAddNoteClicked(referralId)
    }

    /**
     * Does nothing if no user resolves. The referral() observer refetches once the view model
     * reports the update.
     */
    internal fun update(referral: Referral) = launch {
        Log.d(TAG, "updateStage")
        val user = User.getUserForCredsAsync(userCreds).await()
        if (user != null) referralViewModel.updateReferral(user.authToken(), user.agentId(), referral)
    }

    /**
     * Updates the referral with the new stage and offers to create the matching buyer or seller transaction when needed.
     */
    internal fun updateWithStage(referral: Referral, newStage: ReferralStage) = launch {
        // Runs on IO; the compound referral gives both the dialog helper and whether a buyer or
        // seller already exists.
        val compoundReferral = fetchCompoundAsync(referral).await()
        // Falls back to an empty User, so the update is still attempted when the credentials
        // resolve to nothing.
        val user = User.getUserForCredsAsync(userCreds).await()?: User()
        // The previous stage is captured here, before the stage is overwritten on the referral
        // below.
        val dialogHelper = fetchDialogHelper(compoundReferral).apply {
            this.newStage = newStage
            this.previousStage = referral.stage
            saveDialogHelper(this)
        }
        // Mutates the caller's referral in place before sending it.
        referral.stage = newStage
        val updated = updateAsync(user, referral).await()
        // On failure the list is reloaded; on success the dialog type decides the next step.
        if (updated) {
            // Fetches the helper again instead of reusing dialogHelper.
            val dialogType = fetchDialogHelper(compoundReferral).dialogType()
            // BUYER offers a seller and SELLER offers a buyer. null only refetches, and any other
            // type only logs, with no refetch on that path.
            when(dialogType) {
                // hasSeenDialog is saved before the offer dialog is shown.
                ReferralType.BUYER -> dialogHelper.apply {  hasSeenDialog = true
                    saveDialogHelper(this)
                    buyerToSeller(compoundReferral, referral)
                }
                ReferralType.SELLER -> dialogHelper.apply {  hasSeenDialog = true
                    saveDialogHelper(this)
                    sellerToBuyer(compoundReferral, referral)
                }
                null -> {
                    Log.d(TAG, "Dialog not needed")
                    fetchData()
                }
                else -> Log.d(TAG, "Rental Detected")
            }
        } else fetchData()
    }

    /**
     * The offer appears only when the compound referral has no seller. Do Nothing, cancel and the
     * no-dialog path all refetch, while Create Seller hands off to the listener without
     * refetching.
     */
    private fun buyerToSeller(data: CompoundReferral, referral: Referral) {
        if (data.seller == null) MaterialDialog(requireContext()).apply {
            title(R.string.create_seller_title)
            message(text = "Are you helping ${referral.displayName()} sell their house too? If so please create a seller transaction.")
            negativeButton(text = "Do Nothing") {
                it.dismiss()
                fetchData()
            }
            positiveButton(text = "Create Seller") {
                it.dismiss()
                Log.d(TAG, "Launching create seller flow")
                listener?.onNewReferral(referral, ReferralType.SELLER)
            }
            // Back or an outside tap also refetches, so every exit except Create Seller refreshes
            // the list.
            onCancel {
                fetchData() }
            show()
        } else {
            Log.d(TAG, "We have a seller fetching data")
            fetchData()
        }
    }

    /**
     * Same pattern as buyerToSeller, with roles swapped: the offer appears only when no buyer
     * exists.
     */
    private fun sellerToBuyer(data: CompoundReferral, referral: Referral) {
        if (data.buyer == null) MaterialDialog(requireContext()).apply {
            title(R.string.create_buyer_title)
            message(text = "Are you helping ${referral.displayName()} buy a house too? If so please create a buyer transaction.")
            negativeButton(text = "Do Nothing") {
                it.dismiss()
                fetchData()
            }
            positiveButton(text = "Create Buyer") {
                it.dismiss()
                Log.d(TAG, "Launching create seller flow")
                listener?.onNewReferral(referral, ReferralType.BUYER)
            }
            onCancel { fetchData() }
            show()
        } else {
            Log.d(TAG, "We have a buyer fetching data")
            fetchData()
        }
    }

    override fun onMoveInFunnelClicked(referral: Referral) {
        Log.i(TAG, "onMoveInFunnelClicked(referralId: ${referral.id}, ${referral.stage.name})")
        updateStageDialog(referral)
    }

    /**
     * Open dialog to choose new stage in funnel.
     */
    private fun updateStageDialog(referral: Referral) = launch {
        // Launched on Main; nothing here suspends, so the dialog opens right away.
        val dialog = MaterialDialog(requireContext())
        dialog.title(text = "Move ${referral.displayName()} in Funnel")
        val adapter = GroupAdapter<GroupieViewHolder>()
        // A referral with a null type gets the buyer stages.
        adapter.addAll(when(referral.type?: ReferralType.BUYER) {
            ReferralType.BUYER -> getBuyerStages(referral, dialog)
            ReferralType.SELLER -> getSellerStages(referral, dialog)
            ReferralType.RENTAL -> getRentalStages(referral, dialog)
        })
        dialog.customListAdapter(adapter, LinearLayoutManager(requireContext()))
        // The dismiss handler object is passed as the click callback for Cancel.
        dialog.negativeButton(R.string.cancel, click = UpdateStageDialogDismiss)
        dialog.show()
    }

    /**
     * Rows follow funnel order, and isStage marks the current stage. LONG_TERM_HOLD and REMOVED
     * are offered only while the referral is not CLOSED.
     */
    private fun getBuyerStages(referral: Referral, dialog: MaterialDialog) = arrayListOf<Group>().apply {
        // One callback instance is shared by several rows, each holding the referral, the dialog
        // and this fragment.
        val common = BuyerStageCommonCallback(referral, dialog, this@ReferralFollowUpListFragment)
        val showHomes = BuyerStageShowHomesCallback(referral, dialog, this@ReferralFollowUpListFragment)
        add(ReferralStageItem(ReferralStage.SPOKEN_WITH, referral.isStage(ReferralStage.SPOKEN_WITH), common))
        add(ReferralStageItem(ReferralStage.SHOWN_HOMES, referral.isStage(ReferralStage.SHOWN_HOMES), showHomes))
        add(ReferralStageItem(ReferralStage.OFFER_MADE, referral.isStage(ReferralStage.OFFER_MADE), common))
        add(ReferralStageItem(ReferralStage.UNDER_CONTRACT, referral.isStage(ReferralStage.UNDER_CONTRACT), UnderContractStageSelected(dialog, referral, ReferralStage.UNDER_CONTRACT, this@ReferralFollowUpListFragment)))
        add(ReferralStageItem(ReferralStage.CLOSED, referral.isStage(ReferralStage.CLOSED), ClosedStageSelected(dialog, referral, ReferralStage.CLOSED, this@ReferralFollowUpListFragment)))
        if (!referral.isStage(ReferralStage.CLOSED)) add(ReferralStageItem(ReferralStage.LONG_TERM_HOLD, referral.isStage(ReferralStage.LONG_TERM_HOLD), BuyerStageLongTermHoldCallback(dialog, referral, ReferralStage.LONG_TERM_HOLD, this@ReferralFollowUpListFragment)))
        if (!referral.isStage(ReferralStage.CLOSED)) add(ReferralStageItem(ReferralStage.REMOVED, referral.isStage(ReferralStage.REMOVED), BuyerStageRemoveCallback(referral, dialog, this@ReferralFollowUpListFragment)))
    }

    /**
     * Same shape as the buyer list, with MET_WITH_SELLER and LISTED_HOME in place of the
     * buyer-only stages.
     */
    private fun getSellerStages(referral: Referral, dialog: MaterialDialog) = arrayListOf<Group>().apply {
        val common = SellerStageCommonCallback(referral, dialog, this@ReferralFollowUpListFragment)
        val metWithSeller = SellerStageMetWithSellerCallback(referral, dialog, this@ReferralFollowUpListFragment)
        add(ReferralStageItem(ReferralStage.SPOKEN_WITH, referral.isStage(ReferralStage.SPOKEN_WITH), common))
        add(ReferralStageItem(ReferralStage.MET_WITH_SELLER, referral.isStage(ReferralStage.MET_WITH_SELLER), metWithSeller))
        add(ReferralStageItem(ReferralStage.LISTED_HOME, referral.isStage(ReferralStage.LISTED_HOME), common))
        add(ReferralStageItem(ReferralStage.UNDER_CONTRACT, referral.isStage(ReferralStage.UNDER_CONTRACT), SellerStageCallback(dialog, referral, ReferralStage.UNDER_CONTRACT, this@ReferralFollowUpListFragment)))
        add(ReferralStageItem(ReferralStage.CLOSED, referral.isStage(ReferralStage.CLOSED), SellerStageClosedCallback(dialog, referral, ReferralStage.CLOSED, this@ReferralFollowUpListFragment)))
        if (!referral.isStage(ReferralStage.CLOSED)) add(ReferralStageItem(ReferralStage.LONG_TERM_HOLD, referral.isStage(ReferralStage.LONG_TERM_HOLD), SellerStageLongTermHoldCallback(dialog, referral, ReferralStage.LONG_TERM_HOLD, this@ReferralFollowUpListFragment)))
        if (!referral.isStage(ReferralStage.CLOSED)) add(ReferralStageItem(ReferralStage.REMOVED, referral.isStage(ReferralStage.REMOVED), SellerStageRemoveCallback(referral, dialog, this@ReferralFollowUpListFragment)))
    }

    /**
     * Rentals always offer LONG_TERM_HOLD; only REMOVED is hidden once CLOSED.
     */
    private fun getRentalStages(referral: Referral, dialog: MaterialDialog) = arrayListOf<Group>().apply {
        val common = RentalCommonCallback(referral, dialog, this@ReferralFollowUpListFragment)
        add(ReferralStageItem(ReferralStage.SPOKEN_WITH, referral.isStage(ReferralStage.SPOKEN_WITH), common))
        add(ReferralStageItem(ReferralStage.SHOWN_HOMES, referral.isStage(ReferralStage.SHOWN_HOMES), common))
        add(ReferralStageItem(ReferralStage.LEASED, referral.isStage(ReferralStage.LEASED), RentalStageCallback(dialog, referral, ReferralStage.LEASED, this@ReferralFollowUpListFragment)))
        add(ReferralStageItem(ReferralStage.LONG_TERM_HOLD, referral.isStage(ReferralStage.LONG_TERM_HOLD), RentalLongTermHoldCallback(dialog, referral, ReferralStage.LONG_TERM_HOLD, this@ReferralFollowUpListFragment)))
        if (!referral.isStage(ReferralStage.CLOSED)) add(ReferralStageItem(ReferralStage.REMOVED, referral.isStage(ReferralStage.REMOVED), RentalRemoveCallback(referral, dialog, this@ReferralFollowUpListFragment)))
    }

    /**
     * An IO child of the fragment's job, so it is cancelled along with the view.
     */
    private fun fetchCompoundAsync(referral: Referral) = async(Dispatchers.IO) { fetchCompoundBlock(referral, userCreds) }

    /**
     * Its result is a Boolean that updateWithStage uses to choose between the dialog path and a
     * plain refetch.
     */
    private fun updateAsync(user: User, referral: Referral) = async(Dispatchers.IO) { updateAsyncBlock(user, referral) }

    /**
     * Maps the stage to a snackbar message; stages not listed get the default message.
     */
    private fun showInfoSnacks(stage: ReferralStage) {
        Snackbar.make(binding.recycler, when(stage) {
            ReferralStage.SPOKEN_WITH-> R.string.spoken_with_snack
            ReferralStage.SHOWN_HOMES-> R.string.shown_homes_snack
            ReferralStage.MET_WITH_SELLER-> R.string.met_with_seller_snack
            ReferralStage.OFFER_MADE-> R.string.offer_made_snack
            ReferralStage.LISTED_HOME-> R.string.listed_home_snack
            else-> R.string.default_stage_change_snack
        }, Snackbar.LENGTH_LONG).apply {
            this.animationMode = Snackbar.ANIMATION_MODE_SLIDE
            this.show()
        }
    }

    /**
     * runBlocking holds the calling thread until the helper read returns; updateWithStage calls
     * this from its Main coroutine.
     */
    private fun fetchDialogHelper(data: CompoundReferral) = runBlocking { fetchDialogHelperBlock(data) }

    private fun saveDialogHelper(dialogHelper: ReferralDialogHelper) = runBlocking { saveDialogHelperBlock(dialogHelper) }

    /**
     * Host contract, enforced in onAttach; calls into it are skipped while detached.
     */
    interface ReferralListItemListener {
        fun onNewReferral(referral: Referral, type: ReferralType)

        fun onReferralSelected(referralId: String, opportunityId: String, type: ReferralType, isEditable: Boolean)

        fun onAddNoteClicked(referralId: String)

        fun onReferralClosed(referral: Referral, mAction: String, type: ReferralType)

        fun onReferralLongTermHold(referral: Referral)

        fun onReferralRemoved(referralId: String)

        fun updateBadgeCount()

        fun onInfoSnacks(stage: ReferralStage)
    }

    companion object {
        const val TAG = "FollowUpFrg"
        private const val SEARCH_PARAMS = "search_params"
        private const val USER_CREDS = "user_creds"
        /**
         * Stores both parcelables under the keys that the lazy properties read back.
         */
        fun newInstance(userCreds: UserCreds, searchParams: ReferralSearchParams = ReferralSearchParams()) = ReferralFollowUpListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(USER_CREDS, userCreds)
                putParcelable(SEARCH_PARAMS, searchParams)
            }
        }
    }
}
