/*
 * Runs a step-by-step wizard that creates a seller, buyer or renter referral. The launching
 * intent's action picks the flow, and each step's fragment is swapped into one content container.
 * Fragments report back through listener callbacks, which fill in the shared Referral held in
 * config and move on to the next step. A save first fetches user data once, then asks the referral
 * view model to create the referral; the buyer path then attaches an area using the returned id.
 * On completion the created id goes back to the caller as the activity result, and config, the id
 * and the title are carried across recreation through the saved instance state.
 */
package com.evroto.primestreet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.databinding.ToolbarContentActivityDarkBinding
import com.evroto.primestreet.fragment.referral.NewBuyerCompleteFragment
import com.evroto.primestreet.fragment.referral.NewBuyerPriceRangeFragment
import com.evroto.primestreet.fragment.referral.NewBuyerZipFragment
import com.evroto.primestreet.fragment.referral.NewSellerAddressFragment
import com.evroto.primestreet.fragment.referral.NewSellerCompleteFragment
import com.evroto.primestreet.fragment.referral.NewSellerPriceFragment
import com.evroto.primestreet.model.PriceRange
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralDetailsProperty
import com.evroto.primestreet.model.referral.ReferralPropertyAddress
import com.evroto.primestreet.viewmodel.ReferralDetailViewModel
import com.evroto.primestreet.viewmodel.UserDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Starts a transaction, applies the given block and commits it; commit only schedules the change,
 * so the new fragment is attached when the main thread runs pending transactions.
 */
private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) =
    beginTransaction().apply(action).commit()

/**
 * Acts as the listener for all six wizard fragments and as its own coroutine scope, so callbacks
 * and the launch calls below run on this activity.
 */
class NewReferralActivity : AppCompatActivity(),
                            CoroutineScope,
                            NewSellerAddressFragment.SellerAddressListener,
                            NewSellerPriceFragment.SellerPriceListener,
                            NewSellerCompleteFragment.SellerCompleteListener,
                            NewBuyerPriceRangeFragment.BuyerPriceListener,
                            NewBuyerZipFragment.BuyerZipListener,
                            NewBuyerCompleteFragment.BuyerCompleteListener {

    // Pairs the flow's action, which also picks the "Buyer" or "Rental" wording, with the referral
    // being built; callbacks mutate this referral in place rather than replacing config.
    private data class Config(val action : String, val referral: Referral)

    // Coroutines launched here run on the main thread, which lets them touch views, dialogs and
    // the fragment manager directly.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    companion object {
        private const val TAG = "NewRefActivity"
        const val REQUEST_CODE = 17417
        const val ACTION_NEW_SELLER = "new_seller"
        const val ACTION_NEW_BUYER = "new_buyer"
        const val ACTION_NEW_RENTER = "new_renter"

        /**
         * Key used both for the incoming intent extra and for the saved instance state.
         */
        const val REFERRAL = "referral"

        /**
         * Key shared by the result extra returned to the caller and the saved instance state.
         */
        const val RESULT_CREATED_ID = "created_referral_id"

        const val ACTION = "action"

        /**
         * The toolbar title is set by the nav methods, not by fragments, so it is saved under its
         * own key.
         */
        private const val TITLE = "title"
    }

    private lateinit var binding: ToolbarContentActivityDarkBinding
    private lateinit var userDataViewModel: UserDataViewModel
    private lateinit var referralViewModel: ReferralDetailViewModel
    private lateinit var config: Config
    // Set only by onBuyerZipConfirmed and not saved in the instance state; saveBuyerArea reads it,
    // so the zip step must run before a buyer save.
    private lateinit var buyerAreaId: String
    // Assigned from the observed user data just before each save; createReferral and addArea take
    // its auth token and agent id.
    lateinit var userData: UserData
    // Holds the id returned by a successful create; the completion callbacks check isInitialized
    // before returning it.
    lateinit var createdId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarContentActivityDarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        userDataViewModel = ViewModelProvider(this).get(UserDataViewModel::class.java)
        referralViewModel = ViewModelProvider(this).get(ReferralDetailViewModel::class.java)

        // A missing action becomes an empty string, which matches no branch below, so no step is
        // shown.
        val action = intent.action ?: ""
        // Without the extra, the wizard starts from a fresh Referral.
        val referral = intent.extras?.getParcelable<Referral>(REFERRAL) ?: Referral()

        config = Config(action, referral)

        // Only on first creation: after recreation, the fragment manager restores the current step
        // and onRestoreInstanceState rebuilds config, so navigating again would restart the
        // wizard.
        if (savedInstanceState == null) when(action) {
            ACTION_NEW_SELLER -> {
                Log.d(TAG, "New Seller Flow")
                navSellerAddress()
            }

            ACTION_NEW_BUYER -> {
                Log.d(TAG, "New Buyer Flow")
                navBuyerPriceRange()
            }

            ACTION_NEW_RENTER -> {
                Log.d(TAG, "New Renter Flow")
                // The renter flow has no input steps; it saves the referral from the intent
                // straight away.
                attemptRenterSave()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // config is lateinit, so it is read only once onCreate has set it; the referral saved here
        // includes every field filled in so far.
        if (::config.isInitialized) {
            outState.putString(ACTION, config.action)
            outState.putParcelable(REFERRAL, config.referral)
            if (::createdId.isInitialized) outState.putString(RESULT_CREATED_ID, createdId)
            outState.putCharSequence(TITLE, supportActionBar?.title)

            super.onSaveInstanceState(outState)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Overwrites the config built from the intent in onCreate, so details entered before
        // recreation are kept.
        val action = savedInstanceState.getString(ACTION) ?: ""
        val referral = savedInstanceState.getParcelable<Referral>(REFERRAL) ?: Referral()

        config = Config(action, referral)
        savedInstanceState.getString(RESULT_CREATED_ID)?.let { createdId = it }
        // Restored here because the nav method that set the title is not called again.
        supportActionBar?.title = savedInstanceState.getCharSequence(TITLE)
    }

    /*
        Seller Referral Save Flow

        START -- SellerAddress -- SellerPrice -- Save

     */

    private fun navSellerAddress() {
        supportActionBar?.title = "Address"
        val frag = NewSellerAddressFragment.newInstance()
        supportFragmentManager.transact {
            replace(binding.mainContent.id, frag, "NewSellerAddress")
        }
    }

    private fun naveSellerPrice() {
        supportActionBar?.title = "Price"
        val frag = NewSellerPriceFragment.newInstance()
        supportFragmentManager.transact {
            replace(binding.mainContent.id, frag, "NewSellerPrice")
        }
    }

    private fun navSellerComplete() : Job = launch {
        supportActionBar?.title = "Seller Complete"
        val frag = NewSellerCompleteFragment.newInstance()
        supportFragmentManager.transact {
            replace(binding.mainContent.id, frag, "NewSellerComplete")
        }
    }

    override fun onSellerAddressConfirmed(address: ReferralPropertyAddress) {
        Log.d(TAG, "Seller Address Confirmed")
        // Replaces the property wholesale with one built from the confirmed address.
        config.referral.details.property = ReferralDetailsProperty(address)

        naveSellerPrice()
    }

    override fun onSellerPriceConfirmed(price: Int) {
        Log.d(TAG, "Seller Price Confirmed: " + price)
        // A single asking price is stored as a range whose min and max are equal, e.g. 350000
        // gives min 350000 and max 350000; the range's other fields come from defaultRange().
        config.referral.details.desiredPriceRange = PriceRange.defaultRange().also {
            it.min = price
            it.max = price
        }

        attemptSellerSave()
    }

    // The dialog can't be closed by an outside touch and stays up until an observer below
    // dismisses it.
    private fun attemptSellerSave() = launch {
        val progress = MaterialDialog(this@NewReferralActivity)
                .title(text = "Saving Seller")
                .customView(viewRes = R.layout.progess)
                .cancelOnTouchOutside(false)
        progress.show()

        // The observer is attached before getData() is called, so the answer to that request
        // reaches it.
        userDataViewModel.data.observeOnce(this@NewReferralActivity) {
            // Null or invalid user data ends the attempt with an error, leaving the user on the
            // price step.
            if(it != null && it.isValid) {
                userData = it
                saveSeller(progress)
            } else {
                progress.dismiss()
                showError()
            }
        }
        userDataViewModel.getData()
    }

    private fun saveSeller(progress: MaterialDialog) = launch {
        // createSuccess yields a pair: first is the success flag and second is the new referral's
        // id.
        referralViewModel.createSuccess.observeOnce(this@NewReferralActivity) {
            progress.dismiss()
            if(it.first) {
                Log.d(TAG, "Seller Referral Save Success Id: " + it.second)
                createdId = it.second
                navSellerComplete()
            } else {
                showError()
            }
        }

        // Sends the whole referral, now holding the address and price from the two earlier steps.
        referralViewModel.createReferral(userData.authToken(), userData.agentId(), config.referral)
    }

    /*
        Buyer Referral Save Flow

        START -- BuyerPriceRange -- BuyerZip -- Save Buyer -- Save Area -- End
     */

    private fun navBuyerPriceRange() {
        supportActionBar?.title = "Price Range"
        val frag = NewBuyerPriceRangeFragment.newInstance()
        supportFragmentManager.transact {
            replace(binding.mainContent.id, frag, "NewBuyerPriceRange")
        }
    }

    private fun navBuyerZip() {
        supportActionBar?.title = "Zip Code"
        val frag = NewBuyerZipFragment.newInstance()
        supportFragmentManager.transact {
            replace(binding.mainContent.id, frag, "NewBuyerZip")
        }
    }

    private fun navBuyerComplete() : Job = launch {
        // Only the buyer action reads "Buyer"; the renter flow reuses this completion screen and
        // shows "Rental".
        val type = if(config.action == ACTION_NEW_BUYER) "Buyer" else "Rental"
        supportActionBar?.title = "$type Complete"
        val frag = NewBuyerCompleteFragment.newInstance()
        supportFragmentManager.transact {
            replace(binding.mainContent.id, frag, "NewBuyerComplete")
        }
    }

    override fun onBuyerPriceConfirmed(priceRange: PriceRange) {
        Log.d(TAG, "onBuyerPriceConfirmed() " + priceRange.display())
        config.referral.details.desiredPriceRange = priceRange
        navBuyerZip()
    }

    override fun onBuyerZipConfirmed(areaId: String) {
        val type = if(config.action == ACTION_NEW_BUYER) "Buyer" else "Rental"
        Log.d(TAG, "$type Area Confirmed: $areaId")
        buyerAreaId = areaId
        attemptBuyerSave()
    }

    // Same fetch-then-create sequence as the seller path, but it ends on the buyer completion
    // screen and never calls addArea.
    private fun attemptRenterSave() = launch {
        val progress = MaterialDialog(this@NewReferralActivity)
                .title(text = "Saving Renter")
                .customView(viewRes = R.layout.progess)
                .cancelOnTouchOutside(false)
        progress.show()

        userDataViewModel.data.observeOnce(this@NewReferralActivity) {
            if(it != null && it.isValid) {
                userData = it
                saveRenter(progress)
            } else {
                Log.d(TAG, "User Data null or invalid")
                progress.dismiss()
                showError()
            }
        }
        userDataViewModel.getData()
    }

    private fun saveRenter(progress: MaterialDialog) = launch {
        referralViewModel.createSuccess.observeOnce(this@NewReferralActivity) {
            if(it.first) {
                Log.d(TAG, "Renter Referral Save Success: Id: " + it.second)
                createdId = it.second
                // The dialog is dismissed before moving to the completion screen, so it doesn't
                // stay over the new fragment.
                progress.dismiss()
                navBuyerComplete()
            } else {
                progress.dismiss()
                showError()
            }
        }

        referralViewModel.createReferral(userData.authToken(), userData.agentId(), config.referral)
    }

    // A buyer save is two requests in sequence: create the referral, then attach the area to the
    // returned id.
    private fun attemptBuyerSave() = launch {
        val type = if(config.action == ACTION_NEW_BUYER) "Buyer" else "Rental"
        val progress = MaterialDialog(this@NewReferralActivity)
                .title(text = "Saving $type")
                .customView(viewRes = R.layout.progess)
                .cancelOnTouchOutside(false)
        progress.show()

        userDataViewModel.data.observeOnce(this@NewReferralActivity) {
            if(it != null && it.isValid) {
                userData = it
                saveBuyer(progress)
            } else {
                Log.d(TAG, "User Data null or invalid")
                progress.dismiss()
                showError()
            }
        }
        userDataViewModel.getData()
    }

    private fun saveBuyer(progress: MaterialDialog) = launch {
        val type = if(config.action == ACTION_NEW_BUYER) "Buyer" else "Rental"
        referralViewModel.createSuccess.observeOnce(this@NewReferralActivity) {
            if(it.first) {
                Log.d(TAG, "$type Referral Save Success: Id: " + it.second)
                createdId = it.second

                // The dialog stays open on success because the area request still has to run;
                // saveBuyerArea dismisses it.
                saveBuyerArea(progress)
            } else {
                progress.dismiss()
                showError()
            }
        }

        referralViewModel.createReferral(userData.authToken(), userData.agentId(), config.referral)
    }

    private fun saveBuyerArea(progress: MaterialDialog) = launch {
        val type = if(config.action == ACTION_NEW_BUYER) "Buyer" else "Rental"
        // A blank area id, empty or only spaces, skips addArea and shows the error; by this point
        // createdId already holds the new referral's id.
        if(!buyerAreaId.isBlank()) {
            // success is a plain true or false result for the area request, and the dialog closes
            // whichever way it goes.
            referralViewModel.success.observeOnce(this@NewReferralActivity) {
                progress.dismiss()

                if(it) {
                    Log.d(TAG, "$type Referral Area Save Success")

                    navBuyerComplete()
                } else {
                    showError()
                }
            }

            referralViewModel.addArea(userData.authToken(),
                                      userData.agentId(),
                                      createdId,
                                      buyerAreaId)
        } else {
            progress.dismiss()
            showError()
        }
    }


    // Returns the id to the caller with RESULT_OK and finishes; without an id it shows the error
    // and stays open.
    override fun onSellerComplete() {
        if (::createdId.isInitialized) {
            val i = Intent()
            i.putExtra(RESULT_CREATED_ID, createdId)
            setResult(Activity.RESULT_OK, i)

            finishAfterTransition()
        } else {
            showError()
        }
    }

    // Shared by the buyer and renter flows, since both end on NewBuyerCompleteFragment.
    override fun onBuyerComplete() {
        if (::createdId.isInitialized) {
            val i = Intent()
            i.putExtra(RESULT_CREATED_ID, createdId)
            setResult(Activity.RESULT_OK, i)

            finishAfterTransition()
        } else {
            showError()
        }
    }

    // Launched on the main dispatcher; the snackbar is anchored to the content container so it
    // shows over whichever step is current.
    private fun showError() = launch {
        Snackbar.make(binding.mainContent, "An error has occurred, please try again", Snackbar.LENGTH_LONG)
            .show()
    }

}
