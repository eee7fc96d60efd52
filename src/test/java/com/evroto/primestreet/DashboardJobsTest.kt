/*
 * Robolectric tests that open the app from its start against a stub backend and check the
 * dashboard tabs, toolbar, prompts, My Funnel, Follow-Ups and the MLS screen. Each test stores
 * credentials and preference flags, starts the app through AppHost and waits for the funnel to
 * load. It then drives views by their visible text and checks three things: the dialogs shown, the
 * intents started, and the backend's recorded state and requests. The backend runs once per class,
 * so every test that edits its state puts it back in a finally block, either directly or through
 * withAgent. The view helpers walk the whole window tree and filter by visibility, so texts on
 * off-screen pages are never matched or tapped.
 */
package com.evroto.primestreet

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.provider.ContactsContract
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.fragment.profile.SettingsFragment
import com.evroto.primestreet.fragment.referral.ReferralFollowUpListFragment
import com.evroto.primestreet.fragment.referral.ReferralListFragment
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.notification.NotificationData
import com.evroto.primestreet.service.MyFirebaseMessagingService
import com.evroto.primestreet.util.MlsReminder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.paperdb.Paper
import org.joda.time.DateTime
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import java.time.Instant

/** Dashboard shell, My Funnel, Follow-Ups and MlsActivity (J24–J38), each from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class DashboardJobsTest {
    /**
     * Runs after every test, whether it passed or failed; the backend server is shared and is only
     * stopped in stopBackend.
     */
    @After
    fun closeApp() = AppHost.closeAll()

    /**
     * Holds the one backend for the whole class, so any test that changes its state must restore
     * it.
     */
    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            // Runs once before the first test; every test reads and edits this same server.state.
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()

        // Key into server.state.agents, and also part of the request paths the tests look for,
        // such as /agents-api/agents/a-101/referrals.
        const val AGENT = "a-101"
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** Stored creds of +15555550101, tutorial and call-center prompt already seen unless told. */
    private fun startDashboard(
        password: String = "Primest101",
        seenCallCenter: Boolean = true,
        before: () -> Unit = {}
    ): DashboardActivity {
        // Order matters: storage is reset, creds and flags are written, and only then does the
        // caller's before hook run. That lets a hook override any of these values, as the
        // notification and MLS tests do, before the app starts.
        AppHost.resetStorage()
        UserCredsDb.write(UserCreds("+15555550101", password))
        // commit writes synchronously, so both flags are stored before the app starts; passing
        // seenCallCenter = false is what lets the call-center prompt appear.
        AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).edit()
            .putBoolean("SEEN_TEST_NOTIFICATION", true).putBoolean("SEEN_CALL_CENTER", seenCallCenter).commit()
        before()
        // The start predicate accepts only a DashboardActivity whose screen shows the BUYERS tab,
        // so the cast below cannot fail on another activity.
        val a = AppHost.start { it is DashboardActivity && "BUYERS" in AppHost.screenTexts(it) } as DashboardActivity
        // The result is not asserted here; tests that depend on the loaded funnel check "Total
        // Revenue" again themselves.
        AppHost.waitFor { "Total Revenue" in texts(a.window.decorView) }
        return a
    }

    /** Changes agent a-101 in the backend for the block, then puts the seeded agent back. */
    private fun <T> withAgent(change: (JsonObject) -> Unit, block: () -> T): T {
        // The snapshot is deep-copied before change edits the live agent, and both happen under
        // one lock on server.state.
        val saved = synchronized(server.state) {
            val agent = server.state.agents[AGENT]!!
            agent.deepCopy().also { change(agent) }
        }
        // The snapshot goes back in finally, so even a failed assertion in block leaves the seeded
        // agent for the next test.
        try {
            return block()
        } finally {
            // Replaces the map entry with the saved copy rather than undoing the edit, so any
            // other change made during the block is also dropped.
            synchronized(server.state) { server.state.agents[AGENT] = saved }
        }
    }

    /**
     * Returns a deep copy, so callers can read fields outside the lock without touching backend
     * state.
     */
    private fun agent(): JsonObject = synchronized(server.state) { server.state.agents[AGENT]!!.deepCopy() }

    /**
     * Copies the request log under the lock; tests take its size first and then use drop(seen) to
     * look only at requests made after that point.
     */
    private fun requests(): List<String> = synchronized(server.state) { server.state.requests.toList() }

    /**
     * Pre-order depth-first walk that includes the root and hidden views; visibility filtering is
     * left to the callers.
     */
    private fun views(root: View): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Texts on screen (shown and not scrolled off, e.g. on another pager page). */
    private fun texts(root: View): List<String> =
        views(root).filter { it.isShown && it is TextView && it.text.isNotBlank() && it.getGlobalVisibleRect(Rect()) }
            .map { (it as TextView).text.toString() }

    /** Taps the text on screen, or the nearest ancestor that takes clicks. */
    private fun tap(root: View, text: String) {
        // Matches the whole text exactly, so "Under Contract " needs its trailing space.
        val hits = views(root).filter { it.isShown && it is TextView && it.text.toString() == text && it.getGlobalVisibleRect(Rect()) }
        assertTrue("no \"$text\" in ${texts(root)}", hits.isNotEmpty())
        // From each hit, climbs parents until one has a click listener or is clickable; climbing
        // past the root yields null because the root's parent is not a View, and the first hit
        // with a clickable ancestor wins.
        val target = hits.firstNotNullOfOrNull { hit ->
            var v: View? = hit
            while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
            v
        }
        assertNotNull("nothing clickable around \"$text\"", target)
        // Clicks the ancestor found, not the TextView itself, unless the TextView takes clicks.
        target!!.performClick()
    }

    /**
     * Returns waitFor's Boolean; callers wrap it in assertTrue, or ignore it when a later
     * assertion covers the same text.
     */
    private fun shows(a: Activity, text: String) = AppHost.waitFor { text in texts(a.window.decorView) }

    private fun title(a: DashboardActivity) = a.supportActionBar?.title?.toString()

    /**
     * Infix and binds tighter than !=, so this masks the home-as-up bit first and then compares
     * the result to zero.
     */
    private fun upShown(a: DashboardActivity) =
        a.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0

    /**
     * Takes the first BottomNavigationView in the tree and throws if there is none.
     */
    private fun bottomNav(a: Activity) = views(a.window.decorView).filterIsInstance<BottomNavigationView>().first()

    /**
     * Clicks the menu item's view by id and then waits for the action bar title, so a tab that
     * fails to switch fails here with both titles in the message.
     */
    private fun tab(a: DashboardActivity, itemId: Int, title: String) {
        a.findViewById<View>(itemId).performClick()
        assertTrue("title ${title(a)} instead of $title", AppHost.waitFor { title(a) == title })
    }

    /**
     * The waitFor condition assigns found as a side effect; lastOrNull picks the newest matching
     * dialog that is still showing, because getShownDialogs also keeps dismissed ones.
     */
    private fun openDialog(text: String): MaterialDialog {
        var found: MaterialDialog? = null
        assertTrue("no dialog showing \"$text\"", AppHost.waitFor {
            found = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
                .lastOrNull { it.isShowing && text in texts(it.window!!.decorView) }
            found != null
        })
        return found!!
    }

    /**
     * Checks once without waiting and accepts any Dialog type; callers wait for their full
     * allowance before calling it.
     */
    private fun dialogShowing(text: String): Boolean = ShadowDialog.getShownDialogs()
        .any { (it as Dialog).isShowing && text in texts(it.window!!.decorView) }

    /**
     * The condition never holds, so waitFor(1) always uses its whole allowance, giving the click's
     * effects time to settle before the next step; its result is ignored.
     */
    private fun press(dialog: MaterialDialog, which: WhichButton) {
        dialog.getActionButton(which).performClick()
        AppHost.waitFor(1) { false }
    }

    /**
     * Robolectric removes the intent it returns, so each call consumes one started activity.
     */
    private fun nextStarted(): Intent? = shadowOf(AppHost.app).nextStartedActivity

    /**
     * Each poll consumes an intent, so intents for other classes started before the wanted one are
     * discarded while waiting.
     */
    private fun startedActivity(cls: Class<*>): Intent {
        var intent: Intent? = null
        assertTrue("${cls.simpleName} not started", AppHost.waitFor {
            intent = nextStarted()
            intent?.component?.className == cls.name
        })
        return intent!!
    }

    /** A finger dragged from the row's right edge to the left. */
    private fun swipeLeft(row: View) {
        // Touches at mid-height, 20 px in from the right edge, in the row's own coordinates, since
        // the events go straight to the row.
        val y = row.height / 2f
        val x = row.width - 20f
        val down = SystemClock.uptimeMillis()
        // All four events share one down time; the finger moves 60 px and then 400 px left, and
        // lifts at the last point. Each event is recycled after dispatch.
        listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x - 60, MotionEvent.ACTION_MOVE to x - 400,
            MotionEvent.ACTION_UP to x - 400).forEach { (action, at) ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at, y, 0)
            row.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun pullToRefresh(root: View, showing: String) {
        // Picks the refresh layout that currently shows the given text, so on a pager only the
        // visible page's layout is used.
        val refresh = views(root).filterIsInstance<SwipeRefreshLayout>().first { showing in texts(it) }
        // Setting isRefreshing does not call the listener, so the private listener is read by
        // reflection and onRefresh is called by hand, the same way a real pull would trigger it.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        refresh.isRefreshing = true
        (field.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    // ---- E. Dashboard shell ------------------------------------------------------------------

    /** J24, J32: tabs set the title; search on My Funnel and Follow-Ups, the gear elsewhere opens Settings. */
    @Test
    fun switchTabsToolbarAndChildScreens() {
        // At start the dashboard is on My Funnel with no Up arrow, and the search action is
        // present.
        val a = startDashboard()
        assertEquals("My Funnel", title(a))
        assertFalse(upShown(a))
        assertNotNull(a.findViewById<View>(R.id.action_launch_search))

        tab(a, R.id.action_metrics, "Metrics")
        // After the switch to Metrics, the gear is waited for; search must already be gone once
        // the gear appears.
        assertTrue(AppHost.waitFor { a.findViewById<View>(R.id.action_launch_settings) != null })
        assertNull(a.findViewById<View>(R.id.action_launch_search))
        tab(a, R.id.action_follow_up, "Follow-Ups")
        assertTrue(AppHost.waitFor { a.findViewById<View>(R.id.action_launch_search) != null })
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.mainContent) is ReferralFollowUpListFragment)
        tab(a, R.id.action_inbox, "Inbox")
        tab(a, R.id.action_profile, "Profile")

        // The wait result is unchecked; if the gear never appears, findViewById returns null and
        // the click below throws.
        AppHost.waitFor { a.findViewById<View>(R.id.action_launch_settings) != null }
        a.findViewById<View>(R.id.action_launch_settings).performClick()
        assertTrue(AppHost.waitFor { title(a) == "Settings" && a.supportFragmentManager.findFragmentById(R.id.mainContent) is SettingsFragment })
        assertTrue(upShown(a))
        // Back from the Settings child screen must return to Profile and hide the Up arrow.
        a.onBackPressed()
        assertTrue(AppHost.waitFor { title(a) == "Profile" && !upShown(a) })

        tab(a, R.id.action_my_funnel, "My Funnel")
        AppHost.waitFor { a.findViewById<View>(R.id.action_launch_search) != null }
        a.findViewById<View>(R.id.action_launch_search).performClick()
        // Search must open ReferralSearchActivity with the logged-in creds passed as the
        // user_creds extra.
        val search = startedActivity(ReferralSearchActivity::class.java)
        assertEquals("+15555550101", search.getParcelableExtra<UserCreds>("user_creds")!!.userName)
    }

    /** J24: Back on Metrics leaves like Back on the other tabs, and the tabs still work after it. */
    @Test
    fun backOnMetricsKeepsTheTabsWorking() {
        val a = startDashboard()
        tab(a, R.id.action_metrics, "Metrics")
        // The only check after Back is that the Follow-Ups tab still switches the title.
        a.onBackPressed()
        tab(a, R.id.action_follow_up, "Follow-Ups")
    }

    /** J25: each resume looks the user up and records the agent's last access. */
    @Test
    fun resumeRecordsLastAccess() {
        // Taken before the start, minus one second of slack. For example, a test starting at
        // 10:00:05.400 accepts a stored 10:00:05 even when the timestamp drops its fraction.
        val before = Instant.now().minusSeconds(1)
        val a = startDashboard()
        assertTrue(AppHost.waitFor {
            val last = agent().get("agentAppLastAccessed")?.asString
            // Joda parses the stored string, and the ISO form of that instant is parsed again as a
            // java Instant for the comparison.
            last != null && Instant.parse(DateTime(last).toInstant().toString()) >= before
        })
        assertTrue(a is DashboardActivity && !a.isFinishing)
    }

    /** J25: stored creds that no longer log in reach the Dashboard, which signs out to pre-boarding. */
    @Test
    fun invalidUserIsLoggedOut() {
        // The password differs from startDashboard's default, so these creds no longer log in.
        AppHost.resetStorage()
        UserCredsDb.write(UserCreds("+15555550101", "Changed999"))
        val seen = mutableListOf<String>()
        // The predicate records each activity it is shown and stops at PreBoardingActivity; the
        // assertion then requires that the dashboard appeared on the way.
        val end = AppHost.start { seen += it.javaClass.simpleName; it is PreBoardingActivity }
        assertTrue(seen.toString(), end is PreBoardingActivity && "DashboardActivity" in seen)
        // The creds are removed, but the username is still kept in the Paper book.
        assertFalse(UserCredsDb.contains())
        assertEquals("+15555550101", Paper.book().read<String>("username"))
    }

    /** J26: a new push token (onNewToken; Google's token service can't be reached here) lands in contact.device. */
    @Test
    fun pushTokenIsRegistered() {
        startDashboard()
        // create() runs the service's onCreate before onNewToken is called on the same instance.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-j26")
        assertTrue(AppHost.waitFor {
            agent().getAsJsonObject("contact")?.getAsJsonObject("device")?.get("pushToken")?.asString == "fcm-token-j26"
        })
        val device = agent().getAsJsonObject("contact").getAsJsonObject("device")
        // Registering the token must set the device type and leave the existing contact email
        // unchanged.
        assertEquals("ANDROID", device.get("type").asString)
        assertEquals("dana.reyes@example.com", agent().getAsJsonObject("contact").get("emailAddress").asString)
    }

    /** J27: the Follow-Ups badge counts 7+ days old (not under contract) or past the sale date; not CLOSED/LTH/LEASED. */
    @Test
    fun followUpsBadgeCountsOverdueReferrals() {
        val a = startDashboard()
        // Seed: r-1002 (9 days), r-1003 (16), r-1007 (8), r-1012 (25, removed), r-1013 (15);
        // r-1008 CLOSED, r-1010 LEASED, r-1011 LTH and the under-contract r-1006 without a sale date do not count.
        assertTrue(AppHost.waitFor { bottomNav(a).getBadge(R.id.action_follow_up)?.number == 5 })
        // Besides the count, the badge must actually be visible.
        assertTrue(bottomNav(a).getBadge(R.id.action_follow_up)!!.isVisible)
    }

    /** J28: an OVERDUE_REFERRALS admin hold shows the banner; tapping it opens Follow-Ups. */
    @Test
    fun autoPauseBannerOpensFollowUps() = withAgent({ hold(it, "OVERDUE_REFERRALS") }) {
        val a = startDashboard()
        val banner = a.findViewById<View>(R.id.autoPauseContainer)
        assertTrue(AppHost.waitFor { banner.visibility == View.VISIBLE })
        val text = a.findViewById<TextView>(R.id.textPauseMessage).text.toString()
        // Only the start and end of the banner text are fixed; the middle may vary.
        assertTrue(text, text.startsWith("You have been paused because you have overdue referrals that has gone 14 days"))
        assertTrue(text, text.endsWith("Tap here to update it."))
        banner.performClick()
        assertTrue(AppHost.waitFor { title(a) == "Follow-Ups" })
    }

    /** J28 rule: an admin hold for another reason is no auto-pause, and no hold shows no banner. */
    @Test
    fun otherHoldShowsNoBanner() = withAgent({ hold(it, "MANUAL_REVIEW") }) {
        val a = startDashboard()
        // Waits the whole allowance so that a late banner would have time to appear before GONE is
        // asserted.
        AppHost.waitFor(4) { false }
        assertEquals(View.GONE, a.findViewById<View>(R.id.autoPauseContainer).visibility)
    }

    /**
     * Puts the account into ADMIN_HOLD with exactly one hold reason, created now; only the reason
     * name differs between the two banner tests.
     */
    private fun hold(agent: JsonObject, reason: String) {
        agent.getAsJsonObject("account").addProperty("status", "ADMIN_HOLD")
        agent.add("agentAdminHoldReason", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("name", reason); addProperty("description", "hold"); addProperty("created", Instant.now().toString())
            })
        })
    }

    private fun notificationsOff() {
        // Runs as a before hook, so the shadow reports notifications off before the dashboard
        // checks for them.
        shadowOf(AppHost.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    }

    /** J29: notifications off → the prompt; Open settings opens the channel's settings. */
    @Test
    fun notificationsOffPromptOpensChannelSettings() {
        startDashboard(before = ::notificationsOff)
        val dialog = openDialog("You're missing out on new referral offers from Acme. Go to settings to turn on notifications and win those referrals!")
        // Showing the prompt stores when it was last seen under this key.
        assertNotNull(AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).getString("LAST_SEEN_NOTIFICATIONS_OFF_ALERT", null))
        press(dialog, WhichButton.POSITIVE)
        val intent = nextStarted()!!
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.action)
        // The settings intent targets the app's default notification channel by id.
        assertEquals(AppHost.app.getString(R.string.default_notification_channel_id), intent.getStringExtra(Settings.EXTRA_CHANNEL_ID))
    }

    /** J29 rule: shown 7 days ago stays quiet; more than 7 days ago shows again. */
    @Test
    fun notificationsOffPromptWaitsMoreThanSevenDays() {
        // Returns a lambda instead of running it; the trailing Unit gives it the () -> Unit type
        // that before needs.
        fun lastSeen(days: Int) = {
            notificationsOff()
            AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).edit()
                .putString("LAST_SEEN_NOTIFICATIONS_OFF_ALERT", DateTime.now().minusDays(days).minusMinutes(5).toString()).commit()
            Unit
        }
        startDashboard(before = lastSeen(7))
        // The prompt is looked for by its Ignore button text.
        AppHost.waitFor(2) { false }
        assertFalse(dialogShowing("Ignore"))
        // A second start in the same test resets storage first, so the 8-day value replaces the
        // 7-day one.
        startDashboard(before = lastSeen(8))
        openDialog("Ignore")
    }

    /** J30 and MlsActivity: no MLS id → prompt → Add MLS ID → MlsActivity adds two ids and removes one. */
    @Test
    fun missingMlsIdPromptLeadsToAddAndRemove() = withAgent({ it.add("mlsIds", JsonArray()) }) {
        // An empty mlsIds array is what triggers the Missing MLS ID prompt.
        startDashboard()
        press(openDialog("Missing MLS ID"), WhichButton.POSITIVE)
        // After the prompt's first showing, the reminder's count is 1.
        assertEquals(1, MlsReminder.get().amountShown)
        val mls = AppHost.followStarted() as MlsActivity
        assertTrue(shows(mls, "Add MLS ID"))

        fun add(id: String) {
            mls.findViewById<View>(R.id.buttonAdd).performClick()
            // The add dialog is found by its Save button, and the id is typed into its first
            // EditText.
            val dialog = openDialog("Save")
            views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText(id)
            press(dialog, WhichButton.POSITIVE)
            assertTrue(AppHost.waitFor { shows(mls, id) })
        }
        add("NTREIS-111")
        add("HAR-222")
        // The backend keeps the ids in the order they were added.
        assertEquals(listOf("NTREIS-111", "HAR-222"), agent().getAsJsonArray("mlsIds").map { it.asJsonObject.get("mlsId").asString })

        // Clicks the first visible remove button in tree order; the checks below show that it
        // belongs to the first id.
        views(mls.window.decorView).first { it.id == R.id.buttonRemoveId && it.isShown }.performClick()
        assertTrue(AppHost.waitFor { agent().getAsJsonArray("mlsIds").size() == 1 })
        assertEquals("HAR-222", agent().getAsJsonArray("mlsIds")[0].asJsonObject.get("mlsId").asString)
        assertTrue(AppHost.waitFor { "NTREIS-111" !in texts(mls.window.decorView) && "HAR-222" in texts(mls.window.decorView) })

        // The last id stays: a dialog explains instead.
        views(mls.window.decorView).first { it.id == R.id.buttonRemoveId && it.isShown }.performClick()
        // Removing the only id left opens the dialog instead of calling the backend, so the count
        // stays 1.
        openDialog(mls.getString(R.string.remove_last_mls_id_title))
        assertEquals(1, agent().getAsJsonArray("mlsIds").size())
    }

    /** J30 rule (MlsReminder): a prompt seen 7 days ago (fewer than 3 times) shows again; 3 days ago it does not. */
    @Test
    fun mlsPromptReturnsOnDaySeven() = withAgent({ it.add("mlsIds", JsonArray()) }) {
        // Stores a reminder seen that many days ago plus five minutes, with a count of 1.
        fun seen(days: Int) = { MlsReminder.write(MlsReminder(DateTime.now().minusDays(days).minusMinutes(5), 1)) }
        startDashboard(before = seen(3))
        AppHost.waitFor(3) { false }
        assertFalse(dialogShowing("Missing MLS ID"))
        // A prompt that was not shown leaves the count unchanged.
        assertEquals(1, MlsReminder.get().amountShown)

        startDashboard(before = seen(7))
        // Even the negative button counts as a showing: the count goes to 2 and the stored date
        // becomes today.
        press(openDialog("Missing MLS ID"), WhichButton.NEGATIVE)
        assertEquals(2, MlsReminder.get().amountShown)
        assertEquals(0, MlsReminder.get().daysOld())
    }

    /** J31: once after the tutorial, "Add Contact"; Yes opens the contacts insert screen. */
    @Test
    fun callCenterContactPrompt() {
        startDashboard(seenCallCenter = false)
        // The flag is already set once the dashboard is up, so the prompt shows only once.
        assertTrue(AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).getBoolean("SEEN_CALL_CENTER", false))
        press(openDialog("Add Contact"), WhichButton.POSITIVE)
        val intent = nextStarted()!!
        assertEquals(ContactsContract.Intents.Insert.ACTION, intent.action)
        assertEquals("Acme Agency", intent.getStringExtra(ContactsContract.Intents.Insert.NAME))
        // The phone extra holds digits without a leading plus.
        assertEquals("15555550100", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }

    // ---- F. My Funnel ------------------------------------------------------------------------

    /** J33: counts by stage per type, revenue and footer; pull to refresh fetches again. */
    @Test
    fun funnelByTypeWithRefresh() {
        val a = startDashboard()
        assertTrue(shows(a, "Total Revenue"))
        val buyers = texts(a.window.decorView)
        val buyerRows = listOf("6 Referrals in your funnel", "Received", "1", "Spoken With", "1", "Met or Showed Homes", "1",
            "Made Offer ", "1", "Under Contract ", "1", "Closed", "0", "Long Term Hold", "1", "$ 10900", "Total Revenue", "Nice job! Keep it up!")
        // containsAll only checks that each text is present, so the repeated "1" entries need just
        // one "1" on screen; their order is not checked here.
        assertTrue(buyers.toString(), buyers.containsAll(buyerRows))

        tap(a.window.decorView, "SELLERS")
        assertTrue(AppHost.waitFor { "3 Referrals in your funnel" in texts(a.window.decorView) })
        val sellers = texts(a.window.decorView)
        // Skips the header and the two texts after it, then compares the next fourteen stage texts
        // in order.
        val at = sellers.indexOf("3 Referrals in your funnel")
        assertEquals(sellers.toString(), listOf("Received", "0", "Spoken With", "0", "Met With Seller", "1", "Listed Home", "1",
            "Under Contract ", "0", "Closed", "1", "Long Term Hold", "0"),
            sellers.drop(at + 3).take(14))

        // The request count before the refresh, so only requests made after it are examined.
        val seen = requests().size
        // Moves a seller referral to UNDER_CONTRACT; the finally block puts it back to
        // LISTED_HOME. Under Contract should go from 0 to 1.
        val moved = synchronized(server.state) { server.state.referrals["r-1007"]!!.also { it.addProperty("stage", "UNDER_CONTRACT") } }
        try {
            pullToRefresh(a.window.decorView, "3 Referrals in your funnel")
            // The refresh must fetch seller referrals again, shown by a referralType=SELLER query.
            assertTrue(AppHost.waitFor { requests().drop(seen).any { "referralType=SELLER" in it } })
            assertTrue(AppHost.waitFor {
                // Takes the first Under Contract label in tree order; the text right after it is
                // its count.
                val t = texts(a.window.decorView); val i = t.indexOf("Under Contract ")
                i >= 0 && t[i + 1] == "1"
            })
        } finally {
            synchronized(server.state) { moved.addProperty("stage", "LISTED_HOME") }
        }
    }

    /** J34: a stage row opens its list as a child screen; Back returns to the funnel. */
    @Test
    fun stageRowOpensStageList() {
        val a = startDashboard()
        tap(a.window.decorView, "Spoken With")
        assertTrue(AppHost.waitFor { title(a) == "Spoken With" && upShown(a) })
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.mainContent) is ReferralListFragment)
        assertTrue(shows(a, "Maria Lopez"))
        assertTrue(texts(a.window.decorView).toString(), "1 Contacts ready for follow-up" in texts(a.window.decorView))
        // The stage list must be fetched from the agent's referrals endpoint with
        // stage=SPOKEN_WITH.
        assertTrue(requests().any { "/agents-api/agents/a-101/referrals" in it && "stage=SPOKEN_WITH" in it })
        // The toolbar's Up arrow
        views(a.findViewById(R.id.toolbar)).filterIsInstance<ImageButton>().single().performClick()
        assertTrue(AppHost.waitFor { title(a) == "My Funnel" && !upShown(a) && "BUYERS" in texts(a.window.decorView) })
    }

    /** J34 rule: a CLOSED list gets one header and only closed referrals. */
    @Test
    fun closedStageListHasOneHeader() {
        val a = startDashboard()
        tap(a.window.decorView, "SELLERS")
        assertTrue(AppHost.waitFor { "3 Referrals in your funnel" in texts(a.window.decorView) })
        // Only the visible sellers page's Closed row can match, because tap ignores texts on the
        // off-screen buyers page.
        tap(a.window.decorView, "Closed")
        assertTrue(shows(a, "Henry Ford"))
        val t = texts(a.window.decorView)
        assertTrue(t.toString(), "1 Referrals Closed" in t)
        // Neither follow-up group header may appear in a closed list.
        assertFalse(t.any { "ready for follow-up" in it || "up-to-date" in it })
    }

    /** J35: "New Opportunity Available" → View opens the first invitation. */
    @Test
    fun newOpportunityOpensFromFunnel() {
        val a = startDashboard()
        assertTrue(shows(a, "New Opportunity Available"))
        tap(a.window.decorView, "View")
        val intent = startedActivity(OpportunityActivity::class.java)
        val data = intent.getParcelableExtra<NotificationData>("referral_data")!!
        // The started opportunity carries its id, title and accept token in the referral_data
        // extra.
        assertEquals("op-100", data.opportunityId)
        assertEquals("New Buyer Opportunity", data.title)
        assertEquals("batch-open-1/a-101", data.acceptToken)
    }

    // ---- G. Follow-Ups -----------------------------------------------------------------------

    private fun openFollowUps(): DashboardActivity {
        // Returns once the first follow-up row has loaded, so the tests can read the lists
        // straight away.
        val a = startDashboard()
        tab(a, R.id.action_follow_up, "Follow-Ups")
        assertTrue(shows(a, "Maria Lopez"))
        return a
    }

    /** J36: the groups "ready for follow-up" and "up-to-date"; a header explains itself; refresh reloads. */
    @Test
    fun followUpsGroupsAndHeaderDialog() {
        val a = openFollowUps()
        val t = texts(a.window.decorView)
        assertTrue(t.toString(), "5 Contacts ready for follow-up" in t)
        assertTrue(t.toString(), "7 Contacts up-to-date" in t)
        // A closed referral appears in neither group.
        assertFalse(t.contains("Henry Ford"))
        // Follow-up group by stage (enum order), then oldest first; up-to-date group oldest first.
        val order = listOf("5 Contacts ready for follow-up", "Maria Lopez", "Zoe Wright", "Liam Gray", "Jack Black", "Olivia Park",
            "7 Contacts up-to-date", "Emma Stone", "Ben Carter")
        // The filter keeps only these nine texts in screen order, so the equality checks their
        // relative order and nothing else.
        assertEquals(order, t.filter { it in order })

        // Tapping a group header opens the dialog that explains it.
        tap(a.window.decorView, "5 Contacts ready for follow-up")
        openDialog("Ready For Follow-Up")

        val seen = requests().size
        pullToRefresh(a.window.decorView, "Maria Lopez")
        // The test expects at least two referral requests after the refresh.
        assertTrue(AppHost.waitFor { requests().drop(seen).count { "/agents-api/agents/a-101/referrals" in it } >= 2 })
    }

    /** J37: tapping a row opens the referral. */
    @Test
    fun rowOpensReferral() {
        val a = openFollowUps()
        tap(a.window.decorView, "Maria Lopez")
        val intent = startedActivity(ReferralActivity::class.java)
        assertEquals("ref_view", intent.action)
        assertEquals("r-1003", intent.getStringExtra("referral_id"))
        assertTrue(intent.getBooleanExtra("is_editable", false))
    }

    /** J38: the row's Update menu offers Add a Note (→ AddNoteActivity) and Move in Funnel (stage dialog). */
    @Test
    fun rowUpdateMenu() {
        val a = openFollowUps()
        fun updateOf(name: String): View {
            // Finds the row's swipe container by the name it shows; its Update button must start
            // with no visible rect.
            val row = views(a.window.decorView).first { it.id == R.id.swipeReveal && name in texts(it) }
            val update = views(row).first { it.id == R.id.updateReferral }
            assertFalse(update.getGlobalVisibleRect(Rect()))
            swipeLeft(row)
            // The swipe must bring the button into view with its Update label.
            assertTrue(AppHost.waitFor { update.getGlobalVisibleRect(Rect()) && "Update" in texts(update) })
            return update
        }
        updateOf("Maria Lopez").performClick()
        tap(openDialog("Update").window!!.decorView, "Add a Note")
        val note = startedActivity(AddNoteActivity::class.java)
        assertEquals("r-1003", note.getStringExtra("referral_id"))

        // Swiping a second time only works if the row has closed again, because updateOf asserts
        // that the button starts hidden.
        updateOf("Maria Lopez").performClick()
        tap(openDialog("Update").window!!.decorView, "Move in Funnel")
        val stages = openDialog("Move Maria Lopez in Funnel")
        // The stage dialog must offer at least these three stages.
        assertTrue(texts(stages.window!!.decorView).containsAll(listOf("Spoken With", "Under Contract ", "Closed")))
    }
}
