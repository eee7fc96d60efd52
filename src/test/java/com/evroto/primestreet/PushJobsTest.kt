/*
 * Exercises the app's push handling end to end under Robolectric, handing each data bundle to the
 * messaging service the way FCM delivers it. Each test prepares a logged-in install and a reset
 * process lifecycle through Push, pushes one or more messages, then checks the notification
 * recorded by the shadow NotificationManager. It then taps the notification or an action button
 * and checks the activity that opens or the stub backend's state. One backend is started for the
 * whole class and its seeded open batch is reopened before every test, so accept and deny outcomes
 * don't carry over.
 */
package com.evroto.primestreet

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.evroto.primestreet.db.Page
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.notification.NotificationData
import com.evroto.primestreet.model.notification.NotificationType
import com.evroto.primestreet.service.MyFirebaseMessagingService
import com.evroto.primestreet.util.myApp
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The push side shared by the push and opportunity tests: the process, the message, the tray. */
object Push {
    /**
     * The part before the slash is the seeded batch id and the part after is agent a-101, the
     * agent loggedIn sets up; acceptWithATokenThatDoesNotSplitIsMissed shows that a token with no
     * slash accepts nothing.
     */
    const val TOKEN = "batch-open-1/a-101"

    /** The seeded open batch's offer as its push carries it (no area or coordinates: the big-text form). */
    val OFFER = arrayOf(
        "title" to "New Buyer Opportunity", "body" to "Buyer in 78701 looking for a 3-bed home",
        "notification_type" to "NEW_OPPORTUNITY", "notification_track_tag" to "offer-1",
        "timeline" to "1-3 months", "price" to "$300,000 - $450,000", "clientType" to "BUYER",
        "opportunity_id" to "op-100", "accept_token" to TOKEN
    )

    /**
     * A new process for this test: Robolectric keeps ProcessLifecycleOwner's one instance across
     * tests, with the start/resume counts of earlier tests' activities that never stopped.
     */
    fun freshProcess() {
        // ProcessLifecycleOwner is a process-wide singleton, so the only way to reset it is to
        // write its private fields.
        val owner = ProcessLifecycleOwner.get()
        // Zeroing both counters and marking pause and stop as already sent makes the owner look
        // like a process whose activities have all stopped; if the library renames a field,
        // getDeclaredField throws NoSuchFieldException and every test calling this fails.
        listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (f, v) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(f).apply { isAccessible = true }.set(owner, v)
        }
        (owner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    /** The seeded open batch as a fresh offer: nobody has answered it yet. */
    fun reopenBatch(server: BackendServer) = synchronized(server.state) {
        // getValue throws NoSuchElementException if the seed has no "batch-open-1", rather than
        // silently creating a batch.
        server.state.invitationBatches.getValue("batch-open-1").apply {
            // Clears every trace of an earlier accept or deny; this runs under the state lock
            // because the backend's request threads write the same batch.
            open = true; acceptedBy = null; acceptedTimestamp = null; responses.clear()
        }
    }

    /** Agent a-101's install after a login (creds in both stores login writes), first-run prompts seen. */
    fun loggedIn() {
        // Storage is wiped first so the credentials and flags written below are the only ones
        // present.
        AppHost.resetStorage()
        val creds = UserCreds("+15555550101", "Primest101")
        UserCredsDb.write(creds)
        // join waits for the asynchronous page write, so the credentials are stored before any
        // push is handled.
        runBlocking { Page<UserCreds>("user-creds").write(creds).join() }
        // commit writes synchronously, unlike apply, so both first-run flags are stored before the
        // test continues.
        AppHost.app.getSharedPreferences("USER_DEFAULTS", Context.MODE_PRIVATE).edit()
            .putBoolean("SEEN_TEST_NOTIFICATION", true).putBoolean("SEEN_CALL_CENTER", true).commit()
    }

    /** The app's process started for a push, with no activity shown. */
    fun background() {
        // Order matters: login data is written before the lifecycle reset, and providers are
        // installed without creating any activity, so the process stays in the background state
        // freshProcess leaves.
        loggedIn()
        freshProcess()
        AppHost.installProviders()
    }

    /** FCM hands the message to the app's service, which the system creates. */
    fun push(vararg data: Pair<String, String>) {
        // Every value goes in as a string, and RemoteMessage reads its data map from this bundle.
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        // A new service is built and created for each push, and onMessageReceived is called
        // directly in place of FCM's delivery.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * A getter, so each call fetches the manager from the current AppHost.app rather than caching
     * one from an earlier test.
     */
    private val manager get() = AppHost.app.getSystemService(NotificationManager::class.java)

    /**
     * Lists every posted notification, not only id 0, so tests can assert the tray is empty or
     * holds exactly one.
     */
    fun tray(): List<Notification> = shadowOf(manager).allNotifications

    /** The notification the app shows (it always posts with id 0). */
    fun shown(): Notification? = shadowOf(manager).getNotification(0)

    /**
     * Each step is null-safe and returns null when nothing is posted yet, so waitFor can poll on
     * it before the first notification appears.
     */
    fun title(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    fun text(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** Taps the notification: its content intent starts the activity it names. */
    fun tap(n: Notification): Activity {
        // Firing the PendingIntent only records the start; followStarted returns the activity that
        // results, and the !! fails the test if there is none.
        n.contentIntent.send()
        return AppHost.followStarted()!!
    }

    /** Taps the notification's action button labelled [label]. */
    fun action(n: Notification, label: String) {
        // first throws NoSuchElementException when no action has this title, which fails the test.
        n.actions.first { it.title == label }.actionIntent.send()
    }
}

/** Push notifications J94, J95, J97–J101, each handed to the app's messaging service as FCM would. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    /**
     * Runs after every test so activities left open don't count as started in the next test.
     */
    @After
    fun closeApp() = AppHost.closeAll()

    companion object {
        // Set once in startBackend and shared by every test in the class.
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }

    /**
     * Needed before each test because the j95 tests accept or deny this same batch.
     */
    @Before
    fun reopenBatch() {
        Push.reopenBatch(server)
    }

    /**
     * Reads shared backend state; callers wrap it in synchronized(server.state) when they check
     * fields the backend writes.
     */
    private fun batch() = server.state.invitationBatches.getValue("batch-open-1")

    /**
     * Null when the activity has no support action bar or no title yet, so tests poll it inside
     * waitFor.
     */
    private fun title(a: Activity) = (a as AppCompatActivity).supportActionBar?.title?.toString()

    @Test
    fun j94_newOpportunityInTheBackgroundShowsBigTextWithAcceptAndDeny() {
        Push.background()
        Push.push(*Push.OFFER)
        val n = Push.shown()!!
        assertEquals("New Buyer Opportunity", Push.title(n))
        // OFFER carries no area_of_interest, so that line reads "Not Specified", and clientType
        // "BUYER" is shown as "Buyer".
        assertEquals("Price\u2192 $300,000 - $450,000\nArea Of Interest\u2192 Not Specified\nTimeline\u2192 1-3 months\nClient Type\u2192 Buyer\n",
            n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals(listOf("Accept", "Deny"), n.actions.map { it.title.toString() })
        // Reads the importance of the channel the notification was posted on.
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
            AppHost.app.getSystemService(NotificationManager::class.java).getNotificationChannel(n.channelId).importance)

        val opp = Push.tap(n)
        assertTrue(opp is OpportunityActivity)
        // The opportunity screen fills in asynchronously, so its text is polled rather than read
        // once.
        assertTrue(AppHost.waitFor { "1-3 months" in AppHost.screenTexts(opp) })
    }

    /** The static map can't be fetched here: the custom views keep their placeholder map. */
    @Test
    fun j94_withCoordinatesTheMapFetchFailsAndTheCustomViewsKeepThePlaceholder() {
        Push.background()
        // Extra pairs come after the spread, so they are added to OFFER's keys; with lat and lon
        // present, the notification is checked through its custom views instead of big text.
        Push.push(*Push.OFFER, "area_of_interest" to "78701", "lat" to "30.2713", "lon" to "-97.7426")
        val n = Push.shown()!!
        assertEquals(listOf("Accept", "Deny"), n.actions.map { it.title.toString() })
        // Inflates the remote views into a throwaway parent so their text and image can be
        // inspected.
        val big = n.bigContentView.apply(AppHost.app, FrameLayout(AppHost.app))
        assertEquals("New Buyer Opportunity", big.findViewById<TextView>(R.id.textTitle).text.toString())
        assertTrue(big.findViewById<TextView>(R.id.textBody).text.contains("Area of Interest\u2192 78701"))
        assertEquals(R.drawable.ic_map_placeholder,
            shadowOf(big.findViewById<ImageView>(R.id.imageMap).drawable).createdFromResId)
    }

    @Test
    fun j95_acceptFromTheNotificationAction() {
        Push.background()
        Push.push(*Push.OFFER)
        Push.action(Push.shown()!!, "Accept")
        // The result replaces the offer under the same id, so polling on the shown title detects
        // when the accept has finished.
        assertTrue(AppHost.waitFor { Push.title(Push.shown()) == "Referral Accepted!" })
        synchronized(server.state) {
            assertEquals("a-101", batch().acceptedBy)
            // Referrals are stored as JSON objects; the check looks for one linking op-100 to
            // a-101.
            assertTrue(server.state.referrals.values.any { it.get("opportunityId").asString == "op-100" && it.get("agentId").asString == "a-101" })
        }
        val dash = Push.tap(Push.shown()!!)
        assertTrue(dash is DashboardActivity)
    }

    @Test
    fun j95_denyFromTheNotificationAction() {
        Push.background()
        Push.push(*Push.OFFER)
        Push.action(Push.shown()!!, "Deny")
        // A deny is recorded in the batch's responses under a-101, as "DECLINE".
        assertTrue(AppHost.waitFor { synchronized(server.state) { batch().responses["a-101"]?.response == "DECLINE" } })
        // A predicate that never holds makes this a plain wait, giving a late notification time to
        // appear before the tray is checked.
        AppHost.waitFor(1) { false }
        assertTrue(Push.tray().isEmpty())
        synchronized(server.state) { assertNull(batch().acceptedBy) }
    }

    @Test
    fun j95_acceptAfterAnotherAgentShowsReferralMissed() {
        Push.background()
        Push.push(*Push.OFFER)
        // Agent a-105 accepts first through the backend's HTTP endpoint, so the batch is already
        // taken when a-101's action arrives.
        java.net.URL("${server.baseUrl}/interviews-api/agent-connection/invitationBatch/batch-open-1/a-105/ACCEPT").readText()
        Push.action(Push.shown()!!, "Accept")
        assertTrue(AppHost.waitFor { Push.title(Push.shown()) == "Referral Missed... You ran out of time! \u231B" })
        synchronized(server.state) { assertEquals("a-105", batch().acceptedBy) }
        assertTrue(Push.tap(Push.shown()!!) is DashboardActivity)
    }

    @Test
    fun j97_newOpportunityInTheForegroundOpensOpportunityWithoutATrayNotification() {
        Push.loggedIn()
        Push.freshProcess()
        // Waits until the dashboard is showing its BUYERS text, so the app counts as in the
        // foreground before the push.
        AppHost.start { it is DashboardActivity && "BUYERS" in AppHost.screenTexts(it) }
        assertTrue(AppHost.app.myApp.inForeground())
        Push.push(*Push.OFFER)
        var opp: Activity? = null
        // followStarted is polled until it returns an activity, and also stores that activity in
        // opp.
        assertTrue(AppHost.waitFor { AppHost.followStarted()?.also { opp = it } != null })
        assertTrue(Push.tray().isEmpty())
        assertTrue(opp is OpportunityActivity)
        assertTrue(AppHost.waitFor { "$300,000 - $450,000" in AppHost.screenTexts(opp!!) })
    }

    @Test
    fun j98_opportunityLostOpensTheDashboard() {
        Push.background()
        // No title or body is sent, so the expected strings come from the app's resources.
        Push.push("notification_type" to "OPPORTUNITY_LOST")
        val n = Push.shown()!!
        assertEquals(AppHost.app.getString(R.string.opportunity_lost), Push.title(n))
        assertEquals(AppHost.app.getString(R.string.opportunity_lost_body), Push.text(n))
        val dash = Push.tap(n)
        assertTrue(dash is DashboardActivity)
        assertTrue(AppHost.waitFor { title(dash) == "My Funnel" })
    }

    @Test
    fun j99_longTermHoldUpdateOpensFollowUps() {
        Push.background()
        Push.push("notification_type" to "LONG_TERM_UPDATE")
        val n = Push.shown()!!
        assertEquals("Long-Term Hold Update", Push.title(n))
        assertEquals("A referral has been taken out of Long-Term Hold", Push.text(n))
        val dash = Push.tap(n)
        assertTrue(AppHost.waitFor { title(dash) == "Follow-Ups" })
    }

    /** The same tap while the Dashboard is already open still ends on Follow-Ups. */
    @Test
    fun j99_tapWhileTheDashboardIsOpenOpensFollowUps() {
        Push.loggedIn()
        Push.freshProcess()
        // The dashboard is already open on My Funnel when the push arrives, unlike the background
        // case above.
        AppHost.start { it is DashboardActivity && title(it) == "My Funnel" }
        Push.push("notification_type" to "LONG_TERM_UPDATE")
        val dash = Push.tap(Push.shown()!!)
        assertTrue(AppHost.waitFor { title(dash) == "Follow-Ups" })
    }

    @Test
    fun j100_advanceReferralReminderOpensTheReferral() {
        Push.background()
        // Supplies referral_id and opportunity_id so the tap can open that referral's screen.
        Push.push("notification_type" to "ADVANCE_REFERRAL_REMINDER", "title" to "Time to move Jack Black",
            "body" to "Has Jack seen homes yet?", "referral_id" to "r-1001", "opportunity_id" to "op-1")
        val n = Push.shown()!!
        assertEquals("Time to move Jack Black", Push.title(n))
        val ref = Push.tap(n)
        assertTrue(ref is ReferralActivity)
        assertTrue(AppHost.waitFor { "Jack Black" in AppHost.screenTexts(ref) })
    }

    @Test
    fun j101_referralUpdateReminderOpensFollowUps() {
        Push.background()
        Push.push("notification_type" to "REFERRAL_UPDATE_REMINDER", "title" to "Update your referrals", "body" to "3 referrals need an update")
        val n = Push.shown()!!
        assertEquals("Update your referrals", Push.title(n))
        assertEquals("3 referrals need an update", Push.text(n))
        assertTrue(AppHost.waitFor { title(Push.tap(n)) == "Follow-Ups" })
    }

    @Test
    fun j101_unknownTypeOpensFollowUps() {
        Push.background()
        Push.push("notification_type" to "SOMETHING_NEW", "title" to "Hello", "body" to "From the office")
        val n = Push.shown()!!
        assertEquals("Hello", Push.title(n))
        assertTrue(AppHost.waitFor { title(Push.tap(n)) == "Follow-Ups" })
    }

    // ---- rules ------------------------------------------------------------------------------

    /** notification_type values map to their NotificationType; others (and none) map to null. */
    @Test
    fun notificationTypeMapping() {
        // Every enum key must map back to its own constant.
        NotificationType.values().forEach { type ->
            val data = NotificationData.fromRemoteMessage(RemoteMessage(Bundle().apply { putString("notification_type", type.key) }))
            assertEquals(type, data.getType())
        }
        // An upper-case key written in lower case maps to null, so the match is case-sensitive.
        assertNull(NotificationData.fromRemoteMessage(RemoteMessage(Bundle().apply { putString("notification_type", "new_opportunity") })).getType())
        assertNull(NotificationData.fromRemoteMessage(RemoteMessage(Bundle())).getType())
    }

    /** Each message clears the tray first: the lost notice replaces the offer it follows. */
    @Test
    fun eachMessageReplacesTheShownNotification() {
        Push.background()
        Push.push(*Push.OFFER)
        // The second message arrives while the offer is still shown.
        Push.push("notification_type" to "OPPORTUNITY_LOST", "title" to "Gone", "body" to "Taken by another agent")
        assertEquals(listOf("Gone"), Push.tray().map { Push.title(it) })
    }

    /** A token without "a/b" reaches no batch: the action ends in "Referral Missed", nothing accepted. */
    @Test
    fun acceptWithATokenThatDoesNotSplitIsMissed() {
        Push.background()
        // Bundle.putString replaces earlier values, so this accept_token overrides the one in
        // OFFER.
        Push.push(*Push.OFFER, "accept_token" to "batch-open-1")
        Push.action(Push.shown()!!, "Accept")
        assertTrue(AppHost.waitFor { Push.title(Push.shown()) == "Referral Missed... You ran out of time! \u231B" })
        synchronized(server.state) { assertNull(batch().acceptedBy) }
    }

    /** In the foreground the offer skips the tray; once the app's activity stops, the next offer goes to the tray. */
    @Test
    fun foregroundAndBackgroundBranch() {
        Push.loggedIn()
        Push.freshProcess()
        AppHost.installProviders()
        // setup drives the activity through create, start and resume, so the process owner counts
        // it as started.
        val dash = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        assertTrue(AppHost.app.myApp.inForeground())
        Push.push(*Push.OFFER)
        // peek leaves the recorded start in place; the next assertion consumes it with
        // nextStartedActivity.
        assertTrue(AppHost.waitFor { shadowOf(AppHost.app).peekNextStartedActivity() != null })
        assertTrue(Push.tray().isEmpty())
        assertEquals(OpportunityActivity::class.java.name, shadowOf(AppHost.app).nextStartedActivity.component?.className)

        // The process-level stop may arrive after the activity stops, so the foreground flag is
        // polled rather than read once.
        dash.pause().stop()
        assertTrue(AppHost.waitFor { !AppHost.app.myApp.inForeground() })
        Push.push(*Push.OFFER)
        assertEquals("New Buyer Opportunity", Push.title(Push.shown()))
        // nextStartedActivity is null here because the background offer started no activity.
        assertFalse(shadowOf(AppHost.app).nextStartedActivity != null)
    }
}
