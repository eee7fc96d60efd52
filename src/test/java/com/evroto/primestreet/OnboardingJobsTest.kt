/*
 * Robolectric tests that run onboarding from the app's first screen against one in-process backend
 * kept for the whole class. Before each test, stored app data is reset and the seeded users,
 * agents, invite and areas that these tests change are copied back from a fresh parse of
 * seed.json. Helpers move through the steps: `reach` waits until the nav host's current fragment
 * is a given class, resumed and with a view; `loaded` reads that fragment's private `data` field
 * by reflection; step helpers type and tap, then tests check the JSON the backend stored. Backend
 * state is always read or changed under its own lock.
 */
package com.evroto.primestreet

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.fragment.onboarding.OnBoardCompleteInterstitialFragment
import com.evroto.primestreet.fragment.onboarding.OnBoardConfirmNameFragment
import com.evroto.primestreet.fragment.onboarding.OnBoardSetCoverageAreaFragment
import com.evroto.primestreet.fragment.onboarding.OnBoardSetPasswordFragment
import com.evroto.primestreet.fragment.onboarding.OnBoardSetPriceFragment
import com.evroto.primestreet.fragment.onboarding.OnBoardSetScheduleFragment
import com.evroto.primestreet.fragment.preboarding.LoginPasswordFragment
import com.evroto.primestreet.fragment.preboarding.PartialOnboardCoverageAreaFragment
import com.evroto.primestreet.fragment.preboarding.PartialOnboardDisplayNameFragment
import com.evroto.primestreet.fragment.preboarding.PartialOnboardScheduleFragment
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.util.OnboardHelper
import com.google.gson.JsonObject
import io.paperdb.Paper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.SeedLoader
import stubs.backend.arr
import stubs.backend.bool
import stubs.backend.num
import stubs.backend.obj
import stubs.backend.objects
import stubs.backend.str
import java.io.File

/**
 * Onboarding of a new agent from a redeemed invite code (J16–J23) and partial onboarding after a
 * login whose agent has no display name (J13–J15), run from the app's start against the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {
    /**
     * Runs AppHost.closeAll after every test; the backend itself stays up until the class ends.
     */
    @After
    fun closeApp() = AppHost.closeAll()

    companion object {
        private lateinit var server: BackendServer
        // Read once per class, relative to the working directory, and parsed again before every
        // test.
        private val seed by lazy { File(System.getProperty("user.dir"), "stubs/backend/seed.json").readText() }

        @JvmStatic @BeforeClass
        fun startBackend() {
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }

    /** A fresh install, and the seeded records these jobs change put back as seeded. */
    @Before
    fun freshInstall() {
        AppHost.resetStorage()
        // A separate state loaded from the seed; only the entries below are copied into the live
        // server, and other records keep what earlier tests left.
        val fresh = BackendState().also { SeedLoader.load(it, seed) }
        synchronized(server.state) {
            listOf("u-102", "u-104").forEach { server.state.users[it] = fresh.users.getValue(it) }
            listOf("a-102", "a-104").forEach { server.state.agents[it] = fresh.agents.getValue(it) }
            server.state.invites["582041"] = fresh.invites.getValue("582041")
            // putAll brings back areas a test removed, such as geo-78701 in the failed-save test,
            // but leaves any extra areas in place.
            server.state.areas.putAll(fresh.areas)
        }
    }

    // ---------------------------------------------------------------- helpers

    private fun agent(id: String): JsonObject = synchronized(server.state) { server.state.agents.getValue(id).deepCopy() }

    /**
     * Collects the text of each shown TextView with non-blank text, depth first. A hidden view is
     * skipped together with its whole subtree. Used for dialog views, which are not part of an
     * activity's screen.
     */
    private fun textsOf(v: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(v)
        return out
    }

    private fun shown(a: Activity) = AppHost.screenTexts(a)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * The field's error text, or null when none is set.
     */
    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()

    /**
     * The current step is the primary navigation fragment inside the nav host's child manager;
     * null while the host or its child is not there yet.
     */
    private fun step(a: Activity, host: Int = R.id.onBoardNavHostFragment): Fragment? =
        (a as FragmentActivity).supportFragmentManager.findFragmentById(host)?.childFragmentManager?.primaryNavigationFragment

    /**
     * The failure message names the class that was wanted, the step actually on screen, and the
     * screen texts.
     */
    private fun reach(a: Activity, cls: Class<*>, host: Int = R.id.onBoardNavHostFragment) = assertTrue(
        "never reached ${cls.simpleName}; at ${step(a, host)}: ${shown(a)}",
        AppHost.waitFor { step(a, host).let { cls.isInstance(it) && it!!.isResumed && it.view != null } })

    /** The step has its account data from OnBoardViewModel.getData (its `data` field is set). */
    private fun loaded(a: Activity) = assertTrue("no account data: ${shown(a)}", AppHost.waitFor {
        // getDeclaredField finds only a field declared on the step's own class, not an inherited
        // one; for a class without `data` it throws NoSuchFieldException.
        step(a)?.let { f -> f.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(f) != null } == true
    })

    private fun follow(): Activity {
        var next: Activity? = null
        // Polls followStarted until it yields an activity and keeps the first one it returns.
        assertTrue("no activity started", AppHost.waitFor { AppHost.followStarted()?.let { next = it }; next != null })
        return next!!
    }

    /**
     * Throws ClassCastException if the latest dialog is not a MaterialDialog; dialogShows uses a
     * safe cast and waits for it instead.
     */
    private fun dialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog
    /**
     * True once the latest dialog is a showing MaterialDialog whose view contains the given text.
     */
    private fun dialogShows(text: String) = AppHost.waitFor {
        (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.let { text in textsOf(it.view) } == true
    }

    /** Splash → welcome → "New user": the invite-code screen. */
    private fun inviteScreen(): Activity {
        val pre = AppHost.start { it is PreBoardingActivity && "New user" in shown(it) }
        pre.click(R.id.buttonNewUser)
        // The invite-code step is up once its confirm button is shown.
        assertTrue(AppHost.waitFor { pre.findViewById<View>(R.id.buttonConfirmInvite)?.isShown == true })
        return pre
    }

    /** Invite code 582041 redeemed on the invite screen: the onboarding activity (J16's start). */
    private fun redeemInvite(): Activity {
        val pre = inviteScreen()
        // Invite 582041 is restored in freshInstall, so every test can redeem it again.
        pre.type(R.id.textInputInviteCode, "582041")
        pre.click(R.id.buttonConfirmInvite)
        return follow().also { assertTrue(it is OnBoardingActivity) }
    }

    private fun confirmName(a: Activity, name: String = "Riley Novak") {
        reach(a, OnBoardConfirmNameFragment::class.java); loaded(a)
        a.type(R.id.textInputDisplayName, name)
        a.click(R.id.buttonConfirmName)
    }

    private fun setPassword(a: Activity, password: String = "Riley2024x") {
        reach(a, OnBoardSetPasswordFragment::class.java); loaded(a)
        a.type(R.id.textInputPassword, password)
        a.click(R.id.buttonSetPassword)
    }

    /** Types [typed] in the zip field, taps the suggestion [zip], picks radius entry [radius]. */
    private fun pickZip(a: Activity, typed: String, zip: String, radius: Int) {
        // The radius is picked before typing. Position 0 is expected to be stored as radius 25
        // (j19) and position 3 as 10 (j14).
        a.findViewById<Spinner>(R.id.spinnerRadius).setSelection(radius)
        val field = a.findViewById<AutoCompleteTextView>(R.id.textInputZipCode)
        // True while the suggestion popup is open and one of its entries equals the wanted zip.
        val offered = { field.isPopupShowing && (0 until field.adapter.count).any { field.adapter.getItem(it) == zip } }
        field.setText(typed)
        // A late reply to an earlier search (of the text restored on return) can fill the list
        // first, as it would for a user; typing again searches again.
        if (!AppHost.waitFor(3) { offered() }) field.setText(typed)
        assertTrue("no suggestion $zip for $typed", AppHost.waitFor { offered() })
        // The assert above guarantees the zip is in the list, so `first` cannot throw here;
        // performCompletion then takes the selected entry as a tap would.
        field.listSelection = (0 until field.adapter.count).first { field.adapter.getItem(it) == zip }
        field.performCompletion()
    }

    private fun setCoverage(a: Activity) {
        reach(a, OnBoardSetCoverageAreaFragment::class.java); loaded(a)
        pickZip(a, "7870", "78703", 0)
        a.click(R.id.buttonSetCoverageArea)
    }

    /** The on/off switch of [day]'s row, scrolled into view. */
    private fun daySwitch(a: Activity, day: String): SwitchCompat {
        val list = a.findViewById<RecyclerView>(R.id.scheduleList)
        // Rows are in Sunday-first order, so "WED" maps to position 3; an unknown day gives -1,
        // and the wait below fails.
        val position = listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT").indexOf(day)
        list.scrollToPosition(position)
        // A view holder exists only once the row has been laid out after the scroll.
        assertTrue("no row for $day", AppHost.waitFor { list.findViewHolderForAdapterPosition(position) != null })
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Guards the assumed row order before the switch is returned.
        assertEquals(day, row.findViewById<TextView>(R.id.textDayOfWeek).text.toString())
        return row.findViewById(R.id.switchDayToggle)
    }

    private fun setSchedule(a: Activity) {
        reach(a, OnBoardSetScheduleFragment::class.java); loaded(a)
        a.click(R.id.buttonSetSchedule)
    }

    /** Moves the seek bar with arrow-key presses, as a user would, until [label] reads [text]. */
    private fun SeekBar.pressTo(label: TextView, text: String, right: Boolean = true) {
        val key = if (right) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
        // Presses at most max + 1 times, one step each, and stops pressing once the label reads
        // the wanted text. The label is then checked, so a value the bar never shows fails the
        // test.
        for (i in 0..max) if (label.text.toString() != text) onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
        assertEquals(text, label.text.toString())
    }

    /**
     * Presses only to the right from the bar's current position, like setMin below.
     */
    private fun Activity.setMax(text: String) = findViewById<SeekBar>(R.id.seekBarMax).pressTo(findViewById(R.id.maxValue), text)
    private fun Activity.setMin(text: String) = findViewById<SeekBar>(R.id.seekBarMin).pressTo(findViewById(R.id.minValue), text)

    private fun atPrice(a: Activity) {
        reach(a, OnBoardSetPriceFragment::class.java); loaded(a)
    }

    /** Invite redeemed, name, password, coverage and schedule set: the price step. */
    private fun toPrice(): Activity = redeemInvite().also { a ->
        confirmName(a); setPassword(a); setCoverage(a); setSchedule(a); atPrice(a)
    }

    /** Splash → welcome → "Already a member" → phone → password → Sign in. */
    private fun login(phone: String, password: String): Activity {
        val pre = AppHost.start { it is PreBoardingActivity && "Already a member" in shown(it) }
        pre.click(R.id.buttonAlreadyMember)
        assertTrue(AppHost.waitFor { pre.findViewById<View>(R.id.textInputPhone)?.isShown == true })
        pre.type(R.id.textInputPhone, phone)
        pre.click(R.id.buttonNext)
        assertTrue(AppHost.waitFor { pre.findViewById<View>(R.id.buttonSignIn)?.isShown == true })
        pre.type(R.id.textInputPassword, password)
        pre.click(R.id.buttonSignIn)
        return pre
    }

    /**
     * Partial-onboarding steps live in the preboarding nav host, not the onboarding one.
     */
    private fun partialStep(a: Activity, cls: Class<*>) = reach(a, cls, R.id.preBoardNavHostFragment)

    private fun partialDisplayName(a: Activity) {
        partialStep(a, PartialOnboardDisplayNameFragment::class.java)
        a.type(R.id.textInputDisplayName, "Sam Okafor")
        a.click(R.id.buttonConfirmName)
    }

    private fun partialCoverage(a: Activity) {
        partialStep(a, PartialOnboardCoverageAreaFragment::class.java)
        // Radius position 3 is expected to be stored as radius 10 in j14.
        pickZip(a, "7870", "78701", 3)
        a.click(R.id.buttonSetCoverageArea)
    }

    // ---------------------------------------------------------------- J13–J15 partial onboarding

    @Test
    fun j13_loginWithoutDisplayNameSetsItAndActivatesTheAgent() {
        // Credentials of the seeded agent a-102, whose records freshInstall restores.
        val a = login("5555550102", "Partial102")
        partialStep(a, PartialOnboardDisplayNameFragment::class.java)
        assertTrue(shown(a).toString(), "Enter a display name" in shown(a))
        partialDisplayName(a)
        partialStep(a, PartialOnboardCoverageAreaFragment::class.java)
        val agent = agent("a-102")
        assertEquals("Sam Okafor", agent.obj("name").str("display"))
        assertEquals("ACTIVE", agent.obj("account").str("status"))
        val settings = agent.obj("account").obj("settings")
        // The key name is the assert message, so a failure names the setting that was not true.
        listOf("dndReminders", "newFeatureNotifications", "reminderNotifications").forEach { assertEquals(it, true, settings.bool(it)) }
    }

    @Test
    fun j14_coverageAreaReplacesTheOldOneAndMovesToSchedule() {
        val a = login("5555550102", "Partial102")
        partialDisplayName(a)
        partialCoverage(a)
        partialStep(a, PartialOnboardScheduleFragment::class.java)
        val areas = agent("a-102").obj("preferences").arr("coverageAreas").objects()
        assertEquals(listOf("geo-78701"), areas.map { it.obj("entity").str("id") })
        assertEquals(10.0, areas[0].num("radius")!!, 0.01)
    }

    @Test
    fun j15_scheduleIsPatchedAndSetScheduleOpensTheDashboard() {
        val a = login("5555550102", "Partial102")
        partialDisplayName(a)
        partialCoverage(a)
        partialStep(a, PartialOnboardScheduleFragment::class.java)
        val sunday = daySwitch(a, "SUN")
        sunday.performClick()
        // One Sunday toggle is expected to save an availability with Sunday empty and one Monday
        // entry.
        assertTrue(AppHost.waitFor { agent("a-102").obj("availability").obj("schedule").arr("sun").size() == 0 &&
            agent("a-102").obj("availability").obj("schedule").arr("mon").size() == 1 })
        assertFalse(sunday.isChecked)
        a.click(R.id.buttonSetSchedule)
        val dash = follow()
        assertTrue(dash is DashboardActivity)
        // The stored credentials keep the password typed at login.
        assertEquals("Partial102", UserCredsDb.read()!!.password)
        // SEEN_TEST_NOTIFICATION was not set, so the Dashboard runs the tutorial
        assertTrue(AppHost.waitFor {
            shadowOf(AppHost.app).peekNextStartedActivity()?.component?.className == TutorialActivity::class.java.name
        })
    }

    /** Back from each partial-onboarding step stays on the step before, down to the password. */
    @Test
    fun j13_backFromEachStepStaysOnTheStepBefore() {
        val a = login("5555550102", "Partial102")
        partialDisplayName(a)
        partialCoverage(a)
        // zipWithNext pairs each step with the one before it: schedule to coverage, coverage to
        // display name, and display name to login password, which makes three back presses.
        listOf(PartialOnboardScheduleFragment::class.java, PartialOnboardCoverageAreaFragment::class.java,
            PartialOnboardDisplayNameFragment::class.java, LoginPasswordFragment::class.java).zipWithNext { from, back ->
            partialStep(a, from)
            a.onBackPressed()
            partialStep(a, back)
            // Waits 2 for the step to change; false means it stayed on the step it went back to.
            assertFalse("left ${back.simpleName}", AppHost.waitFor(2) { !back.isInstance(step(a, R.id.preBoardNavHostFragment)) })
        }
    }

    @Test
    fun j14_failedSaveShowsItsErrorOnceNotOnEachResume() {
        val a = login("5555550102", "Partial102")
        partialDisplayName(a)
        partialStep(a, PartialOnboardCoverageAreaFragment::class.java)
        pickZip(a, "7870", "78701", 3)
        // With this area gone from the backend, the save after the tap fails.
        synchronized(server.state) { server.state.areas.remove("geo-78701") }
        a.click(R.id.buttonSetCoverageArea)
        val error = "An error has occurred please confirm area once more"
        assertTrue(AppHost.waitFor { error in shown(a) })
        // The error text must go away by itself before the pause and resume.
        assertTrue(AppHost.waitFor { error !in shown(a) })
        // the user leaves the app and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a)
        // Calls Activity.performResume(false, "resume") by reflection to bring the paused activity
        // back as a return to the app would.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, a, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "resume"))
        // The error must not come back within 4 after resuming.
        assertFalse(AppHost.waitFor(4) { error in shown(a) })
        assertTrue(step(a, R.id.preBoardNavHostFragment) is PartialOnboardCoverageAreaFragment)
    }

    // ---------------------------------------------------------------- J16–J22 onboarding of a new agent

    @Test
    fun j16_interstitialMovesToConfirmNameAfterASecond() {
        val a = redeemInvite()
        assertTrue(shown(a).toString(), "Welcome! Let's set up your account." in shown(a))
        reach(a, OnBoardConfirmNameFragment::class.java)
        // Redeeming is expected to mark the invite as redeemed on the backend.
        assertTrue(synchronized(server.state) { server.state.invites.getValue("582041").redeemed })
    }

    @Test
    fun j17_confirmNameSavesItAndMovesToPassword() {
        val a = redeemInvite()
        confirmName(a, "Riley Novak")
        reach(a, OnBoardSetPasswordFragment::class.java)
        val name = agent("a-104").obj("name")
        // "Riley Novak" is expected to be stored as display "Riley Novak", first "Riley", last
        // "Novak".
        assertEquals(listOf("Riley Novak", "Riley", "Novak"), listOf(name.str("display"), name.str("first"), name.str("last")))
        assertEquals("ACTIVE", agent("a-104").obj("account").str("status"))
    }

    @Test
    fun j18_setPasswordChangesItAndMovesToCoverage() {
        val a = redeemInvite()
        confirmName(a)
        setPassword(a, "Riley2024x")
        reach(a, OnBoardSetCoverageAreaFragment::class.java)
        synchronized(server.state) {
            val user = server.state.users.getValue("u-104")
            assertEquals("Riley2024x", user.password)
            assertFalse(user.passwordExpired)
        }
    }

    @Test
    fun j19_coverageAreaFromZipSearchAndRadius() {
        val a = redeemInvite()
        confirmName(a); setPassword(a)
        reach(a, OnBoardSetCoverageAreaFragment::class.java)
        // Expected to be true while onboarding is under way; j22 expects false once it is done.
        assertTrue(OnboardHelper.read())
        setCoverage(a)
        reach(a, OnBoardSetScheduleFragment::class.java)
        val areas = agent("a-104").obj("preferences").arr("coverageAreas").objects()
        assertEquals(listOf("geo-78703"), areas.map { it.obj("entity").str("id") })
        assertEquals(25.0, areas[0].num("radius")!!, 0.01)
    }

    /** Back from the schedule: the coverage step searches and saves again. */
    @Test
    fun j19_backFromScheduleSetsTheCoverageAgain() {
        val a = redeemInvite()
        confirmName(a); setPassword(a); setCoverage(a)
        reach(a, OnBoardSetScheduleFragment::class.java)
        a.onBackPressed()
        reach(a, OnBoardSetCoverageAreaFragment::class.java)
        pickZip(a, "7870", "78701", 0)
        a.click(R.id.buttonSetCoverageArea)
        reach(a, OnBoardSetScheduleFragment::class.java)
        assertTrue(AppHost.waitFor { agent("a-104").obj("preferences").arr("coverageAreas").objects().any { it.obj("entity").str("id") == "geo-78701" } })
    }

    @Test
    fun j20_weeklyScheduleAndTimeZoneArePatched() {
        val a = redeemInvite()
        confirmName(a); setPassword(a); setCoverage(a)
        reach(a, OnBoardSetScheduleFragment::class.java); loaded(a)
        // performClick returns true only when a click listener handled the tap.
        assertTrue(daySwitch(a, "SUN").performClick())
        // Each change sends the whole availability: the zone waits for Sunday's save, as a person would.
        assertTrue(AppHost.waitFor { agent("a-104").obj("availability").obj("schedule").let { it.arr("sun").size() == 0 && it.arr("mon").size() == 1 } })
        // Time zone position 3 is expected to be saved as "PT".
        a.findViewById<Spinner>(R.id.spinnerTimeZone).setSelection(3)
        assertTrue(AppHost.waitFor {
            val availability = agent("a-104").obj("availability")
            availability.str("timezone") == "PT" && availability.obj("schedule").arr("sun").size() == 0
        })
        // The zone save kept Monday's single entry from the earlier schedule.
        assertEquals(1, agent("a-104").obj("availability").obj("schedule").arr("mon").size())
        a.click(R.id.buttonSetSchedule)
        reach(a, OnBoardSetPriceFragment::class.java)
    }

    @Test
    fun j21_priceRangeIsPatchedAndCompletionFollows() {
        val a = toPrice()
        a.setMax("$500,000")
        a.click(R.id.buttonSetPriceRange)
        reach(a, OnBoardCompleteInterstitialFragment::class.java)
        val range = agent("a-104").obj("preferences").obj("priceRange")
        // Min stays 0 because only the max bar was moved.
        assertEquals(listOf(0.0, 500000.0), listOf(range.num("min"), range.num("max")))
    }

    @Test
    fun j22_finishingOnboardingOpensTheDashboardWithStoredCreds() {
        val a = toPrice()
        a.setMax("$500,000")
        a.click(R.id.buttonSetPriceRange)
        reach(a, OnBoardCompleteInterstitialFragment::class.java)
        assertTrue("You're all set!" in shown(a))
        val dash = follow()
        assertTrue(dash is DashboardActivity)
        // The phone is stored as "+15555550104"; comparing keys checks phone and password
        // together.
        assertEquals(UserCreds("+15555550104", "Riley2024x").toKey(), UserCredsDb.read()!!.toKey())
        assertFalse(OnboardHelper.read())
        // the onboarding pages are cleaned up
        assertEquals(emptyList<String>(), Paper.book().allKeys.filter { "_onboard-" in it })
    }

    // ---------------------------------------------------------------- J23 resume

    /** Starts the app again: Splash → welcome → "New user" → the "Onboarding Started" dialog → Continue. */
    private fun startAgain(): Activity {
        inviteScreen()
        assertTrue(dialogShows("Onboarding Started"))
        // The positive button is the dialog's Continue.
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        return follow().also { assertTrue(it is OnBoardingActivity) }
    }

    @Test
    fun j23_startingAgainResumesAtTheSavedStep() {
        val a = redeemInvite()
        confirmName(a); setPassword(a); setCoverage(a)
        reach(a, OnBoardSetScheduleFragment::class.java)
        val again = startAgain()
        // After a restart the flow opens at the step it had reached, not at the name step.
        reach(again, OnBoardSetScheduleFragment::class.java); loaded(again)
        assertTrue(shown(again).toString(), "Select your time zone" in shown(again))
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    fun resumeMapsEachSavedStageToTheNextStep() {
        val a = redeemInvite()
        confirmName(a); setPassword(a)
        reach(a, OnBoardSetCoverageAreaFragment::class.java)
        // password confirmed → coverage
        startAgain().also { reach(it, OnBoardSetCoverageAreaFragment::class.java); setCoverage(it); setSchedule(it) }
        // schedule set → price range
        startAgain().also { atPrice(it) }
    }

    @Test
    fun confirmNameAndPasswordRejectBadInput() {
        val a = redeemInvite()
        // An empty name leaves the same step up, so the next confirmName call reaches it again.
        confirmName(a, "")
        assertEquals("Display Name is Required", a.error(R.id.textInputDisplayName))
        confirmName(a, "Riley Novak")
        setPassword(a, "abcdefgh")
        assertEquals("Must contain at least one number", a.error(R.id.textInputPassword))
        assertTrue(step(a) is OnBoardSetPasswordFragment)
        // takeIf yields null unless the stored password equals the rejected one, so null means it
        // was never saved.
        assertEquals(null, synchronized(server.state) { server.state.users.getValue("u-104").password.takeIf { it == "abcdefgh" } })
    }

    @Test
    fun coverageNeedsAPickedZip() {
        val a = redeemInvite()
        confirmName(a); setPassword(a)
        reach(a, OnBoardSetCoverageAreaFragment::class.java); loaded(a)
        a.click(R.id.buttonSetCoverageArea)
        // Tapping save without taking a suggestion is refused even though nothing was typed.
        assertEquals("Select a Valid Zip Code", a.findViewById<EditText>(R.id.textInputZipCode).error?.toString())
        assertTrue(step(a) is OnBoardSetCoverageAreaFragment)
    }

    @Test
    fun scheduleNeedsOneAvailableDay() {
        val a = redeemInvite()
        confirmName(a); setPassword(a); setCoverage(a)
        reach(a, OnBoardSetScheduleFragment::class.java); loaded(a)
        // Every switch is tapped once; the test expects this to leave no day available.
        listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT").forEach { daySwitch(a, it).performClick() }
        a.click(R.id.buttonSetSchedule)
        assertTrue(AppHost.waitFor { "You must select at least one day with availability" in shown(a) })
        assertTrue(step(a) is OnBoardSetScheduleFragment)
    }

    @Test
    fun minimumPriceMustBeBelowMaximum() {
        val a = toPrice()
        // both start at $0
        a.click(R.id.buttonSetPriceRange)
        assertTrue(dialogShows("Minimum and maximum cannot be the same"))
        // Dismisses the dialog before the bars are moved.
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        a.setMin("$400,000")
        a.setMax("$200,000")
        a.click(R.id.buttonSetPriceRange)
        assertTrue(dialogShows("Minimum value cannot exceed maximum"))
        assertTrue(step(a) is OnBoardSetPriceFragment)
        // Neither try stored a price range, so the field is still absent.
        assertEquals(null, agent("a-104").obj("preferences").get("priceRange"))
    }

    @Test
    fun risingStarKeepsTheDefaultRange() {
        synchronized(server.state) {
            // Marks the agent as a rising star with a range of 0 to 20000000 before the flow
            // starts.
            server.state.agents.getValue("a-104").apply {
                addProperty("risingStar", true)
                obj("preferences").add("priceRange", com.google.gson.JsonParser.parseString("{\"currency\":\"USD\",\"min\":0,\"max\":20000000}"))
            }
        }
        val a = toPrice()
        // For a rising star both bars are expected to be disabled.
        assertFalse(a.findViewById<SeekBar>(R.id.seekBarMin).isEnabled)
        assertFalse(a.findViewById<SeekBar>(R.id.seekBarMax).isEnabled)
        a.click(R.id.buttonSetPriceRange)
        assertTrue(dialogShows("Rising Star"))
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        reach(a, OnBoardCompleteInterstitialFragment::class.java)
        assertTrue(follow() is DashboardActivity)
        val range = agent("a-104").obj("preferences").obj("priceRange")
        // The range stored before the flow is kept after confirming the Rising Star dialog.
        assertEquals(listOf(0.0, 20000000.0), listOf(range.num("min"), range.num("max")))
    }
}
