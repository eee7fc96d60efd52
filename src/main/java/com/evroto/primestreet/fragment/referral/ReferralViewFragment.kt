/*
 * Shows one referral from a compound referral (the buyer, seller and renter records loaded
 * together for one opportunity) as a Groupie list, and lets the agent move it through the funnel,
 * add notes, and switch to or create a sibling type. Loading runs from onResume to refreshUserData
 * to refreshReferralData, whose view-model observer stores compoundReferral, picks the referral by
 * currentReferralId or the argument id, and hands it to showData to rebuild the adapter. Stage
 * changes start in updateStageDialog, whose rows carry per-type handlers built with this fragment.
 * update and updateWithStage send an edited referral to the server, then reload on success or show
 * the error row on failure. userData, compoundReferral and currentReferralId are shared across
 * these paths, and the lateinit ones must be set by a successful load before the update and
 * reminder paths run. A dialog helper stored per opportunity in Paper records stage moves and
 * decides whether to prompt for a matching buyer or seller.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.list.customListAdapter
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.ErrorListItem
import com.evroto.primestreet.bindable.LabelValueListItem
import com.evroto.primestreet.bindable.PlaceholderItem
import com.evroto.primestreet.bindable.TextButtonItem
import com.evroto.primestreet.bindable.TooltipHeaderItem
import com.evroto.primestreet.bindable.referral.NoteListItem
import com.evroto.primestreet.bindable.referral.ReferralDetailContactEmailItem
import com.evroto.primestreet.bindable.referral.ReferralDetailContactPhoneItem
import com.evroto.primestreet.bindable.referral.ReferralDetailHeaderItem
import com.evroto.primestreet.bindable.referral.ReferralStageItem
import com.evroto.primestreet.databinding.ReferralDetailFragmentBinding
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralComplete
import com.evroto.primestreet.model.referral.ReferralDialogHelper
import com.evroto.primestreet.model.referral.ReferralInteractionListener
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.ReferralType.BUYER
import com.evroto.primestreet.model.referral.ReferralType.RENTAL
import com.evroto.primestreet.model.referral.ReferralType.SELLER
import com.evroto.primestreet.util.ReminderHelper
import com.evroto.primestreet.viewmodel.NoteViewModel
import com.evroto.primestreet.viewmodel.ReferralDetailViewModel
import com.evroto.primestreet.viewmodel.UserDataViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import io.paperdb.Paper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The host must implement ReferralInteractionListener, which onAttach enforces. The fragment is
 * also the note listener and its own main-thread coroutine scope.
 */
class ReferralViewFragment : Fragment(), ReferralNoteListener, CoroutineScope {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter dereferences it
     * with !!, so reading views outside that window throws.
     */
    private var _binding: ReferralDetailFragmentBinding? = null

    /**
     * Set only from a valid user in refreshUserData. update, updateWithStage,
     * checkLongTermHoldReminder and the reminder path in onResume read it directly, so they need
     * that load to have succeeded first.
     */
    private lateinit var userData: UserData
    private lateinit var userDataViewModel: UserDataViewModel
    private lateinit var referralDetailViewModel: ReferralDetailViewModel
    private lateinit var noteViewModel: NoteViewModel

    /**
     * Read lazily from the bundle that newInstance fills in; a missing argument becomes an empty
     * string.
     */
    private val referralId: String by lazy {
        arguments?.getString(REFERRAL_ID) ?: ""
    }

    /**
     * Passed to every data request, so all referrals shown here belong to this one opportunity.
     */
    private val opportunityId: String by lazy {
        arguments?.getString(OPPORTUNITY_ID) ?: ""
    }

    private val binding get() = _binding!!
    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?., so callbacks fired after
     * detach are silently dropped.
     */
    var listener: ReferralInteractionListener? = null

    @JvmField
    var longTermHoldOver = false
    /**
     * Backs the detail list. showData and showError clear and refill it, and refreshUserData uses
     * its item count to decide whether a first load is still needed.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Replaced on each data delivery in refreshReferralData. It stays unset until the first
     * delivery, which is why several paths test ::compoundReferral.isInitialized before using it.
     */
    private lateinit var compoundReferral: CompoundReferral
    /**
     * Id of the referral now on screen. It is empty until the first load, when the referralId
     * argument is used instead. A toggle switch overwrites it, so later refreshes stay on the
     * sibling referral.
     */
    private var currentReferralId = ""

    /**
     * Every launch in this fragment (showData, showError, saveDialogHelper,
     * checkLongTermHoldReminder) runs on the main thread, which lets those coroutines touch views.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Opens a list dialog of funnel stages for the referral's type; a referral with no type is
     * treated as a buyer. Each row's handler receives this dialog so it can close it. The list
     * uses its own local adapter, which shadows the fragment's adapter and leaves the detail list
     * untouched.
     */
    @Suppress("LongMethod", "ComplexMethod")
    private fun updateStageDialog(
        referral: Referral,
        fromNoteTrigger: Boolean,
    ) {
        try {
            MaterialDialog(requireContext()).show {
                val context = this
                title(text = "Move ${referral.displayName()} in Funnel")
                val groupAdapter = GroupAdapter<GroupieViewHolder>()
                groupAdapter.addAll(
                    when (referral.type ?: ReferralType.BUYER) {
                        ReferralType.BUYER -> getBuyerStages(referral, context)
                        ReferralType.SELLER -> getSellerStages(referral, context)
                        ReferralType.RENTAL -> getRentalStages(referral, context)
                    },
                )
                customListAdapter(groupAdapter, LinearLayoutManager(requireContext()))
                negativeButton(R.string.cancel) {
                    // fromNoteTrigger marks the note-added and reminder paths, which skipped their
                    // refresh while waiting for this choice. Cancelling then reloads the data
                    // before closing, matching what Do Nothing does on those paths.
                    when {
                        fromNoteTrigger -> {
                            refreshReferralData(true)
                            context.dismiss()
                        }
                        else -> context.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            // requireContext throws IllegalStateException when the fragment is detached. That,
            // like any other failure while building the dialog, is only logged, and no dialog
            // appears.
            Log.e(TAG, "Failed to fetch context", e)
        }
    }

    /**
     * Public entry for the host. It always asks for server data, but does nothing while userData
     * is unset.
     */
    fun forceRefresh() = refreshReferralData(true)

    /**
     * Builds the buyer stage rows in funnel order. SPOKEN_WITH and OFFER_MADE share one handler
     * instance; the other stages get their own. A CLOSED referral gets five rows, and any other
     * stage gets seven, adding LONG_TERM_HOLD and REMOVED.
     */
    @Suppress("LongMethod")
    private fun getBuyerStages(
        referral: Referral,
        context: MaterialDialog,
    ): MutableList<Group> {
        val groupList = mutableListOf<Group>()

        val common: (ReferralStage) -> Unit =
            BuyerStagesCommon(
                referral = referral,
                stageDialog = context,
                fragment = this,
            )

        val shownHomes: (ReferralStage) -> Unit =
            BuyerStagesShownHomes(
                referral = referral,
                stageDialog = context,
                fragment = this,
            )

        // Each row takes its stage, whether the referral is in that stage now, and a handler that
        // accepts a ReferralStage.
        groupList.add(
            ReferralStageItem(
                ReferralStage.SPOKEN_WITH,
                referral.isStage(ReferralStage.SPOKEN_WITH),
                common,
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.SHOWN_HOMES,
                referral.isStage(ReferralStage.SHOWN_HOMES),
                shownHomes,
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.OFFER_MADE,
                referral.isStage(ReferralStage.OFFER_MADE),
                common,
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.UNDER_CONTRACT,
                referral.isStage(ReferralStage.UNDER_CONTRACT),
                BuyerStagesUnderContractSelected(
                    context,
                    referral,
                    ReferralStage.UNDER_CONTRACT,
                    this,
                ),
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.CLOSED,
                referral.isStage(ReferralStage.CLOSED),
                BuyerStagesClosedSelected(context, referral, ReferralStage.CLOSED, this),
            ),
        )
        // Both trailing rows depend on the same check, so from this dialog a closed buyer cannot
        // be put on hold or removed.
        if (!referral.isStage(ReferralStage.CLOSED)) {
            groupList.add(
                ReferralStageItem(
                    ReferralStage.LONG_TERM_HOLD,
                    referral.isStage(ReferralStage.LONG_TERM_HOLD),
                    BuyerStagesStageSelected(
                        context,
                        referral,
                        ReferralStage.LONG_TERM_HOLD,
                        this,
                    ),
                ),
            )
        }
        if (!referral.isStage(ReferralStage.CLOSED)) {
            groupList.add(
                ReferralStageItem(
                    ReferralStage.REMOVED,
                    referral.isStage(ReferralStage.REMOVED),
                    BuyerStagesRemoved(referral, context, this),
                ),
            )
        }
        return groupList
    }

    /**
     * Seller funnel: SPOKEN_WITH on the shared handler, then MET_WITH_SELLER, LISTED_HOME,
     * UNDER_CONTRACT and CLOSED. As for buyers, LONG_TERM_HOLD and REMOVED are added only when the
     * referral is not CLOSED, giving seven or five rows.
     */
    @Suppress("LongMethod")
    private fun getSellerStages(
        referral: Referral,
        context: MaterialDialog,
    ): MutableList<Group> {
        val groupList = mutableListOf<Group>()

        val common: (ReferralStage) -> Unit = CommonSellerStageHandler(
            fragment = this,
            referral = referral,
            dialog = context,
        )

        val metWithSeller: (ReferralStage) -> Unit = MetWithSellerStageHandler(
            fragment = this,
            referral = referral,
            dialog = context,
        )

        groupList.add(
            ReferralStageItem(
                ReferralStage.SPOKEN_WITH,
                referral.isStage(ReferralStage.SPOKEN_WITH),
                common,
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.MET_WITH_SELLER,
                referral.isStage(ReferralStage.MET_WITH_SELLER),
                metWithSeller,
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.LISTED_HOME,
                referral.isStage(ReferralStage.LISTED_HOME),
                SellerStageClosedListener(
                    context,
                    referral,
                    ReferralStage.LISTED_HOME,
                    this,
                ),
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.UNDER_CONTRACT,
                referral.isStage(ReferralStage.UNDER_CONTRACT),
                SellerUnderContractListener(
                    context,
                    referral,
                    ReferralStage.UNDER_CONTRACT,
                    this,
                ),
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.CLOSED,
                referral.isStage(ReferralStage.CLOSED),
                SellerClosedListener(context, referral, ReferralStage.CLOSED, this),
            ),
        )
        if (!referral.isStage(ReferralStage.CLOSED)) {
            groupList.add(
                ReferralStageItem(
                    ReferralStage.LONG_TERM_HOLD,
                    referral.isStage(ReferralStage.LONG_TERM_HOLD),
                    SellerStageLongTermHandler(
                        context,
                        referral,
                        ReferralStage.LONG_TERM_HOLD,
                        this,
                    ),
                ),
            )
        }
        if (!referral.isStage(ReferralStage.CLOSED)) {
            groupList.add(
                ReferralStageItem(
                    ReferralStage.REMOVED,
                    referral.isStage(ReferralStage.REMOVED),
                    ReferralRemovalStageHandler(referral, context, this),
                ),
            )
        }
        return groupList
    }

    /**
     * Rental funnel: SPOKEN_WITH and SHOWN_HOMES share one handler instance, and LEASED and
     * LONG_TERM_HOLD have their own. Unlike the other types, the trimming here depends on
     * LONG_TERM_HOLD rather than CLOSED: a held rental gets four rows with no REMOVED row, and any
     * other stage gets five.
     */
    @Suppress("LongMethod")
    private fun getRentalStages(
        referral: Referral,
        context: MaterialDialog,
    ): MutableList<Group> {
        val groupList = mutableListOf<Group>()

        val common: (ReferralStage) -> Unit = RentalStageChangeListener(
            fragment = this,
            referral = referral,
            stageDialog = context,
        )

        groupList.add(
            ReferralStageItem(
                ReferralStage.SPOKEN_WITH,
                referral.isStage(ReferralStage.SPOKEN_WITH),
                common,
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.SHOWN_HOMES,
                referral.isStage(ReferralStage.SHOWN_HOMES),
                common,
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.LEASED,
                referral.isStage(ReferralStage.LEASED),
                RentalStageConfirmListener(
                    context,
                    referral,
                    ReferralStage.LEASED,
                    this,
                ),
            ),
        )
        groupList.add(
            ReferralStageItem(
                ReferralStage.LONG_TERM_HOLD,
                referral.isStage(ReferralStage.LONG_TERM_HOLD),
                RentalLongTermHoldListener(
                    context,
                    referral,
                    ReferralStage.LONG_TERM_HOLD,
                    this,
                ),
            ),
        )
        if (!referral.isStage(ReferralStage.LONG_TERM_HOLD)) {
            groupList.add(
                ReferralStageItem(
                    ReferralStage.REMOVED,
                    referral.isStage(ReferralStage.REMOVED),
                    RentalRemoveListener(referral, context, this),
                ),
            )
        } else {
            context.dismiss()
        }

        return groupList
    }

    /**
     * Reads the helper stored for this opportunity from the Paper book. runBlocking blocks the
     * calling thread until the read returns, and in showData that is the main thread.
     */
    private fun fetchDialogHelper(): ReferralDialogHelper = runBlocking {
        // Used when nothing is stored under the opportunity id. It carries the opportunity id and
        // the current buyer and seller referral ids, either of which may be null. It is built
        // outside the try, so it still needs compoundReferral to be set.
        val default =
            ReferralDialogHelper(compoundReferral.opportunityId, compoundReferral.buyer?.referral?.id, compoundReferral.seller?.referral?.id, null, null, false)
        try {
            // A failing read is logged and also yields the default, so callers always get a helper
            // to mutate and save back.
            Paper.book("RefDialogHelper").read(compoundReferral.opportunityId, default)!!
        } catch (e: Exception) {
            Log.e(TAG, "Failed to fetch dialog helper, reverting to default.", e)
            default
        }
    }

    /**
     * Fire-and-forget: callers carry on before saveDialogHelperBlock completes.
     */
    private fun saveDialogHelper(dialog: ReferralDialogHelper) = launch {
        saveDialogHelperBlock(dialog)
    }

    /**
     * Records the move in the dialog helper, then applies the stage to the referral and sends it
     * to the server. Example: moving from SHOWN_HOMES to OFFER_MADE saves newStage OFFER_MADE and
     * previousStage SHOWN_HOMES before the request goes out.
     */
    fun updateWithStage(referral: Referral, newStage: ReferralStage) {
        // Store the new and previous stage to ensure nothing fails when pausing or resuming
        val dialog = fetchDialogHelper()
        dialog.newStage = newStage
        // Must come before the assignment below, which overwrites the stage this line reads.
        dialog.previousStage = referral.stage
        saveDialogHelper(dialog)

        referral.stage = newStage
        // With an invalid user nothing is sent and nothing refreshes. The new stage then lives
        // only in the passed object and the saved helper.
        userData.let { user ->
            if (user.isValid) {
                // The result observer is registered before updateReferral is called. true reloads
                // from the server, and false replaces the list with the error row.
                referralDetailViewModel.success.observeOnce(this) {
                    if (it) {
                        refreshReferralData(true)
                    } else {
                        showError()
                    }
                }

                referralDetailViewModel.updateReferral(
                    token = user.authToken(),
                    agentId = user.agentId(),
                    referral = referral,
                )
            }
        }
    }

    /**
     * Throws for any host that is not a ReferralInteractionListener, so attaching to such a host
     * fails immediately.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReferralInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ReferralInteractionListener or UpdateUnderContractSaleDateListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Follow-up to a new note. When data is loaded, it asks either to fix an overdue sale date or
     * to move the referral in the funnel. Before the first load it only reloads.
     */
    override fun onNoteAdded(referralId: String) {
        Log.d(TAG, "Referral Note Added Trigger")

        // If it's under contract and past the sale date, offer to adjust the date; otherwise offer to move it in the funnel
        if (::compoundReferral.isInitialized) {
            // If getCurrent finds no referral for this id, neither dialog appears and nothing is
            // refreshed.
            compoundReferral.getCurrent(referralId)?.let { current ->
                current.referral.daysPastDateOfSale()
                // Example: a daysPastDateOfSale of 1 or more on an UNDER_CONTRACT referral shows
                // the overdue dialog. A value of 0, or any other stage, falls through to the
                // funnel prompt.
                if (current.referral.stage == ReferralStage.UNDER_CONTRACT &&
                    current.referral.daysPastDateOfSale >= 1
                ) {
                    Log.d(TAG, "Referral under contract and past date of sale! Show Dialog to adjust date")
                    MaterialDialog(requireContext()).show {
                        title(text = "Referral is Overdue")
                        message(text = "The current date is past the sale date of this referral. Please update the sale date to a future date or move to the appropriate stage in the funnel to mark this referral up-to-date. It will be considered overdue until you do so.")
                        positiveButton(text = "Adjust Date") {
                            dismiss()
                            listener?.onAdjustSaleDateClicked(current.referral, "update_sale_date", current.referral.type())
                        }
                        // Both dismiss-style buttons reload the data. The positive buttons hand
                        // off to the host or the stage dialog instead.
                        negativeButton(text = "Ignore") {
                            dismiss()
                            refreshReferralData(true)
                        }
                    }
                } else {
                    MaterialDialog(requireContext()).show {
                        title(text = "Move in Funnel?")
                        message(text = "Would you also like to move this Referral in the funnel?")
                        positiveButton(text = "Move in Funnel") {
                            dismiss()
                            // Passes true so that cancelling the stage dialog still performs the
                            // refresh that Do Nothing would have done.
                            updateStageDialog(current.referral, true)
                        }
                        negativeButton(text = "Do Nothing") {
                            dismiss()
                            refreshReferralData(true)
                        }
                    }
                }
            }
        } else {
            refreshReferralData(true)
        }
    }

    /**
     * Handles a tap on the renter button while another type is shown. If a renter already exists,
     * it becomes current: currentReferralId is updated so refreshes stay on it, the host is told,
     * and the list is redrawn. Otherwise the user is asked whether to create one. Declining,
     * cancelling, or having no data yet puts the toggle back on the displayed type.
     */
    private fun createRenter(data: ReferralComplete) {
        if (::compoundReferral.isInitialized) {
            val renter = compoundReferral.renter
            if (renter == null) {
                MaterialDialog(requireContext()).show {
                    title(res = R.string.create_renter_title)
                    message(text = getString(R.string.create_renter_message, data.referral.displayName()))
                    negativeButton(text = "Do Nothing") {
                        dismiss()
                        cancelToggle(data.type())
                    }
                    positiveButton(text = "Create Renter") {
                        dismiss()
                        Log.d(TAG, "launching create renter flow")
                        // Creation is passed to the host together with the referral shown now.
                        listener?.onNewReferral(data.referral, ReferralType.RENTAL)
                    }
                    onCancel {
                        cancelToggle(data.type())
                    }
                }
            } else {
                Log.d(TAG, "We have a renter, switching referrals")
                currentReferralId = renter.referral.id
                listener?.onReferralIdChanged(renter.referral.id)
                showData(renter)
            }
        } else {
            Log.d(TAG, "data is not initialized canceling toggle switch")
            cancelToggle(data.type())
        }
    }

    /**
     * Same flow as createRenter, for the seller sibling. isFromHelper replaces the string-resource
     * message with one asking whether the client is also selling; showData sets it when the dialog
     * helper triggers the prompt.
     */
    private fun createSeller(data: ReferralComplete, isFromHelper: Boolean = false) {
        if (::compoundReferral.isInitialized) {
            val seller = compoundReferral.seller
            if (seller == null) {
                MaterialDialog(requireContext()).show {
                    title(res = R.string.create_seller_title)
                    if (isFromHelper) {
                        message(text = "Are you helping ${data.referral.displayName()} sell their house too? If so please create a seller transaction.")
                    } else {
                        message(text = getString(R.string.create_seller_message, data.referral.displayName()))
                    }
                    negativeButton(text = "Do Nothing") {
                        dismiss()
                        cancelToggle(data.type())
                    }
                    positiveButton(text = "Create Seller") {
                        dismiss()
                        Log.d(TAG, "launching create seller flow")
                        listener?.onNewReferral(data.referral, ReferralType.SELLER)
                    }
                    onCancel {
                        cancelToggle(data.type())
                    }
                }
            } else {
                Log.d(TAG, "We have a seller, switching referrals")
                currentReferralId = seller.referral.id
                listener?.onReferralIdChanged(seller.referral.id)
                showData(seller)
            }
        } else {
            Log.d(TAG, "data is not initialized canceling toggle switch")
            cancelToggle(data.type())
        }
    }

    /**
     * Same flow as createSeller, for the buyer sibling. isFromHelper is always given explicitly:
     * false from the toggle, true from the dialog helper.
     */
    private fun createBuyer(data: ReferralComplete, isFromHelper: Boolean) {
        if (::compoundReferral.isInitialized) {
            val buyer = compoundReferral.buyer
            if (buyer == null) {
                MaterialDialog(requireContext()).show {
                    title(res = R.string.create_buyer_title)
                    if (isFromHelper) {
                        message(text = "Are you helping ${data.referral.displayName()} buy a house too? If so please create a buyer transaction.")
                    } else {
                        message(text = getString(R.string.create_buyer_message, data.referral.displayName()))
                    }
                    negativeButton(text = "Do Nothing") {
                        dismiss()
                        cancelToggle(data.type())
                    }
                    positiveButton(text = "Create Buyer") {
                        dismiss()
                        Log.d(TAG, "launching create buyer flow")
                        listener?.onNewReferral(data.referral, ReferralType.BUYER)
                    }
                    onCancel {
                        cancelToggle(data.type())
                    }
                }
            } else {
                Log.d(TAG, "We have a buyer, switching referrals")
                currentReferralId = buyer.referral.id
                listener?.onReferralIdChanged(buyer.referral.id)
                showData(buyer)
            }
        } else {
            Log.d(TAG, "data is not initialized canceling toggle switch")
            cancelToggle(data.type())
        }
    }

    /**
     * Re-checks the button of the type actually displayed. The tapped button had already checked
     * itself in its click listener, so without this the toggle would show the wrong type.
     */
    private fun cancelToggle(type: ReferralType) {
        when (type) {
            BUYER -> binding.toggleType.check(binding.buttonBuyer.id)
            SELLER -> binding.toggleType.check(binding.buttonSeller.id)
            RENTAL -> binding.toggleType.check(binding.buttonRenter.id)
        }
    }

    /**
     * Rebuilds the whole list for one referral: header, one row per phone and email, the notes
     * section, type-specific detail rows, then click handlers and the dialog-helper prompt.
     * Listeners are replaced on each call and capture this data, so they always act on the
     * referral shown last. An exception is logged and leaves whatever rows were already added.
     */
    @Suppress("LongMethod")
    private fun showData(data: ReferralComplete) = launch {
        try {
            binding.refresh.isRefreshing = false
            groupAdapter.clear()

            // Reflect the referral type in the toggle group
            when (data.type()) {
                BUYER -> binding.toggleType.check(binding.buttonBuyer.id)
                SELLER -> binding.toggleType.check(binding.buttonSeller.id)
                RENTAL -> binding.toggleType.check(binding.buttonRenter.id)
            }

            // Each type button checks itself first, and acts further only when it differs from the
            // shown type. Tapping the current type just keeps it checked.
            binding.buttonBuyer.setOnClickListener {
                binding.toggleType.check(it.id)
                if (data.type() != BUYER) {
                    Log.d(TAG, "doCreateBuyer")
                    createBuyer(data, false)
                }
            }

            binding.buttonSeller.setOnClickListener {
                binding.toggleType.check(it.id)
                if (data.type() != SELLER) {
                    Log.d(TAG, "doCreateSeller")
                    createSeller(data, false)
                }
            }

            binding.buttonRenter.setOnClickListener {
                binding.toggleType.check(it.id)
                if (data.type() != RENTAL) {
                    Log.d(TAG, "doCreateRenter")
                    createRenter(data)
                }
            }

            groupAdapter.add(
                ReferralDetailHeaderItem(
                    requireContext(),
                    data.referral,
                    listener,
                ),
            )

            // Add Contact Phones
            val phones = data.referral.contact?.phoneNumbers
            // A null contact or a null phone list adds no rows.
            phones?.let {
                for (number in it) {
                    Log.d(TAG, "Adding Phone Number: ${number.phoneDisplay()}")
                    groupAdapter.add(
                        ReferralDetailContactPhoneItem(number, listener),
                    )
                }
            }

            // Add Contact Emails
            data.referral.contact?.emailAddresses?.let {
                for (email in it) {
                    Log.d(TAG, "Adding Email: ${email.typeDisplay()}")
                    groupAdapter.add(
                        ReferralDetailContactEmailItem(email, listener),
                    )
                }
            }

            val notes = data.notes
            groupAdapter.add(
                Section(TooltipHeaderItem("notes")).apply {
                    setPlaceholder(
                        PlaceholderItem(
                            R.drawable.ic_quill,
                            "No notes yet!",
                        ),
                    )
                    // Only indices 0 to 2 get rows. Example: five notes give three NoteListItems
                    // plus the more button, exactly three give three rows and no button, and none
                    // show the section's placeholder.
                    notes.forEachIndexed { index, note ->
                        if (index <= 2) {
                            add(
                                NoteListItem(note),
                            )
                        }
                    }
                    if (notes.size > 3) {
                        add(
                            TextButtonItem(
                                "more",
                                {
                                    // The more button passes the current user and this referral's
                                    // id so the host can list every note.
                                    listener?.onMoreNotesClicked(userData, data.referral.id)
                                },
                            ),
                        )
                    }
                },
            )

            /* Now Add Properties */

            when (data.type()) {
                BUYER -> addBuyerItems(data.referral)
                SELLER -> addSellerItems(data.referral)
                RENTAL -> addRenterItems(data.referral)
            }

            // Adding a note happens in the host. The fragment hears about it through onNoteAdded.
            binding.buttonAddNote.setOnClickListener {
                listener?.onAddNoteClicked(data.referral.id)
            }

            // Handle Referral Management

            binding.buttonMoveInFunnel.setOnClickListener {
                updateStageDialog(data.referral, false)
            }

            // Handle the Dialog helper and Show Proper dialog
            val dialog = fetchDialogHelper()
            when (dialog.dialogType()) {
                BUYER -> {
                    dialog.hasSeenDialog = true
                    saveDialogHelper(dialog)
                    createSeller(data, isFromHelper = true)
                }
                SELLER -> {
                    dialog.hasSeenDialog = true
                    saveDialogHelper(dialog)
                    createBuyer(data, isFromHelper = true)
                }
                RENTAL -> Log.d(TAG, "Rental, dialog not needed")
                null -> Log.d(TAG, "Dialog not needed")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "showData() failed", e)
        }
    }

    /**
     * Buyer rows: four fixed rows first. For UNDER_CONTRACT or CLOSED, the sale price, date and
     * closing address come from referralSale, with none if it is null. For any other stage the
     * requested details are shown, with property type only when a property exists.
     */
    private fun addBuyerItems(referral: Referral) {
        val details = referral.details
        groupAdapter.add(LabelValueListItem("first time buyer", details.firstTimeBuyer()))
        groupAdapter.add(LabelValueListItem("pre-qualified", details.preQualified()))
        groupAdapter.add(LabelValueListItem("areas of interest", details.areasOfInterest()))
        groupAdapter.add(LabelValueListItem("preferred meeting date", referral.meetingDate()))
        if (referral.stage == ReferralStage.UNDER_CONTRACT || referral.stage == ReferralStage.CLOSED) {
            referral.details.referralSale?.let { sale ->
                groupAdapter.add(LabelValueListItem("sale price", sale.priceDisplay()))
                groupAdapter.add(LabelValueListItem("sale date", sale.dateDisplay()))
                groupAdapter.add(LabelValueListItem("closing address", sale.addressDisplay()))
            }
        } else {
            groupAdapter.add(LabelValueListItem("price", details.priceBuyer()))
            groupAdapter.add(LabelValueListItem("desired move date", details.moveDate()))
            details.property?.let { property ->
                groupAdapter.add(LabelValueListItem("property type", property.displayPropertyType()))
            }
            groupAdapter.add(LabelValueListItem("property address", details.propertyAddress()))
        }
    }

    /**
     * Seller rows follow the buyer pattern, with only the meeting date as a fixed row and listing
     * price and listing address in place of price and property address.
     */
    private fun addSellerItems(referral: Referral) {
        val details = referral.details
        groupAdapter.add(LabelValueListItem("preferred meeting date", referral.meetingDate()))
        if (referral.stage == ReferralStage.UNDER_CONTRACT || referral.stage == ReferralStage.CLOSED) {
            referral.details.referralSale?.let { sale ->
                groupAdapter.add(LabelValueListItem("sale price", sale.priceDisplay()))
                groupAdapter.add(LabelValueListItem("sale date", sale.dateDisplay()))
                groupAdapter.add(LabelValueListItem("closing address", sale.addressDisplay()))
            }
        } else {
            groupAdapter.add(LabelValueListItem("listing price", details.priceSeller()))
            groupAdapter.add(LabelValueListItem("desired move date", details.moveDate()))
            details.property?.let { property ->
                groupAdapter.add(LabelValueListItem("property type", property.displayPropertyType()))
            }
            groupAdapter.add(LabelValueListItem("listing address", details.propertyAddress()))
        }
    }

    /**
     * Renter rows switch on LEASED rather than UNDER_CONTRACT or CLOSED, and show the referralSale
     * fields under lease labels.
     */
    private fun addRenterItems(referral: Referral) {
        val details = referral.details
        groupAdapter.add(LabelValueListItem("areas of interest", details.areasOfInterest()))
        groupAdapter.add(LabelValueListItem("preferred meeting date", referral.meetingDate()))
        if (referral.stage == ReferralStage.LEASED) {
            referral.details.referralSale?.let { sale ->
                groupAdapter.add(LabelValueListItem("lease price", sale.priceDisplay()))
                groupAdapter.add(LabelValueListItem("lease date", sale.dateDisplay()))
                groupAdapter.add(LabelValueListItem("leased address", sale.addressDisplay()))
            }
        } else {
            groupAdapter.add(LabelValueListItem("price", details.priceRenter()))
            groupAdapter.add(LabelValueListItem("desired move date", details.moveDate()))
            details.property?.let { property ->
                groupAdapter.add(LabelValueListItem("property type", property.displayPropertyType()))
            }
            groupAdapter.add(LabelValueListItem("property address", details.propertyAddress()))
        }
    }

    /**
     * Sends an already-edited referral without touching the dialog helper. It uses the same
     * observe-then-request order as updateWithStage, and likewise skips everything for an invalid
     * user.
     */
    fun update(referral: Referral) {
        userData.let { user ->
            if (user.isValid) {
                referralDetailViewModel.success.observeOnce(this) {
                    if (it) {
                        refreshReferralData(true)
                    } else {
                        showError()
                    }
                }

                referralDetailViewModel.updateReferral(
                    token = user.authToken(),
                    agentId = user.agentId(),
                    referral = referral,
                )
            }
        }
    }

    /**
     * Replaces the whole list with a single error row and stops the refresh spinner. Runs on the
     * main thread, as the view models' results arrive on the repository's IO thread.
     */
    fun showError() = launch {
        binding.refresh.isRefreshing = false
        groupAdapter.apply {
            clear()
            add(ErrorListItem())
        }
    }

    /**
     * Shows a long, sliding snackbar with a stage-specific message. Only SPOKEN_WITH, SHOWN_HOMES,
     * MET_WITH_SELLER, OFFER_MADE and LISTED_HOME have their own text; every other stage, such as
     * UNDER_CONTRACT or CLOSED, gets the default.
     */
    fun showInfoSnacks(stage: ReferralStage) {
        Snackbar.make(
            binding.recycler,
            when (stage) {
                ReferralStage.SPOKEN_WITH -> R.string.spoken_with_snack
                ReferralStage.SHOWN_HOMES -> R.string.shown_homes_snack
                ReferralStage.MET_WITH_SELLER -> R.string.met_with_seller_snack
                ReferralStage.OFFER_MADE -> R.string.offer_made_snack
                ReferralStage.LISTED_HOME -> R.string.listed_home_snack
                else -> R.string.default_stage_change_snack
            },
            Snackbar.LENGTH_LONG,
        ).apply {
            animationMode = Snackbar.ANIMATION_MODE_SLIDE
            // Applied after make and before show, so the longer stage messages can wrap instead of
            // being cut short.
            maxLines(this.view)
            show()
        }
    }

    // Lets every text view inside the snackbar wrap up to five lines
    private fun maxLines(v: View) {
        // Walks the view tree depth-first. Views that are neither a TextView nor a ViewGroup are
        // left as they are.
        when (v) {
            is TextView -> {
                v.setSingleLine(false)
                v.maxLines = 5
            }
            is ViewGroup -> {
                for (child in v.children) {
                    maxLines(child)
                }
            }
        }
    }

    /**
     * Asks the view model for the agent's referrals and hands the delivery to
     * LongTermHoldReminderCheck, registered before the request. Being launched on the main
     * dispatcher, it starts after the current main-thread call returns. It reads userData, which
     * refreshReferralData has already checked.
     */
    private fun checkLongTermHoldReminder() = launch {
        Log.d(TAG, "checkLongTermHoldReminder()")
        referralDetailViewModel.run {
            referrals.observeOnce(
                this@ReferralViewFragment,
                LongTermHoldReminderCheck(this@ReferralViewFragment),
            )
            userData.let { user ->
                getReferrals(
                    token = user.authToken(),
                    agentId = user.agentId(),
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        _binding = ReferralDetailFragmentBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onCreateView, any read of binding throws.
        _binding = null
    }

    /**
     * The view models are scoped to this fragment. Only wiring happens here; the first load starts
     * from onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userDataViewModel = ViewModelProvider(this).get(UserDataViewModel::class.java)
        referralDetailViewModel = ViewModelProvider(this).get(ReferralDetailViewModel::class.java)
        noteViewModel = ViewModelProvider(this).get(NoteViewModel::class.java)

        try {
            // Pull-to-refresh always asks for server data.
            binding.refresh.setOnRefreshListener {
                refreshReferralData(true)
            }
            binding.recycler.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = groupAdapter
            }
        } catch (e: Exception) {
            Log.d(TAG, "Failed To Get Referral Binding")
            e.printStackTrace()
        }
    }

    /**
     * Loads user data only when it is unset or invalid. A valid user triggers a referral load only
     * if the list is still empty. refreshReferralData(false) still reaches the server on a first
     * load, because it forces true while compoundReferral is unset. Failure stops the spinner and
     * shows the error row.
     */
    private fun refreshUserData() {
        // If our user data is missing or invalid, fetch it again
        if (!::userData.isInitialized || !userData.isValid) {
            binding.refresh.isRefreshing = true

            userDataViewModel.data.observeOnce(this, { user ->
                if (user != null && user.isValid) {
                    userData = user
                    Log.d(TAG, "User Data Fetch Success")
                    // Refresh if our group adapter is empty
                    if (groupAdapter.itemCount == 0) refreshReferralData(false) else binding.refresh.isRefreshing = false
                } else {
                    Log.d(TAG, "User Data Fetch Failed")
                    binding.refresh.isRefreshing = false
                    showError()
                }
            })

            userDataViewModel.getData()
        } else {
            Log.d(TAG, "User Data is good to go")
        }
    }

    /**
     * With a pending reminder, it posts the reminder type as a note on the current referral, or on
     * a blank Referral when the id matches nothing. It then opens the stage dialog with
     * fromNoteTrigger set and clears the reminder. Anything thrown, such as an unset lateinit
     * userData or compoundReferral raising UninitializedPropertyAccessException, falls back to the
     * normal user-data refresh.
     */
    @Suppress("SwallowedException")
    override fun onResume() {
        super.onResume()

        // See if the ReminderHelper was used and can autofill what we can
        // This code is really convoluted if you have read or changed it, please review with another dev
        try {
            if (ReminderHelper.read()) {
                val referral = compoundReferral.getCurrent(currentReferralId)?.referral ?: Referral()

                // Add a note
                noteViewModel.createNote(
                    userData.authToken(),
                    userData.agentId(),
                    referral.id,
                    ReferralNote(text = ReminderHelper.readType()),
                )

                // Prompt for Stage Updates
                updateStageDialog(referral, true)
                ReminderHelper.clear()
            } else {
                refreshUserData()
            }
        } catch (e: Exception) {
            refreshUserData()
        }
    }

    /**
     * Does nothing without userData. Otherwise it starts the long-term-hold check, registers the
     * data observer, and then requests the compound referral for this opportunity.
     */
    private fun refreshReferralData(fromServer: Boolean) {
        if (::userData.isInitialized) {
            Log.d(TAG, "User Data is good to go")
            checkLongTermHoldReminder()
            referralDetailViewModel.data.observeOnce(
                this,
                { data ->
                    compoundReferral = data
                    // Keeps showing whichever referral was displayed last. Example: after
                    // switching to the seller, currentReferralId holds the seller's id, so a
                    // refresh redraws the seller rather than the argument's referral.
                    val id = currentReferralId.ifBlank { referralId }
                    compoundReferral.getCurrent(id)?.let {
                        Log.d(TAG, "Current Referral is ${it.referral.id}")
                        currentReferralId = it.referral.id
                        showData(it)
                    } ?: run {
                        GlobalScope.launch {
                            showErrorOnMain(this@ReferralViewFragment)
                        }
                        Log.d(TAG, "We have no current referral for id $id")
                    }
                },
            )
            // The first request always goes to the server because nothing has been loaded yet.
            // Later requests honour fromServer.
            if (::compoundReferral.isInitialized) {
                referralDetailViewModel.getData(
                    fromServer,
                    userData.authToken(),
                    userData.agentId(),
                    opportunityId,
                )
            } else {
                referralDetailViewModel.getData(
                    true,
                    userData.authToken(),
                    userData.agentId(),
                    opportunityId,
                )
            }
        }
    }

    companion object {
        const val TAG = "ReferralViewFrag"
        private const val OPPORTUNITY_ID = "opportunity_id"
        private const val REFERRAL_ID = "referral_id"
        /**
         * Stores both ids in the arguments bundle, which the lazy referralId and opportunityId
         * properties read back. Arguments are restored when the system recreates the fragment,
         * unlike constructor parameters.
         */
        fun newInstance(
            referralId: String,
            opportunityId: String,
        ): ReferralViewFragment {
            val fragment = ReferralViewFragment()
            Log.d(TAG, "referralId: $referralId")
            Log.d(TAG, "opportunityId: $opportunityId")
            val args = Bundle()
            args.putString(REFERRAL_ID, referralId)
            args.putString(OPPORTUNITY_ID, opportunityId)
            fragment.arguments = args
            return fragment
        }
    }
}
