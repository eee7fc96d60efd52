/*
 * Tests the Profile tab of the dashboard: each test signs in from stored creds, opens the tab,
 * acts on a list row, a dialog or a search screen, and waits for the change to reach the stub
 * backend's copy of agent a-101. The very tall screen qualifier makes the RecyclerView lay out
 * every profile row at once, which matters because the view walkers skip views that are not shown.
 * The companion holds the backend, a deep copy of the seeded agent that restoreAgent puts back
 * before each test, and helpers that find views by their exact text and climb to a clickable
 * parent or to a list row. Screens started for a result are built by hand with Robolectric and
 * their result handed back, since nothing else runs them here.
 */
package com.evroto.primestreet

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import android.widget.SeekBar
import androidx.appcompat.widget.SearchView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import stubs.backend.obj
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.UserCreds
import com.google.gson.JsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** Profile tab jobs (J75–J85): each starts from the app's start with stored creds and reads the change back from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h10000dp")
class ProfileJobsTest {
    companion object {
        /**
         * Started once for the class in startBackend and stopped in stopBackend.
         */
        lateinit var server: BackendServer
        private lateinit var seededAgent: JsonObject

        @JvmStatic @BeforeClass
        fun startBackend() {
            server = TestBackend.start()
            // A deep copy taken before any test runs, so the in-place edits tests make to the live
            // agent JSON cannot change this snapshot.
            seededAgent = synchronized(server.state) { server.state.agents.getValue("a-101").deepCopy() }
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()

        /** Stored creds of the seeded agent, tutorial and call-center prompts already seen: Splash → Dashboard (My Funnel). */
        fun openDashboard(): DashboardActivity {
            AppHost.resetStorage()
            // Stored creds make Splash skip pre-boarding and sign the seeded agent in.
            UserCredsDb.write(UserCreds("+15555550101", "Primest101"))
            // Marking both prompts as seen keeps their dialogs from covering the dashboard; commit
            // writes at once, before the app starts and reads them.
            AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).edit()
                .putBoolean("SEEN_TEST_NOTIFICATION", true).putBoolean("SEEN_CALL_CENTER", true).commit()
            // "BUYERS" appearing shows that the dashboard's funnel has loaded.
            return AppHost.start { it is DashboardActivity && "BUYERS" in AppHost.screenTexts(it) } as DashboardActivity
        }

        /** The same, then the Profile tab. */
        fun openProfile(): DashboardActivity {
            val dash = openDashboard()
            dash.findViewById<View>(R.id.action_profile).performClick()
            // "MLS ID(s)" is a profile-list text, so its presence shows that the list is bound.
            assertTrue(AppHost.waitFor { "MLS ID(s)" in AppHost.screenTexts(dash) })
            return dash
        }

        /**
         * Copies under the lock, so a check works on a snapshot that the backend thread cannot
         * change midway.
         */
        fun agent(): JsonObject = synchronized(server.state) { server.state.agents.getValue("a-101").deepCopy() }

        fun views(root: View): List<View> {
            val out = mutableListOf<View>()
            fun walk(v: View) {
                // A hidden view is skipped together with all its children, so only what is visible
                // on screen is returned.
                if (!v.isShown) return
                out += v
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }

        /**
         * Texts of shown TextViews only, blanks dropped, in the depth-first order of the walk.
         */
        fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

        /** The shown TextView with exactly [text] under [root]. */
        fun textView(root: View, text: String): TextView =
            views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
                ?: throw AssertionError("No \"$text\" in ${texts(root)}")

        /** Clicks the view showing [text], or its nearest clickable parent. */
        fun clickText(root: View, text: String) {
            var v: View = textView(root, text)
            // Climbs from the label to the first ancestor with a click listener; if none is found
            // it stops at the root view and clicks that.
            while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
            v.performClick()
        }

        /**
         * The latest dialog Robolectric saw, whether or not it is still showing.
         */
        fun dialog(): Dialog = ShadowDialog.getLatestDialog()
        fun dialogRoot(): View = dialog().window!!.decorView

        /** A dialog is showing with [text] in it. */
        fun dialogShows(text: String) =
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { text in texts(it.window!!.decorView) } ?: false

        /** Runs what is due on the main looper. */
        fun idle() = AppHost.waitFor(1) { true }

        fun snackText(dash: Activity): String? =
            dash.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /** Closes the screens this test started and leaves no stored user to the tests that run next. */
    @After
    fun closeApp() {
        // Resetting storage here means a later test class does not start already signed in.
        AppHost.closeAll()
        AppHost.resetStorage()
    }

    @Before
    fun restoreAgent() = synchronized(server.state) { server.state.agents["a-101"] = seededAgent.deepCopy() }

    /** The profile list's RecyclerView. */
    private fun list(dash: Activity): RecyclerView = dash.findViewById(R.id.recycler)

    /** The list row holding the text [text]. */
    private fun row(dash: Activity, text: String): View {
        var v: View = textView(list(dash), text)
        // Climbs until the parent is the RecyclerView itself, compared by identity, so the result
        // is the whole row and its other views can be found by id.
        while (v.parent !== list(dash)) v = v.parent as View
        return v
    }

    /** Waits until the backend's agent satisfies [check]. */
    private fun backendShows(check: (JsonObject) -> Boolean) = AppHost.waitFor { check(agent()) }

    @Test
    fun j75_viewProfile() {
        val dash = openProfile()
        val texts = AppHost.screenTexts(dash)
        // Every seeded profile field must be on screen; each failure message names the missing
        // text and lists everything drawn.
        listOf("Dana Reyes", "Example Realty", "I am Available", "+1 555-555-0101", "dana.reyes@example.com",
            "Central Time", "78701", "10 miles", "Replace Area", "Texas", "ACTRIS-55501", "SABOR-77102", "Add MLS ID",
            "All Client Types", "Level: Gold", "$100,000 - $750,000", "I speak fluent Spanish", "Settings"
        ).forEach { assertTrue("$it in $texts", it in texts) }
        assertEquals("Profile", (dash as AppCompatActivity).supportActionBar?.title)
    }

    @Test
    fun j76_doNotDisturbForTwoDaysThenAvailableAgain() {
        val dash = openProfile()
        val switch = row(dash, "I am Available").findViewById<SwitchCompat>(R.id.switchAvailability)
        switch.performClick()
        idle()
        val root = dialogRoot()
        assertTrue(texts(root).toString(), "Do Not Disturb For..." in texts(root))
        // Index 1 of the time-type spinner is Days; the idle lets the number spinner be refilled
        // for that unit before it is set.
        root.findViewById<Spinner>(R.id.spinnerTimeType).setSelection(1) // Days
        idle()
        // Index 1 of the number spinner is 2, giving two days.
        root.findViewById<Spinner>(R.id.spinnerTimeNumber).setSelection(1) // 2
        idle()
        root.findViewById<View>(R.id.buttonOk).performClick()
        assertTrue(backendShows { it.obj("availability").get("snooze")?.isJsonObject == true })
        val end = DateTime.parse(agent().obj("availability").obj("snooze").get("end").asString)
        // The snooze end must fall within 5 minutes of now plus 2 days, which allows for the time
        // the test takes to run.
        assertTrue("$end", Math.abs(Duration(DateTime.now().plusDays(2), end).standardMinutes) < 5)
        // The profile item's parent is the menu view, and that view's parent is the
        // BottomNavigationView that holds the badge.
        val badge = (dash.findViewById<View>(R.id.action_profile).parent.parent as BottomNavigationView).getBadge(R.id.action_profile)
        assertTrue(badge != null && badge.isVisible)
        assertTrue(AppHost.waitFor { "Do Not Disturb" in AppHost.screenTexts(dash) })

        row(dash, "Do Not Disturb").findViewById<SwitchCompat>(R.id.switchAvailability).performClick()
        // null != false is true, so this passes both when snooze is removed and when it is set to
        // JSON null.
        assertTrue(backendShows { it.obj("availability").get("snooze")?.isJsonNull != false })
        // Ending the snooze removes the badge entirely, not just hides it.
        assertEquals(null, (dash.findViewById<View>(R.id.action_profile).parent.parent as BottomNavigationView).getBadge(R.id.action_profile))
        assertTrue(AppHost.waitFor { "I am Available" in AppHost.screenTexts(dash) })
    }

    @Test
    fun j76_doNotDisturbUntilADate() {
        val dash = openProfile()
        row(dash, "I am Available").findViewById<SwitchCompat>(R.id.switchAvailability).performClick()
        assertTrue(AppHost.waitFor { dialogShows("Until a Date") })
        clickText(dialogRoot(), "Until a Date")
        val until = LocalDate.now().plusDays(10)
        val picker = dialog() as DatePickerDialog
        // Joda months run from 1 and DatePicker months from 0, so a March date, month 3, is given
        // as 2.
        picker.updateDate(until.year, until.monthOfYear - 1, until.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(backendShows { it.obj("availability").get("snooze")?.isJsonObject == true })
        // Only the date part of the saved end is compared, so the time of day it is saved with
        // does not matter.
        assertEquals(until, DateTime.parse(agent().obj("availability").obj("snooze").get("end").asString).toLocalDate())
        assertTrue(AppHost.waitFor { "Do Not Disturb" in AppHost.screenTexts(dash) })
    }

    @Test
    fun j76_cancellingTheSnoozeDialogTurnsTheSwitchBackOn() {
        val dash = openProfile()
        row(dash, "I am Available").findViewById<SwitchCompat>(R.id.switchAvailability).performClick()
        idle()
        dialogRoot().findViewById<View>(R.id.buttonCancel).performClick()
        idle()
        assertTrue(row(dash, "I am Available").findViewById<SwitchCompat>(R.id.switchAvailability).isChecked)
        idle()
        // Passes whether snooze is missing or null; it only must not be an object.
        assertTrue(agent().obj("availability").get("snooze")?.isJsonObject != true)
    }

    @Test
    fun j77_editName() {
        val dash = openProfile()
        clickText(list(dash), "Dana")
        idle()
        val root = dialogRoot()
        assertTrue("Edit Name" in texts(root))
        // Fields come in view order: first name, then last name.
        val fields = views(root).filterIsInstance<EditText>()
        fields[0].setText("Danielle")
        fields[1].setText("Reyes-Cruz")
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The backend display name is built as the first and last names joined by a space.
        assertTrue(backendShows { it.obj("name").get("display")?.asString == "Danielle Reyes-Cruz" })
        assertEquals("Danielle", agent().obj("name").get("first").asString)
        assertTrue(AppHost.waitFor { "Danielle Reyes-Cruz" in AppHost.screenTexts(dash) })
    }

    @Test
    fun j78_changeTimeZone() {
        val dash = openProfile()
        clickText(list(dash), "Central Time")
        idle()
        clickText(dialogRoot(), "Pacific Time")
        // Pacific Time is saved as the code "PT".
        assertTrue(backendShows { it.obj("availability").get("timezone")?.asString == "PT" })
        assertTrue(AppHost.waitFor { "Pacific Time" in AppHost.screenTexts(dash) })
    }

    @Test
    fun j78_centralTimeSnapsWeekendHoursIntoWorkingHours() {
        synchronized(server.state) {
            val availability = server.state.agents.getValue("a-101").obj("availability")
            // Puts the seeded agent on Eastern Time with Sunday hours 08:00–22:00 before the
            // profile loads.
            availability.addProperty("timezone", "ET")
            availability.obj("schedule").add("sun", com.google.gson.JsonParser.parseString("""[{"begin":"08:00","end":"22:00"}]"""))
        }
        val dash = openProfile()
        clickText(list(dash), "Eastern Time")
        assertTrue(AppHost.waitFor { dialogShows("Central Time") })
        clickText(dialogRoot(), "Central Time")
        // Switching to Central Time adjusts those hours and explains it with a toast.
        assertEquals("Hours were adjusted to stay within PrimeStreet's working hours", ShadowToast.getTextOfLatestToast())
        assertTrue(backendShows { it.obj("availability").get("timezone")?.asString == "CT" })
        // Sunday 08:00–22:00 is saved as 09:00–21:00, one interval.
        assertEquals("""[{"begin":"09:00","end":"21:00"}]""", agent().obj("availability").obj("schedule").get("sun").toString())
    }

    @Test
    fun j79_turnOnSundayAndTheLaterThanError() {
        val dash = openProfile()
        row(dash, "Sun").findViewById<SwitchCompat>(R.id.switchDayToggle).performClick()
        // Turning Sunday on saves exactly one interval for it.
        assertTrue(backendShows { it.obj("availability").obj("schedule").getAsJsonArray("sun").size() == 1 })

        // Monday 8:00AM–9:00PM: a start of 10:00 PM is later than the end.
        idle()
        val mon = row(dash, "Mon")
        mon.findViewById<View>(R.id.textTimeBegin).performClick()
        val picker = dialog() as TimePickerDialog
        // 22:00 as the begin time is later than Monday's end, so a snackbar shows the
        // later_than_error text.
        picker.updateTime(22, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.waitFor { snackText(dash) == dash.getString(R.string.later_than_error) })
    }

    @Test
    fun j79_anEndOutsideWorkingHoursIsSnappedAndExplained() {
        synchronized(server.state) {
            // Monday is set to 08:00–20:00 so that an end of 23:00 goes past the working hours.
            server.state.agents.getValue("a-101").obj("availability").obj("schedule")
                .add("mon", com.google.gson.JsonParser.parseString("""[{"begin":"08:00","end":"20:00"}]"""))
        }
        val dash = openProfile()
        row(dash, "Mon").findViewById<View>(R.id.textTimeEnd).performClick()
        val picker = dialog() as TimePickerDialog
        picker.updateTime(23, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The 23:00 end is saved as 21:00, and the toast states the weekday hours.
        assertTrue(backendShows { it.obj("availability").obj("schedule").get("mon").toString() == """[{"begin":"08:00","end":"21:00"}]""" })
        assertEquals("PrimeStreet's weekday working hours are 8:00 a.m. - 9:00 p.m. CT.", ShadowToast.getTextOfLatestToast())
    }


    /** Starts the activity the Dashboard asked a result of, as the system would. */
    @Suppress("UNCHECKED_CAST")
    private fun followForResult(dash: Activity): Pair<ShadowActivity.IntentForResult, Activity> {
        // Reads the last activity start that the Dashboard recorded with a request code.
        val req = shadowOf(dash).nextStartedActivityForResult
        val cls = Class.forName(req.intent.component!!.className) as Class<Activity>
        // Builds the requested activity class from the same intent; setup runs it through create,
        // start and resume, since Robolectric does not start it.
        return req to Robolectric.buildActivity(cls, req.intent).setup().get()
    }

    /** Hands the finished activity's result back to the Dashboard. */
    private fun returnResult(dash: Activity, req: ShadowActivity.IntentForResult, act: Activity) {
        // The picked activity must have finished, or it has not set its final result.
        assertTrue(act.isFinishing)
        // Delivers that activity's result code and data to the Dashboard as its result for the
        // original request.
        shadowOf(dash).receiveResult(req.intent, shadowOf(act).resultCode, shadowOf(act).resultIntent)
    }

    /** Types [query] into the screen's search field and submits it. */
    private fun search(act: Activity, query: String) =
        views(act.window.decorView).filterIsInstance<SearchView>().first().setQuery(query, true)

    private fun results(act: Activity) = texts(act.findViewById(R.id.recyclerResults))

    /**
     * Coverage ids sit under each area's entity object.
     */
    private fun coverageIds() = agent().obj("preferences").getAsJsonArray("coverageAreas").map { it.asJsonObject.obj("entity").get("id").asString }

    @Test
    fun j80_replaceTheCoverageAreaThroughTheAreaSearch() {
        val dash = openProfile()
        clickText(list(dash), "Replace Area")
        val (req, act) = followForResult(dash)
        assertTrue(act is AreaOfInterestSearchActivity)
        // 8343 is the request code the Dashboard uses when it asks for a coverage area to replace.
        assertEquals(8343, req.requestCode)
        search(act, "78702")
        assertTrue(AppHost.waitFor { "78702 (Austin, TX)" in results(act) })
        clickText(act.findViewById(R.id.recyclerResults), "78702 (Austin, TX)")
        returnResult(dash, req, act)
        assertTrue(backendShows { coverageIds() == listOf("geo-78702") })
        // Replacing the area keeps the old 10-mile radius.
        assertEquals(10.0, agent().obj("preferences").getAsJsonArray("coverageAreas")[0].asJsonObject.get("radius").asDouble, 0.0)
        assertTrue(AppHost.waitFor { "78702" in AppHost.screenTexts(dash) && "78701" !in AppHost.screenTexts(dash) })
    }

    @Test
    fun j80_cityAndStateSearch() {
        val dash = openProfile()
        clickText(list(dash), "Replace Area")
        val (_, act) = followForResult(dash)
        // City and state with only a comma between them, no space.
        search(act, "Beverly Hills,CA")
        assertTrue(AppHost.waitFor { results(act).isNotEmpty() })
        // City "Beverly Hills" in state CA: its ZIPs and the city itself, sorted by name.
        assertEquals(listOf("90210 (Beverly Hills, CA)", "90211 (Beverly Hills, CA)", "Beverly Hills (Beverly Hills, CA)"), results(act))
    }

    @Test
    fun j81_changeTheCoverageRadius() {
        val dash = openProfile()
        // Spinner index 0 is 25 miles.
        row(dash, "78701").findViewById<Spinner>(R.id.spinnerCoverageRadius).setSelection(0) // 25 miles
        assertTrue(backendShows { it.obj("preferences").getAsJsonArray("coverageAreas")[0].asJsonObject.get("radius").asDouble == 25.0 })
        // Changing the radius must leave the area itself unchanged.
        assertEquals(listOf("geo-78701"), coverageIds())
    }

    @Test
    fun j82_addAndRemoveALicensedState() {
        val dash = openProfile()
        clickText(list(dash), "Add Another State")
        val (req, act) = followForResult(dash)
        assertTrue(act is AgentStateSearchActivity)
        search(act, "Cali")
        assertTrue(AppHost.waitFor { "California" in results(act) })
        clickText(act.findViewById(R.id.recyclerResults), "California")
        returnResult(dash, req, act)
        // The new state is added after Texas.
        assertTrue(backendShows { it.obj("preferences").getAsJsonArray("agentStates").map { s -> s.asString } == listOf("TX", "CA") })
        assertTrue(AppHost.waitFor { "California" in AppHost.screenTexts(dash) })

        row(dash, "Texas").findViewById<View>(R.id.buttonRemoveState).performClick()
        assertTrue(backendShows { it.obj("preferences").getAsJsonArray("agentStates").map { s -> s.asString } == listOf("CA") })
        assertTrue(AppHost.waitFor { "Texas" !in AppHost.screenTexts(dash) })
    }

    private fun mlsIds() = agent().getAsJsonArray("mlsIds").map { it.asJsonObject.get("mlsId").asString }

    @Test
    fun j83_addAndRemoveMlsIds() {
        val dash = openProfile()
        clickText(list(dash), "Add MLS ID")
        assertTrue(AppHost.waitFor { dialogShows("Add MLS ID") })
        // The dialog's only text field is taken as the MLS id input.
        views(dialogRoot()).filterIsInstance<EditText>().first().setText("HAR-99")
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(backendShows { mlsIds() == listOf("ACTRIS-55501", "SABOR-77102", "HAR-99") })
        // Three ids: the add entry is hidden.
        assertTrue(AppHost.waitFor { "HAR-99" in AppHost.screenTexts(dash) && "Add MLS ID" !in AppHost.screenTexts(dash) })

        row(dash, "SABOR-77102").findViewById<View>(R.id.buttonRemoveId).performClick()
        assertTrue(backendShows { mlsIds() == listOf("ACTRIS-55501", "HAR-99") })
        assertTrue(AppHost.waitFor { "SABOR-77102" !in AppHost.screenTexts(dash) && "Add MLS ID" in AppHost.screenTexts(dash) })
    }

    @Test
    fun j83_theLastMlsIdIsKept() {
        // Drops the second seeded id so that only ACTRIS-55501 is left.
        synchronized(server.state) { server.state.agents.getValue("a-101").getAsJsonArray("mlsIds").remove(1) }
        val dash = openProfile()
        row(dash, "ACTRIS-55501").findViewById<View>(R.id.buttonRemoveId).performClick()
        // Removing the last id asks for confirmation first.
        assertTrue(AppHost.waitFor { dialogShows(dash.getString(R.string.remove_last_mls_id_title)) })
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        // The confirmation closes, and the backend still holds that one id.
        assertTrue(!dialog().isShowing)
        assertEquals(listOf("ACTRIS-55501"), mlsIds())
    }

    @Test
    fun j84_clientTypes() {
        val dash = openProfile()
        clickText(list(dash), "All Client Types")
        assertTrue(AppHost.waitFor { dialogShows("Renters") })
        // Tapping Renters unticks it, leaving buyers and sellers.
        clickText(dialogRoot(), "Renters")
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Sorted, so the check does not depend on the order in which the types are saved.
        assertTrue(backendShows { it.obj("preferences").getAsJsonArray("clientTypes").map { c -> c.asString }.sorted() == listOf("BUYER", "SELLER") })
        assertTrue(AppHost.waitFor { "Buyers & Sellers" in AppHost.screenTexts(dash) })
    }

    /**
     * Excluded areas keep their id on the area object itself, unlike coverage areas, which keep it
     * under entity.
     */
    private fun excludedIds() = agent().obj("preferences").getAsJsonArray("excludedAreas").map { it.asJsonObject.get("id").asString }

    @Test
    fun j84_addAndRemoveAnExcludedArea() {
        val dash = openProfile()
        clickText(list(dash), "Add Area")
        val (req, act) = followForResult(dash)
        // 8344 is the request code for adding an excluded area.
        assertEquals(8344, req.requestCode)
        search(act, "78703")
        assertTrue(AppHost.waitFor { "78703 (Austin, TX)" in results(act) })
        clickText(act.findViewById(R.id.recyclerResults), "78703 (Austin, TX)")
        returnResult(dash, req, act)
        assertTrue(backendShows { excludedIds() == listOf("geo-78703") })
        assertTrue(AppHost.waitFor { "78703" in AppHost.screenTexts(dash) })

        row(dash, "78703").findViewById<View>(R.id.buttonRemoveExcludedArea).performClick()
        assertTrue(backendShows { excludedIds().isEmpty() })
        assertTrue(AppHost.waitFor { "78703" !in AppHost.screenTexts(dash) })
    }

    @Test
    fun j84_removeAnExcludedAreaLoadedFromTheServer() {
        synchronized(server.state) {
            // Adds a copy of a seeded area to the agent before the profile loads, to test removing
            // an area that came from the server.
            server.state.agents.getValue("a-101").obj("preferences").getAsJsonArray("excludedAreas").add(server.state.areas.getValue("geo-78704").deepCopy())
        }
        val dash = openProfile()
        row(dash, "78704").findViewById<View>(R.id.buttonRemoveExcludedArea).performClick()
        assertTrue(backendShows { excludedIds().isEmpty() })
    }

    /** Opens "Set Price Range" and moves the Max slider to [step] as a finger would. */
    private fun slideMax(dash: Activity, step: Int) {
        clickText(list(dash), "$100,000 - $750,000")
        assertTrue(AppHost.waitFor { dialogShows("Set Price Range") })
        // Index 1 is the second slider, the maximum.
        val max = views(dialogRoot()).filterIsInstance<SeekBar>()[1]
        max.progress = step
        // Setting progress alone may not report a touch, so the listener is called with fromUser
        // true, as a finger would report it.
        shadowOf(max).onSeekBarChangeListener.onProgressChanged(max, step, true)
    }

    @Test
    fun j84_priceRange() {
        val dash = openProfile()
        slideMax(dash, 39)
        // Step 39 of the Max slider shows $20M.
        assertTrue("$20M" in texts(dialogRoot()))
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(backendShows { it.obj("preferences").obj("priceRange").get("max").asInt == 20_000_000 })
        assertEquals(100000, agent().obj("preferences").obj("priceRange").get("min").asInt)
        // With the maximum at $20M the list row reads "$100,000 and up".
        assertTrue(AppHost.waitFor { "$100,000 and up" in AppHost.screenTexts(dash) })
    }

    @Test
    fun j84_priceRangeWithMinEqualToMaxIsRefused() {
        val dash = openProfile()
        // Step 1 of the Max slider equals the $100,000 minimum.
        slideMax(dash, 1) // $100,000, the same as the minimum
        val rangeDialog = dialog() as MaterialDialog
        rangeDialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Saving equal ends brings up an error dialog instead of saving.
        assertTrue(AppHost.waitFor { dialogShows("Minimum and maximum cannot be the same") })
        (dialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Closing the error and then cancelling the range dialog must leave the saved maximum and
        // the row text unchanged.
        rangeDialog.getActionButton(WhichButton.NEGATIVE).performClick()
        idle()
        assertEquals(750000, agent().obj("preferences").obj("priceRange").get("max").asInt)
        assertTrue("$100,000 - $750,000" in AppHost.screenTexts(dash))
    }

    @Test
    fun j84_speaksSpanish() {
        val dash = openProfile()
        row(dash, "I speak fluent Spanish").findViewById<View>(R.id.switchToggle).performClick()
        // The toggle saves speaksSpanish as true.
        assertTrue(backendShows { it.get("speaksSpanish").asBoolean })
    }

    @Test
    fun j85_settingsRowOpensSettings() {
        val dash = openProfile()
        clickText(list(dash), "Settings")
        // The Settings screen opens inside the dashboard and shows "Sign Out"; the action bar
        // title changes to Settings.
        assertTrue(AppHost.waitFor { "Sign Out" in AppHost.screenTexts(dash) })
        assertEquals("Settings", (dash as AppCompatActivity).supportActionBar?.title)
    }
}
