/*
 * Shows one rental referral in a swipe-to-refresh list and lets the agent move it through funnel
 * stages. On resume it loads user data; once that is valid and the list is still empty, it asks
 * ReferralDetailViewModel for the referral and rebuilds the Groupie adapter with header, contact,
 * notes and detail rows. Choosing a stage in the dialog changes the Referral in place, sends it
 * through updateReferral and reloads on success. Each reload also counts the agent's
 * long-term-hold referrals to set longTermHoldOver, which that stage's option reads. Each fetch
 * attaches its observeOnce callback before it starts the view model request.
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
import com.evroto.primestreet.databinding.ReferralRentalDetailFragmentBinding
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralComplete
import com.evroto.primestreet.model.referral.ReferralInteractionListener
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralStage.LEASED
import com.evroto.primestreet.model.referral.ReferralStage.LONG_TERM_HOLD
import com.evroto.primestreet.model.referral.ReferralStage.REMOVED
import com.evroto.primestreet.model.referral.ReferralStage.SHOWN_HOMES
import com.evroto.primestreet.model.referral.ReferralStage.SPOKEN_WITH
import com.evroto.primestreet.viewmodel.ReferralDetailViewModel
import com.evroto.primestreet.viewmodel.UserDataViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The host context must implement ReferralInteractionListener, because onAttach throws otherwise;
 * row clicks, note buttons and stage changes are passed on to it.
 */
class ReferralViewRentalFragment : Fragment(), ReferralNoteListener, CoroutineScope {

  private lateinit var userDataViewModel: UserDataViewModel

  private lateinit var referralDetailViewModel: ReferralDetailViewModel

  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws
   * through the !! on _binding.
   */
  private val binding get() = _binding!!

  private var _binding: ReferralRentalDetailFragmentBinding? = null

  private val groupAdapter = GroupAdapter<GroupieViewHolder>()

  private val referralId by lazy {
    // Falls back to an empty id when the fragment was built without the argument that newInstance
    // sets.
    arguments?.getString(REFERRAL_ID) ?: ""
  }

  private var userData: UserData? = null
  /**
   * Last referral shown; while it is null, refreshReferralData always asks for fresh data,
   * whatever the caller passes.
   */
  private var data: ReferralComplete? = null
  var listener: ReferralInteractionListener? = null

  /**
   * Field indicating whether long term hold is over usage
   */
  internal var longTermHoldOver: Boolean = false

  /**
   * Uses the main dispatcher, so coroutines started by showReferral, showError and
   * checkLongTermHoldReminder can touch views directly.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ReferralRentalDetailFragmentBinding.inflate(
      inflater, container, false
    )
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both view models are scoped to this fragment, so their LiveData observers and requests
    // belong only to this screen.
    userDataViewModel = ViewModelProvider(this).get(UserDataViewModel::class.java)
    referralDetailViewModel = ViewModelProvider(this).get(ReferralDetailViewModel::class.java)

    val refresh = binding.refresh
    refresh.setOnRefreshListener {
      // A manual pull always asks for fresh referral data.
      refreshReferralData(true)
    }
    with(binding.recycler) {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = groupAdapter
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, but it only fetches when the cached user data is missing or invalid.
    refreshUserData()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is ReferralInteractionListener) {
      listener = context
    } else {
      throw RuntimeException("$context must implement ReferralInteractionListener")
    }
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  /**
   * Refreshes UserData retrieved through UserDataViewModel
   */
  private fun refreshUserData() {
    // With valid cached user data, nothing is reloaded here; the referral only refreshes through
    // pull, note or stage actions.
    if ((userData != null) && (userData!!.isValid)) {
      Log.d(TAG, "User Data is good to go")
    } else {
      binding.refresh.isRefreshing = true
      userDataViewModel.data.observeOnce(this) { newData ->
        if ((newData != null) && newData.isValid) {
          userData = newData
          Log.d(TAG, "User Data Fetch Success")
          // Only the first load, while the list is still empty, fetches the referral; later
          // user-data fetches just stop the spinner.
          if (0 == groupAdapter.itemCount) {
            refreshReferralData(false)
          } else {
            binding.refresh.isRefreshing = false
          }
        } else {
          Log.d(TAG, "User Data Fetch Failed")
          binding.refresh.isRefreshing = false
          showError()
        }
      }
      userDataViewModel.getData()
    }
  }



  /**
   * Does nothing until userData is set. The fresh flag is honoured only after a referral has been
   * loaded once.
   */
  internal fun refreshReferralData(fresh: Boolean) {
    userData?.let { userData ->
      Log.d(TAG, "refreshing referral data")
      // Starts the long-term-hold count alongside the referral fetch, so longTermHoldOver is ready
      // before the stage dialog is opened.
      checkLongTermHoldReminder()
      referralDetailViewModel.referral.observeOnce(this) { complete ->
        data = complete
        showReferral(complete)
      }
      if (data != null) {
        referralDetailViewModel.getReferral(fresh, userData.authToken(), userData.agentId(), referralId)
      } else {
        referralDetailViewModel.getReferral(
            true, userData.authToken(), userData.agentId(), referralId)
      }
    }
  }

  /**
   * Rebuilds the whole list from scratch on each call, so rows from a previous load never pile up.
   */
  private fun showReferral(data: ReferralComplete) = launch {
    try {
      binding.refresh?.isRefreshing = false
      groupAdapter.clear()

      groupAdapter.add(ReferralDetailHeaderItem(requireContext(), data.referral, listener))

      data.referral.contact?.let { bindable ->
        Log.d(TAG, "Adding Phone Number")
        bindable.phoneNumbers?.forEach {
          Log.d(TAG, "Adding Phone Number: ${it.phoneDisplay()}")
          groupAdapter.add(ReferralDetailContactPhoneItem(it, listener))
        }
        bindable.emailAddresses?.forEach {
          Log.d(TAG, "Adding Email: ${it.typeDisplay()}")
          groupAdapter.add(ReferralDetailContactEmailItem(it, listener))
        }
      }
      data.notes.apply {
        val section = Section(TooltipHeaderItem("notes")).apply {
          setPlaceholder(
              PlaceholderItem(
                  R.drawable.ic_quill,
                  "No notes yet!"
              )
          )
          // Only indices 0 to 2 become rows; with 5 notes, three NoteListItems show and the "more"
          // button below opens the rest.
          forEachIndexed { i, element ->
            if (i <= 2) add(NoteListItem(element))
          }
          if (size > 3) {
            add(
                TextButtonItem(
                    "more",
                    View.OnClickListener {
                      // userData is read when the button is tapped, not when the row is built.
                      listener?.onMoreNotesClicked(userData!!, data.referral.id)
                    }
                )
            )
          }
        }
        groupAdapter.add(section)
      }
      data.referral.details.apply {
        with(groupAdapter) {
          add(LabelValueListItem("first time buyer", firstTimeBuyer()))
          add(LabelValueListItem("pre-qualified", preQualified()))
          add(LabelValueListItem("areas of interest", areasOfInterest()))
          add(LabelValueListItem("desired move date", moveDate()))
          add(LabelValueListItem("address", propertyAddress()))
        }
      }
      // Click listeners are set again on each rebuild, so they capture the latest
      // ReferralComplete.
      with(binding.buttonAddNote) {
        setOnClickListener {
          listener?.onAddNoteClicked(data.referral.id)
        }
      }
      with(binding.buttonMoveInFunnel) {
        setOnClickListener {
          updateStageDialog(data, false)
        }
      }
    } catch (t: Exception) {
      Log.e(TAG, "Failed to show referral", t)
      showError()
    }
  }

  /**
   * Callback when a new note is added to the referral
   *
   * @param referralId id of the referral the note was added to
   */
  override fun onNoteAdded(referralId: String) {
    Log.d(TAG, "Referral Note Added Trigger")
    // If a referral is loaded, offers to change its stage; either choice ends in a reload, through
    // the stage update or the negative button.
    if (data != null) {
      MaterialDialog(requireContext()).show {
        title(text = "Move in Funnel?")
        message(text = "Would you also like to move this Referral in the funnel?")
        positiveButton(text = "Move in Funnel") {
          it.dismiss()
          // Passes fromNoteTrigger as true, so cancelling the stage dialog still reloads the new
          // note.
          updateStageDialog(this@ReferralViewRentalFragment.data!!, true)
        }
        negativeButton(text = "Do Nothing") {
          it.dismiss()
          refreshReferralData(true)
        }
      }
    } else {
      refreshReferralData(true)
    }
  }

  /**
   * Lists the stage options for the referral in a MaterialDialog; cancelling reloads only when the
   * dialog came from the note prompt.
   */
  private fun updateStageDialog(data: ReferralComplete, fromNoteTrigger: Boolean) {
    MaterialDialog(requireContext()).show {
      title(text = "Move ${data.referral.displayName()} in Funnel")
      val adapter = GroupAdapter<GroupieViewHolder>().apply {
        addAll(getDialogItems(data.referral, this@show))
      }
      customListAdapter(adapter, LinearLayoutManager(requireContext()))
      negativeButton(text = "Cancel") {
        it.dismiss()
        if (fromNoteTrigger) refreshReferralData(true)
      }
    }
  }

  /**
   * Builds the stage rows. A shared callback handles spoken with, shown homes and leased;
   * long-term hold and removed get their own handlers.
   */
  private fun getDialogItems(referral: Referral, dialog: MaterialDialog): List<Group> {
    return mutableListOf<Group>().apply {
      val callback: (ReferralStage) -> Unit = { stage ->
        if (data!!.referral.isStage(stage)) {
          dialog.dismiss()
        } else {
          // Prior stage state is cleared before the new stage is set, and the change is then saved
          // through update().
          referral.cleanUpPriorStages()
          referral.stage = stage
          dialog.dismiss()
          update(referral)
          showInfoSnacks(stage)
        }
      }
      add(ReferralStageItem(
          SPOKEN_WITH, referral.isStage(SPOKEN_WITH), callback))
      add(ReferralStageItem(
          SHOWN_HOMES, referral.isStage(SHOWN_HOMES), callback))
      add(ReferralStageItem(
          LEASED, referral.isStage(LEASED), callback))
      add(ReferralStageItem(
          LONG_TERM_HOLD, referral.isStage(LONG_TERM_HOLD)) {
        dialog.dismiss()
        // Check if we should warn user about long term hold
        if (!referral.isStage(LONG_TERM_HOLD) && !longTermHoldOver) {
          listener?.onReferralLongTermHold(referral)
        } else {
          MaterialDialog(requireContext()).show {
            title(text = "Long Term Hold")
            message(
                text = "Placing too many referrals on Long Term Hold will hurt your agent " +
                    "score. Would you like to continue?"
            )
            positiveButton(
                text = "Continue"
            ) {
              dismiss()
              listener?.onReferralLongTermHold(referral)
            }
            negativeButton(text = "Do Nothing") {
              dismiss()
            }
          }
        }
      })
      if (!referral.isStage(LONG_TERM_HOLD)) {
        // The removal option is offered only when the referral is not on long-term hold; it clears
        // stageExpiration before telling the listener.
        add(
            ReferralStageItem(
                REMOVED, referral.isStage(ReferralStage.REMOVED)) {
              referral.stageExpiration = null
              dialog.dismiss()
              listener?.onReferralRemoved(referral.id)
            }
        )
      } else {
        dialog.dismiss()
      }
    }
  }

  /**
   * Needs userData to be set; a successful save reloads fresh data, and a failure replaces the
   * list with the error row.
   */
  private fun update(referral: Referral) {
    val userData = userData!!
    if (userData.isValid) {
      referralDetailViewModel.success.observeOnce(this) { success ->
        if (success) {
          refreshReferralData(true)
        } else {
          showError()
        }
      }
      referralDetailViewModel.updateReferral(
          userData.authToken(), userData.agentId(), referral)
    }
  }

  /**
   * Replaces every row with a single ErrorListItem and stops the refresh spinner.
   */
  private fun showError() = launch {
    binding.refresh?.isRefreshing = false
    val adapter = groupAdapter
    adapter.clear()
    adapter.add(ErrorListItem())
  }

  private fun showInfoSnacks(stage: ReferralStage){
    // Only spoken with and shown homes have their own text; leased and any other stage use the
    // default message.
    val message =
        when (stage) {
          SPOKEN_WITH -> R.string.spoken_with_snack
          SHOWN_HOMES -> R.string.shown_homes_snack
          else -> R.string.default_stage_change_snack
        }
    Snackbar.make(binding.recycler, message, Snackbar.LENGTH_LONG).apply {
      animationMode = Snackbar.ANIMATION_MODE_SLIDE
      maxLines(view)
    }.show()
  }

  // Lets text inside the snackbar wrap over up to five lines
  private fun maxLines(view: View) {
    // Walks the view tree recursively, so a TextView nested in layouts inside the snackbar is
    // still found.
    when (view) {
      is TextView -> view.apply {
        setSingleLine(false)
        maxLines = 5
      }
      is ViewGroup -> {
        view.children.forEach { child ->
          maxLines(child)
        }
      }
      else -> {
        // Do nothing
      }
    }
  }

  private fun checkLongTermHoldReminder() = launch {
    Log.d("ReferralViewFrag", "checkLongTermHoldReminder()")
    val model = referralDetailViewModel
    // Counts how many of the agent's referrals are on long-term hold, out of all referrals
    // returned.
    model.referrals.observeOnce(this@ReferralViewRentalFragment) { referrals ->
      val total: Int = referrals.size
      val longTerm: Int = referrals.count {
        it.stage == ReferralStage.LONG_TERM_HOLD
      }
      // Integer percent, truncated: 4 of 12 gives 33, and 4 of 14 gives 28; an empty list gives 0,
      // with no division by zero.
      val percent: Int = if (total > 0) (longTerm * 100) / total else 0
      // Both limits must hold: 3 of 5 is 60 percent but stays false because fewer than 4 are on
      // hold, while 4 of 12 sets it true.
      longTermHoldOver = (percent >= 30 && longTerm >= 4)
    }
    // Only called from refreshReferralData inside its userData check, and the field is never reset
    // to null, so this !! holds.
    val userData = this@ReferralViewRentalFragment.userData!!
    model.getReferrals(userData.authToken(), userData.agentId())
  }

  companion object {

    private const val REFERRAL_ID = "referral_id"

    const val TAG = "RefViewRentalFrg"

    /**
     * Stores the referral id in the arguments bundle, so the lazy referralId can read it back.
     */
    fun newInstance(referralId: String): ReferralViewRentalFragment {
      val fragment = ReferralViewRentalFragment()
      Log.d(TAG, "referralId: $referralId")
      with(Bundle()) {
        putString(REFERRAL_ID, referralId)
        fragment.arguments = this
      }
      return fragment
    }
  }
}
