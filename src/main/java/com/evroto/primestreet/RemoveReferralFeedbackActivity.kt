/*
 * Lets the user pick why a referral is being removed, confirm it, and save the referral as
 * removed, then returns the referral's display name to the caller. onCreate reads the credentials
 * and referral id from the intent and binds the shared Removal to the layout. onResume attaches
 * observers to the ReferralViewModel and, until a referral has arrived, asks for it. The first
 * referral received wires up the form through setUp, and the Remove button in the confirmation
 * dialog starts the update. The fetched and updateRequested flags tell a fetched referral apart
 * from an updated one, and an error clears updateRequested.
 */
package com.evroto.primestreet

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.databinding.RemoveReferralFeedbackBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.Removal
import com.evroto.primestreet.model.referral.RemovalReason.*
import com.evroto.primestreet.viewmodel.ReferralViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RemoveReferralFeedbackActivity : AppCompatActivity(), CoroutineScope {

    companion object {
        const val REQUEST_CODE = 4919

        //intent keys
        const val REFERRAL_ID = "referral_id"
        const val USER_CREDS = "user_creds"

        //result keys
        const val RESULT_NAME = "result_name"
        const val TAG = "RemRefFdBckAct"
    }

    /**
     * Coroutines launched from this scope run on the main thread, so their bodies can touch views
     * and the view model directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    lateinit var referralViewModel: ReferralViewModel
    private lateinit var binding: RemoveReferralFeedbackBinding

    private lateinit var userCreds: UserCreds
    private lateinit var referralId: String
    /**
     * Becomes true when the first referral arrives and stays true for this instance, so a later
     * resume neither fetches again nor rebuilds the form; it is not saved in the instance state,
     * so a recreated activity fetches again.
     */
    private var fetched = false
    /**
     * Set just before the update is sent and cleared by the error observer; while it is true, any
     * referral after the first is treated as the update result.
     */
    private var updateRequested = false

    /**
     * One instance is shared by the layout binding, the radio listener and the dialog, which
     * attaches this same object to the referral.
     */
    val removal = Removal()

    /**
     * This runs after onCreate, so saved values replace those from the intent; a missing value
     * falls back to blank credentials or an empty id.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        userCreds = savedInstanceState.getParcelable(USER_CREDS) ?: UserCreds.blank()
        referralId = savedInstanceState.getString(REFERRAL_ID) ?: ""
        Log.i(TAG, "onRestoreInstanceState()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Without these checks, reading a lateinit property that was never assigned would throw
        // UninitializedPropertyAccessException.
        if (::userCreds.isInitialized) outState.putParcelable(USER_CREDS, userCreds)
        if (::referralId.isInitialized) outState.putString(REFERRAL_ID, referralId)
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()")
        super.onCreate(savedInstanceState)

        //data binding
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.remove_referral_feedback
        )

        //toolbar stuff
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            title = "Feedback"
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }

        //view models
        referralViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)

        //intent
        intent?.apply {
            // If the intent has no extras, both properties stay unassigned here and can only be
            // set from restored state.
            extras?.apply {
                userCreds = getParcelable(USER_CREDS) ?: UserCreds.blank()
                referralId = getString(REFERRAL_ID) ?: ""
            }
        }

        // The layout reads this object, and notifyChange in the radio listener tells it to
        // refresh.
        binding.removed = removal
    }

    override fun onResume() {
        super.onResume()

        // Observers are attached before fetchReferral is called, so the first referral value
        // reaches setUp. Any later value, once an update has been requested, is taken as the
        // result of the update and closes the screen.
        referralViewModel.apply {
            // When the referral arrives before any update, it builds the form; once an update has
            // been requested, a new referral means the update succeeded and closes the screen.
            referral().observe(this@RemoveReferralFeedbackActivity, Observer { referral ->
                if (!fetched) {
                    fetched = true
                    setUp(referral)
                } else if (updateRequested) {
                    //update complete
                    Log.d(TAG, "Referral Update Complete \n${referral.toJson()}\n")
                    completeActivity(referral.displayName())
                }
            })
            error().observe(this@RemoveReferralFeedbackActivity, Observer { response ->
                Log.e(TAG, "Referral Update Error: ${response?.toJson()}")
                updateRequested = false
                displayErrorMessage("An error has occurred please try to submit feedback again.")
            })
        }

        // Only asks for the referral until one has arrived, since a resume after a pause would
        // otherwise fetch it again.
        if (!fetched)
            fetchReferral()
    }

    override fun onPause() {
        super.onPause()
        referralViewModel.apply {
            // Observers are added again on each resume, so removing them here keeps them from
            // piling up.
            referral().removeObservers(this@RemoveReferralFeedbackActivity)
            error().removeObservers(this@RemoveReferralFeedbackActivity)
        }
    }

    private fun fetchReferral() = launch {
        // If no user comes back for the credentials, nothing is requested and the form is never
        // set up.
        User.getUserForCredsAsync(userCreds).await()?.let {
            referralViewModel.fetchReferral(it.authToken(), it.agentId(), referralId, true)
        }
    }

    private fun setUp(referral: Referral) {
        // Maps each removal reason to the extra text field shown when that reason is chosen.
        val pairs = mapOf(
            BECAME_UNRESPONSIVE to binding.textLayoutUnresponsive,
            NO_LONGER_BUYING to binding.textLayoutNoLongerBuying,
            NO_HOME_IN_BUDGET to binding.textLayoutNoHomeInBudget,
            WORKING_WITH_ANOTHER_AGENT to binding.textLayoutWorkingWithOtherAgent,
            FUNDING to binding.textLayoutMortgageFundingIssues,
            DOES_NOT_WORK_AREA to binding.textLayoutDoesNotWorkArea,
            LANGUAGE_BARRIER to binding.textLayoutNoSpanish,
            DUPLICATE_REFERRAL to binding.textLayoutDuplicate,
            TRANSACTION_WITH_IBUYER to binding.textLayoutIBuyer,
            NO_LONGER_WITH_BROKERAGE to binding.textLayoutNotWithBrokerage
        )

        // Clears any earlier choice so that submitting is refused until a radio button is checked.
        removal.reason = null

        binding.textRemoveFeedbackInstructions.text =
            getString(
                R.string.remove_referral_feedback_instructions,
                referral.name?.first ?: "this referral"
            )

        // Turns the checked radio id into a reason, with any other id treated as
        // WORKING_WITH_ANOTHER_AGENT. Then only the matching text field is shown: checking
        // radioNoSpanish sets LANGUAGE_BARRIER, so textLayoutNoSpanish fades in over 400 ms and
        // the other nine fields are hidden.
        binding.radioGroupReferralFeedback.setOnCheckedChangeListener { _, id ->
            removal.reason = when (id) {
                R.id.radioBecameUnresponsive -> BECAME_UNRESPONSIVE
                R.id.radioNoLongerBuying -> NO_LONGER_BUYING
                R.id.radioNoHomeInBudget -> NO_HOME_IN_BUDGET
                R.id.radioWorkingWithAnotherAgent -> WORKING_WITH_ANOTHER_AGENT
                R.id.radioNoSpanish -> LANGUAGE_BARRIER
                R.id.radioMortgageFundingIssues -> FUNDING
                R.id.radioDoesNotWorkArea -> DOES_NOT_WORK_AREA
                R.id.radioDuplicate -> DUPLICATE_REFERRAL
                R.id.radioIBuyer -> TRANSACTION_WITH_IBUYER
                R.id.radioNotWithBrokerage -> NO_LONGER_WITH_BROKERAGE
                else -> WORKING_WITH_ANOTHER_AGENT
            }

            for ((key, layout) in pairs) {
                Log.d(TAG, "Removal Text: ${removal.otherText ?: "WTF"}")
                // Tells the bound layout that the removal has changed.
                removal.notifyChange()

                if (key == removal.reason) {
                    TransitionManager.beginDelayedTransition(binding.container, Fade().apply {
                        duration = 400
                        addTarget(layout)
                    })
                    layout.visibility = View.VISIBLE
                } else
                    layout.visibility = View.GONE
            }
        }

        binding.buttonSubmit.setOnClickListener {
            // A reason must be chosen before the confirmation dialog opens.
            if (removal.reason == null) {
                Snackbar
                    .make(
                        binding.buttonSubmit,
                        "Please select a removal reason to continue.",
                        Snackbar.LENGTH_LONG
                    )
                    .show()
            } else {
                showDialog(referral)
            }
        }
    }

    private fun showDialog(referral: Referral) = MaterialDialog(this).also {
        it.title(text = "Remove Referral?")
        it.message(text = "Just double-checking. This will permanently remove ${referral.displayName()} from your funnel")
        it.negativeButton(text = "Cancel", click = { _ ->
            it.dismiss()
        })
        // Only the Remove button attaches the chosen removal to the referral and sends the update;
        // Cancel just closes the dialog.
        it.positiveButton(text = "Remove", click = { _ ->
            it.dismiss()
            referral.removal = removal
            updateReferral(referral)
        })
        it.show()
    }

    private fun displayErrorMessage(message: String) {
        Snackbar.make(binding.buttonSubmit, message, Snackbar.LENGTH_LONG).show()
    }

    fun updateReferral(referral: Referral) = launch {
        // The stage is set before the user lookup, so it changes even if no user is found and no
        // update is sent.
        referral.stage = ReferralStage.REMOVED
        User.getUserForCredsAsync(userCreds).await()?.let {
            // Set before the request so that the referral coming back is treated as the result.
            updateRequested = true
            referralViewModel.updateReferral(it.authToken(), it.agentId(), referral)
        }
    }

    /**
     * Returns RESULT_OK with the referral's name under RESULT_NAME, and finishAfterTransition lets
     * any exit transition play before the activity closes.
     */
    private fun completeActivity(name: String) {
        val intent = Intent()
        intent.putExtra(RESULT_NAME, name)
        setResult(Activity.RESULT_OK, intent)
        finishAfterTransition()
    }
}
