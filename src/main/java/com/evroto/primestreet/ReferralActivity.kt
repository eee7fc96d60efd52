/*
 * Hosts the screens for one referral by swapping a detail fragment (a rental variant when the
 * rental flag is set) and an edit fragment inside the main content view. Launch state comes from
 * the intent's action and extras, and is saved and restored across recreation. The current action
 * string drives the toolbar title, the options menu and what the home button does. Fragments
 * report user actions through the two listener interfaces, and the activity opens the note, close,
 * hold, removal, new-referral and area-search screens for a result. onActivityResult then rebuilds
 * detail, forwards data to the held fragment listeners, or shows snackbars, while the contact
 * callbacks turn numbers and emails into text, dial, mail and video-app choosers.
 */
package com.evroto.primestreet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.bindable.ContactEmailDialogItem
import com.evroto.primestreet.bindable.ContactPhoneDialogItem
import com.evroto.primestreet.bindable.IconTextListItem
import com.evroto.primestreet.bindable.TextListItem
import com.evroto.primestreet.databinding.ToolbarContentActivityBinding
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.fragment.referral.ReferralEditFragment
import com.evroto.primestreet.fragment.referral.ReferralNoteListener
import com.evroto.primestreet.fragment.referral.ReferralViewFragment
import com.evroto.primestreet.fragment.referral.ReferralViewRentalFragment
import com.evroto.primestreet.model.ContactEmail
import com.evroto.primestreet.model.ContactPhone
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.area.UpdateAreaListener
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralInteractionListener
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.displayText
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * Implements both the referral interaction listener used by the detail fragments and the edit
 * listener used by the edit fragment, so callbacks from either screen land in this activity.
 */
class ReferralActivity : AppCompatActivity(),
    ReferralInteractionListener,
    ReferralEditFragment.ReferralEditListener {

    /**
     * Comes from the IS_EDITABLE extra, defaulting to true. When it is false, view mode inflates
     * no edit item and the menu falls through to the default.
     */
    private var isEditable = true
    /**
     * An empty string when the extra is missing. onReferralIdChanged replaces it, and so does a
     * newly created referral's id.
     */
    private lateinit var referralId: String
    private lateinit var opportunityId: String
    /**
     * Holds ACTION_VIEW or ACTION_EDIT. navEdit switches it to edit and navBackToDetail switches
     * it back to view, and the menu and home handling branch on it.
     */
    private lateinit var action: String
    private var isRental: Boolean = false
    private lateinit var userCreds: UserCreds
    /**
     * Points at whichever detail fragment is shown, and after recreation is found again by
     * fragment tag. It is null when no such fragment was found.
     */
    private var referralNoteListener: ReferralNoteListener? = null
    /**
     * Non-null only while the edit fragment is open. navBackToDetail clears it, and its presence
     * after recreation decides the restored toolbar title and icon.
     */
    private var updateAreaListener: UpdateAreaListener? = null
    private lateinit var binding: ToolbarContentActivityBinding

    /**
     * Runs after onCreate, so on recreation these saved values replace what onCreate read from the
     * relaunching intent. On recreation onCreate adds no fragment; the restored one stays shown.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Falls back to UserCredsDb, or a blank UserCreds when that is empty, if USER_CREDS is
        // missing.
        userCreds = savedInstanceState.getParcelable(USER_CREDS) ?: UserCredsDb.read() ?: UserCreds.blank()
        // A missing action falls back to view mode, and missing ids below become empty strings,
        // matching how onCreate reads the intent.
        action = savedInstanceState.getString(ACTION) ?: ACTION_VIEW
        referralId = savedInstanceState.getString(REFERRAL_ID) ?: ""
        opportunityId = savedInstanceState.getString(OPPORTUNITY_ID) ?: ""
        // Missing IS_RENTAL reads as false.
        isRental = savedInstanceState.getBoolean(IS_RENTAL)
        // The true default keeps the edit item available when the key is absent.
        isEditable = savedInstanceState.getBoolean(IS_EDITABLE, true)
    }

    /**
     * Only refreshes the stored fields from the new intent. It does not navigate or swap
     * fragments, so the shown fragment keeps its current referral until a later navDetail or
     * navEdit call reads the new values.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        Log.d(TAG, "onNewIntent()")
        newIntent?.let { intent ->
            when (intent.action) {
                ACTION_VIEW, ACTION_EDIT -> {
                    action = intent.action ?: ACTION_VIEW
                    // With no extras at all, the action changes but the earlier ids, flags and
                    // credentials stay as they were.
                    intent.extras?.let { extras ->
                        userCreds = extras.getParcelable(USER_CREDS) ?: UserCredsDb.read() ?: UserCreds.blank()
                        referralId = extras.getString(REFERRAL_ID) ?: ""
                        opportunityId = extras.getString(OPPORTUNITY_ID) ?: ""
                        isRental = extras.getBoolean(IS_RENTAL)
                        isEditable = extras.getBoolean(IS_EDITABLE, true)
                    }
                }

                else -> {
                    Log.d(TAG, "onNewIntent() Unknown Intent Action: ${intent.action}")
                }
            }
        }
    }

    /**
     * Reads launch state from the intent first. It then either shows the first fragment on a fresh
     * start or, after recreation, reconnects the listener fields to the fragments that the
     * fragment manager restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarContentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        intent?.let { intent ->
            when (intent.action) {
                ACTION_VIEW, ACTION_EDIT -> {
                    action = intent.action ?: ACTION_VIEW
                    intent.extras?.let { extras ->
                        userCreds = extras.getParcelable(USER_CREDS) ?: UserCredsDb.read() ?: UserCreds.blank()
                        referralId = extras.getString(REFERRAL_ID) ?: ""
                        opportunityId = extras.getString(OPPORTUNITY_ID) ?: ""
                        isRental = extras.getBoolean(IS_RENTAL)
                        isEditable = extras.getBoolean(IS_EDITABLE, true)
                    }
                }

                else -> {
                    Log.d(TAG, "onCreate() Unknown Intent Action: ${intent.action}")
                }
            }
        }

        // After recreation the fragment manager has already restored the fragments, so a fragment
        // is added only when there is no saved state.
        if (savedInstanceState == null) {
            when (action) {
                ACTION_VIEW -> {
                    navDetail(referralId)
                }

                ACTION_EDIT -> {
                    Log.d(TAG, "todo: handle ACTION_EDIT")
                }
            }
        } else {
            // These tags must match the ones given in navDetail, navRentalDetail and navEdit. The
            // plain detail tag is tried before the rental one.
            referralNoteListener =
                supportFragmentManager.findFragmentByTag("ReferralViewFrag") as? ReferralNoteListener
                    ?: supportFragmentManager.findFragmentByTag("RefViewRentalFrg") as? ReferralNoteListener
            // A restored edit fragment means the activity was in edit mode, so the Edit title and
            // close icon are put back.
            updateAreaListener =
                supportFragmentManager.findFragmentByTag("RefEditFrg") as? UpdateAreaListener
            supportActionBar?.apply {
                title = if (updateAreaListener != null) "Edit" else "Referral"
                if (updateAreaListener != null) setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
            }
        }
    }

    /**
     * Writes every field that onRestoreInstanceState reads, under the same six keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Log.d(TAG, "onSaveInstanceState()")
        outState.putString(ACTION, action)
        outState.putParcelable(USER_CREDS, userCreds)
        outState.putBoolean(IS_RENTAL, isRental)
        outState.putString(REFERRAL_ID, referralId)
        outState.putString(OPPORTUNITY_ID, opportunityId)
        outState.putBoolean(IS_EDITABLE, isEditable)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume()")
        Log.i(TAG, "backStackEntryCount: ${supportFragmentManager.backStackEntryCount}")
        Log.d(TAG, "opportunityID = $opportunityId")
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause()")
        Log.d(TAG, "opportunityID = $opportunityId")
    }

    /**
     * In view mode the edit item is inflated only when the referral is editable. In edit mode,
     * returning false keeps the menu from being shown. The invalidateOptionsMenu calls in the
     * navigation methods make this run again after the action changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        when (action) {
            ACTION_VIEW -> {
                if (isEditable) {
                    menuInflater.inflate(R.menu.menu_option_edit, menu)
                    return true
                }
            }
            ACTION_EDIT -> return false
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * View mode consumes every item and treats home as back. Edit mode handles only home, which
     * leaves the edit fragment and returns to detail.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d(TAG, "onOptionsItemSelected()")
        when (action) {
            ACTION_VIEW -> {
                when (item.itemId) {
                    android.R.id.home -> {
                        onBackPressed()
                    }
                    R.id.action_edit -> {
                        navEdit(referralId)
                    }
                }
                return true
            }
            ACTION_EDIT -> {
                return when (item.itemId) {
                    android.R.id.home -> {
                        navBackToDetail()
                        true
                    }
                    else -> false
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Same steps as navDetail, but shows the rental detail fragment, which takes only the referral
     * id and no opportunity id.
     */
    private fun navRentalDetail(referralId: String) {
        supportActionBar?.apply {
            title = "Referral"
            // A resource id of 0 restores the theme's default up arrow in place of the close icon
            // that the edit screen sets.
            setHomeAsUpIndicator(0)
        }
        supportFragmentManager.beginTransaction().apply {
            val referralViewFragment = ReferralViewRentalFragment.newInstance(referralId)
            this@ReferralActivity.referralNoteListener = referralViewFragment
            replace(binding.mainContent.id, referralViewFragment, "RefViewRentalFrg")
            commit()
        }
        invalidateOptionsMenu()
    }

    private fun navDetail(referralId: String) {
        // Rental referrals are sent to the rental screen instead.
        if (isRental) return navRentalDetail(referralId)
        supportActionBar?.apply {
            title = "Referral"
            setHomeAsUpIndicator(0)
        }
        supportFragmentManager.beginTransaction().apply {
            val referralViewFragment = ReferralViewFragment.newInstance(referralId, opportunityId)
            // Held so a successful add-note result can tell the visible detail fragment to
            // reload its notes.
            this@ReferralActivity.referralNoteListener = referralViewFragment
            // This fragment is not added to the back stack, so back pressed from detail falls
            // through to the default and leaves the activity.
            replace(binding.mainContent.id, referralViewFragment, "ReferralViewFrag")
            commit()
        }
        // Rebuilds the menu so that the edit item matches the current action.
        invalidateOptionsMenu()
    }

    private fun navEdit(referralId: String) {
        supportActionBar?.apply {
            title = "Edit"
            setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }
        // The action is switched before the menu is invalidated, so the rebuilt menu is prepared
        // for edit mode and shows nothing.
        this.action = ACTION_EDIT
        invalidateOptionsMenu()
        supportFragmentManager.beginTransaction().apply {
            val referralEditFragment = ReferralEditFragment.newInstance(userCreds, referralId)
            // Held so a selected area from the area search reaches the open edit fragment.
            updateAreaListener = referralEditFragment
            replace(binding.mainContent.id, referralEditFragment, "RefEditFrg")
            // onBackPressed counts this back stack entry to tell edit mode from detail.
            addToBackStack("RefEditFrg")
            commit()
        }
        Log.d(TAG, "navEdit()")
        Log.d(TAG, "opportunityID = $opportunityId")
    }

    private fun navBackToDetail() {
        Log.d(TAG, "navBackToDetail()")
        Log.d(TAG, "opportunityID = $opportunityId")
        // popBackStack is queued, and the navDetail transaction committed below runs after it. The
        // pop first restores the earlier detail fragment, and then a freshly built detail fragment
        // replaces it.
        supportFragmentManager.popBackStack()
        updateAreaListener = null
        // Reset before navDetail, so that navDetail's menu invalidation prepares view-mode items.
        this.action = ACTION_VIEW
        navDetail(referralId)
    }

    override fun onBackPressed() {
        // A back stack entry exists only while editing, so back from edit returns to detail
        // instead of closing the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            navBackToDetail()
        } else {
            super.onBackPressed()
        }
        Log.d(TAG, "onBackPressed()")
        Log.d(TAG, "opportunityID = $opportunityId")
    }

    /**
     * Builds the same intent as onReferralClosed. The caller's mAction string is passed on as the
     * intent's action.
     */
    override fun onAdjustSaleDateClicked(referral: Referral, mAction: String, type: ReferralType) {
        Log.d(TAG, "onAdjustSaleDateClick listener")

        val closeReferralIntent = Intent(this, CloseReferralActivity::class.java)
        closeReferralIntent.action = mAction
        closeReferralIntent.putExtra("referral_type", type.displayText())
        closeReferralIntent.putExtra("user_creds", userCreds)
        closeReferralIntent.putExtra("referral", referral)
        // Shares its request code with onReferralClosed, so both results are handled the same
        // way.
        startActivityForResult(closeReferralIntent, CloseReferralActivity.REQUEST_CODE)
    }

    /**
     * Not started for a result, so nothing done on the note list screen reaches onActivityResult
     * here.
     */
    override fun onMoreNotesClicked(userData: UserData, referralId: String) {
        val noteListIntent = Intent(this, NoteListActivity::class.java)
        noteListIntent.putExtra("user_data", userData)
        noteListIntent.putExtra("referral_id", referralId)
        startActivity(noteListIntent)
    }

    /**
     * The result returns under AddNoteActivity.REQUEST_CODE, where a success shows a snackbar and
     * passes the referral id to referralNoteListener.
     */
    override fun onAddNoteClicked(referralId: String) {
        val addNoteIntent = Intent(this, AddNoteActivity::class.java)
        addNoteIntent.putExtra("user_creds", userCreds)
        addNoteIntent.putExtra("referral_id", referralId)
        startActivityForResult(addNoteIntent, AddNoteActivity.REQUEST_CODE)
    }

    /**
     * On success the result handler shows a removal snackbar and finishes this activity once that
     * snackbar is dismissed.
     */
    override fun onReferralRemoved(referralId: String) {
        val removeReferralFeedbackIntent =
            Intent(this, RemoveReferralFeedbackActivity::class.java)
        removeReferralFeedbackIntent.putExtra("user_creds", userCreds)
        removeReferralFeedbackIntent.putExtra("referral_id", referralId)
        startActivityForResult(removeReferralFeedbackIntent, RemoveReferralFeedbackActivity.REQUEST_CODE)
    }

    override fun onReferralClosed(referral: Referral, mAction: String, type: ReferralType) {
        val closeReferralIntent = Intent(this, CloseReferralActivity::class.java)
        closeReferralIntent.action = mAction
        closeReferralIntent.putExtra("referral_type", type.displayText())
        closeReferralIntent.putExtra("user_creds", userCreds)
        closeReferralIntent.putExtra("referral", referral)
        startActivityForResult(closeReferralIntent, CloseReferralActivity.REQUEST_CODE)
    }

    /**
     * On success the result handler rebuilds detail and shows the returned message, or a fixed
     * text if none was returned.
     */
    override fun onReferralLongTermHold(referral: Referral) {
        val longTermHoldIntent = Intent(this, LongTermHoldReferralActivity::class.java)
        longTermHoldIntent.putExtra("user_creds", userCreds)
        longTermHoldIntent.putExtra("referral", referral)
        startActivityForResult(longTermHoldIntent, LongTermHoldReferralActivity.REQUEST_CODE)
    }

    /**
     * An empty list short-circuits to a snackbar. Otherwise each number becomes a dialog row that
     * dismisses the dialog and opens a text chooser for it, and a row whose value is null only
     * dismisses.
     */
    override fun onTextClicked(phoneList: List<ContactPhone>) {
        Log.i(TAG, "onTextClicked")
        if (phoneList.isEmpty()) {
            showSnacks("No PhoneNumbers Available")
            return
        }
        // Inside show, dismiss refers to the dialog, so the qualified references are needed to
        // reach the activity's helpers.
        MaterialDialog(this).show {
            title(text = Spanner().append("Choose Number", Spans.bold()).toString())
            val dialogAdapter = GroupAdapter<GroupieViewHolder>().apply {
                phoneList.forEach { phone ->
                    add(ContactPhoneDialogItem(phone) {
                        dismiss()
                        phone.value?.let(this@ReferralActivity::sendText)
                    })
                }
            }
            customListAdapter(dialogAdapter, LinearLayoutManager(this@ReferralActivity))
        }
    }

    /**
     * Same dialog pattern as onTextClicked, with the chosen number going to callPhone.
     */
    override fun onPhoneClicked(phoneList: List<ContactPhone>) {
        Log.i(TAG, "onPhoneClicked")
        if (phoneList.isEmpty()) {
            showSnacks("No Phone Numbers Available")
            return
        }
        MaterialDialog(this).show {
            title(text = Spanner().append("Choose Number", Spans.bold()).toString())
            val dialogAdapter = GroupAdapter<GroupieViewHolder>().apply {
                phoneList.forEach { phone ->
                    add(ContactPhoneDialogItem(phone) {
                        dismiss()
                        phone.value?.let(this@ReferralActivity::callPhone)
                    })
                }
            }
            customListAdapter(dialogAdapter, LinearLayoutManager(this@ReferralActivity))
        }
    }

    /**
     * Same dialog pattern for email addresses, with the chosen address going to sendMail.
     */
    override fun onMailClicked(emailList: List<ContactEmail>) {
        Log.i(TAG, "onMailClicked")
        if (emailList.isEmpty()) {
            showSnacks("No Emails Available")
            return
        }
        MaterialDialog(this).show {
            title(text = Spanner().append("Choose Email", Spans.bold()).toString())
            val dialogAdapter = GroupAdapter<GroupieViewHolder>().apply {
                emailList.forEach { email ->
                    add(ContactEmailDialogItem(email) {
                        dismiss()
                        email.value?.let(this@ReferralActivity::sendMail)
                    })
                }
            }
            customListAdapter(dialogAdapter, LinearLayoutManager(this@ReferralActivity))
        }
    }

    /**
     * Same dialog pattern as onTextClicked, with the chosen number going to startVideoCall.
     */
    override fun onVideoClicked(phoneList: List<ContactPhone>) {
        Log.i(TAG, "onVideoClicked")
        if (phoneList.isEmpty()) {
            showSnacks("No Phone Numbers Available")
            return
        }
        MaterialDialog(this).show {
            title(text = Spanner().append("Choose Number", Spans.bold()).toString())
            val dialogAdapter = GroupAdapter<GroupieViewHolder>().apply {
                phoneList.forEach { phone ->
                    add(ContactPhoneDialogItem(phone) {
                        dismiss()
                        phone.value?.let(this@ReferralActivity::startVideoCall)
                    })
                }
            }
            customListAdapter(dialogAdapter, LinearLayoutManager(this@ReferralActivity))
        }
    }

    /**
     * Dials directly with no choice dialog. A null value does nothing.
     */
    override fun onPhoneItemClicked(contactPhone: ContactPhone) {
        contactPhone.value?.let(this::callPhone)
    }

    override fun onEmailItemClicked(contactEmail: ContactEmail) {
        contactEmail.value?.let(this::sendMail)
    }

    /**
     * Later navigation, edits and note results use the new id, and onSaveInstanceState carries it
     * across recreation.
     */
    override fun onReferralIdChanged(id: String) {
        Log.d(TAG, "ReferralID Changed from $referralId to $id")
        referralId = id
    }

    /**
     * The chosen type is written onto the passed referral before it is put in the intent, so the
     * caller's referral object also ends up with the new type.
     */
    override fun onNewReferral(referral: Referral, type: ReferralType) {
        Log.d(TAG, "onNewReferral() To referral type ${type.name}")
        val newReferralIntent = Intent(this, NewReferralActivity::class.java)
        val action = when (type) {
            ReferralType.BUYER -> "new_buyer"
            ReferralType.SELLER -> "new_seller"
            ReferralType.RENTAL -> "new_renter"
            else -> "TODO"
        }
        newReferralIntent.action = action
        referral.type = type
        newReferralIntent.putExtra("referral", referral)
        // On RESULT_OK with a non-blank id, the result handler shows the new referral. Any other
        // result code redisplays the current one. RESULT_OK without an id leaves the screen as it
        // is.
        startActivityForResult(newReferralIntent, NewReferralActivity.REQUEST_CODE)
    }

    /**
     * normalizeNumber strips formatting characters, so for example "(555) 010-0199" becomes
     * "5550100199" in the smsto URI.
     */
    private fun sendText(number: String) {
        Log.i(TAG, "sendText:$number")
        try {
            val sendIntent =
                Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("smsto:${PhoneNumberUtils.normalizeNumber(number)}")
                }
            val chooser = Intent.createChooser(sendIntent, "Send With")
            // resolveActivity is checked on the plain intent, not on the chooser. When nothing can
            // handle it, no screen opens and no message is shown.
            if (sendIntent.resolveActivity(packageManager) != null) {
                startActivity(chooser)
            }
        } catch (e: Exception) {
            Log.e(TAG, "sendText:$number failed", e)
            showSnacks("Could not text $number")
        }
    }

    /**
     * ACTION_DIAL opens a dialer with the number filled in rather than placing the call, so it
     * needs no call permission.
     */
    private fun callPhone(number: String) {
        Log.i(TAG, "callPhone:$number")
        try {
            val dialIntent =
                Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${PhoneNumberUtils.normalizeNumber(number)}")
                }
            val chooser = Intent.createChooser(dialIntent, "Call With")
            if (dialIntent.resolveActivity(packageManager) != null) {
                startActivity(chooser)
            }
        } catch (e: Exception) {
            Log.e(TAG, "callPhone:$number failed", e)
            showSnacks("Could not call $number")
        }
    }

    /**
     * Offers only those listed video apps that have a launch intent on this device. Each row opens
     * that app's launcher screen.
     */
    private fun startVideoCall(number: String) {
        Log.i(TAG, "startVideoCall:$number")
        MaterialDialog(this).show {
            title(text = "Choose App")
            val appsAdapter = GroupAdapter<GroupieViewHolder>().apply {

                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, so such apps get no row.
                val zoomIntent = packageManager.getLaunchIntentForPackage("us.zoom.videomeetings")
                if (zoomIntent != null) {
                    add(IconTextListItem(R.drawable.ic_zoom_app, "Zoom") {
                        dismiss()
                        startActivity(zoomIntent)
                    })
                }

                val skypeIntent = packageManager.getLaunchIntentForPackage("com.skype.raider")
                if (skypeIntent != null) {
                    add(IconTextListItem(R.drawable.ic_skype_app, "Skype") {
                        dismiss()
                        startActivity(skypeIntent)
                    })
                }

                val whatsAppIntent = packageManager.getLaunchIntentForPackage("com.whatsapp")
                if (whatsAppIntent != null) {
                    add(IconTextListItem(R.drawable.ic_whatsapp, "WhatsApp") {
                        dismiss()
                        startActivity(whatsAppIntent)
                    })
                }

                // With no app found, a single row says so and only closes the dialog.
                if (itemCount <= 0) {
                    add(TextListItem("No Available Apps") {
                        dismiss()
                    })
                }
            }
            customListAdapter(appsAdapter)
        }
    }

    /**
     * EXTRA_EMAIL takes an array of recipients, here holding just the one address. The
     * message/rfc822 type limits the choices to apps that handle email messages.
     */
    private fun sendMail(email: String) {
        Log.i(TAG, "sendMail:$email")
        try {
            val emailIntent =
                Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    type = "message/rfc822"
                }
            val chooser = Intent.createChooser(emailIntent, "Send With")
            if (emailIntent.resolveActivity(packageManager) != null) {
                startActivity(chooser)
            }
        } catch (e: Exception) {
            Log.e(TAG, "sendMail:$email failed", e)
            showSnacks("Couldn't Send E-Mail to $email")
        }
    }

    /**
     * The chosen area returns in onActivityResult and is forwarded to the edit fragment through
     * updateAreaListener.
     */
    override fun onAddNewAreaOfInterest() {
        val intent = Intent(this, AreaOfInterestSearchActivity::class.java)
        intent.putExtra("user_creds", userCreds)
        startActivityForResult(intent, AreaOfInterestSearchActivity.REQUEST_CODE_ADD_COVERAGE_AREA)
    }

    /**
     * Leaves edit mode after the save, which pops the edit entry and shows a fresh detail
     * fragment.
     */
    override fun onEditReferralSuccess() {
        Snackbar.make(binding.mainContent, "Referral Updated!", Snackbar.LENGTH_LONG).show()
        navBackToDetail()
    }

    /**
     * CloseReferralActivity's request code is shared by closing and adjusting the sale date.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult here with $requestCode ${data?.action}")
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch acts only on RESULT_OK, except the new-referral branch, which also
        // redisplays detail on other results.
        when (requestCode) {
            AddNoteActivity.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Note Added Successfully")
                    showSnacks("Note Added!")
                    // The listener can be null, for example when no detail fragment was found by
                    // tag after recreation. In that case only the snackbar appears.
                    referralNoteListener?.onNoteAdded(referralId)
                }
            }
            RemoveReferralFeedbackActivity.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Referral Removed Successfully")
                    val name = data?.getStringExtra("result_name") ?: "Referral"
                    Snackbar.make(binding.mainContent, "$name was removed", Snackbar.LENGTH_LONG)
                        .apply {
                            // Setting duration after make overrides LENGTH_LONG with 8000 ms.
                            // maxLines then lets the message wrap up to five lines.
                            duration = 8000
                            animationMode = Snackbar.ANIMATION_MODE_SLIDE
                            maxLines(view)
                            // onDismissed fires for any dismissal, whether timeout, swipe or
                            // replacement, so the activity finishes only after the message has
                            // left the screen.
                            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                    super.onDismissed(transientBottomBar, event)
                                    finishAfterTransition()
                                }
                            })
                        }.show()
                }
            }
            AreaOfInterestSearchActivity.REQUEST_CODE_ADD_COVERAGE_AREA -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Result OK We have a selected area of interest")
                    val contactAreaOfInterest =
                        data?.getParcelableExtra<GeographicArea>("selected_area")
                    contactAreaOfInterest?.let {
                        Log.d(TAG, "ID: ${it.id}")
                        Log.d(TAG, "Name: ${it.name}")
                        Log.d(TAG, "Type: ${it.typeDisplay()}")
                        updateAreaListener?.addNewAreaOfInterest(it)
                    }
                }
            }
            CloseReferralActivity.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Referral Closing Flow Complete")
                    // Detail is rebuilt so that it shows the referral's new state before the stage
                    // snackbar appears.
                    navDetail(referralId)
                    // Show Following in Snack
                    when (data?.getStringExtra("action") ?: "") {
                        "under_contract", "update_sale_date" -> showFunnelInfoSnacks(ReferralStage.UNDER_CONTRACT)
                        "list_home" -> showFunnelInfoSnacks(ReferralStage.LISTED_HOME)
                        else -> showFunnelInfoSnacks(ReferralStage.CLOSED)
                    }
                }
            }
            LongTermHoldReferralActivity.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Referral Long Term Hold Complete")
                    val message = data?.getStringExtra("result_message")
                        ?: "Referral was put on Long Term Hold for 30 days."
                    navDetail(referralId)
                    Snackbar.make(binding.mainContent, message, Snackbar.LENGTH_LONG)
                        .apply {
                            duration = 8000
                            animationMode = Snackbar.ANIMATION_MODE_SLIDE
                            maxLines(view)
                        }.show()
                }
            }
            NewReferralActivity.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "New Referral Created woo hoo!")
                    val newRefId = data?.getStringExtra("created_referral_id")
                    // A blank id is treated like a missing one and leaves the current screen
                    // unchanged.
                    if (newRefId != null && newRefId.isNotBlank()) {
                        referralId = newRefId
                        navDetail(referralId)
                    }
                } else {
                    navDetail(referralId)
                }
            }
        }
    }

    private fun showSnacks(text: String) {
        Snackbar.make(binding.mainContent, text, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Maps the stage to a string resource, and stages not listed use the default text.
     * Snackbar.make accepts the resource id directly, and the styling matches the other long
     * snackbars.
     */
    private fun showFunnelInfoSnacks(refStage: ReferralStage) {
        Snackbar.make(
            binding.mainContent,
            when (refStage) {
                ReferralStage.UNDER_CONTRACT -> R.string.under_contract_snack
                ReferralStage.LISTED_HOME -> R.string.listed_home_snack
                ReferralStage.CLOSED -> R.string.closed_snack
                else -> R.string.default_stage_change_snack
            },
            Snackbar.LENGTH_LONG
        ).apply {
            duration = 8000
            animationMode = Snackbar.ANIMATION_MODE_SLIDE
            maxLines(view)
        }.show()
    }

    /**
     * Walks the view tree recursively so that every TextView inside the snackbar, including any
     * action button since Button extends TextView, can wrap to five lines. Other leaf views are
     * left untouched.
     */
    private fun maxLines(view: View) {
        when (view) {
            is TextView -> {
                view.isSingleLine = false
                view.maxLines = 5
            }
            is ViewGroup -> {
                view.children.forEach {
                    maxLines(it)
                }
            }
        }
    }

    /**
     * USER_CREDS, REFERRAL_ID, OPPORTUNITY_ID, IS_RENTAL and IS_EDITABLE serve as both intent
     * extra keys and saved-state keys. ACTION is only a saved-state key, because launch intents
     * carry the mode as the intent's action.
     */
    companion object {
        const val ACTION = "action"
        /**
         * These two values are the only intent actions that onCreate and onNewIntent act on. Any
         * other action is logged and ignored.
         */
        const val ACTION_VIEW = "ref_view"
        const val ACTION_EDIT = "ref_edit"
        const val USER_CREDS = "user_creds"
        const val REFERRAL_ID = "referral_id"
        const val OPPORTUNITY_ID = "opportunity_id"
        const val IS_RENTAL = "is_rental"
        const val TAG = "RefAct"
        const val IS_EDITABLE = "is_editable"
        const val EVENT_NOTE_ADDED = "note_added"
    }
}
