/*
 * Drives the referral close-out, long-term-hold and removal screens end to end under Robolectric,
 * against one stub backend per class. ReferralJobs supplies the steps: it logs in with stored
 * creds, reaches a referral's detail through search, and picks funnel stages from MaterialDialogs.
 * It also follows activities the detail starts for a result and hands their results back as the
 * system would. Each UI action is followed by draining the main looper, and every wait polls
 * AppHost.waitFor. Each test then reads the backend's state under its lock to check what the app
 * saved.
 */
package com.evroto.primestreet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralType
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.joda.time.DateTime
import org.robolectric.shadows.ShadowLog
import android.widget.RadioButton
import android.widget.SeekBar
import org.junit.Assert.assertFalse
import com.evroto.primestreet.util.AppReview
import com.google.gson.JsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** Little helpers shared by the close-out, notes and new-referral job tests. */
internal object ReferralJobs {
    /**
     * dashboard() writes these creds before each start, and they are the only ones stored.
     */
    val creds = UserCreds("+15555550101", "Primest101")

    /**
     * The result of follow: the started activity, its request code (-1 when it was not started for
     * a result) and the intent it was started with. deliver needs that same intent to route the
     * result back.
     */
    class Started(val activity: Activity, val requestCode: Int, val intent: Intent)

    /** Stored creds → Dashboard's My Funnel. */
    fun dashboard(): DashboardActivity {
        // Storage is emptied first, so these creds are the only ones present. The funnel's BUYERS
        // label is the sign that the dashboard has loaded its data.
        AppHost.resetStorage()
        UserCredsDb.write(creds)
        return AppHost.start { it is DashboardActivity && "BUYERS" in AppHost.screenTexts(it) } as DashboardActivity
    }

    /** Stored creds → Dashboard → toolbar search → the result row named [name] → the referral detail, loaded. */
    fun openDetail(name: String): ReferralActivity {
        val dashboard = dashboard()
        // The search menu item only records a started intent under Robolectric. followStarted
        // creates and resumes the search screen.
        shadowOf(dashboard).clickMenuItem(R.id.action_launch_search)
        val search = AppHost.followStarted() as ReferralSearchActivity
        // The SearchView is the menu item's action view, and it exists only once the toolbar menu
        // is inflated. The test waits for it before setting the query.
        AppHost.waitFor { search.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.action_search)?.actionView != null }
        (search.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView).setQuery(name, false)
        val rows = search.findViewById<RecyclerView>(R.id.recyclerResults)
        // The wait requires the first row to be bound enough to hold containerCard, not merely
        // present, before clicking. The first row is taken as the match; the name check on the
        // detail confirms it.
        assertTrue(AppHost.waitFor { rows.childCount > 0 && rows.getChildAt(0).findViewById<View>(R.id.containerCard) != null })
        rows.getChildAt(0).findViewById<View>(R.id.containerCard).performClick()
        val detail = AppHost.followStarted() as ReferralActivity
        // The detail counts as loaded when it shows the searched name and the Move in Funnel
        // button. moveInFunnel relies on that button.
        assertTrue(AppHost.waitFor { name in AppHost.screenTexts(detail) && detail.findViewById<View>(R.id.buttonMoveInFunnel)?.isShown == true })
        return detail
    }

    /** Runs what the main looper has queued (fragment transactions, posted clicks). */
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /** A Referral as the app reads it, from the backend's state (for starting a screen the way the detail does). */
    fun appReferral(server: BackendServer, id: String): Referral = Referral.Deserializer.deserialize(referral(server, id).toString())

    /**
     * The latest dialog Robolectric recorded, or null when none was recorded or it is not a
     * MaterialDialog.
     */
    fun dialog(): MaterialDialog? = ShadowDialog.getLatestDialog() as? MaterialDialog

    /** Waits for a showing MaterialDialog titled [title]. */
    fun awaitDialog(title: String): MaterialDialog {
        // The dialog is fetched again on each poll because a newer one may replace it. The match
        // is a substring of any shown text. On failure, the message lists every text with its
        // shown flag via allTexts, hidden ones included.
        assertTrue("dialog $title: ${dialog()?.isShowing} ${dialog()?.let { allTexts(it.view) }}", AppHost.waitFor { dialog()?.let { it.isShowing && texts(it.view).any { t -> t.contains(title) } } == true })
        // This is not null here, because the wait above succeeds only while a showing dialog is
        // recorded.
        return dialog()!!
    }

    fun press(dialog: MaterialDialog, which: WhichButton) {
        // getActionButton looks up the dialog's POSITIVE, NEGATIVE or NEUTRAL button. settle then
        // runs whatever the click posted, such as the dialog's callback.
        dialog.getActionButton(which).performClick()
        settle()
    }

    /** Detail → Move in Funnel → the stage row whose text starts with [stage]. */
    fun moveInFunnel(detail: ReferralActivity, stage: String) {
        detail.findViewById<View>(R.id.buttonMoveInFunnel).performClick()
        // The stage picker is matched by "in Funnel" appearing in its title.
        val d = awaitDialog("in Funnel")
        // The stage rows may fill in after the dialog shows, so clickText is retried until it
        // finds a shown row. The match is a prefix of the trimmed text, so "Closed" also matches a
        // row that begins "Closed".
        assertTrue(allTexts(d.view).toString(), AppHost.waitFor { clickText(d.view, stage) })
        settle()
    }

    /** The activity [caller] started last, created and resumed, with the request code it was started for. */
    fun follow(caller: Activity): Started {
        // Peeking leaves the intent in place for followStarted below. It is null when the caller
        // has recorded no start for a result; then the request code becomes -1 and the child's own
        // intent is used.
        val forResult = shadowOf(caller).peekNextStartedActivityForResult()
        val child = AppHost.followStarted()!!
        return Started(child, forResult?.requestCode ?: -1, forResult?.intent ?: child.intent)
    }

    /** Once [started] finishes, its result reaches [caller] as the system would deliver it. */
    fun deliver(caller: Activity, started: Started) {
        // A result exists only once the child has called finish, so the test waits for that before
        // reading the child's result code and data.
        assertTrue("finishes", AppHost.waitFor { started.activity.isFinishing })
        // Robolectric matches the request code by the intent the caller started with, so
        // started.intent must be that same intent. The caller's onActivityResult then runs, and
        // settle drains what it posts.
        shadowOf(caller).receiveResult(started.intent, shadowOf(started.activity).resultCode, shadowOf(started.activity).resultIntent)
        settle()
    }

    /**
     * Lists texts for failure messages only: every TextView's text with its shown flag, hidden
     * subtrees included, for example "Closed:false".
     */
    fun allTexts(v: View): List<String> = if (v is TextView) listOf(v.text.toString() + ":" + v.isShown) else if (v is ViewGroup) (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) } else emptyList()

    /**
     * Works like AppHost.screenTexts, but from any root such as a dialog's view: hidden subtrees
     * are skipped and blank texts are dropped.
     */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Clicks the nearest clickable view holding the shown text that starts with [text]. */
    fun clickText(root: View, text: String): Boolean {
        fun find(v: View): View? {
            if (!v.isShown) return null
            // The search is depth-first and the first match in child order wins. Text is trimmed
            // before the prefix test, so leading spaces don't block a match.
            if (v is TextView && v.text.toString().trim().startsWith(text)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Returns false at once when no shown text starts with the wanted prefix.
        var v: View? = find(root) ?: return false
        // The climb goes from the matched TextView to its nearest clickable ancestor, because the
        // label itself may not take clicks. If nothing up to the root is clickable, the result is
        // false.
        while (v != null && !v.isClickable) v = v.parent as? View
        return v?.performClick() ?: false
    }

    fun type(a: Activity, id: Int, text: String) {
        // setText runs the field's text watchers straight away, for example the price formatting
        // checked in j56. settle then drains anything they posted.
        a.findViewById<EditText>(id).setText(text)
        settle()
    }

    fun click(a: Activity, id: Int) {
        // performClick runs the listener on the spot. settle drains fragment transactions and
        // posts that the listener queued.
        a.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * The copy is taken under the state lock, so assertions read a snapshot while the backend may
     * still be serving requests. !! fails the test for an unknown id.
     */
    fun referral(server: BackendServer, id: String): JsonObject = synchronized(server.state) { server.state.referrals[id]!!.deepCopy() }

    /**
     * Returns every stored note whose referralId equals id, copied under the same lock. Notes
     * without a referralId are skipped.
     */
    fun notesOf(server: BackendServer, id: String): List<JsonObject> =
        synchronized(server.state) { server.state.notes.values.filter { it.get("referralId")?.asString == id }.map { it.deepCopy() } }

    /**
     * The error text shown on the field, or null when it has none.
     */
    fun fieldError(a: Activity, id: Int): String? = a.findViewById<TextView>(id).error?.toString()
}

/** J56–J60: the close-out steps (CloseReferralActivity) and the app review prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CloseOutJobsTest {
    @After
    fun closeApp() = AppHost.closeAll()

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            // One backend serves the class. Each job works on its own referral id, so one job's
            // saves never change another job's starting stage.
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }

    /** Address → Date → Price → Gross commission → Review → Submit, on the close-out screen. */
    private fun fillSteps(close: Activity, price: String, commission: String) {
        with(ReferralJobs) {
            // Each step appears only after the previous confirm passes its checks, so every
            // confirm is followed by a wait for a view of the next step.
            type(close, R.id.textInputStreetAddress, "500 Congress Ave")
            type(close, R.id.textInputCity, "Austin")
            type(close, R.id.textInputState, "TX")
            type(close, R.id.textInputZipCode, "78701")
            click(close, R.id.buttonConfirmAddress)
            assertTrue(AppHost.waitFor { close.findViewById<View>(R.id.buttonConfirmDate)?.isShown == true })
            // The date step is confirmed with the date it offers; no date is typed.
            click(close, R.id.buttonConfirmDate)
            assertTrue(AppHost.waitFor { close.findViewById<View>(R.id.textClosePriceInstructions)?.isShown == true })
            // The price step is recognised by textClosePriceInstructions, the commission step by
            // textInstructions. Both reuse textInputPrice and buttonConfirmPrice.
            type(close, R.id.textInputPrice, price)
            click(close, R.id.buttonConfirmPrice)
            assertTrue(AppHost.waitFor { close.findViewById<View>(R.id.textInstructions)?.isShown == true })
            type(close, R.id.textInputPrice, commission)
            click(close, R.id.buttonConfirmPrice)
            assertTrue(AppHost.waitFor { close.findViewById<View>(R.id.buttonSubmitContract)?.isShown == true })
            click(close, R.id.buttonSubmitContract)
            // buttonComplete showing marks the end of the flow, after the submit.
            assertTrue(AppHost.waitFor { close.findViewById<View>(R.id.buttonComplete)?.isShown == true })
        }
    }

    @Test
    fun j57_underContractFromTheDetailSavesTheSaleAndAnswersNotNow() {
        val detail = ReferralJobs.openDetail("Maria Lopez")
        ReferralJobs.moveInFunnel(detail, "Under Contract")
        ReferralJobs.press(ReferralJobs.awaitDialog("Move Referral Under Contract?"), WhichButton.POSITIVE)
        // Request code 8264 is asserted here and again for the leased and sale-date close-outs.
        val close = ReferralJobs.follow(detail)
        assertTrue(close.activity is CloseReferralActivity)
        assertEquals(8264, close.requestCode)
        // The stage row chosen sets the intent action, and with it the screen's wording and the
        // stage saved. Other jobs cover closed, leased, list_home and update_sale_date.
        assertEquals("under_contract", close.intent.action)
        assertTrue(AppHost.waitFor { "The address of the property under contract is" in AppHost.screenTexts(close.activity) })

        // The commission "3" is saved below as agentCommissionDollar 3.0, the number as typed.
        fillSteps(close.activity, "350000", "3")
        assertTrue(AppHost.screenTexts(close.activity).toString(), "Your referral is now under contract!" in AppHost.screenTexts(close.activity))

        ReferralJobs.click(close.activity, R.id.buttonComplete)
        // NEUTRAL answers the review prompt with not now. shown then reads 1, and neverReview is
        // not asserted.
        ReferralJobs.press(ReferralJobs.awaitDialog("Liking PrimeStreet?"), WhichButton.NEUTRAL)
        // Delivers the close-out's RESULT_OK to the detail, which then shows the under-contract
        // message.
        ReferralJobs.deliver(detail, close)
        assertEquals(Activity.RESULT_OK, shadowOf(close.activity).resultCode)
        assertEquals("under_contract", shadowOf(close.activity).resultIntent.getStringExtra("action"))
        assertEquals(1, AppReview.read().shown)
        assertTrue(AppHost.waitFor { "Under contract! Let us know when the deal closes." in AppHost.screenTexts(detail) })

        // r-1003 is the referral this search opens. The saved copy carries the new stage, the sale
        // price, the address and the commission.
        val saved = ReferralJobs.referral(server, "r-1003")
        assertEquals("UNDER_CONTRACT", saved.get("stage").asString)
        val sale = saved.getAsJsonObject("details").getAsJsonObject("referralSale")
        // The price typed as "350000" is stored as the integer 350000.
        assertEquals(350000, sale.get("price").asInt)
        assertEquals("500 Congress Ave", sale.getAsJsonObject("address").get("firstLine").asString)
        assertEquals("78701", sale.getAsJsonObject("address").get("zip").asString)
        assertEquals(3.0, saved.get("agentCommissionDollar").asDouble, 0.001)
    }

    @Test
    fun j57_closedShowsConfettiAndNeverStopsThePrompt() {
        val detail = ReferralJobs.openDetail("Priya Shah")
        ReferralJobs.moveInFunnel(detail, "Closed")
        ReferralJobs.press(ReferralJobs.awaitDialog("Move Referral to Closed?"), WhichButton.POSITIVE)
        val close = ReferralJobs.follow(detail)
        // Closed hands off with the action "closed" and runs the same step order as under
        // contract.
        assertEquals("closed", close.intent.action)

        fillSteps(close.activity, "410000", "2.5")
        assertTrue("Your referral is now closed!" in AppHost.screenTexts(close.activity))
        // At least one active confetti system shows the celebration is playing on the closed
        // outcome.
        assertTrue(close.activity.findViewById<KonfettiView>(R.id.konfettiView).getActiveSystems().isNotEmpty())

        ReferralJobs.click(close.activity, R.id.buttonComplete)
        // NEGATIVE stops all future prompts: neverReview is set, as checked below.
        ReferralJobs.press(ReferralJobs.awaitDialog("Liking PrimeStreet?"), WhichButton.NEGATIVE)
        ReferralJobs.deliver(detail, close)
        assertEquals("closed", shadowOf(close.activity).resultIntent.getStringExtra("action"))
        assertTrue(AppReview.read().neverReview)
        assertTrue(AppHost.waitFor { "Congratulations on closing the deal!" in AppHost.screenTexts(detail) })

        val saved = ReferralJobs.referral(server, "r-1005")
        assertEquals("CLOSED", saved.get("stage").asString)
        assertEquals(410000, saved.getAsJsonObject("details").getAsJsonObject("referralSale").get("price").asInt)
        assertEquals(2.5, saved.get("agentCommissionDollar").asDouble, 0.001)
    }

    @Test
    fun j57_leasedUsesTheRentalWordingAndAPromptCountOfTwoIsResetWithoutAPrompt() {
        val detail = ReferralJobs.openDetail("Zoe Wright")
        // The count is seeded at 2 before the flow. At the end no dialog shows and shown reads 0,
        // so this count is reset without a prompt.
        AppReview.write(AppReview(shown = 2))
        // Started as the detail's Leased hand-off starts it (RentalStagesLeasedProceed → onReferralClosed).
        detail.onReferralClosed(ReferralJobs.appReferral(server, "r-1013"), "leased", ReferralType.RENTAL)
        // The start is read directly rather than through follow. The test keeps its own controller
        // so the screen can be recreated mid-flow.
        val forResult = shadowOf(detail).nextStartedActivityForResult
        assertEquals(8264, forResult.requestCode)
        // This controller is not registered with AppHost, so closeAll will not end it; the test
        // destroys it itself at the end.
        val controller = Robolectric.buildActivity(CloseReferralActivity::class.java, forResult.intent).setup()
        var a: Activity = controller.get()
        assertTrue(AppHost.waitFor { "The address of the property to be leased is" in AppHost.screenTexts(a) })
        ReferralJobs.type(a, R.id.textInputStreetAddress, "7 Rental Rd")
        ReferralJobs.type(a, R.id.textInputCity, "Austin")
        ReferralJobs.type(a, R.id.textInputState, "TX")
        ReferralJobs.type(a, R.id.textInputZipCode, "78703")
        ReferralJobs.click(a, R.id.buttonConfirmAddress)
        assertTrue(AppHost.waitFor { "The lease date is" in AppHost.screenTexts(a) })
        // Recreated on the date step (e.g. rotation): the later steps keep the rental wording.
        a = controller.recreate().get()
        // recreate returns the controller of a new instance, and a is repointed to it. The old
        // activity object must not be used after this.
        assertTrue(AppHost.waitFor { "The lease date is" in AppHost.screenTexts(a) })
        ReferralJobs.click(a, R.id.buttonConfirmDate)
        assertTrue(AppHost.waitFor { "The lease price is" in AppHost.screenTexts(a) })
        ReferralJobs.type(a, R.id.textInputPrice, "2100")
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        assertTrue(AppHost.waitFor { a.findViewById<View>(R.id.textInstructions)?.isShown == true })
        ReferralJobs.type(a, R.id.textInputPrice, "5")
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        // "Submit Lease" and the "will be leased on" summary show that the later steps kept the
        // rental wording after recreation.
        assertTrue(AppHost.waitFor { "Submit Lease" in AppHost.screenTexts(a) && "will be leased on" in AppHost.screenTexts(a) })
        ReferralJobs.click(a, R.id.buttonSubmitContract)
        assertTrue(AppHost.waitFor { "Now Leased!" in AppHost.screenTexts(a) })
        assertTrue(a.findViewById<KonfettiView>(R.id.konfettiView).getActiveSystems().isNotEmpty())

        ReferralJobs.click(a, R.id.buttonComplete)
        // A Started is built by hand because this screen was not opened through follow. The
        // for-result intent lets Robolectric match the request code.
        ReferralJobs.deliver(detail, ReferralJobs.Started(a, forResult.requestCode, forResult.intent))
        // Completing the lease shows no review dialog.
        assertFalse(ReferralJobs.dialog()?.isShowing == true)
        assertEquals(0, AppReview.read().shown)
        assertEquals("leased", shadowOf(a).resultIntent.getStringExtra("action"))

        val saved = ReferralJobs.referral(server, "r-1013")
        assertEquals("LEASED", saved.get("stage").asString)
        assertEquals(2100, saved.getAsJsonObject("details").getAsJsonObject("referralSale").get("price").asInt)
        // Ends the hand-built controller's activity, which closeAll does not track.
        controller.pause().stop().destroy()
    }

    @Test
    fun j58_j59_listedHomeSavesTheAddressAtOnceAndYesRequestsThePlayReview() {
        val detail = ReferralJobs.openDetail("Jack Black")
        // The stage list is opened only after the detail shows "Met With Seller".
        ReferralJobs.click(detail, R.id.buttonSeller)
        assertTrue(AppHost.waitFor { AppHost.screenTexts(detail).any { it.startsWith("Met With Seller") } })
        ReferralJobs.moveInFunnel(detail, "Listed Home")
        // Listed Home hands off with no confirm dialog, unlike Under Contract and Closed.
        val close = ReferralJobs.follow(detail)
        assertEquals("list_home", close.intent.action)
        val a = close.activity
        assertTrue(AppHost.waitFor { "The address of the property to be listed is" in AppHost.screenTexts(a) })
        ReferralJobs.type(a, R.id.textInputStreetAddress, "88 Listing Ln")
        ReferralJobs.type(a, R.id.textInputCity, "Austin")
        ReferralJobs.type(a, R.id.textInputState, "TX")
        ReferralJobs.type(a, R.id.textInputZipCode, "78704")
        ReferralJobs.click(a, R.id.buttonConfirmAddress)

        // The prompt appears right after the address step, with no date, price or commission
        // steps. POSITIVE marks hasReviewed and counts one showing.
        ReferralJobs.press(ReferralJobs.awaitDialog("Liking PrimeStreet?"), WhichButton.POSITIVE)
        AppReview.read().let { assertTrue(it.hasReviewed); assertEquals(1, it.shown) }
        // Google Play is not here: the real ReviewManager's request fails and the screen still ends with RESULT_OK.
        assertTrue(AppHost.waitFor { ShadowLog.getLogsForTag("CloseRefAct").any { it.msg.startsWith("Failed to do review request") } })
        ReferralJobs.deliver(detail, close)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("list_home", shadowOf(a).resultIntent.getStringExtra("action"))
        assertTrue(AppHost.waitFor { "Home listed! Let us know when you are under contract." in AppHost.screenTexts(detail) })

        val saved = ReferralJobs.referral(server, "r-1002")
        assertEquals("LISTED_HOME", saved.get("stage").asString)
        val details = saved.getAsJsonObject("details")
        assertEquals("88 Listing Ln", details.getAsJsonObject("property").getAsJsonObject("address").get("firstLine").asString)
        // The sale date is today even though no date step ran. Only the yyyy-MM-dd prefix is
        // compared, since the stored value may carry a time.
        assertTrue(details.getAsJsonObject("referralSale").get("dateOfSale").asString.startsWith(DateTime.now().toString("yyyy-MM-dd")))
    }

    @Test
    fun j60_adjustTheSaleDateOfAnOverdueContractAfterANote() {
        // A sale date five days in the past makes the referral overdue before the detail loads it.
        val past = DateTime.now().minusDays(5).toString("yyyy-MM-dd")
        // This write is made under the same state lock that the backend and the readers use.
        synchronized(server.state) {
            server.state.referrals["r-1006"]!!.getAsJsonObject("details").getAsJsonObject("referralSale").addProperty("dateOfSale", past)
        }
        val detail = ReferralJobs.openDetail("Ben Carter")
        // With neverReview set, the overdue dialog is the only dialog awaited later.
        AppReview.write(AppReview(neverReview = true))
        ReferralJobs.click(detail, R.id.buttonAddNote)
        // The note screen's result, once delivered, is what brings up the overdue dialog awaited
        // below.
        val note = ReferralJobs.follow(detail)
        ReferralJobs.type(note.activity, R.id.textInputNoteBody, "Closing pushed back a week")
        shadowOf(note.activity).clickMenuItem(R.id.action_done)
        ReferralJobs.deliver(detail, note)
        ReferralJobs.press(ReferralJobs.awaitDialog("Referral is Overdue"), WhichButton.POSITIVE)

        val close = ReferralJobs.follow(detail)
        assertEquals("update_sale_date", close.intent.action)
        assertEquals(8264, close.requestCode)
        assertTrue(AppHost.waitFor { close.activity.findViewById<View>(R.id.buttonConfirmDate)?.isShown == true })
        // The offered date is confirmed, and the saved sale date then starts with today's date
        // instead of the past one.
        ReferralJobs.click(close.activity, R.id.buttonConfirmDate)
        assertTrue(AppHost.waitFor { "Nice work! The sale date has been updated." in AppHost.screenTexts(close.activity) })
        ReferralJobs.click(close.activity, R.id.buttonComplete)
        ReferralJobs.deliver(detail, close)
        assertEquals("update_sale_date", shadowOf(close.activity).resultIntent.getStringExtra("action"))
        assertTrue(AppHost.waitFor { "Under contract! Let us know when the deal closes." in AppHost.screenTexts(detail) })

        val saved = ReferralJobs.referral(server, "r-1006")
        // Only the sale date changes; the stage stays UNDER_CONTRACT.
        assertEquals("UNDER_CONTRACT", saved.get("stage").asString)
        assertTrue(saved.getAsJsonObject("details").getAsJsonObject("referralSale").get("dateOfSale").asString.startsWith(DateTime.now().toString("yyyy-MM-dd")))
    }

    @Test
    fun j56_rulesAddressPriceAndCommissionChecksStopTheSteps() {
        val detail = ReferralJobs.openDetail("Liam Gray")
        ReferralJobs.moveInFunnel(detail, "Under Contract")
        ReferralJobs.press(ReferralJobs.awaitDialog("Move Referral Under Contract?"), WhichButton.POSITIVE)
        val a = ReferralJobs.follow(detail).activity
        assertTrue(AppHost.waitFor { a.findViewById<View>(R.id.buttonConfirmAddress)?.isShown == true })
        // Each press runs the address checks, which go field by field. The error read is that of
        // the first field that fails.
        fun confirmAddress(field: Int): String? { ReferralJobs.click(a, R.id.buttonConfirmAddress); return ReferralJobs.fieldError(a, field) }
        assertEquals("Street Address is Required", confirmAddress(R.id.textInputStreetAddress))
        ReferralJobs.type(a, R.id.textInputStreetAddress, "1 Main St")
        assertEquals("City is Required", confirmAddress(R.id.textInputCity))
        ReferralJobs.type(a, R.id.textInputCity, "Austin")
        assertEquals("State Code is Required", confirmAddress(R.id.textInputState))
        ReferralJobs.type(a, R.id.textInputState, "ZZ")
        // "ZZ" is two letters but not a state code, so it fails a different check from the empty
        // field.
        assertEquals("Invalid State Code", confirmAddress(R.id.textInputState))
        ReferralJobs.type(a, R.id.textInputState, "TX")
        assertEquals("Zip Code is Required", confirmAddress(R.id.textInputZipCode))
        ReferralJobs.type(a, R.id.textInputZipCode, "7870")
        // "7870" has four digits, so it fails the zip format check.
        assertEquals("Invalid Zip Code", confirmAddress(R.id.textInputZipCode))
        ReferralJobs.type(a, R.id.textInputZipCode, "78701")
        ReferralJobs.click(a, R.id.buttonConfirmAddress)
        assertTrue(AppHost.waitFor { a.findViewById<View>(R.id.buttonConfirmDate)?.isShown == true })
        ReferralJobs.click(a, R.id.buttonConfirmDate)
        assertTrue(AppHost.waitFor { a.findViewById<View>(R.id.textClosePriceInstructions)?.isShown == true })
        ReferralJobs.type(a, R.id.textInputPrice, "0")
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        // "0" fails as Invalid Price, unlike an empty field, which fails as Price is Required.
        assertEquals("Invalid Price", ReferralJobs.fieldError(a, R.id.textInputPrice))
        ReferralJobs.type(a, R.id.textInputPrice, "275000")
        // The watcher formats typed digits as currency: "275000" shows as "$275,000".
        assertEquals("$275,000", a.findViewById<TextView>(R.id.textInputPrice).text.toString())
        // Cleared again, the earlier price is not taken.
        ReferralJobs.type(a, R.id.textInputPrice, "")
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        assertEquals("Price is Required", ReferralJobs.fieldError(a, R.id.textInputPrice))
        ReferralJobs.type(a, R.id.textInputPrice, "275000")
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        assertTrue(AppHost.waitFor { a.findViewById<View>(R.id.textInstructions)?.isShown == true })
        // Confirming the commission step with whatever the reused field holds gives Invalid
        // Percentage. Below, 101 also fails and 100 passes, so the accepted value tops out at 100.
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        assertEquals("Invalid Percentage", ReferralJobs.fieldError(a, R.id.textInputPrice))
        ReferralJobs.type(a, R.id.textInputPrice, "101")
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        assertEquals("Invalid Percentage", ReferralJobs.fieldError(a, R.id.textInputPrice))
        ReferralJobs.type(a, R.id.textInputPrice, "100")
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        assertTrue(AppHost.waitFor { a.findViewById<View>(R.id.buttonSubmitContract)?.isShown == true })
        // Nothing was saved on the way.
        assertEquals("REMOVED", ReferralJobs.referral(server, "r-1012").get("stage").asString)
    }

    @Test
    fun j61_longTermHoldForSixMonthsWithARequiredNote() {
        val detail = ReferralJobs.openDetail("Tom Nguyen")
        ReferralJobs.moveInFunnel(detail, "Long Term Hold")
        val hold = ReferralJobs.follow(detail)
        // Long Term Hold opens its own screen with request code 6006, with no confirm dialog.
        assertEquals(6006, hold.requestCode)
        val a = hold.activity as LongTermHoldReferralActivity
        assertTrue("Please provide some feedback for putting Tom Nguyen on hold" in AppHost.screenTexts(a))
        val seek = a.findViewById<SeekBar>(R.id.seekBarMonths)
        // max 11 and progress 5 give "6 months" in the result, so progress p maps to p + 1 months:
        // 1 to 12.
        assertEquals(11, seek.max)
        seek.progress = 5
        ReferralJobs.click(a, R.id.buttonSend)
        // Send without a note sets this error and leaves the screen open.
        assertEquals("We need feedback like this to help our agents get the best referral possible", ReferralJobs.fieldError(a, R.id.textInputNote))
        assertFalse(a.isFinishing)
        ReferralJobs.type(a, R.id.textInputNote, "Relocating next spring")
        ReferralJobs.click(a, R.id.buttonSend)
        ReferralJobs.deliver(detail, hold)
        assertEquals("Tom Nguyen was put on Long Term Hold for 6 months.", shadowOf(a).resultIntent.getStringExtra("result_message"))
        assertTrue(AppHost.waitFor { "Tom Nguyen was put on Long Term Hold for 6 months." in AppHost.screenTexts(detail) })

        val saved = ReferralJobs.referral(server, "r-1004")
        assertEquals("LONG_TERM_HOLD", saved.get("stage").asString)
        // stageExpiration is today plus six months, compared as a yyyy-MM-dd string.
        assertEquals(DateTime.now().plusMonths(6).toString("yyyy-MM-dd"), saved.get("stageExpiration").asString)
        // single() fails unless exactly one note was saved for r-1004: the hold's STAGE_CHANGE
        // note with the typed text.
        val note = ReferralJobs.notesOf(server, "r-1004").single()
        assertEquals("STAGE_CHANGE", note.get("type").asString)
        assertEquals("Relocating next spring", note.get("text").asString)
    }

    /**
     * The text field of each of the 10 removal reasons, checked to be hidden before any reason is
     * picked.
     */
    private val reasonsFields = listOf(R.id.textLayoutUnresponsive, R.id.textLayoutNoLongerBuying, R.id.textLayoutNoHomeInBudget,
        R.id.textLayoutWorkingWithOtherAgent, R.id.textLayoutNoSpanish, R.id.textLayoutMortgageFundingIssues, R.id.textLayoutDoesNotWorkArea,
        R.id.textLayoutDuplicate, R.id.textLayoutIBuyer, R.id.textLayoutNotWithBrokerage)

    @Test
    fun j62_removeWithAReasonAndItsText() {
        val detail = ReferralJobs.openDetail("Emma Stone")
        ReferralJobs.moveInFunnel(detail, "Remove")
        val remove = ReferralJobs.follow(detail)
        assertEquals(4919, remove.requestCode)
        val a = remove.activity
        assertTrue(AppHost.waitFor { "Why are you removing Emma? Select a reason below." in AppHost.screenTexts(a) })
        // Submit with no reason selected keeps the screen open and shows a prompt to pick one.
        ReferralJobs.click(a, R.id.buttonSubmit)
        assertTrue(AppHost.waitFor { "Please select a removal reason to continue." in AppHost.screenTexts(a) })

        // No text field shows before a reason is chosen; each of the 10 reasons reveals its own and hides the others.
        assertTrue(reasonsFields.none { a.findViewById<View>(it).isShown })
        // Pairs each reason's radio button with the text field it reveals.
        val reasons = listOf(R.id.radioBecameUnresponsive to R.id.textLayoutUnresponsive, R.id.radioNoLongerBuying to R.id.textLayoutNoLongerBuying,
            R.id.radioNoHomeInBudget to R.id.textLayoutNoHomeInBudget, R.id.radioWorkingWithAnotherAgent to R.id.textLayoutWorkingWithOtherAgent,
            R.id.radioNoSpanish to R.id.textLayoutNoSpanish, R.id.radioMortgageFundingIssues to R.id.textLayoutMortgageFundingIssues,
            R.id.radioDoesNotWorkArea to R.id.textLayoutDoesNotWorkArea, R.id.radioDuplicate to R.id.textLayoutDuplicate,
            R.id.radioIBuyer to R.id.textLayoutIBuyer, R.id.radioNotWithBrokerage to R.id.textLayoutNotWithBrokerage)
        for ((radio, _) in reasons) {
            ReferralJobs.click(a, radio)
            // The expected list is true only at the clicked radio's own field. For example,
            // clicking radioDuplicate expects textLayoutDuplicate VISIBLE and the other nine not.
            assertEquals(reasons.map { it.second == reasons.first { r -> r.first == radio }.second },
                reasons.map { a.findViewById<View>(it.second).visibility == View.VISIBLE })
        }
        ReferralJobs.click(a, R.id.radioWorkingWithAnotherAgent)
        ReferralJobs.type(a, R.id.textInputWorkingWithOtherAgent, "Went with her cousin")
        ReferralJobs.click(a, R.id.buttonSubmit)
        ReferralJobs.press(ReferralJobs.awaitDialog("Remove Referral?"), WhichButton.NEGATIVE)
        // Cancelling with NEGATIVE saved nothing, so the stage is still LONG_TERM_HOLD.
        assertEquals("LONG_TERM_HOLD", ReferralJobs.referral(server, "r-1011").get("stage").asString)
        ReferralJobs.click(a, R.id.buttonSubmit)
        ReferralJobs.press(ReferralJobs.awaitDialog("Remove Referral?"), WhichButton.POSITIVE)
        ReferralJobs.deliver(detail, remove)
        assertEquals("Emma Stone", shadowOf(a).resultIntent.getStringExtra("result_name"))
        assertTrue(AppHost.waitFor { "Emma Stone was removed" in AppHost.screenTexts(detail) })
        // After a removal the detail closes itself as well, and this wait allows it 20 seconds.
        assertTrue(AppHost.waitFor(20) { detail.isFinishing })

        val saved = ReferralJobs.referral(server, "r-1011")
        assertEquals("REMOVED", saved.get("stage").asString)
        // The chosen radio is saved as WORKING_WITH_ANOTHER_AGENT, and its typed text as
        // otherText.
        assertEquals("WORKING_WITH_ANOTHER_AGENT", saved.getAsJsonObject("removal").get("reason").asString)
        assertEquals("Went with her cousin", saved.getAsJsonObject("removal").get("otherText").asString)
    }
}
