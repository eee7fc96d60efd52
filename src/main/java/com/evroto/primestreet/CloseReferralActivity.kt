/*
 * Runs a multi-step flow that records a referral's sale, lease or listing through address, date,
 * price, commission and review fragments, then saves the referral through ReferralViewModel. The
 * intent's action picks the referral stage and the first screen, and each fragment reports back
 * through one of the listener methods here, which stores the result and moves to the next screen.
 * mReferralSale and referral.details.referralSale hold the sale the fragments edit. Each save
 * looks up the User for userCreds in a main-thread coroutine, calls updateReferral, and gets its
 * result through the view model's referral() and error() LiveData. Finishing may first show an
 * in-app review prompt, then returns RESULT_OK with the action.
 */
package com.evroto.primestreet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.play.core.review.ReviewManagerFactory
import com.evroto.primestreet.databinding.ToolbarContentActivityDarkBinding
import com.evroto.primestreet.fragment.referral.CloseReferralAddressFragment
import com.evroto.primestreet.fragment.referral.CloseReferralCommissionFragment
import com.evroto.primestreet.fragment.referral.CloseReferralDateFragment
import com.evroto.primestreet.fragment.referral.CloseReferralPriceFragment
import com.evroto.primestreet.fragment.referral.CloseReferralReviewFragment
import com.evroto.primestreet.fragment.referral.CloseReferralSuccessFragment
import com.evroto.primestreet.model.PropertyType
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralDetailsProperty
import com.evroto.primestreet.model.referral.ReferralPropertyAddress
import com.evroto.primestreet.model.referral.ReferralSale
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.displayText
import com.evroto.primestreet.model.referral.toReferralType
import com.evroto.primestreet.util.AppReview
import com.evroto.primestreet.viewmodel.ReferralViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Implements every fragment's listener interface so each step calls back into this activity, and
 * is its own CoroutineScope so launch blocks run on the main dispatcher.
 */
class CloseReferralActivity: AppCompatActivity(),
        CoroutineScope,
        CloseReferralAddressFragment.CloseReferralAddressListener,
        CloseReferralDateFragment.CloseReferralDateListener,
        CloseReferralPriceFragment.CloseReferralPriceListener,
        CloseReferralCommissionFragment.CloseReferralCommissionListener,
        CloseReferralReviewFragment.CloseReferralReviewListener,
        CloseReferralSuccessFragment.CloseReferralSuccessListener {
    companion object {
        const val REQUEST_CODE = 8264

        /**
         * Keys for intent extras, the saved-instance Bundle and the result intent; the ACTION_*
         * values are compared against the intent's action string, not an extra.
         */
        const val ACTION = "action"
        const val ACTION_UNDER_CONTRACT = "under_contract"
        const val ACTION_LEASED = "leased"
        const val ACTION_CLOSED = "closed"
        const val ACTION_LISTED_HOME = "list_home"
        const val ACTION_UPDATE_SALE_DATE = "update_sale_date"
        const val USER_CREDS = "user_creds"
        const val STAGE = "stage"
        const val REFERRAL = "referral"
        const val REFERRAL_TYPE = "referral_type"
        const val REFERRAL_SALE = "referral_sale"

        private const val TAG = "CloseRefAct"
    }

    /**
     * Main dispatcher, so code after await() in the launch blocks can touch dialogs and views
     * directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private lateinit var binding: ToolbarContentActivityDarkBinding

    private lateinit var mAction: String
    private lateinit var stage: ReferralStage
    private lateinit var userCreds: UserCreds
    private lateinit var referral: Referral
    private lateinit var referralType: ReferralType
    /**
     * Set in onCreate or onRestoreInstanceState; the address, date and price steps keep it and
     * referral.details.referralSale pointing at the same object.
     */
    private lateinit var mReferralSale: ReferralSale

    private lateinit var referralViewModel: ReferralViewModel

    /**
     * Runs after onCreate, so values read here replace those taken from the intent. Each missing
     * entry falls back to a default, and the sale is rebuilt from the restored referral.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mAction = savedInstanceState.getString(ACTION) ?: ACTION_UNDER_CONTRACT
        stage = savedInstanceState.getParcelable(STAGE) ?: ReferralStage.UNDER_CONTRACT
        userCreds = savedInstanceState.getParcelable(USER_CREDS) ?: UserCreds.blank()
        referral = savedInstanceState.getParcelable(REFERRAL) ?: Referral()
        referralType = (savedInstanceState.getString(REFERRAL_TYPE) ?: "").toReferralType()

        // Attaches an empty sale when the referral has none, so the fragments edit the object that
        // is later saved with the referral.
        if (referral.details.referralSale == null) {
            mReferralSale = ReferralSale()
            referral.details.referralSale = mReferralSale
        } else {
            referral.details.referralSale?.let { mReferralSale = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarContentActivityDarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
        }

        referralViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)

        // The flow is chosen from intent.action; a null action is treated as under contract.
        intent?.apply {
            mAction = action ?: ACTION_UNDER_CONTRACT

            // The update-sale-date flow still saves the referral with the UNDER_CONTRACT stage.
            when (mAction) {
                ACTION_UNDER_CONTRACT -> stage = ReferralStage.UNDER_CONTRACT
                ACTION_UPDATE_SALE_DATE -> stage = ReferralStage.UNDER_CONTRACT
                ACTION_LEASED -> stage = ReferralStage.LEASED
                ACTION_CLOSED -> stage = ReferralStage.CLOSED
                ACTION_LISTED_HOME -> stage = ReferralStage.LISTED_HOME
            }

            extras?.apply {
                userCreds = getParcelable(USER_CREDS) ?: UserCreds.blank()
                referral = getParcelable(REFERRAL) ?: Referral()
                referralType = (getString(REFERRAL_TYPE) ?: "").toReferralType()

                if (referral.details.referralSale == null) {
                    mReferralSale = ReferralSale()
                    referral.details.referralSale = mReferralSale
                } else {
                    referral.details.referralSale?.let { mReferralSale = it }
                }
            }
        }

        // After recreation the fragment manager restores the current step itself, so the first
        // screen is pushed only when no fragment exists. Update-sale-date starts at the date
        // screen; any other action starts at the address screen.
        if (supportFragmentManager.fragments.isEmpty() && mAction != ACTION_UPDATE_SALE_DATE) {
            navAddress()
        } else if (supportFragmentManager.fragments.isEmpty() && mAction == ACTION_UPDATE_SALE_DATE) {
            navDate()
        }
    }

    /**
     * The referral type is stored as its display text and read back with toReferralType, so those
     * two must round-trip.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putString(ACTION, mAction)
            putParcelable(STAGE, stage)
            putParcelable(USER_CREDS, userCreds)
            putParcelable(REFERRAL, referral)
            putString(REFERRAL_TYPE, referralType.displayText())
            putParcelable(REFERRAL_SALE, mReferralSale)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * For a listed home the address screen is the only step. The stage and property are set, the
     * sale date is set to now, and the referral is saved at once; completion goes to
     * completeActivity without the success screen. Any other action keeps the sale and moves on to
     * the date step.
     */
    override fun onAddressComplete(referralSale: ReferralSale) {
        if (mAction == ACTION_LISTED_HOME) {
            referral.stage = stage
            referral.details.property = ReferralDetailsProperty(referralSale.address, PropertyType.RESIDENTIAL)

            val dialogEst = MaterialDialog(this)
                    .title(text = "Updating Referral")
                    .customView(viewRes = R.layout.progess)
                    .cancelOnTouchOutside(false)

            referral.details.referralSale?.setDateToNow()

            dialogEst.show()

            // Observers are tied to this activity's lifecycle, and each one dismisses the progress
            // dialog before acting.
            referralViewModel.referral().observe(this) { obj ->
                dialogEst.dismiss()
                Log.d(TAG, "Referral Update Complete: \n${obj.toJson()}\n")
                completeActivity()
            }

            referralViewModel.error().observe(this) { resp ->
                dialogEst.dismiss()
                Log.e(TAG, "Referral Update Error: ${resp?.toJson()}")
            }

            launch {
                // If no user is found for the credentials, the dialog is dismissed and no update
                // is sent, leaving the user on the current screen.
                User.getUserForCredsAsync(userCreds).await().also { if (it == null) dialogEst.dismiss() }?.let { user ->
                    referralViewModel.updateReferral(user.authToken(), user.agentId(), referral)
                }
            }
        } else {
            mReferralSale = referralSale
            referral.details.referralSale = referralSale
            navDate()
        }
    }

    /**
     * For update-sale-date, the referral is saved as currently held and the referralSale argument
     * is not copied into it; success leads to the success screen. Otherwise the sale is stored and
     * the price step follows.
     */
    override fun onDateComplete(referralSale: ReferralSale) {
        if (mAction == ACTION_UPDATE_SALE_DATE) {

            val dialogEst = MaterialDialog(this)
                    .title(text = "Updating Referral")
                    .customView(viewRes = R.layout.progess)
                    .cancelOnTouchOutside(false)

            dialogEst.show()

            referralViewModel.referral().observe(this) { obj ->
                dialogEst.dismiss()
                Log.d(TAG, "Referral Update Complete: \n${obj.toJson()}\n")
                navSuccess()
            }

            referralViewModel.error().observe(this) { resp ->
                dialogEst.dismiss()
                Log.e(TAG, "Referral Update Error: ${resp?.toJson()}")
            }

            launch {
                User.getUserForCredsAsync(userCreds).await().also { if (it == null) dialogEst.dismiss() }?.let { user ->
                    referralViewModel.updateReferral(user.authToken(), user.agentId(), referral)
                }
            }
        } else {
            mReferralSale = referralSale
            referral.details.referralSale = referralSale
            navPrice()
        }
    }

    /**
     * Stores the priced sale and opens the commission step, which works on the whole Referral.
     */
    override fun onPriceComplete(referralSale: ReferralSale) {
        mReferralSale = referralSale
        referral.details.referralSale = referralSale
        navCommission()
    }

    /**
     * The commission step returns a whole Referral, which replaces the held one so the review
     * screen shows its changes.
     */
    override fun onCommissionComplete(ref: Referral) {
        referral = ref
        navReview()
    }

    /**
     * Applies the stage derived from the intent action, then saves; a successful save leads to
     * navSuccess.
     */
    override fun onReviewComplete(ref: Referral) {
        referral = ref
        ref.stage = stage

        val dialogEst = MaterialDialog(this)
                .title(text = "Saving Referral")
                .customView(viewRes = R.layout.progess)
                .cancelOnTouchOutside(false)

        dialogEst.show()

        referralViewModel.referral().observe(this) { obj ->
            dialogEst.dismiss()
            Log.d(TAG, "Referral Update Complete: \n${obj.toJson()}\n")
            navSuccess()
        }

        referralViewModel.error().observe(this) { resp ->
            dialogEst.dismiss()
            Log.e(TAG, "Referral Update Error: ${resp?.toJson()}")
        }

        launch {
            User.getUserForCredsAsync(userCreds).await().also { if (it == null) dialogEst.dismiss() }?.let { user ->
                referralViewModel.updateReferral(user.authToken(), user.agentId(), referral)
            }
        }
    }

    override fun onSuccessConfirmed() {
        completeActivity()
    }

    /**
     * Back pops a step only when more than one entry is stacked. On the normal path, address is
     * not stacked, date is entry 1 and price entry 2: back from price returns to date, but back
     * from date closes the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finishAfterTransition()
        }
    }

    /**
     * For a listed home, the sale's address is prefilled from the referral's property address, or
     * is empty when there is none. The address screen is not added to the back stack.
     */
    private fun navAddress() {
        supportActionBar?.apply {
            title = "Address"
        }

        supportFragmentManager.beginTransaction().apply {
            if (mAction == ACTION_LISTED_HOME) {
                mReferralSale.address = referral.details.property?.address
                        ?: ReferralPropertyAddress()
                replace(binding.mainContent.id, CloseReferralAddressFragment.newInstance(mReferralSale, referralType, mAction), "ClsRefAdrFrg")
            } else {
                replace(binding.mainContent.id, CloseReferralAddressFragment.newInstance(mReferralSale, referralType, mAction), "ClsRefAdrFrg")
            }

            commit()
        }
    }

    /**
     * Each later step replaces the content view and is added to the back stack under its own tag,
     * so back returns to the previous step.
     */
    private fun navDate() {
        supportActionBar?.apply {
            title = "Date"
        }

        supportFragmentManager.beginTransaction().apply {
            replace(binding.mainContent.id, CloseReferralDateFragment.newInstance(mReferralSale, referralType, stage), "ClsRefDteFrg")
            addToBackStack("ClsRefDteFrg")
            commit()
        }
    }

    private fun navPrice() {
        supportActionBar?.apply {
            title = "Price"
        }

        supportFragmentManager.beginTransaction().apply {
            replace(binding.mainContent.id, CloseReferralPriceFragment.newInstance(mReferralSale, referralType), "ClsRefPrcFrg")
            addToBackStack("ClsRefPrcFrg")
            commit()
        }
    }

    private fun navCommission() {
        supportActionBar?.apply {
            title = "Gross Commission"
        }

        supportFragmentManager.beginTransaction().apply {
            replace(binding.mainContent.id, CloseReferralCommissionFragment.newInstance(referral), "ClsRefCommissionFrg")
            addToBackStack("ClsRefCommissionFrg")
            commit()
        }
    }

    private fun navReview() {
        supportActionBar?.apply {
            title = "Review"
        }

        supportFragmentManager.beginTransaction().apply {
            replace(binding.mainContent.id, CloseReferralReviewFragment.newInstance(referral, referralType), "ClsRefRvwFrg")
            addToBackStack("ClsRefRvwFrg")
            commit()
        }
    }

    /**
     * Observers are removed first, so a later value from the same LiveData cannot run navSuccess
     * again.
     */
    private fun navSuccess() {
        referralViewModel.referral().removeObservers(this)
        referralViewModel.error().removeObservers(this)

        supportActionBar?.apply {
            title = "Success"
        }

        // The popBackStackImmediate call with a null name and POP_BACK_STACK_INCLUSIVE clears
        // every stacked step. The success screen is then committed without a back-stack entry, so
        // back from it finishes the activity.
        supportFragmentManager.popBackStack()
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        supportFragmentManager
                .beginTransaction()
                .replace(
                        binding.mainContent.id,
                        CloseReferralSuccessFragment.newInstance(when (mAction) {
                            ACTION_UNDER_CONTRACT -> ReferralStage.UNDER_CONTRACT
                            ACTION_UPDATE_SALE_DATE -> ReferralStage.UNDER_CONTRACT
                            ACTION_LEASED -> ReferralStage.LEASED
                            ACTION_CLOSED -> ReferralStage.CLOSED
                            ACTION_LISTED_HOME -> ReferralStage.LISTED_HOME
                            else -> ReferralStage.UNDER_CONTRACT
                        }, if(mAction == ACTION_UPDATE_SALE_DATE) "action_update_sale_date" else ""),
                        "ClsRefScsFrg"
                )
                .commit()
    }

    /**
     * Decides whether to ask for a review before finishing, using state persisted through
     * AppReview.
     */
    private fun completeActivity() {
        val sRR = AppReview.read()

        // The prompt shows only when the user has not chosen Never, has not agreed before, and the
        // count is 0. Trace from 0: Not Now sets 1; the next completion skips the prompt and sets
        // 2; the one after resets to 0; the next completion prompts again. Choosing Yes sets
        // hasReviewed, which blocks the prompt from then on.
        if(!sRR.neverReview && sRR.shown == 0 && !sRR.hasReviewed) {
            val dialog = MaterialDialog(this).apply {
                title(text = "Liking PrimeStreet?")
                message(text = "We'd love to hear about your experience with the app. Would you like to leave us a review?")
                // Each button writes the updated state before leaving, so the choice persists even
                // though finishing follows.
                positiveButton(text = "Yes") {
                    dismiss()
                    sRR.hasReviewed = true
                    sRR.shown = 1
                    AppReview.write(sRR)
                    showReviewDialog()
                }
                negativeButton(text = "Never") {
                    dismiss()
                    sRR.neverReview = true
                    AppReview.write(sRR)
                    finishCloseReferral()
                }
                neutralButton(text = "Not Now") {
                    dismiss()
                    sRR.shown += 1
                    AppReview.write(sRR)
                    finishCloseReferral()
                }
            }
            dialog.show()
        } else {
            // A stored count above 0 grows by 1 on each completion, and a count of 2 or more is
            // reset to 0, so the prompt can appear on a later completion.
            if(sRR.shown >= 2) {
                sRR.shown = 0
                AppReview.write(sRR)
            } else if(sRR.shown > 0) {
                sRR.shown += 1
                AppReview.write(sRR)
            }
            finishCloseReferral()
        }
    }

    /**
     * Returns the action in the result so the caller can tell which flow finished.
     */
    private fun finishCloseReferral() {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(ACTION, mAction)
        })
        finishAfterTransition()
    }

    /**
     * Uses the Play In-App Review API: the review flow is requested asynchronously and launched
     * only if the request succeeds. The activity finishes once the launch task completes, or at
     * once if the request fails, so it closes either way.
     */
    fun showReviewDialog() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                Log.d(TAG, "success of review request going for launch")
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener {
                    Log.d(TAG, "launch success")
                    finishCloseReferral()
                }
            } else {
                Log.d(TAG, "Failed to do review request: ${task.exception?.message ?: "unable to get message"}")
                finishCloseReferral()
            }
        }
    }
}
