/*
 * Hosts the main signed-in screen: a bottom navigation bar switches between five top-level
 * sections, and each section shows its own fragment in the main content area. A string stack,
 * navStateStack, holds the current section and any child screens. Its top entry sets the toolbar
 * title, the up arrow and the options menu. Child entries are pushed together with fragments added
 * to the fragment back stack, so both stacks pop together on back. Fragments call back through the
 * listener interfaces to open other activities, and results come back through onActivityResult as
 * snackbars or as calls to the listeners the profile fragment registered. On each resume the
 * activity re-checks the user, observes the view model's dashboard data to drive the follow-up
 * badge, the auto-pause banner and the MLS reminder, and then fetches fresh data; all coroutines
 * run on the main dispatcher under one job that onDestroy cancels.
 */
package com.evroto.primestreet

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.databinding.ToolbarBottomNavContentActivityBinding
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.fragment.funnel.MyFunnelListFragment
import com.evroto.primestreet.fragment.funnel.MyFunnelPagerFragment
import com.evroto.primestreet.fragment.inbox.InboxListFragment
import com.evroto.primestreet.fragment.inbox.InboxPagerFragment
import com.evroto.primestreet.fragment.metrics.MetricsListFragment
import com.evroto.primestreet.fragment.profile.NotificationSettingsFragment
import com.evroto.primestreet.fragment.profile.ProfileDetailFragment
import com.evroto.primestreet.fragment.profile.SettingsFragment
import com.evroto.primestreet.fragment.referral.ReferralFollowUpListFragment
import com.evroto.primestreet.fragment.referral.ReferralListFragment
import com.evroto.primestreet.model.StateCode
import com.evroto.primestreet.model.UpdateStateCodeListener
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.area.ExcludedAreaListener
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.area.UpdateAreaListener
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.opportunity.Content
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.displayText
import com.evroto.primestreet.model.referral.getDisplayText
import com.evroto.primestreet.repo.AgentRepo
import com.evroto.primestreet.util.daysOld
import com.evroto.primestreet.util.MlsReminder
import com.evroto.primestreet.viewmodel.DashboardViewModel

import io.paperdb.Paper

import java.util.Stack

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

import org.joda.time.DateTime

/**
 * Being its own CoroutineScope lets every launch in this class run on the main thread under the
 * job field, so launched blocks may touch views directly.
 */
class DashboardActivity : AppCompatActivity(), CoroutineScope,
    ReferralListFragment.ReferralListItemListener,
    ReferralFollowUpListFragment.ReferralListItemListener,
    MyFunnelListFragment.MyFunnelListener,
    ProfileDetailFragment.ProfileDetailListener,
    SettingsFragment.SettingsListener,
    InboxListFragment.InboxListener {

    /**
     * Inflated in onCreate before any other member reads it; every view access in this class,
     * including the bottom nav and the snackbar anchors, goes through this binding.
     */
    private lateinit var binding: ToolbarBottomNavContentActivityBinding

    /**
     * Parent of every coroutine started through this scope: checkUser, fetchData, the badge
     * updates, doLogout and cleanUpInstanceId. Cancelling it in onDestroy stops any of them still
     * pending.
     */
    private val job = Job()

    /**
     * Main plus job means launched blocks run on the UI thread and are cancelled together when job
     * is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Resolved once in onCreate and then handed to every fragment and to most launched activities
     * under the USER_CREDS key.
     */
    private lateinit var userCreds: UserCreds
    /**
     * Created in onCreate. onResume relies on it, which is safe because onResume always runs after
     * onCreate.
     */
    private lateinit var dashboardViewModel: DashboardViewModel

    // Navigation State stack
    private val navStateStack = Stack<String>()

    /**
     * Set only in navProfile, to the newly created ProfileDetailFragment. onActivityResult
     * forwards a chosen coverage area to it, and it stays null until Profile has been shown once.
     * The same fragment is also stored in the two fields below, and none of the three is cleared
     * when another section is shown.
     */
    private var updateAreaListener: UpdateAreaListener? = null
    /**
     * Receives areas picked under the excluded-area request code; assigned alongside
     * updateAreaListener.
     */
    private var excludedAreaListener: ExcludedAreaListener? = null
    /**
     * Receives a validated StateCode from the state search result; null until the profile fragment
     * exists.
     */
    private var updateStateCodeListener: UpdateStateCodeListener? = null

    companion object {
        /**
         * Logcat tag for this activity's own messages; the FCM and notification-settings logs use
         * their own literal tags.
         */
        const val TAG = "DshBrdAct"

        /**
         * One key used both ways: to read creds from the incoming intent and to pass creds to
         * every activity launched from here.
         */
        const val USER_CREDS = "user_creds"
        /**
         * Boolean extra; when it is true, onCreate switches to Follow-Ups after the default My
         * Funnel section has been set up.
         */
        const val OPEN_FOLLOW_UPS = "open_funnel"

        /**
         * The base-state strings double as toolbar titles, because updateToolBar sets the title to
         * the top of the stack, and as markers that no child screen is open. onResume compares
         * against the literal "My Funnel", so any change to BASE_STATE_MY_FUNNEL has to change
         * that literal too.
         */
        private const val BASE_STATE_METRICS = "Metrics"
        private const val BASE_STATE_MY_FUNNEL = "My Funnel"
        private const val BASE_STATE_FOLLOW_UPS = "Follow-Ups"
        private const val BASE_STATE_INBOX = "Inbox"
        private const val BASE_STATE_PROFILE = "Profile"
    }

    /**
     * The order matters here: the support action bar must be set before any navigation runs,
     * because updateToolBar writes its title and up arrow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarBottomNavContentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)

        // Logs only the key names of the incoming extras, not their values.
        intent?.extras?.keySet()?.forEach {
            Log.i(TAG, "Key: $it")
        }

        // Creds come from the first available source: the intent extra, then the stored
        // UserCredsDb copy, then blank creds. The field is therefore never null after this line.
        userCreds = intent?.extras?.getParcelable<UserCreds>(USER_CREDS) ?: UserCredsDb.read()
            ?: UserCreds.blank()

        // Sets up the nav listener and selects My Funnel. navMyFunnel is then called directly, so
        // the stack holds My Funnel even if selecting the item did not run the listener. If the
        // listener did run, this second call takes the same-state branch and replaces the fragment
        // again.
        setUpNewBottomNav()
        navMyFunnel()

        // The installation ID is only logged; nothing else uses it.
        FirebaseInstallations.getInstance().id.addOnSuccessListener {
            Log.d("FCM", "ID: $it")
        }.addOnFailureListener { exception ->
            Log.e("FCM", "Instance ID Fetch Failed", exception)
        }

        // On success the messaging token is sent to the server through AgentRepo. A failure is
        // only logged, so the server keeps whatever token it had before.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { tokenIt ->
                Log.d("FCM", "Token received")
                AgentRepo().sendRegistrationToServer(tokenIt)
            }
            .addOnFailureListener { exception ->
                Log.e("FCM", "Token Fetch Failed", exception)
            }

        // Obtained through ViewModelProvider, so the same view model instance survives
        // configuration changes of this activity.
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)

        // Comparing with true turns missing extras (a null result) into false.
        val shouldOpenFollowUps = intent?.extras?.getBoolean(OPEN_FOLLOW_UPS, false) == true
        if (shouldOpenFollowUps) {
            navFollowUps()
        }

        // Decides whether to show the notifications-off alert. It appears the first time
        // notifications are found to be off, then again only when the last showing is more than
        // seven days old. Example: last seen 8 days ago gives daysOld 8 > 7, so the alert shows
        // and the timestamp resets; at exactly 7 days it does not show.
        val notificationManager = NotificationManagerCompat.from(this)
        if (!areNotificationsEnabled(notificationManager)) {
            Log.i(TAG, "Notifications are disabled")
            val alertSeenDate = lastSeenNotificationsOffAlert()
            if (alertSeenDate.isNullOrEmpty()) {
                Log.i(TAG, "have not seen the alert yet!")
                // The alert has never been shown, so show it now
                setUserLastSeenNotificationsOffAlert(DateTime.now().toString())
                sendToSettingsAlert()
            } else {
                val today = DateTime.now()
                // The stored value is the DateTime.toString() text written above, and the daysOld
                // extension measures it against today.
                val daysOld = alertSeenDate.daysOld(today)
                Log.i(TAG, "Alert last seen date exists. Days past: $daysOld and last seen: $alertSeenDate")
                if (daysOld > 7) {
                    // It's been more than seven days so we need to show it again
                    setUserLastSeenNotificationsOffAlert(DateTime.now().toString())
                    sendToSettingsAlert()
                }
            }
        } else {
            Log.i(TAG, "Notifications are enabled")
            // Writing null removes the stored key, so the next time notifications are found off,
            // the alert shows immediately instead of waiting out the seven days.
            setUserLastSeenNotificationsOffAlert(null)
        }
    }

    /**
     * Runs on the main dispatcher and suspends until the user lookup for the current creds
     * finishes. updateLastAccessed is called whatever the result. A null user, or one whose
     * isValid() is false, leads to doLogout, which wipes Paper storage and restarts at
     * SplashActivity.
     */
    private fun checkUser() = launch {
        val user = User.getUserForCredsAsync(userCreds).await()
        val repo = AgentRepo()
        repo.updateLastAccessed()
        if (user == null) {
            //If we have no user data then we need to log in again
            doLogout()
        } else {
            if (!user.isValid()) {
                //If we are not a valid user we need to login again
                doLogout()
            }
        }
    }

    /**
     * Each resume re-checks the user, registers a fresh observer (onPause removes it, so observers
     * never pile up), then requests new data.
     */
    override fun onResume() {
        super.onResume()

        checkUser()

        // Each emission drives three things in turn: the follow-up badge count, the auto-pause
        // banner and the missing-MLS reminder dialog.
        dashboardViewModel.data.observe(this) { dashData ->
            processReferralsForBadgeCount(dashData.referrals)
            // The banner needs both conditions: the agent's isAutoPaused flag, and at least one
            // referral 14 or more days old that is neither CLOSED nor LEASED. Example: with the
            // flag set, referrals of 20 and 3 days in an open stage show the banner; without the
            // flag it stays hidden whatever the ages.
            var shouldAutoPause = false
            dashData.referrals.forEach { referral ->
                referral.daysOld()
                val daysOld = referral.daysOld
                if (daysOld >= 14 && referral.stage != ReferralStage.CLOSED && referral.stage != ReferralStage.LEASED) {
                    if (dashData.agent.isAutoPaused) {
                        shouldAutoPause = true
                    }
                }
            }

            if (shouldAutoPause) {
                binding.autoPauseContainer.visibility = View.VISIBLE
                // Recounts with the same 14-day condition. The count only picks the wording: 1
                // gives "an overdue referral", 2 or more give "overdue referrals".
                var numberPastDue = 0
                dashData.referrals.forEach { referral ->
                    referral.daysOld()
                    if (referral.daysOld >= 14 && referral.stage != ReferralStage.CLOSED && referral.stage != ReferralStage.LEASED) {
                        numberPastDue += 1
                    }
                }
                val numberPastDueMessage = if (numberPastDue > 1) {
                    "overdue referrals"
                } else {
                    "an overdue referral"
                }
                // Spanner builds one text in which only the second sentence is underlined and
                // drawn in the primary color. The click listener sits on the whole container, not
                // on the span.
                val spannedText = Spanner()
                    .append("You have been paused because you have $numberPastDueMessage that has gone 14 days without an update.\n")
                    .append(
                        "Tap here to update it.",
                        Spans.underline(),
                        Spans.foreground(getColor(R.color.primary))
                    )
                binding.textPauseMessage.text = spannedText
                binding.autoPauseContainer.setOnClickListener {
                    navFollowUps()
                }
            } else {
                binding.autoPauseContainer.visibility = View.GONE
            }

            // The reminder is considered only when the agent has no MLS IDs, whether the list is
            // null or empty.
            val mlsIds = dashData.agent.mlsIds
            if (mlsIds == null || mlsIds.isEmpty()) {
                val reminder = MlsReminder.get()
                val daysOld = reminder.daysOld()
                // The dialog fires only on the exact day counts 0, 7 and 28. At 0 it needs an
                // amountShown of 0, at 7 fewer than 3 showings, and at 28 there is no count check.
                // Example: day 7 with amountShown 1 shows it, and showMlsDialog raises the count
                // to 2. Every other day count shows nothing.
                when (daysOld) {
                    0 -> {
                        if (reminder.amountShown == 0) {
                            showMlsDialog(reminder)
                        }
                    }
                    7 -> {
                        if (reminder.amountShown < 3) {
                            showMlsDialog(reminder)
                        }
                    }
                    28 -> {
                        showMlsDialog(reminder)
                    }
                }
            }
        }
        // Called after the observer is registered, so the data this request produces reaches the
        // observer above.
        fetchData()

        // On the first resume the tutorial opens and cannot be skipped. On a later resume the
        // call-center contact dialog shows exactly once. Both flags live in USER_DEFAULTS, which
        // onLogoutClicked clears, so both show again after signing out that way.
        if (!hasSeenTestNotification()) {
            showTestNotification()
        } else {
            if (hasSeenCallCenterNotification() != true) {
                setSeenCallCenterNotification()
                onCallCenterClicked()
            }
        }

        // Keeps the bottom bar's highlight in step with the stack. Selecting My Funnel here goes
        // through the item listener, which, with My Funnel already on top, takes navMyFunnel's
        // same-state branch.
        val navBar = binding.bottomNav.root
        if (navBar.selectedItemId != R.id.action_my_funnel && !navStateStack.empty() && navStateStack.peek() == "My Funnel") {
            navBar.selectedItemId = R.id.action_my_funnel
        }
    }

    /**
     * Saves the new lastSeen time and the raised count before showing the dialog, so later data
     * emissions see the updated values.
     */
    private fun showMlsDialog(reminder: MlsReminder) {
        reminder.lastSeen = DateTime.now()
        reminder.amountShown += 1
        MlsReminder.write(reminder)
        val dialog = MaterialDialog(this)
        dialog.title(text = "Missing MLS ID")
        dialog.message(text = "If you have an MLS ID, please add it. You can always add up to 3 MLS ID(s) by going to the Profile → click edit icon and scroll down to add MLS ID(s).")

        dialog.positiveButton(
            text = "Add MLS ID",
            click = {
                dialog.dismiss()
                launchMlsActivity()
            }
        )

        dialog.negativeButton(
            text = "Ignore",
            click = {
                dialog.dismiss()
            }
        )

        dialog.show()
    }

    /**
     * Internal rather than private, so other code in the same module can call it too; the MLS
     * screen always gets the current creds.
     */
    internal fun launchMlsActivity() {
        val intent = Intent(this, MlsActivity::class.java)
        intent.putExtra(USER_CREDS, userCreds)
        startActivity(intent)
    }

    /**
     * Pairs with the observe call in onResume; without this, each resume would add another
     * observer and every emission would run the badge, banner and dialog logic several times.
     */
    override fun onPause() {
        super.onPause()

        dashboardViewModel.data.removeObservers(this)
    }

    /**
     * Cancels running coroutines before the activity is torn down, so none of them touch the
     * binding after destruction.
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Returns false when notifications are off for the whole app. On Android O and later it also
     * returns false when any single channel is set to IMPORTANCE_NONE. Example: two channels with
     * one blocked gives false. Below O only the app-wide switch counts.
     */
    private fun areNotificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
        return if (notificationManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannels = notificationManager.notificationChannels
                null == notificationChannels.firstOrNull {
                    it.importance == NotificationManager.IMPORTANCE_NONE
                }
            } else true
        } else {
            false
        }
    }

    /**
     * The positive button leads to the system settings page for the default notification channel,
     * and the negative button just closes the dialog.
     */
    private fun sendToSettingsAlert() {
        Log.d(TAG, "sendToSettingsAlert fired!")
        val dialog = MaterialDialog(this)
        dialog.message(text = "You're missing out on new referral offers from Acme. Go to settings to turn on notifications and win those referrals!")
        dialog.positiveButton(text = null, res = R.string.open_settings) {
            Log.d(TAG, "open_settings clicked")
            openNotificationChannelSettings()
        }

        dialog.negativeButton(
            text = null,
            res = R.string.ignore,
            click = { dialog.dismiss() }
        )

        dialog.show()
    }

    /**
     * All of these flags share the private USER_DEFAULTS preferences file. A null timestamp
     * removes the key, as SharedPreferences treats a null string value.
     */
    private fun setUserLastSeenNotificationsOffAlert(timestamp: String?) {
        val sharedPrefs = getSharedPreferences("USER_DEFAULTS", AppCompatActivity.MODE_PRIVATE)
        val edit = sharedPrefs.edit()
        edit.putString("LAST_SEEN_NOTIFICATIONS_OFF_ALERT", timestamp)
        edit.apply()
    }

    /**
     * Null means the alert has never been recorded, or the record was cleared in onCreate or by
     * logout.
     */
    private fun lastSeenNotificationsOffAlert(): String? {
        val sharedPrefs = getSharedPreferences("USER_DEFAULTS", AppCompatActivity.MODE_PRIVATE)
        return sharedPrefs.getString("LAST_SEEN_NOTIFICATIONS_OFF_ALERT", null)
    }

    private fun hasSeenCallCenterNotification(): Boolean {
        val sharedPrefs = getSharedPreferences("USER_DEFAULTS", AppCompatActivity.MODE_PRIVATE)
        return sharedPrefs.getBoolean("SEEN_CALL_CENTER", false)
    }

    /**
     * Writing true makes onResume show the contact dialog only once per stored-preferences
     * lifetime.
     */
    private fun setSeenCallCenterNotification() {
        val sharedPrefs = getSharedPreferences("USER_DEFAULTS", AppCompatActivity.MODE_PRIVATE)
        val edit = sharedPrefs.edit()
        edit.putBoolean("SEEN_CALL_CENTER", true)
        edit.commit()
        edit.apply()
    }

    private fun hasSeenTestNotification(): Boolean {
        val sharedPrefs = getSharedPreferences("USER_DEFAULTS", AppCompatActivity.MODE_PRIVATE)
        return sharedPrefs.getBoolean("SEEN_TEST_NOTIFICATION", false)
    }

    /**
     * Set by showTestNotification right before it starts the tutorial.
     */
    private fun setUserSeenTestNotification() {
        val sharedPrefs = getSharedPreferences("USER_DEFAULTS", AppCompatActivity.MODE_PRIVATE)
        val edit = sharedPrefs.edit()
        edit.putBoolean("SEEN_TEST_NOTIFICATION", true)
        edit.apply()
    }

    /**
     * The tutorial the user opens by choice passes can_skip true, unlike the first-run tutorial
     * below.
     */
    override fun onTutorialClicked() {
        val intent = Intent(this, TutorialActivity::class.java)
        intent.putExtra("can_skip", true)
        startActivity(intent)
    }

    /**
     * The flag is set before the tutorial starts, so the resume after the tutorial closes takes
     * the call-center branch instead of opening the tutorial again.
     */
    private fun showTestNotification() {
        setUserSeenTestNotification()
        val intent = Intent(this, TutorialActivity::class.java)
        intent.putExtra("can_skip", false)
        startActivity(intent)
    }

    /**
     * Waits for the user lookup, then requests dashboard data with that user's auth token and
     * agent id. When the lookup returns null, no request is made and the observer gets nothing
     * new.
     */
    private fun fetchData() = launch {
        val user = User.getUserForCredsAsync(userCreds).await()
        user?.let {
            dashboardViewModel.getData(it.authToken(), it.agentId())
        }
    }

    /**
     * Runs processReferralsForBadgeCountTask inside a main-thread coroutine of this scope, so it
     * stops when the activity is destroyed.
     */
    private fun processReferralsForBadgeCount(refs: List<Referral>) = launch {
        processReferralsForBadgeCountTask(refs)
    }

    /**
     * updateToolBar calls invalidateOptionsMenu on every state change, so this runs again each
     * time the top state changes. Follow-Ups and My Funnel get the search menu; every other top
     * entry, including child screens, gets the settings menu; an empty stack adds no items.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Update Menu options based on whatever top-level Fragment is showing currently
        if (!navStateStack.empty()) {
            when (navStateStack.peek()) {
                BASE_STATE_FOLLOW_UPS,
                BASE_STATE_MY_FUNNEL -> {
                    menuInflater.inflate(R.menu.menu_launch_search, menu)
                }
                else -> {
                    menuInflater.inflate(R.menu.menu_settings, menu)
                }
            }
        }
        return true
    }

    /**
     * Home (the up arrow) goes through onBackPressed, so it pops one child state. Search and
     * settings are handled here, and the result always falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_launch_search -> {
                val intent = Intent(this, ReferralSearchActivity::class.java)
                intent.putExtra(USER_CREDS, userCreds)
                startActivity(intent)
            }
            R.id.action_launch_settings -> {
                launchSettings()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each request code matches one startActivityForResult call in this class. The result
        // of onNewReferral has no branch, so it is ignored.
        when (requestCode) {
            RemoveReferralFeedbackActivity.REQUEST_CODE -> {
                // Check if the return from the remove referral flow was ok
                if (resultCode == RESULT_OK) {
                    Log.d(TAG, "Referral Removed Successfully")
                    // A missing name falls back to "Referral", so the message reads "Referral was
                    // removed".
                    val referralName = data?.getStringExtra("result_name") ?: "Referral"
                    val snack = Snackbar.make(
                        binding.bottomNav.root,
                        "$referralName was removed",
                        Snackbar.LENGTH_LONG
                    )
                    // The explicit duration of 8000 ms overrides LENGTH_LONG. Anchoring to the
                    // bottom nav keeps the snackbar above the bar, and maxLines lets long text
                    // wrap to up to five lines.
                    snack.setDuration(8000)
                    snack.anchorView = binding.bottomNav.root
                    snack.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                    val snackView: View = snack.view
                    maxLines(snackView)

                    snack.show()
                }
            }
            CloseReferralActivity.REQUEST_CODE -> {
                // Check if the return from the closing flow was ok
                if (resultCode == RESULT_OK) {
                    Log.d(TAG, "Referral Closing Flow Complete")
                    // The action extra picks the stage message: "list_home" gives LISTED_HOME,
                    // "under_contract" gives UNDER_CONTRACT, and anything else, including a
                    // missing extra, gives CLOSED.
                    val stageChangeString = data?.getStringExtra("action")
                        ?: "Referral Closed"
                    val stage = when (stageChangeString) {
                        "list_home" -> ReferralStage.LISTED_HOME
                        "under_contract" -> ReferralStage.UNDER_CONTRACT
                        else -> ReferralStage.CLOSED
                    }
                    showFunnelInfoSnacks(stage)
                }
            }
            LongTermHoldReferralActivity.REQUEST_CODE -> {
                // Check if the return from the long term hold flow was ok
                if (resultCode == RESULT_OK) {
                    Log.d(TAG, "Referral Long Term Hold Complete")
                    // Used only when the finishing activity sent no message of its own.
                    val longTermHoldMessage = data?.getStringExtra("result_message")
                        ?: "Referral was put on Long Term Hold for 30 days."
                    val snack =
                        Snackbar.make(binding.bottomNav.root, longTermHoldMessage, Snackbar.LENGTH_LONG)
                    snack.setDuration(8000)
                    snack.anchorView = binding.bottomNav.root
                    snack.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                    val snackView: View = snack.view
                    maxLines(snackView)

                    snack.show()
                }
            }
            AgentStateSearchActivity.REQUEST_CODE_ADD_AGENT_STATE -> {
                // Check if the return from the search activity was ok
                if (resultCode == RESULT_OK) {
                    Log.d(TAG, "Result OK We have a selected state code")
                    val stateCodeString = data?.getStringExtra("selected_state") ?: ""

                    // Checking the names first keeps valueOf from throwing
                    // IllegalArgumentException on an unknown or empty string, which is what a
                    // missing extra produces here.
                    val isStateCode = StateCode.values().any {
                        it.name == stateCodeString
                    }
                    if (isStateCode) {
                        val stateCode = StateCode.valueOf(stateCodeString)
                        // Dropped silently when no profile fragment has been created yet, because
                        // the listener is still null.
                        updateStateCodeListener?.addNewStateCode(stateCode)
                    } else {
                        Log.d(TAG, "Failed to find state code value of $stateCodeString aborting result")
                    }
                }
            }
            AreaOfInterestSearchActivity.REQUEST_CODE_ADD_COVERAGE_AREA -> {
                // Check if the return from the search activity was ok
                if (resultCode == RESULT_OK) {
                    Log.d(TAG, "Result OK We have a selected area of interest")
                    // Both area request codes launch the same search activity; only the request code decides
                    // whether the area is added as coverage or as excluded.
                    val geographicArea = data?.getParcelableExtra<GeographicArea>("selected_area")
                    // A missing area is ignored, and the area is only delivered if navProfile has
                    // registered a listener.
                    geographicArea?.also {
                        Log.d(TAG, "ID: ${it.id}")
                        Log.d(TAG, "Name: ${it.name}")
                        Log.d(TAG, "Type: ${it.typeDisplay()}")
                        updateAreaListener?.addNewAreaOfInterest(it)
                    }
                } else {
                    Log.d(TAG, "Invalid Result Code for add coverage area $resultCode")
                }
            }
            AreaOfInterestSearchActivity.REQUEST_CODE_ADD_EXCLUDED_AREA -> {
                // Check if the return from the search activity was ok
                if (resultCode == RESULT_OK) {
                    Log.d(TAG, "Result OK We have a selected excluded area")
                    val geographicArea = data?.getParcelableExtra<GeographicArea>("selected_area")
                    // Same handling as the coverage branch, but delivered to the excluded-area
                    // listener.
                    geographicArea?.also {
                        Log.d(TAG, "ID: ${it.id}")
                        Log.d(TAG, "Name: ${it.name}")
                        Log.d(TAG, "Type: ${it.typeDisplay()}")
                        excludedAreaListener?.addNewExcludedArea(it)
                    }
                } else {
                    Log.d(TAG, "Invalid Result Code for add excluded area $resultCode")
                }
            }
        }
    }

    /**
     * Set up the bottom navigation and its item selection
     */
    private fun setUpNewBottomNav() {
        // Each item id maps to one nav function. Returning true for every item makes the bar show
        // the tapped item as selected.
        val bottomNav = binding.bottomNav.root
        bottomNav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.action_my_funnel -> {
                    navMyFunnel()
                }
                R.id.action_follow_up -> {
                    navFollowUps()
                }
                R.id.action_metrics -> {
                    navMetrics()
                }
                R.id.action_inbox -> {
                    navInbox()
                }
                R.id.action_profile -> {
                    navProfile()
                }
            }
            return@setOnNavigationItemSelectedListener true
        }
        // Start on the My Funnel nav item
        bottomNav.selectedItemId = R.id.action_my_funnel
    }

    /**
     * Sets the title to the top state. A base state hides the up arrow, and any other state shows
     * it. The menu is invalidated on every path, including an empty stack, so onPrepareOptionsMenu
     * rebuilds it.
     */
    private fun updateToolBar() {
        if (!navStateStack.empty()) {
            val topState = navStateStack.peek()
            supportActionBar?.title = topState
            // When adding the bottom nav, the new state HAS to be added in this list
            when (topState) {
                BASE_STATE_METRICS,
                BASE_STATE_MY_FUNNEL,
                BASE_STATE_FOLLOW_UPS,
                BASE_STATE_INBOX,
                BASE_STATE_PROFILE -> {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    invalidateOptionsMenu()
                    return
                }
                else -> {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
        }
        invalidateOptionsMenu()
    }

    /**
     * Resets to a single base state. popBackStackImmediate with a null name and INCLUSIVE pops
     * every fragment back-stack entry right away, and clearing the string stack then keeps both
     * stacks empty of children together.
     */
    private fun parentNavState(state: String) {
        // Clear old fragments
        supportFragmentManager.popBackStackImmediate(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        // Clear old states
        navStateStack.removeAllElements()
        // Add the new base state
        navStateStack.push(state)
        // Update
        updateToolBar()
    }

    /**
     * Every caller shown pairs this push with addFragmentToBackStack, so each child state has
     * exactly one back-stack fragment for onBackPressed to pop.
     */
    private fun childNavState(state: String) {
        // Add the new child state to the stack
        navStateStack.push(state)
        updateToolBar()
    }

    /**
     * With a base state on top, the superclass handles back, which leaves the activity because
     * base sections add nothing to the back stack. With a child on top, its state is popped first,
     * so the toolbar shows the parent, and the superclass then pops the matching fragment.
     * Example: My Funnel, then a stage list, then back pops the stage title and the list fragment,
     * leaving My Funnel.
     */
    override fun onBackPressed() {
        val topState = navStateStack.peek()
        /* When adding the bottom nav, the new state HAS to be added in this list */
        when (topState) {
            BASE_STATE_METRICS,
            BASE_STATE_MY_FUNNEL,
            BASE_STATE_FOLLOW_UPS,
            BASE_STATE_INBOX,
            BASE_STATE_PROFILE -> {
                super.onBackPressed()
                return
            }
        }
        // The pop here is for the state in the stack
        val poppedState = navStateStack.pop()
        Log.i(TAG, "navUp():poppedState=$poppedState")

        updateToolBar()
        // Now call super with the fragment manager
        super.onBackPressed()
    }

    /**
     * Reads the top state before changing anything. Coming from another base section, no child
     * fragments exist, so only the string stack is reset. Coming from a child state,
     * parentNavState also pops the fragment back stack. Tapping Metrics again takes the else
     * branch at the bottom.
     */
    private fun navMetrics() {
        // For bottom nav we nav to the top states which kills the whole stack
        val shouldCreateNewFrg = navStateStack.peek() != BASE_STATE_METRICS
        if (shouldCreateNewFrg) {
            // Have to check which base state we are inside right now.
            // Depending on current top-level state, we should just remove all state
            when (navStateStack.peek()) {
                BASE_STATE_MY_FUNNEL,
                BASE_STATE_FOLLOW_UPS,
                BASE_STATE_INBOX,
                BASE_STATE_PROFILE -> {
                    // Clear all data and add the new state here since we came from the old bottom nav
                    navStateStack.removeAllElements()
                    navStateStack.push(BASE_STATE_METRICS)
                    updateToolBar()
                }
                else -> {
                    // Otherwise we are coming from a child state so we should pop back to the base state and add this one on
                    parentNavState(BASE_STATE_METRICS)
                }
            }
            val tag = "MetricsListFragment"
            val fragTransaction = supportFragmentManager.beginTransaction()
            // Metrics always slides in from the left, whatever section was shown before.
            fragTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
            fragTransaction.replace(
                binding.mainContent.id,
                MetricsListFragment.newInstance(userCreds), tag
            )
            fragTransaction.commit()
        } else {
            // We are coming from a child fragment or a parent fragment (from within the same base state) so lets just replace
            // this child state
            parentNavState(BASE_STATE_METRICS)
            val tag = "MetricsListFragment"
            replaceFragment(MetricsListFragment.newInstance(userCreds), tag)
        }
    }

    /**
     * currentState is captured before the stack changes, because both the reset choice and the
     * animation choice below depend on the previous section. Metrics is missing from the first
     * list, so coming from Metrics goes through parentNavState, which ends with the same
     * single-entry stack.
     */
    private fun navFollowUps() {
        val currentState = navStateStack.peek()
        // For bottom nav we nav to the top states which kills the whole stack
        val shouldCreateNewFrg = currentState != BASE_STATE_FOLLOW_UPS

        if (shouldCreateNewFrg) {
            // Have to check which base state we are inside right now.
            // Depending on current top-level state, we should just remove all state
            when (currentState) {
                BASE_STATE_MY_FUNNEL,
                BASE_STATE_INBOX,
                BASE_STATE_PROFILE -> {
                    // Clear all data and add the new state here since we came from the old bottom nav
                    navStateStack.removeAllElements()
                    navStateStack.push(BASE_STATE_FOLLOW_UPS)
                    updateToolBar()
                }
                else -> {
                    // Otherwise we are coming from a child state so we should pop back to the base state and add this one on
                    parentNavState(BASE_STATE_FOLLOW_UPS)
                }
            }
            val tag = "FollowUpFrg"
            val fragTransaction = supportFragmentManager.beginTransaction()
            // The slide direction depends on the previous section: from Metrics it slides in from
            // the right, from the other three from the left. From a child screen or an empty stack
            // no animation is set.
            when (currentState) {
                BASE_STATE_METRICS -> {
                    fragTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                BASE_STATE_MY_FUNNEL, BASE_STATE_INBOX, BASE_STATE_PROFILE -> {
                    fragTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                }
            }
            fragTransaction.replace(
                binding.mainContent.id,
                ReferralFollowUpListFragment.newInstance(userCreds), tag
            )
            fragTransaction.commit()
        } else {
            // We are coming from a child fragment or a parent fragment (from within the same base state) so lets just replace
            // this child state
            parentNavState(BASE_STATE_FOLLOW_UPS)
            val tag = "FollowUpFrg"
            replaceFragment(ReferralFollowUpListFragment.newInstance(userCreds), tag)
        }
    }

    /**
     * An empty stack is mapped to an empty string, so peek is never called on it. That empty
     * string falls to the else branch, which is the path the first launch takes.
     */
    private fun navMyFunnel() {
        val currentState = if (navStateStack.empty()) {
            ""
        } else {
            navStateStack.peek()
        }
        Log.i(TAG, "Current State: $currentState")
        // For bottom nav we nav to the top states which kills the whole stack
        val shouldCreateNewFrg = currentState != BASE_STATE_MY_FUNNEL

        if (shouldCreateNewFrg) {
            // Have to check which base state we are inside right now.
            // Depending on current top-level state, we should just remove all state
            when (currentState) {
                BASE_STATE_METRICS,
                BASE_STATE_FOLLOW_UPS,
                BASE_STATE_INBOX,
                BASE_STATE_PROFILE -> {
                    // Clear all data and add the new state here since we came from the old bottom nav
                    navStateStack.removeAllElements()
                    navStateStack.push(BASE_STATE_MY_FUNNEL)
                    updateToolBar()
                }
                else -> {
                    // Otherwise we are coming from a child state so we should pop back to the base state and add this one on
                    parentNavState(BASE_STATE_MY_FUNNEL)
                }
            }
            val tag = "MyFunnelPgFrg"
            val fragTransaction = supportFragmentManager.beginTransaction()
            // From Metrics or Follow-Ups the new fragment slides in from the right, from Inbox or
            // Profile from the left; any other previous state gets no animation.
            when (currentState) {
                BASE_STATE_METRICS,
                BASE_STATE_FOLLOW_UPS -> {
                    fragTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                BASE_STATE_INBOX, BASE_STATE_PROFILE -> {
                    fragTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                }
            }
            fragTransaction.replace(
                binding.mainContent.id,
                MyFunnelPagerFragment.newInstance(userCreds), tag
            )
            fragTransaction.commit()
        } else {
            // We are coming from a child fragment or a parent fragment (from within the same base state) so lets just replace
            // this child state
            parentNavState(BASE_STATE_MY_FUNNEL)
            val tag = "MyFunnelPgFrg"
            replaceFragment(MyFunnelPagerFragment.newInstance(userCreds), tag)
        }
    }

    /**
     * Follows the same pattern as navMyFunnel, including the empty-stack guard.
     */
    private fun navInbox() {
        val currentState = if (navStateStack.empty()) {
            ""
        } else {
            navStateStack.peek()
        }
        Log.i(TAG, "Current State: $currentState")
        val shouldCreateNewFrg = currentState != BASE_STATE_INBOX

        if (shouldCreateNewFrg) {
            when (currentState) {
                BASE_STATE_METRICS, BASE_STATE_MY_FUNNEL, BASE_STATE_FOLLOW_UPS, BASE_STATE_PROFILE -> {
                    navStateStack.removeAllElements()
                    navStateStack.push(BASE_STATE_INBOX)
                    updateToolBar()
                }
                else -> {
                    parentNavState(BASE_STATE_INBOX)
                }
            }
            val tag = "InboxPagerFrag"
            val fragTransaction = supportFragmentManager.beginTransaction()
            // From My Funnel or Follow-Ups the fragment slides in from the right, from Profile
            // from the left, and from Metrics or a child screen with no animation.
            when (currentState) {
                BASE_STATE_MY_FUNNEL, BASE_STATE_FOLLOW_UPS -> {
                    fragTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                BASE_STATE_PROFILE -> {
                    fragTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                }
            }
            fragTransaction.replace(
                binding.mainContent.id,
                InboxPagerFragment.newInstance(userCreds), tag
            )
            fragTransaction.commit()
        } else {
            parentNavState(BASE_STATE_INBOX)
            val tag = "InboxPagerFrag"
            replaceFragment(InboxPagerFragment.newInstance(userCreds), tag)
        }
    }

    /**
     * Both branches create a new ProfileDetailFragment and register it as all three result
     * listeners, so state and area search results go to the fragment being shown.
     */
    private fun navProfile() {
        val currentState = navStateStack.peek()
        val shouldCreateNewFrg = currentState != BASE_STATE_PROFILE

        if (shouldCreateNewFrg) {
            // Have to check which base state we are inside right now.
            // Depending on current top-level state, we should just remove all state
            when (currentState) {
                BASE_STATE_METRICS,
                BASE_STATE_MY_FUNNEL,
                BASE_STATE_FOLLOW_UPS,
                BASE_STATE_INBOX -> {
                    // Clear all data and add the new state here since we came from the old bottom nav
                    navStateStack.removeAllElements()
                    navStateStack.push(BASE_STATE_PROFILE)
                    updateToolBar()
                }
                else -> {
                    // Otherwise we are coming from a child state so we should pop back to the base state and add this one on
                    parentNavState(BASE_STATE_PROFILE)
                }
            }
            val tag = "PrfDtlFrg"
            val fragTransaction = supportFragmentManager.beginTransaction()
            // Profile always slides in from the right.
            fragTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            val frg = ProfileDetailFragment.newInstance(userCreds)
            updateAreaListener = frg
            excludedAreaListener = frg
            updateStateCodeListener = frg
            fragTransaction.replace(binding.mainContent.id, frg, tag)
            fragTransaction.commit()
        } else {
            // We are coming from a child fragment or a parent fragment (from within the same base state) so lets just replace
            // this child state
            parentNavState(BASE_STATE_PROFILE)
            // Works like replaceFragment, but is done inline so the new fragment can also be wired
            // as the listener first.
            val fragTransaction = supportFragmentManager.beginTransaction()
            val frg = ProfileDetailFragment.newInstance(userCreds)
            updateAreaListener = frg
            excludedAreaListener = frg
            updateStateCodeListener = frg
            fragTransaction.replace(binding.mainContent.id, frg, "PrfDtlFrg")
            fragTransaction.commit()
        }
    }

    /**
     * Replace the fragment with a tag
     */
    private fun replaceFragment(frag: Fragment, tag: String) {
        // Adds no back-stack entry, so back from a base fragment reaches the activity's own
        // handling instead of undoing this swap.
        val fragTransaction = supportFragmentManager.beginTransaction()
        fragTransaction.replace(binding.mainContent.id, frag, tag)
        fragTransaction.commit()
    }

    /**
     * Add the fragment to the back stack and replace it
     */
    private fun addFragmentToBackStack(frag: Fragment, tag: String) {
        // The tag names the back-stack entry; a later back press pops it through the superclass in
        // onBackPressed.
        val fragTransaction = supportFragmentManager.beginTransaction()
        fragTransaction.replace(binding.mainContent.id, frag, tag)
        fragTransaction.addToBackStack(tag)
        fragTransaction.commit()
    }

    /**
     * Update the follow ups badge count
     */
    internal fun updateFollowUpsBadge(count: Int) = launch {
        // Wait briefly before touching the bottom nav badge
        delay(250L)
        // Update the follow ups badge count for the bottom nav
        val bottomNav = binding.bottomNav.root
        // Waits 250 ms inside this scope, so the update is dropped if the activity is destroyed
        // first. A positive count shows a red badge with that number, for example 3 shows "3".
        // Zero or a negative count removes the badge entirely.
        val followUpsBadge = bottomNav.getOrCreateBadge(R.id.action_follow_up)

        if (count > 0) {
            followUpsBadge.backgroundColor = getColor(R.color.error)
            followUpsBadge.number = count
            followUpsBadge.isVisible = true
        } else {
            bottomNav.removeBadge(R.id.action_follow_up)
        }
    }

    /**
     * Inbox opens always pass is_editable true, while onReferralSelected passes the caller's value
     * through.
     */
    override fun onInboxReferralClicked(referralId: String, opportunityId: String, type: ReferralType) {
        // Start the view referral activity and pass the id and opportunityId
        val intent = Intent(this, ReferralActivity::class.java)
        intent.action = "ref_view"
        intent.putExtra(USER_CREDS, userCreds)
        intent.putExtra("referral_id", referralId)
        intent.putExtra("opportunity_id", opportunityId)
        intent.putExtra("is_rental", type == ReferralType.RENTAL)
        intent.putExtra("is_editable", true)
        startActivity(intent)
    }

    override fun onInboxAllReferrals() {
        // Navigate to the follow ups
        navFollowUps()
    }

    override fun onReferralSelected(
        referralId: String,
        opportunityId: String,
        type: ReferralType,
        isEditable: Boolean
    ) {
        // Start the view referral activity and pass the id and opportunityId
        val intent = Intent(this, ReferralActivity::class.java)
        intent.action = "ref_view"
        intent.putExtra(USER_CREDS, userCreds)
        intent.putExtra("referral_id", referralId)
        intent.putExtra("opportunity_id", opportunityId)
        intent.putExtra("is_rental", type == ReferralType.RENTAL)
        intent.putExtra("is_editable", isEditable)
        startActivity(intent)
    }

    override fun onAddNoteClicked(referralId: String) {
        // Start the add note activity and pass the referral id
        val intent = Intent(this, AddNoteActivity::class.java)
        intent.putExtra(USER_CREDS, userCreds)
        intent.putExtra("referral_id", referralId)
        startActivity(intent)
    }

    /**
     * Refetches the dashboard data; whatever the view model emits next runs through the onResume
     * observer, which recomputes the badge.
     */
    override fun updateBadgeCount() {
        fetchData()
    }

    /**
     * Started for a result; onActivityResult shows the removal snackbar when this activity returns
     * RESULT_OK.
     */
    override fun onReferralRemoved(referralId: String) {
        // Start the remove referral feedback activity and pass the referral id
        val intent = Intent(this, RemoveReferralFeedbackActivity::class.java)
        intent.putExtra(USER_CREDS, userCreds)
        intent.putExtra("referral_id", referralId)
        startActivityForResult(intent, RemoveReferralFeedbackActivity.REQUEST_CODE)
    }

    /**
     * The close action string becomes the intent action, and the type goes along as its display
     * text. onActivityResult turns the returned action into the stage snackbar.
     */
    override fun onReferralClosed(referral: Referral, mAction: String, type: ReferralType) {
        // Start the CloseReferralActivity and pass the CloseReferral action and the referral
        val intent = Intent(
            this,
            CloseReferralActivity::class.java
        )
        intent.action = mAction
        intent.putExtra("referral_type", type.displayText())
        intent.putExtra(USER_CREDS, userCreds)
        intent.putExtra("referral", referral)
        startActivityForResult(intent, CloseReferralActivity.REQUEST_CODE)
    }

    /**
     * Started for a result; on RESULT_OK onActivityResult shows the returned message, or a default
     * one.
     */
    override fun onReferralLongTermHold(referral: Referral) {
        // Start the LongTermHoldReferralActivity and pass the referral
        val intent = Intent(this, LongTermHoldReferralActivity::class.java)
        intent.putExtra(USER_CREDS, userCreds)
        intent.putExtra("referral", referral)
        startActivityForResult(intent, LongTermHoldReferralActivity.REQUEST_CODE)
    }

    /**
     * Covers stage moves made inside the funnel screens; any stage not listed gets the default
     * message. The close flow uses showFunnelInfoSnacks instead.
     */
    override fun onInfoSnacks(stage: ReferralStage) {
        val root: View = binding.bottomNav.root
        val stageMoveSuccess = when (stage) {
            ReferralStage.SPOKEN_WITH -> R.string.spoken_with_snack
            ReferralStage.SHOWN_HOMES -> R.string.shown_homes_snack
            ReferralStage.MET_WITH_SELLER -> R.string.met_with_seller_snack
            ReferralStage.OFFER_MADE -> R.string.offer_made_snack
            ReferralStage.LISTED_HOME -> R.string.listed_home_snack
            else -> R.string.default_stage_change_snack
        }
        val snack = Snackbar.make(root, stageMoveSuccess, Snackbar.LENGTH_LONG)
        val snackView: View = snack.view
        maxLines(snackView)
        snack.setDuration(8000)
        snack.anchorView = binding.bottomNav.root
        snack.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
        snack.show()
    }

    /**
     * The stage's display text becomes the child state and toolbar title, and the list fragment
     * goes on the back stack, so back returns to the funnel pager.
     */
    override fun onFunnelStageClicked(referralType: ReferralType, stage: ReferralStage) {
        Log.i(TAG, "Funnel Stage ${stage.name} clicked")
        childNavState(stage.getDisplayText())
        addFragmentToBackStack(
            ReferralListFragment.newInstance(
                userCreds,
                ReferralSearchParams(stage = stage, referralType = referralType)
            ), "MyFunnelFrg"
        )
    }

    /**
     * Only the first invitation is opened. The list has to be non-empty, because first() throws on
     * an empty list.
     */
    override fun onInvitationsClicked(list: List<Content>) {
        val data = list.first().toNotificationReferralData()
        val intent = Intent(this, OpportunityActivity::class.java)
        intent.putExtra("referral_data", data)
        startActivity(intent)
    }

    /**
     * While snoozed, the Profile item carries a red badge with no number; un-snoozing removes the
     * badge.
     */
    override fun onSnoozeChanged(isSnoozed: Boolean) {
        Log.d("WTF", "isSnoozed: $isSnoozed")
        val bottomNav = binding.bottomNav.root
        val badge = bottomNav.getOrCreateBadge(R.id.action_profile)
        if (isSnoozed) {
            badge.backgroundColor = getColor(R.color.error)
            badge.isVisible = true
        } else {
            bottomNav.removeBadge(R.id.action_profile)
        }
    }

    /**
     * Both area searches start the same activity; only the request code tells onActivityResult
     * which listener gets the area.
     */
    override fun addCoverageArea() {
        val intent = Intent(this, AreaOfInterestSearchActivity::class.java)
        intent.putExtra(USER_CREDS, userCreds)
        startActivityForResult(intent, AreaOfInterestSearchActivity.REQUEST_CODE_ADD_COVERAGE_AREA)
    }

    override fun addExcludedArea() {
        val intent = Intent(this, AreaOfInterestSearchActivity::class.java)
        intent.putExtra(USER_CREDS, userCreds)
        startActivityForResult(intent, AreaOfInterestSearchActivity.REQUEST_CODE_ADD_EXCLUDED_AREA)
    }

    override fun addAgentState() {
        val intent = Intent(this, AgentStateSearchActivity::class.java)
        // Unlike the area searches, no creds are passed.
        startActivityForResult(intent, AgentStateSearchActivity.REQUEST_CODE_ADD_AGENT_STATE)
    }

    /**
     * Rental referrals start nothing. For the other types the chosen type is written onto the
     * referral before it is parceled, so the new-referral screen receives it. BUYER gives
     * "new_buyer" and SELLER gives "new_seller".
     */
    override fun onNewReferral(referral: Referral, type: ReferralType) {
        Log.d(TAG, "onNewReferral() To referral type ${type.name}")
        if (type != ReferralType.RENTAL) {
            val intent = Intent(this, NewReferralActivity::class.java)
            val action = when (type) {
                ReferralType.BUYER -> "new_buyer"
                ReferralType.SELLER -> "new_seller"
                else -> "TODO"
            }
            intent.action = action
            referral.type = type
            intent.putExtra("referral", referral)
            startActivityForResult(intent, NewReferralActivity.REQUEST_CODE)
        } else {
            Log.d(TAG, "Rental referral type chosen not correct")
        }

    }

    /**
     * The settings request from the profile screen and the one from the toolbar menu below do the
     * same thing: push a Settings child and add its fragment to the back stack.
     */
    override fun onSettingsClicked() {
        Log.i(TAG, "onSettingsClicked")
        childNavState("Settings")
        addFragmentToBackStack(SettingsFragment.newInstance(), "SettingsFrg")
    }

    /**
     * Launch the settings screen as a child state
     */
    private fun launchSettings() {
        Log.i(TAG, "launchSettings")
        childNavState("Settings")
        addFragmentToBackStack(SettingsFragment.newInstance(), "SettingsFrg")
    }

    /**
     * Opened as a child state, so back returns to whatever screen was under it.
     */
    override fun onNotificationSettingsClicked() {
        Log.i(TAG, "onNotificationSettingsClicked")
        childNavState("Notification Settings")
        addFragmentToBackStack(NotificationSettingsFragment.newInstance(userCreds), "NteSetngFrg")
    }

    override fun onFeedbackClicked() {
        val intent = Intent(this, FeedbackActivity::class.java)
        intent.putExtra(USER_CREDS, userCreds)
        startActivity(intent)
    }

    /**
     * These three entries differ only in the title and URL passed to the same web view activity.
     */
    override fun onLegalClicked() {
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("title", "Privacy Policy")
            putExtra("url", "https://acme.example/privacy-policy")
        }
        startActivity(intent)
    }

    override fun onTechSupportClicked() {
        val intent = Intent(this, TechSupportActivity::class.java)
        intent.putExtra(USER_CREDS, userCreds)
        startActivity(intent)
    }

    override fun onTermsOfServiceClicked() {
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("title", "Terms of Service")
            putExtra("url", "https://acme.example/terms-and-conditions")
        }
        startActivity(intent)
    }

    override fun onTrainingClicked() {
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("title", "FAQs, Training, and Additional Resources")
            putExtra("url", "https://training.acme.example/pages/frequently-asked-questions")
        }
        startActivity(intent)
    }

    /**
     * Also shown automatically once from onResume. The positive button opens the system's
     * insert-contact screen with the name and phone number filled in; the contact is saved only if
     * the user confirms there.
     */
    override fun onCallCenterClicked() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Add Contact")
        dialog.message(
            text = "Add Acme Agency to your contacts! " +
                "Be sure to add the call center's number to your contacts" +
                " so that you don't miss a call.\n\n" +
                "This is the number of the concierge team calling to give you a referral. If you need help with your app, do not contact them. Instead, please email agentsupport@acme.example."
        )

        dialog.negativeButton(text = "No", click = { it.dismiss() })

        dialog.positiveButton(text = "Yes") {
            val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            intent.type = ContactsContract.RawContacts.CONTENT_TYPE

            intent.putExtra(ContactsContract.Intents.Insert.NAME, "Acme Agency")
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, "15555550100")
            startActivity(intent)
            it.dismiss()
        }
        dialog.show()
    }

    /**
     * On confirm, every USER_DEFAULTS key is cleared before logging out, including the alert,
     * tutorial and call-center flags, so those prompts start over for the next user.
     */
    override fun onLogoutClicked() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Sign Out")
        dialog.message(text = "Are you sure you want to sign out?")

        dialog.negativeButton(text = "No", click = { it.dismiss() })

        dialog.positiveButton(text = "Yes") { dialog ->
            // Dismiss the dialog, clear the stored preferences and log out
            dialog.dismiss()
            val mainSharedPreferences = getSharedPreferences("USER_DEFAULTS", AppCompatActivity.MODE_PRIVATE)
            val prefsEditor = mainSharedPreferences.edit()
            prefsEditor.clear()
            prefsEditor.apply()
            doLogout()
        }
        dialog.show()
    }

    /**
     * Works only on Android O and later, where channel settings exist; below that, nothing
     * happens. Any exception while opening the page becomes a short toast instead of a crash.
     */
    private fun openNotificationChannelSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("NteSetngFrg", "We are above oreo")
            val channelId = getString(R.string.default_notification_channel_id)
            val manager = getSystemService(NotificationManager::class.java)
            try {
                manager.getNotificationChannel(channelId)
                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                startActivity(intent)
            } catch (ex: Exception) {
                Log.e("NteSetngFrg", "Failed to get default notification channel")
                Toast.makeText(applicationContext, "Notification Settings Unavailable", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Destroys a Paper book for every name in filesDir, except the ".Fabric" and "io.paperdb"
     * entries. A failure on one book is logged and the loop moves on. The default book is
     * destroyed next, and the instance cleanup starts on IO without being awaited.
     */
    private fun doLogout() = launch {
        Log.i(TAG, "Destroying all paper pages")
        filesDir?.listFiles()?.forEach {
            when (it.name) {
                ".Fabric" -> {
                    Log.d(TAG, "Skipping Fabric Dir")
                }
                "io.paperdb" -> {
                    Log.d(TAG, "Skipping reserved paper db file")
                }
                else -> {
                    try {
                        Log.d(TAG, "Deleting Book On: ${it.name}")
                        Paper.book(it.name).destroy()
                    } catch (ex: Exception) {
                        Log.e(TAG, "Failed to delete book ${it.name}", ex)
                    }
                }
            }
        }
        Log.d(TAG, "Destroying Main Paper Book: ${Paper.book().path}")

        Paper.book().destroy()

        cleanUpInstanceId()

        // Put back the username into paper
        val book = Paper.book()
        // Written after the destroy calls, so the user name is the one value kept in Paper after
        // logout.
        book.write("username", userCreds.userName)

        // Starts the splash screen and finishes this activity with its exit transition, so back
        // cannot return to the dashboard.
        val intent = Intent(this@DashboardActivity, SplashActivity::class.java)
        startActivity(intent)
        finishAfterTransition()
    }

    /**
     * Runs on the IO dispatcher, but as a child of job, so onDestroy still cancels it.
     */
    private fun cleanUpInstanceId() = launch(Dispatchers.IO) {
        cleanUpInstanceIdTask()
    }

    /**
     * Used for close-flow results. Only LISTED_HOME, UNDER_CONTRACT and CLOSED have their own
     * messages, and any other stage gets the default message.
     */
    private fun showFunnelInfoSnacks(stage: ReferralStage) {
        val root: View = binding.bottomNav.root
        val stageMoveSuccess = when (stage) {
            ReferralStage.LISTED_HOME -> R.string.listed_home_snack
            ReferralStage.UNDER_CONTRACT -> R.string.under_contract_snack
            ReferralStage.CLOSED -> R.string.closed_snack
            else -> R.string.default_stage_change_snack
        }
        val snack = Snackbar.make(root, stageMoveSuccess, Snackbar.LENGTH_LONG)
        val snackView: View = snack.view
        maxLines(snackView)
        snack.setDuration(8000)
        snack.anchorView = binding.bottomNav.root
        snack.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
        snack.show()
    }

    /**
     * Walks the snackbar's view tree recursively, making every TextView multi-line with at most
     * five lines. Views that are neither TextViews nor ViewGroups are left unchanged.
     */
    private fun maxLines(snackView: View) {
        when (snackView) {
            is TextView -> {
                snackView.isSingleLine = false
                snackView.maxLines = 5
            }
            is ViewGroup -> {
                snackView.children.forEach { v ->
                    maxLines(v)
                }
            }
        }
    }
}
