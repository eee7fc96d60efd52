/*
 * Tests the tutorial in three runs: the forced run on a fresh Dashboard start, the skippable run
 * opened from Settings, and the refusal of a blank note. The companion holds the view helpers:
 * findText searches only shown views depth first, clickText climbs from the found text to its
 * nearest clickable ancestor, page reads the fragment in the tutorial container, and
 * seenTestNotification reads the first-run flag. toSampleReferral clicks through the intro pages
 * by button id and waits for each page before the next click. runTutorial continues from there
 * through the stage dialog, the note screen's result and the closing pages.
 */
package com.evroto.primestreet

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.fragment.tutorial.TutorialCompleteFragment
import com.evroto.primestreet.fragment.tutorial.TutorialInfoTextFragment
import com.evroto.primestreet.fragment.tutorial.TutorialOpportunityAcceptedFragment
import com.evroto.primestreet.fragment.tutorial.TutorialOpportunityFragment
import com.evroto.primestreet.fragment.tutorial.TutorialReferralFragment
import com.evroto.primestreet.model.UserCreds
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/**
 * J93: the guided tutorial, forced on the Dashboard's first run and offered from Settings.
 * Everything it shows is local; the backend is only there for the Dashboard it starts from.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialJobsTest {
    /**
     * Only closes screens; storage is reset at the start of each test instead, since every test
     * writes its own creds.
     */
    @After
    fun closeApp() = AppHost.closeAll()

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()

        /** The shown view whose text is [text], or null. */
        fun findText(root: View, text: String): View? {
            // Hidden subtrees are skipped, so text on a view that is not shown is never matched.
            if (!root.isShown) return null
            if (root is TextView && root.text.toString() == text) return root
            // Children are searched in order, depth first, and the first match wins.
            if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
            return null
        }

        /** Clicks the view showing [text] (or the clickable row around it), as a finger would. */
        fun clickText(root: View, text: String) {
            // Fails with the missing text in the message when no shown view matches.
            var v: View? = findText(root, text) ?: error("no \"$text\" shown")
            // Walks up until a clickable view is found; above the view root the parent is not a
            // View, so v becomes null and the !! below fails.
            while (v != null && !v.isClickable) v = v.parent as? View
            assertTrue(v!!.performClick())
        }

        // Tests tell tutorial pages apart by the class of the fragment found in this container.
        fun page(a: TutorialActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.container)

        fun click(a: Activity, id: Int) = assertTrue(a.findViewById<View>(id).performClick())

        // Reads the same preference file and key that the tests seed, and returns false when the
        // flag was never written.
        fun seenTestNotification(): Boolean = AppHost.app.getSharedPreferences("USER_DEFAULTS", Context.MODE_PRIVATE)
            .getBoolean("SEEN_TEST_NOTIFICATION", false)
    }

    /** Intro → sample opportunity → accepted → transfers → funnel → the sample referral. */
    private fun toSampleReferral(tut: TutorialActivity) {
        val texts = { AppHost.screenTexts(tut) }
        assertTrue(AppHost.waitFor { page(tut) is TutorialInfoTextFragment && tut.getString(R.string.tutorial_intro_title) in texts() })
        click(tut, R.id.buttonContinue)
        assertTrue(AppHost.waitFor { page(tut) is TutorialOpportunityFragment })
        click(tut, R.id.buttonAccept)
        assertTrue(AppHost.waitFor { page(tut) is TutorialOpportunityAcceptedFragment })
        click(tut, R.id.buttonComplete)
        // The transfers and funnel pages are recognised by their title strings rather than by
        // fragment class.
        assertTrue(AppHost.waitFor { tut.getString(R.string.tutorial_transfers_title) in texts() })
        click(tut, R.id.buttonContinue)
        assertTrue(AppHost.waitFor { tut.getString(R.string.tutorial_funnel_title) in texts() })
        click(tut, R.id.buttonContinue)
        assertTrue(AppHost.waitFor { page(tut) is TutorialReferralFragment && "Jack Black" in texts() })
    }

    /** The sample referral's stage move and note, then tips → complete. */
    private fun runTutorial(tut: TutorialActivity) {
        val texts = { AppHost.screenTexts(tut) }
        toSampleReferral(tut)

        // The sample stage move: "Move in Funnel" → "Spoken With" in the stage dialog.
        click(tut, R.id.buttonMoveInFunnel)
        // The latest dialog is the stage dialog just opened by the click.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(AppHost.waitFor { findText(dialog.view, "Spoken With") != null })
        assertEquals("Move Jack Black in Funnel", (findText(dialog.view, "Move Jack Black in Funnel") as TextView).text)
        clickText(dialog.view, "Spoken With")
        // Choosing a stage closes the dialog.
        assertTrue(AppHost.waitFor { !dialog.isShowing })

        // The sample note: "Add note" → TutorialNoteActivity, prefilled; Done returns OK.
        click(tut, R.id.buttonAddNote)
        // Taken before following, so the request code and request intent are still at hand to
        // deliver the result below.
        val forResult = shadowOf(tut).nextStartedActivityForResult
        val note = AppHost.followStarted() as TutorialNoteActivity
        assertEquals(TutorialNoteActivity.REQUEST_CODE, forResult.requestCode)
        assertEquals("Spoke on the phone, meeting in 3 days",
            note.findViewById<TextView>(R.id.textInputNoteBody).text.toString())
        shadowOf(note).clickMenuItem(R.id.action_done)
        assertTrue(AppHost.waitFor { note.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(note).resultCode)
        // Robolectric does not route results back, so the note's result is delivered to the
        // tutorial by hand with the original request intent.
        shadowOf(tut).receiveResult(forResult.intent, shadowOf(note).resultCode, shadowOf(note).resultIntent)

        // With both steps done the referral page moves on by itself.
        assertTrue(AppHost.waitFor { tut.getString(R.string.tutorial_tips_and_tricks_title) in texts() })
        click(tut, R.id.buttonContinue)
        assertTrue(AppHost.waitFor { page(tut) is TutorialCompleteFragment && "Congratulations!" in texts() })
        clickText(tut.window.decorView, "Finish")
        // Checked with no wait, so Finish must end the activity inside its click handling.
        assertTrue(tut.isFinishing)
    }

    @Test
    fun j93_firstRunOfTheDashboardForcesTheTutorialWithoutSkip() {
        AppHost.resetStorage()
        UserCredsDb.write(UserCreds("+15555550101", "Primest101"))
        // Only creds are stored and the seen flags are not, so this start counts as the
        // Dashboard's first run and is expected to open the tutorial.
        val tut = AppHost.start { it is TutorialActivity } as TutorialActivity
        // The first-run flag is already set once the tutorial is showing.
        assertTrue(seenTestNotification())
        assertTrue(AppHost.waitFor { page(tut) is TutorialInfoTextFragment })
        // The forced run offers no skip.
        assertFalse("Skip Tutorial" in AppHost.screenTexts(tut))
        runTutorial(tut)
    }

    @Test
    fun j93_fromSettingsTheTutorialOffersSkip() {
        AppHost.resetStorage()
        UserCredsDb.write(UserCreds("+15555550101", "Primest101"))
        // Both seen flags are set, so the Dashboard opens without forcing the tutorial.
        AppHost.app.getSharedPreferences("USER_DEFAULTS", Context.MODE_PRIVATE).edit()
            .putBoolean("SEEN_TEST_NOTIFICATION", true).putBoolean("SEEN_CALL_CENTER", true).commit()
        val dash = AppHost.start { it is DashboardActivity && "BUYERS" in AppHost.screenTexts(it) }
        assertTrue(dash.findViewById<View>(R.id.action_profile).performClick())
        assertTrue(AppHost.waitFor { (dash as DashboardActivity).supportActionBar?.title == "Profile" })
        shadowOf(dash).clickMenuItem(R.id.action_launch_settings)
        assertTrue(AppHost.waitFor { "Tutorial" in AppHost.screenTexts(dash) })
        clickText(dash.window.decorView, "Tutorial")
        val tut = AppHost.followStarted() as TutorialActivity
        assertTrue(AppHost.waitFor { page(tut) is TutorialInfoTextFragment && "Skip Tutorial" in AppHost.screenTexts(tut) })
        clickText(tut.window.decorView, "Skip Tutorial")
        // Skip finishes the tutorial inside the click, so no wait is needed.
        assertTrue(tut.isFinishing)
    }

    /** The note screen refuses a blank note and returns nothing; the sample referral stays. */
    @Test
    fun blankTutorialNoteIsRefused() {
        AppHost.resetStorage()
        UserCredsDb.write(UserCreds("+15555550101", "Primest101"))
        val tut = AppHost.start { it is TutorialActivity } as TutorialActivity
        toSampleReferral(tut)
        click(tut, R.id.buttonMoveInFunnel)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(AppHost.waitFor { findText(dialog.view, "Spoken With") != null })
        clickText(dialog.view, "Spoken With")
        click(tut, R.id.buttonAddNote)
        val note = AppHost.followStarted() as TutorialNoteActivity
        // Clearing the prefilled text makes the note blank.
        note.findViewById<TextView>(R.id.textInputNoteBody).text = ""
        shadowOf(note).clickMenuItem(R.id.action_done)
        // The condition never holds, so this only lets the wait pass, giving the note screen time
        // to react before the checks.
        AppHost.waitFor(1) { false }
        assertEquals("Note cannot be blank", note.findViewById<TextView>(R.id.textInputNoteBody).error?.toString())
        assertFalse(note.isFinishing)
        // No result came back, so the tutorial stays on the referral page.
        assertTrue(page(tut) is TutorialReferralFragment)
    }
}
