package com.evroto.primestreet.fragment.tutorial

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.LabelValueListItem
import com.evroto.primestreet.bindable.PlaceholderItem
import com.evroto.primestreet.bindable.TextButtonItem
import com.evroto.primestreet.bindable.TooltipHeaderItem
import com.evroto.primestreet.bindable.TutorialStageItem
import com.evroto.primestreet.bindable.referral.NoteListItem
import com.evroto.primestreet.bindable.referral.ReferralDetailContactEmailItem
import com.evroto.primestreet.bindable.referral.ReferralDetailContactPhoneItem
import com.evroto.primestreet.bindable.referral.ReferralDetailHeaderItem
import com.evroto.primestreet.databinding.TutorialReferralBinding
import com.evroto.primestreet.model.ContactEmail
import com.evroto.primestreet.model.ContactPhone
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralComplete
import com.evroto.primestreet.model.referral.ReferralInteractionListener
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class TutorialReferralFragment : Fragment(), CoroutineScope {
    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so it holds a binding only while the fragment has a view.
     */
    private var _binding: TutorialReferralBinding? = null
    /**
     * Non-null view of _binding. Reading it before onCreateView or after onDestroyView throws a
     * NullPointerException, so it may be used only from view-lifecycle callbacks and from click
     * handlers on the current views.
     */
    private val binding get() = _binding!!

    /**
     * Host activity callbacks. The field is set in onAttach and nulled in onDetach, so every call
     * site uses ?. and does nothing while the fragment is detached.
     */
    private var listener: TutorialReferralListener? = null

    /**
     * Wrapper around the sample referral and its notes. It is assigned in onViewCreated before
     * populateFields runs, and the stage-selection callback in getBuyerStages writes back into it.
     * Neither may run before that assignment, or the lateinit access throws.
     */
    private lateinit var referralComplete: ReferralComplete

    // Sample referral shown in the tutorial
    private var referral =
            Referral.Deserializer.deserialize("""{
            "id": "11ffac6f-dd79-4ca1-8219-bbab45861f5a",
            "removal": null,
            "contact": {
                "emailAddresses": [
                    {
                        "type": "OTHER",
                        "value": "client.sample6@example.com"
                    }
                ],
                "phoneNumbers": [
                    {
                        "type": "OTHER",
                        "value": "+18888888886"
                    }
                ]
            },
            "details": {
                "areasOfInterest": [{
                        "id": "4e87cbfa-69f3-4d48-b72a-c3f913ad839e",
                        "name": "88519",
                        "type": "ZIP",
                        "city": "EL PASO",
                        "state": "TX",
                        "marketId": null,
                        "serviced": null,
                        "lat": null,
                        "lon": null
                    }],
                "desiredMoveDate": null,
                "desiredPriceRange": {
                    "currency": null,
                    "max": 20000000,
                    "min": 100000
                },
                "firstTimeBuyer": true,
                "prequalified": true,
                "property": {
                    "address": {
                        "city": "East Grenwich",
                        "lines": [
                            "100 Sesame St",
                            null
                        ],
                        "stateCode": "RI",
                        "zip": "02818",
                        "firstLine": "100 Sesame St",
                        "secondLine": null
                    },
                    "type": "RESIDENTIAL"
                },
                "referralSale": null
            },
            "name": {
                "first": "Jack",
                "last": "Black"
            },
            "opportunityId": "6bdbc3f9-e9ed-4c76-a831-c595f98c650c",
            "agentId": "dbf80415-2c2b-4d35-a7fa-159f3db39df8",
            "agentDisplayName": "Sample Agent DONOTEDIT",
            "stage": "AWAITING_FOLLOWUP",
            "stageExpiration": null,
            "type": "BUYER",
            "updated": "2021-04-05T14:38:07Z",
            "created": "2021-03-30T19:26:45Z",
            "favoriteReferralFlag": null,
            "opportunityType": null,
            "agentCommissionDollar": null
        }""")

    /**
     * This initializer runs while the fragment is being constructed, before any arguments bundle
     * can be attached, so it evaluates to false. The value the screen uses is the one newInstance
     * assigns afterwards.
     */
    var stageComplete: Boolean = arguments?.getBoolean(STAGE_COMPLETE) ?: false
    var noteComplete: Boolean = arguments?.getBoolean(NOTE_COMPLETE) ?: false

    companion object {
        /**
         * Builds the fragment and assigns both tutorial flags on the new instance. Together the
         * flags pick one of three steps in populateFields: prompt Move, prompt Note, or finish.
         */
        fun newInstance(stageComplete: Boolean, noteComplete: Boolean): TutorialReferralFragment {
            return TutorialReferralFragment().apply {
                Log.d("WTF", "StageComplete: $stageComplete NoteComplete: $noteComplete")
                this.stageComplete = stageComplete
                this.noteComplete = noteComplete
                Log.d("WTF", "StageComplete: ${this.stageComplete} NoteComplete: ${this.noteComplete}")
            }

        }

        const val TAG = "TutorialRefFrg"
        const val STAGE_COMPLETE = "stage_complete"
        const val NOTE_COMPLETE = "note_complete"
    }

    /**
     * Callbacks the host activity must implement. onAttach enforces this.
     */
    interface TutorialReferralListener {
        /**
         * Called when the tutorial's add-note step is triggered. The host is expected to drive the
         * next step from here.
         */
        fun onAddNote()
        /**
         * Called once, about one second after the final tutorial step is reached.
         */
        fun onReferralComplete()
    }

    /**
     * A single adapter that lives as long as the fragment instance. populateFields clears it and
     * refills it on every rebuild.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Coroutines launched from this fragment run on the main thread, so complete() can call the
     * host listener after its delay without switching threads.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The third argument is false because the fragment manager attaches the returned root to
        // the container itself.
        _binding = TutorialReferralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement TutorialReferralListener fails immediately
        // with a RuntimeException, rather than failing later at the first callback.
        if (context is TutorialReferralListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement TutorialReferralListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh only stops the spinner. The tutorial data is static, so nothing is
        // reloaded.
        binding.refresh.setOnRefreshListener {
            binding.refresh.isRefreshing = false
        }

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = groupAdapter
        // The deserialized sample may be null. In that case no rows, prompts or completion step
        // are set up, and the list stays empty.
        referral?.let { ref ->
            val updatedAt = ref.updated
            // Each new view gets a fresh wrapper built from the sample referral, so a stage chosen
            // earlier lives only on the referral object.
            referralComplete = ReferralComplete(ref)

            // In the final step a note is put in place, so the notes section shows one entry
            // instead of its placeholder. The time is the current instant in Joda's ISO format.
            if (stageComplete && noteComplete) {
                referralComplete.notes = listOf(ReferralNote().apply {
                    text = "Spoke on the phone, meeting in 3 days"
                    time = DateTime.now().toString()
                })
            }
            populateFields(referralComplete)
        }
    }

    /**
     * Rebuilds the whole screen from data and arms the tutorial prompt for the current step. It
     * runs on first display and again after the SPOKEN_WITH stage is chosen in the dialog. The
     * order is fixed: header, contacts, notes section, buyer detail rows.
     */
    internal fun populateFields(data: ReferralComplete) {
        // Listener handed to every row. Only onAddNoteClicked does anything; every other
        // interaction from the rows is ignored on this screen.
        val refListener = object : ReferralInteractionListener {
            override fun onNewReferral(referral: Referral, type: ReferralType) {

            }

            override fun onAdjustSaleDateClicked(
                referral: Referral,
                mAction: String,
                type: ReferralType
            ) {
            }

            override fun onReferralClosed(
                referral: Referral,
                mAction: String,
                type: ReferralType
            ) {
            }

            override fun onReferralRemoved(referralId: String) {
            }

            override fun onReferralLongTermHold(referral: Referral) {
            }

            override fun onPhoneClicked(phoneList: List<ContactPhone>) {
            }

            override fun onTextClicked(phoneList: List<ContactPhone>) {
            }

            override fun onVideoClicked(phoneList: List<ContactPhone>) {
            }

            override fun onMailClicked(emailList: List<ContactEmail>) {
            }

            override fun onMoreNotesClicked(userData: UserData, referralId: String) {
            }

            override fun onAddNoteClicked(referralId: String) {
                // Forwards the row's add-note action to the host. The referral id is not passed
                // on.
                listener?.onAddNote()
            }

            override fun onReferralIdChanged(id: String) {
            }

            override fun onEmailItemClicked(contactEmail: ContactEmail) {
            }

            override fun onPhoneItemClicked(contactPhone: ContactPhone) {
            }
        }

        binding.refresh.isRefreshing = false
        // Clearing first matters because this method runs more than once. Without it, a second
        // call after the stage change would append a second copy of every row.
        groupAdapter.clear()

        // The sample referral is a buyer, and only buyer rows are added below, so the type toggle
        // starts on the buyer button.
        binding.toggleType.check(binding.buttonBuyer.id)
        binding.buttonBuyer.setOnClickListener {
            binding.toggleType.check(binding.buttonBuyer.id)
        }
        binding.buttonSeller.setOnClickListener {
            binding.toggleType.check(binding.buttonBuyer.id)
        }
        binding.buttonRenter.setOnClickListener {
            binding.toggleType.check(binding.buttonBuyer.id)
        }

        groupAdapter.apply {
            // The header row comes first and gets the shared listener. The final true is passed
            // through to ReferralDetailHeaderItem unchanged.
            add(
                    ReferralDetailHeaderItem(
                            requireContext(),
                            data.referral,
                            refListener,
                            true
                    )
            )

            // Add Contact Info
            data.referral.contact?.let { contact ->
                contact.phoneNumbers?.forEach { phoneNumber ->
                    Log.d(TAG, "Adding Phone Number: ${phoneNumber.phoneDisplay()}")
                    // One row is added per phone number and then one per email. A null contact or
                    // a null list adds no rows, and each row shares the same listener.
                    add(ReferralDetailContactPhoneItem(phoneNumber, refListener))
                }

                contact.emailAddresses?.forEach { emailAddress ->
                    Log.d(TAG, "Adding Email: ${emailAddress.typeDisplay()}")
                    add(ReferralDetailContactEmailItem(emailAddress, refListener))
                }
            }


            // Add Notes, showing at most three followed by a "more" button
            val notes = data.notes
            // The notes section uses its placeholder when it has no children. With zero notes the
            // placeholder shows instead of any rows.
            add(
                    Section(TooltipHeaderItem("notes"))
                            .apply {
                                setPlaceholder(
                                        PlaceholderItem(
                                                R.drawable.ic_quill,
                                                "No notes yet!"
                                        )
                                )
                                // At most three notes are shown, at indices 0 to 2. The "more"
                                // button is added right after the third note, and only if there
                                // are more than three. With 5 notes you get notes 0, 1 and 2, then
                                // "more". With exactly 3 notes there is no button, and with 2
                                // notes index 2 is never reached.
                                notes.forEachIndexed { index, note ->
                                    if (index <= 2) {
                                        add(NoteListItem(note))
                                    }

                                    if (index == 2) {
                                        if (notes.count() > 3) {
                                            add(TextButtonItem("more") {

                                            })
                                        }
                                    }
                                }
                            }
            )


        }

        // Buyer detail rows come after the notes section because this adds to the same adapter
        // after the apply block.
        addBuyerItems(data.referral)

        binding.buttonMoveInFunnel.setOnClickListener {
            updateStageDialog(data.referral)
        }
        Log.d("WTF", "StageComplete: $stageComplete NoteComplete: $noteComplete")

        // First step, when neither flag is set. A tooltip points at the Move button for up to two
        // seconds. A touch outside it or on it dismisses it sooner.
        if (!stageComplete && !noteComplete) {
            val balloon = Balloon.Builder(requireContext())
                    .setArrowColorResource(R.color.black)
                    .setBackgroundColorResource(R.color.black)
                    .setText("Please tap Move")
                    .setAutoDismissDuration(2000L)
                    .setDismissWhenTouchOutside(true)
                    .setDismissWhenClicked(true)
                    .setWidthRatio(0.45f)
                    .setPadding(6)
                    .setTextSize(16f)
                    .setArrowOrientation(ArrowOrientation.BOTTOM)
                    .setArrowPosition(0.5f)
                    .setBalloonAnimation(BalloonAnimation.FADE)
                    .build()
            // showAlignTop places the balloon above the button. yOff is a further vertical offset
            // for the bubble.
            balloon.showAlignTop(binding.buttonMoveInFunnel, yOff = -25)
            binding.buttonMoveInFunnel.setOnClickListener {
                updateStageDialog(data.referral)
            }
        } else if (stageComplete && !noteComplete) {
            val balloon = Balloon.Builder(requireContext())
                    .setArrowColorResource(R.color.black)
                    .setBackgroundColorResource(R.color.black)
                    .setText("Please tap Note")
                    .setAutoDismissDuration(2000L)
                    .setDismissWhenTouchOutside(true)
                    .setDismissWhenClicked(true)
                    .setWidthRatio(0.45f)
                    .setPadding(6)
                    .setTextSize(16f)
                    .setArrowOrientation(ArrowOrientation.BOTTOM)
                    .setArrowPosition(0.5f)
                    .setBalloonAnimation(BalloonAnimation.FADE)
                    .build()
            balloon.showAlignTop(binding.buttonAddNote, yOff = -25)
            binding.buttonAddNote.setOnClickListener {
                refListener.onAddNoteClicked(data.referral.id)
            }
        } else {
            // Any other combination reaches this branch. That includes both flags set, and also a
            // note flag without the stage flag.
            complete()
        }
    }

    /**
     * Waits one second on the main dispatcher, then tells the host the tutorial is done. If the
     * fragment has detached in the meantime, the listener is null and nothing is called.
     */
    private fun complete() = launch {
        delay(1000L)
        listener?.onReferralComplete()
    }

    /**
     * Adds label/value rows for buyer details. The rows chosen depend on the stage. Any stage
     * other than UNDER_CONTRACT or CLOSED shows the wish-list fields. Those two stages show sale
     * fields instead, and only when a referralSale exists.
     */
    private fun addBuyerItems(referral: Referral) {
        val details = referral.details

        groupAdapter.apply {
            add(
                    LabelValueListItem(
                            "first time buyer",
                            details.firstTimeBuyer()
                    )
            )
            add(
                    LabelValueListItem(
                            "pre-qualified",
                            details.preQualified()
                    )
            )

            add(
                    LabelValueListItem(
                            "areas of interest",
                            details.areasOfInterest()
                    )
            )

            // The sample starts in AWAITING_FOLLOWUP, and the tutorial can only move it to
            // SPOKEN_WITH. So during the tutorial this branch is the one taken.
            if ((referral.stage != ReferralStage.UNDER_CONTRACT) &&
                    (referral.stage != ReferralStage.CLOSED)
            ) {
                add(
                        LabelValueListItem(
                                "price",
                                details.priceBuyer()
                        )
                )
                add(
                        LabelValueListItem(
                                "desired move date",
                                details.moveDate()
                        )
                )
                // The property-type row is skipped when the referral has no property. The address
                // row below is always added in this branch.
                details.property?.let { prop ->
                    add(
                            LabelValueListItem(
                                    "property type",
                                    prop.displayPropertyType()
                            )
                    )
                }
                add(
                        LabelValueListItem(
                                "property address",
                                details.propertyAddress()
                        )
                )
            } else {
                // With no referralSale, a referral that is UNDER_CONTRACT or CLOSED gets no detail
                // rows beyond the first three.
                referral.details.referralSale?.let { closed ->
                    add(
                            LabelValueListItem(
                                    "sale price",
                                    closed.priceDisplay()
                            )
                    )
                    add(
                            LabelValueListItem(
                                    "sale date",
                                    closed.dateDisplay()
                            )
                    )
                    add(
                            LabelValueListItem(
                                    "closing address",
                                    closed.addressDisplay()
                            )
                    )
                }
            }
        }
    }


    /**
     * Opens a dialog listing the buyer stages. Choosing SPOKEN_WITH from the list advances the
     * tutorial and closes the dialog. Cancel only dismisses it.
     */
    private fun updateStageDialog(ref: Referral) {
        MaterialDialog(requireContext()).show {
            title(text = "Move ${ref.displayName()} in Funnel")
            val adapter: GroupAdapter<GroupieViewHolder> =
                GroupAdapter<GroupieViewHolder>().apply {
                    // this@show is the dialog itself. It is passed in so the stage callback can
                    // dismiss it after a valid choice.
                    addAll(ref.getBuyerStages(this@show))
                }
            // The stage rows get their own adapter and layout manager, separate from the screen's
            // list.
            customListAdapter(adapter, LinearLayoutManager(requireContext()))
            negativeButton(R.string.cancel, null) {
                it.dismiss()
            }
        }
    }


    /**
     * Extension on Referral, so this inside the callback is the referral shown in the dialog. It
     * returns seven stage rows in a fixed order. Every row shares one callback, but only the
     * SPOKEN_WITH row is built without isTutorial = true.
     */
    private fun Referral.getBuyerStages(dialog: MaterialDialog): List<Group> {
        // Only moving to "spoken with" advances the tutorial
        val onStageSelectedListener: (stage: ReferralStage) -> Unit = { stage ->
            if (stage == ReferralStage.SPOKEN_WITH) {
                // The prior-stage cleanup runs before the new stage is assigned.
                cleanUpPriorStages()
                this.stage = stage

                // The wrapper is pointed at the updated referral before the rebuild, so
                // populateFields reads the new stage.
                referralComplete.referral = this
                // Setting the flag before populateFields moves the rebuild into the second step,
                // so the Note prompt appears instead of the Move prompt.
                stageComplete = true
                populateFields(referralComplete)
                // The dialog closes only for a SPOKEN_WITH choice. Selecting any other row leaves
                // it open with nothing changed.
                dialog.dismiss()
            }
        }

        val groups = mutableListOf<Group>()

        // Each block wraps one stage in a row and passes isStage(this) with the shared callback.
        // Inside apply, this is the stage constant.
        ReferralStage.SPOKEN_WITH.apply {
            groups.add(
                    TutorialStageItem(
                            this,
                            isStage(this),
                            onStageSelectedListener
                    )
            )
        }

        ReferralStage.SHOWN_HOMES.apply {
            groups.add(
                    TutorialStageItem(
                            this,
                            isStage(this),
                            onStageSelectedListener,
                            isTutorial = true
                    )
            )
        }
        ReferralStage.OFFER_MADE.apply {
            groups.add(
                    TutorialStageItem(
                            this,
                            isStage(this),
                            onStageSelectedListener,
                            isTutorial = true
                    )
            )
        }
        ReferralStage.UNDER_CONTRACT.apply {
            groups.add(
                    TutorialStageItem(
                            this,
                            isStage(this),
                            onStageSelectedListener,
                            isTutorial = true
                    )
            )
        }
        ReferralStage.CLOSED.apply {
            groups.add(
                    TutorialStageItem(
                            this,
                            isStage(this),
                            onStageSelectedListener,
                            isTutorial = true
                    )
            )
        }
        ReferralStage.LONG_TERM_HOLD.apply {
            groups.add(
                    TutorialStageItem(
                            this,
                            isStage(this),
                            onStageSelectedListener,
                            isTutorial = true
                    )
            )
        }
        ReferralStage.REMOVED.apply {
            groups.add(
                    TutorialStageItem(
                            this,
                            isStage(this),
                            onStageSelectedListener,
                            isTutorial = true
                    )
            )
        }

        // The list order is the order the rows appear in the dialog.
        return groups
    }

    private fun showInfoSnacks(stage: ReferralStage) {
        val text: Int = when (stage) {
            ReferralStage.SPOKEN_WITH -> {
                R.string.spoken_with_snack
            }
            ReferralStage.SHOWN_HOMES -> {
                R.string.shown_homes_snack
            }
            ReferralStage.MET_WITH_SELLER -> {
                R.string.met_with_seller_snack
            }
            ReferralStage.OFFER_MADE -> {
                R.string.offer_made_snack
            }
            ReferralStage.LISTED_HOME -> {
                R.string.listed_home_snack
            }
            else -> {
                R.string.default_stage_change_snack
            }
        }

        Snackbar.make(binding.recycler, text, Snackbar.LENGTH_LONG).apply {
            animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
            maxLines(this.view)
        }.show()
    }

    private fun maxLines(view: View) {
        when (view) {
            is TextView -> {
                view.isSingleLine = false
                view.maxLines = 5
            }
            is ViewGroup -> {
                view.children.forEach(::maxLines)
            }
        }
    }
}
