/*
 * Walks the Dashboard's Settings area and the screens it opens, from notification switches,
 * feedback and tech support to the web pages, the contact insert and sign-out, against one local
 * backend per class. The agent record is snapshotted once after startup, and a fresh copy is put
 * back before every test so that settings a test flips do not reach the next test. settings()
 * reads that record back under the state lock to check what the app sent. Navigation and dialog
 * helpers come from the ProfileJobsTest companion, openSettings builds on openProfile, and follow
 * launches whatever the app started last.
 */
package com.evroto.primestreet

import android.app.Activity
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.evroto.primestreet.ProfileJobsTest.Companion.clickText
import com.evroto.primestreet.ProfileJobsTest.Companion.dialog
import com.evroto.primestreet.ProfileJobsTest.Companion.dialogRoot
import com.evroto.primestreet.ProfileJobsTest.Companion.dialogShows
import com.evroto.primestreet.ProfileJobsTest.Companion.idle
import com.evroto.primestreet.ProfileJobsTest.Companion.openDashboard
import com.evroto.primestreet.ProfileJobsTest.Companion.openProfile
import com.evroto.primestreet.ProfileJobsTest.Companion.snackText
import com.evroto.primestreet.ProfileJobsTest.Companion.texts
import com.evroto.primestreet.ProfileJobsTest.Companion.views
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.agent.Agent
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.JsonObject
import io.paperdb.Paper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.obj
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Settings, support and sign-out jobs (J86–J92), from the app's start with stored creds through Profile → Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h10000dp")
class SettingsJobsTest {
    companion object {
        private lateinit var server: BackendServer
        /**
         * The agent as seeded. restoreAgent copies it back so each test starts from the seeded
         * values.
         */
        private lateinit var seededAgent: JsonObject

        @JvmStatic @BeforeClass
        fun startBackend() {
            server = TestBackend.start()
            // deepCopy detaches the snapshot from the live record, which the tests change through
            // the app.
            seededAgent = synchronized(server.state) { server.state.agents.getValue("a-101").deepCopy() }
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }

    /** Closes the screens this test started and leaves no stored user to the tests that run next. */
    @After
    fun closeApp() {
        AppHost.closeAll()
        AppHost.resetStorage()
    }

    @Before
    fun restoreAgent() = synchronized(server.state) { server.state.agents["a-101"] = seededAgent.deepCopy() }

    /**
     * Returns a copy of the account settings, so assertions read a snapshot. getValue throws if
     * the agent is missing.
     */
    private fun settings(): JsonObject = synchronized(server.state) { server.state.agents.getValue("a-101").obj("account").obj("settings").deepCopy() }

    /**
     * The Profile, Settings and Notification Settings pages all show in this one RecyclerView, so
     * one lookup serves every page.
     */
    private fun list(dash: Activity): RecyclerView = dash.findViewById(R.id.recycler)

    /** Profile tab → "Settings" row. */
    private fun openSettings(): DashboardActivity {
        val dash = openProfile()
        clickText(list(dash), "Settings")
        // "Sign Out" is the last settings row, so its presence means the settings list has
        // replaced the profile list.
        assertTrue(AppHost.waitFor { "Sign Out" in AppHost.screenTexts(dash) })
        return dash
    }

    /** Follows the activity the app started last, as the system would. */
    private fun follow(): Activity = AppHost.followStarted() ?: throw AssertionError("nothing was started")

    /** The app's tokens no longer hold at the backend: the next authorized request fails with 401. */
    private fun revokeTokens() = synchronized(server.state) { server.state.tokens.clear() }

    @Test
    fun j86_settingsListFromTheToolbarGear() {
        val dash = openProfile()
        // This opens the settings from the gear by view id, while openSettings uses the Profile
        // row, so the two tests cover both entry points.
        dash.findViewById<View>(R.id.action_launch_settings).performClick()
        assertTrue(AppHost.waitFor { "Sign Out" in AppHost.screenTexts(dash) })
        assertEquals("Settings", (dash as AppCompatActivity).supportActionBar?.title)
        assertEquals(
            listOf("Notification Settings", "Feedback", "Tech Support", "Privacy Policy", "Terms of Service", "Tutorial",
                "FAQs, Training, and Additional Resources", "Add PrimeStreet to Contacts", "App Version 2.9.20", "Sign Out"),
            texts(list(dash)))
        clickText(list(dash), "App Version 2.9.20")
        // The version row is not a link: clicking it starts nothing.
        assertNull(shadowOf(dash).nextStartedActivity)
        clickText(list(dash), "Tutorial")
        // nextStartedActivity takes the intent off the queue, so the tutorial is only inspected
        // here and never launched.
        val tutorial = shadowOf(dash).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, tutorial.component?.className)
        // Settings passes can_skip as true, and the tutorial offers "Skip Tutorial" when it is
        // opened from Settings.
        assertTrue(tutorial.getBooleanExtra("can_skip", false))
        // Back returns to the Profile page inside the same activity rather than leaving it; "MLS
        // ID(s)" is a Profile row.
        dash.onBackPressed()
        assertTrue(AppHost.waitFor { "MLS ID(s)" in AppHost.screenTexts(dash) })
        assertEquals("Profile", dash.supportActionBar?.title)
    }

    /** Settings → "Notification Settings". */
    private fun openNotificationSettings(): DashboardActivity {
        val dash = openSettings()
        clickText(list(dash), "Notification Settings")
        assertTrue(AppHost.waitFor { "Follow-Up Reminders" in AppHost.screenTexts(dash) })
        return dash
    }

    private fun switchOf(dash: Activity, label: String): SwitchCompat {
        // Climbs from the label up to the row that is a direct child of the list, then finds that
        // row's switch, so each label yields the switch in its own row. The label must sit inside
        // the list, or the cast fails at the view root.
        var v: View = ProfileJobsTest.textView(list(dash), label)
        while (v.parent !== list(dash)) v = v.parent as View
        return v.findViewById(R.id.switchToggle)
    }

    @Test
    fun j87_notificationSwitches() {
        val dash = openNotificationSettings()
        assertEquals("Notification Settings", (dash as AppCompatActivity).supportActionBar?.title)
        switchOf(dash, "New Features, Tips and Updates").performClick()
        // The update reaches the backend asynchronously, so the test polls the stored setting
        // until it turns false.
        assertTrue(AppHost.waitFor { settings().get("newFeatureNotifications").asBoolean == false })
        switchOf(dash, "Send Reminders When Do Not Disturb Is On").performClick()
        assertTrue(AppHost.waitFor { settings().get("dndReminders").asBoolean == false })
        // The reminder setting was not touched and stays true, so each switch changed only its own
        // field.
        assertTrue(settings().get("reminderNotifications").asBoolean)
    }

    @Test
    fun j87_followUpRemindersAskBeforeTurningOff() {
        val dash = openNotificationSettings()
        switchOf(dash, "Follow-Up Reminders").performClick()
        // Turning this switch off asks first, and both buttons must show before one is clicked.
        assertTrue(AppHost.waitFor { dialogShows("Keep On") && dialogShows("Turn Off") })
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick() // Keep On
        // Keep On leaves the backend value unchanged and gives nothing to wait for, so idle lets
        // the queued work run before the switch is checked.
        idle()
        assertTrue(switchOf(dash, "Follow-Up Reminders").isChecked)
        assertTrue(settings().get("reminderNotifications").asBoolean)

        // The second click starts from the state Keep On left, with the switch still on, so the
        // same dialog opens again.
        switchOf(dash, "Follow-Up Reminders").performClick()
        assertTrue(AppHost.waitFor { dialogShows("Turn Off") })
        (dialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick() // Turn Off
        assertTrue(AppHost.waitFor { settings().get("reminderNotifications").asBoolean == false })
    }

    @Test
    fun j87_soundAndMoreOpensTheChannelSettings() {
        val dash = openNotificationSettings()
        clickText(list(dash), "Sound and More")
        val intent = shadowOf(dash).nextStartedActivity
        // The intent targets the system's per-channel notification page for the app's default
        // channel id and package.
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(dash.getString(R.string.default_notification_channel_id), intent.getStringExtra(Settings.EXTRA_CHANNEL_ID))
        assertEquals(dash.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /** Settings → "Feedback" → FeedbackActivity. */
    private fun openFeedback(): Activity {
        val dash = openSettings()
        clickText(list(dash), "Feedback")
        val act = follow()
        assertTrue(act is FeedbackActivity)
        assertEquals("Send Feedback", (act as AppCompatActivity).supportActionBar?.title)
        // the person reads the screen while it loads the agent's name
        assertTrue(AppHost.waitFor { ReflectionHelpers.getField<String>(act, "displayName") != "Agent" })
        return act
    }

    @Test
    fun j88_sendFeedback() {
        val act = openFeedback()
        act.findViewById<EditText>(R.id.textInputFeedbackText).setText("Love the funnel view")
        act.findViewById<View>(R.id.action_done).performClick()
        assertTrue(AppHost.waitFor { dialogShows("Thank You") })
        // The thank-you text includes the agent's display name as loaded from the backend.
        assertTrue("Thank you Dana Reyes! Your feedback has been sent." in texts(dialogRoot()))
        // The last recorded feedback is this test's; it is read under the lock because the backend
        // records on its own threads.
        val sent = synchronized(server.state) { server.state.feedback.last().body }
        assertEquals("Love the funnel view", sent.get("text").asString)
        assertEquals("ANDROID", sent.get("deviceType").asString)
        // The version sent matches the one the settings list shows.
        assertEquals("2.9.20", sent.get("appVersion").asString)
        // Only the shape is checked: the model string must contain a colon.
        assertTrue(sent.get("deviceModelType").asString.contains(":"))
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(AppHost.waitFor { act.isFinishing })
    }

    @Test
    fun j88_blankFeedbackIsNotSent() {
        val act = openFeedback()
        val before = synchronized(server.state) { server.state.feedback.size }
        // Whitespace alone counts as blank.
        act.findViewById<EditText>(R.id.textInputFeedbackText).setText("   ")
        act.findViewById<View>(R.id.action_done).performClick()
        // No request is made, so idle lets the click's handling finish before the checks.
        idle()
        assertEquals("Feedback cannot be blank", act.findViewById<EditText>(R.id.textInputFeedbackText).error?.toString())
        // The feedback count stays at its value from before the click.
        assertEquals(before, synchronized(server.state) { server.state.feedback.size })
        assertFalse(act.isFinishing)
    }

    @Test
    fun j88_feedbackTheBackendRefusesShowsTheError() {
        val act = openFeedback()
        // Revoked after the screen has loaded, so only the send meets the 401.
        revokeTokens()
        act.findViewById<EditText>(R.id.textInputFeedbackText).setText("Please add dark mode")
        act.findViewById<View>(R.id.action_done).performClick()
        // The error shows as a snackbar, and the screen stays open so the text can be sent again.
        assertTrue(AppHost.waitFor { snackText(act) == "An error has occurred please try to send your feedback again." })
        assertFalse(act.isFinishing)
    }

    /** Settings → "Tech Support" → TechSupportActivity. */
    private fun openTechSupport(): Activity {
        val dash = openSettings()
        clickText(list(dash), "Tech Support")
        val act = follow()
        assertTrue(act is TechSupportActivity)
        assertEquals("Get Tech Support", (act as AppCompatActivity).supportActionBar?.title)
        // the person reads the screen while it loads the agent
        assertTrue(AppHost.waitFor { ReflectionHelpers.getField<Agent>(act, "agent").contact.emailAddress != null })
        return act
    }

    @Test
    fun j89_techSupportRequest() {
        val act = openTechSupport()
        act.findViewById<EditText>(R.id.textInputTechSupportText).setText("The app closes when I open a referral")
        act.findViewById<View>(R.id.action_done).performClick()
        assertTrue(AppHost.waitFor { dialogShows("Thank You") })
        val sent = synchronized(server.state) { server.state.techSupport.last() }
        // The agent id travels as a query parameter, and the message, sender and subject travel in
        // the JSON body.
        assertEquals("a-101", sent.query["agentId"])
        assertEquals("The app closes when I open a referral", sent.body.get("messageBody").asString)
        assertEquals("dana.reyes@example.com", sent.body.get("fromAddress").asString)
        assertEquals("Tech Support", sent.body.get("subject").asString)
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(AppHost.waitFor { act.isFinishing })
    }

    @Test
    fun j89_aRefusedRequestShowsTheErrorNotThankYou() {
        val act = openTechSupport()
        revokeTokens()
        act.findViewById<EditText>(R.id.textInputTechSupportText).setText("Help")
        act.findViewById<View>(R.id.action_done).performClick()
        assertTrue(AppHost.waitFor { snackText(act) == "An error has occurred please try to send your request again." })
        // Passes when no dialog was ever shown, or when the latest dialog is not the thank-you
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog()?.let { "Thank You" !in texts(it.window!!.decorView) } ?: true)
        assertFalse(act.isFinishing)
    }

    @Test
    fun j89_blankRequestIsNotSent() {
        val act = openTechSupport()
        // Nothing is typed, so the field is still empty when Done is clicked.
        act.findViewById<View>(R.id.action_done).performClick()
        idle()
        assertEquals("Content cannot be blank", act.findViewById<EditText>(R.id.textInputTechSupportText).error?.toString())
        assertTrue(synchronized(server.state) { server.state.techSupport.isEmpty() })
    }

    @Test
    fun j90_legalAndTrainingPages() {
        val dash = openSettings()
        // Each row opens its own WebViewActivity, titled with the row label; Robolectric's WebView
        // shadow records the URL that was loaded.
        for ((row, url) in listOf(
            "Privacy Policy" to "https://acme.example/privacy-policy",
            "Terms of Service" to "https://acme.example/terms-and-conditions",
            "FAQs, Training, and Additional Resources" to "https://training.acme.example/pages/frequently-asked-questions")) {
            clickText(list(dash), row)
            val page = follow()
            assertTrue(page is WebViewActivity)
            assertEquals(row, (page as AppCompatActivity).supportActionBar?.title)
            assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.mainContent)).lastLoadedUrl)
        }
    }

    @Test
    fun j91_addTheCallCenterToContacts() {
        val dash = openSettings()
        clickText(list(dash), "Add PrimeStreet to Contacts")
        assertTrue(AppHost.waitFor { dialogShows("Add Contact") })
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming the dialog starts the system contact-insert screen with the agency name and
        // number prefilled.
        val insert = shadowOf(dash).nextStartedActivity
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.action)
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.type)
        assertEquals("Acme Agency", insert.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("15555550100", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        // The dialog is dismissed once the insert screen has been started.
        assertFalse(dialog().isShowing)
    }

    @Test
    fun j92_signOut() {
        val dash = openSettings()
        val installations = FirebaseInstallations.getInstance()
        // Read on another thread because Tasks.await refuses to block the main thread, which
        // Robolectric tests run on; the 10-second limit bounds the wait.
        val fidBefore = Executors.newSingleThreadExecutor().submit<String> { Tasks.await(installations.id, 10, TimeUnit.SECONDS) }.get()
        clickText(list(dash), "Sign Out")
        assertTrue(AppHost.waitFor { dialogShows("Are you sure you want to sign out?") })
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Sign-out completes asynchronously, and the wait ends once any activity start has been
        // recorded.
        assertTrue(AppHost.waitFor { shadowOf(AppHost.app).peekNextStartedActivity() != null })
        val splash = follow()
        assertTrue(splash is SplashActivity)
        assertTrue(dash.isFinishing)
        // Sign-out empties the user preferences and the stored creds but keeps the username in
        // Paper, which the sign-in form reads back below.
        assertTrue(AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).all.isEmpty())
        assertNull(UserCredsDb.read())
        assertEquals("+15555550101", Paper.book().read<String>("username"))
        // Google's installation server can't be reached here: the local installation is still deleted, so a new id is made.
        val fidAfter = Executors.newSingleThreadExecutor().submit<String> { Tasks.await(installations.id, 10, TimeUnit.SECONDS) }.get()
        // A changed id shows that the installation was deleted.
        assertNotEquals(fidBefore, fidAfter)

        // The splash moves on by itself, so each poll follows any newly started screen and keeps
        // the latest until it is the pre-boarding screen showing its sign-in link.
        var screen: Activity = splash
        assertTrue(AppHost.waitFor { AppHost.followStarted()?.let { screen = it }; screen is PreBoardingActivity && "Already a member" in AppHost.screenTexts(screen) })
        clickText(screen.window.decorView, "Already a member")
        // The kept username shows, in phone format, in a field of the sign-in form.
        assertTrue(AppHost.waitFor {
            views(screen.window.decorView).filterIsInstance<TextInputEditText>().any { it.text.toString() == "+1 555-555-0101" }
        })
    }
}
