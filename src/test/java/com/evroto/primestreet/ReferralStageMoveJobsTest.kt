package com.evroto.primestreet

import android.app.Activity
import android.content.Intent
import com.evroto.primestreet.fragment.referral.ReferralViewFragment
import com.evroto.primestreet.model.referral.Referral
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
import org.robolectric.annotation.Config

/** Section I: the detail's "Move <name> in Funnel" dialog for buyers, sellers and rentals. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ReferralStageMoveJobsTest {
    @After
    fun closeApp() = AppHost.closeAll()

    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() = ReferralDetailSteps.startBackend()

        @JvmStatic @AfterClass
        fun stopBackend() = ReferralDetailSteps.server.stop()
    }

    private val steps = ReferralDetailSteps

    @Before
    fun reset() = steps.resetBackend()

    private fun jackBlack() = steps.openReferral("BUYERS", "Received", "Jack Black")

    /** Opens the stage dialog and picks [stage]. */
    private fun move(detail: Activity, name: String, stage: String) {
        steps.click(detail, "Move in Funnel")
        assertTrue(steps.dialogTexts().toString(), "Move $name in Funnel" in steps.dialogTexts())
        steps.clickInDialog(stage)
    }

    /** The hand-off the detail asked for: CloseReferralActivity with this action, type and referral. */
    private fun assertClosing(action: String, type: String, referralId: String): Intent {
        val close = steps.nextStarted()!!
        assertEquals(CloseReferralActivity::class.java.name, close.component!!.className)
        assertEquals(action, close.action)
        assertEquals(type, close.getStringExtra("referral_type"))
        assertEquals(referralId, close.getParcelableExtra<Referral>("referral")!!.id)
        return close
    }

    private fun assertStarted(cls: Class<*>): Intent {
        val next = steps.nextStarted()!!
        assertEquals(cls.name, next.component!!.className)
        return next
    }

    /** J46: buyer → Spoken With: saved, snackbar, the header shows the new stage. */
    @Test
    fun buyerPlainMove() {
        val detail = jackBlack()
        move(detail, "Jack Black", "Spoken With")
        assertTrue(steps.waitText(detail.getString(R.string.spoken_with_snack)))
        assertTrue(AppHost.waitFor { steps.field("r-1001", "stage") == "SPOKEN_WITH" })
        assertTrue(AppHost.waitFor { "Spoken With" in AppHost.screenTexts(detail) && "Received" !in AppHost.screenTexts(detail) })
    }

    /** J47: buyer → Met or Showed Homes is saved; a seller record exists, so no cross-sell prompt. */
    @Test
    fun buyerShownHomes() {
        val detail = jackBlack()
        move(detail, "Jack Black", "Met or Showed Homes")
        assertTrue(AppHost.waitFor { steps.field("r-1001", "stage") == "SHOWN_HOMES" })
        assertTrue(AppHost.waitFor { "Met or Showed Homes" in AppHost.screenTexts(detail) })
        assertFalse(steps.allTexts().any { it.startsWith("Are you helping") })
    }

    /** J46 rule: picking the current stage only closes the dialog. */
    @Test
    fun currentStageOnlyClosesTheDialog() {
        val detail = steps.openReferral("BUYERS", "Spoken With", "Maria Lopez")
        val updated = steps.field("r-1003", "updated")
        move(detail, "Maria Lopez", "Spoken With")
        assertFalse(steps.dialog().isShowing)
        AppHost.waitFor(2) { false }
        assertEquals(updated, steps.field("r-1003", "updated"))
    }

    /** Rule: a failed save shows the error row. */
    @Test
    fun failedSaveShowsTheError() {
        val detail = jackBlack()
        steps.edit("r-1001") { it.addProperty("agentId", "a-105") }
        move(detail, "Jack Black", "Made Offer")
        assertTrue(AppHost.waitFor { "Whoops! Something went wrong." in AppHost.screenTexts(detail) })
    }

    /** J48 buyer: Under Contract → "Move Referral Under Contract?" → Proceed → CloseReferralActivity(under_contract); its result shows the snackbar. */
    @Test
    fun buyerUnderContractHandOff() {
        val detail = jackBlack()
        move(detail, "Jack Black", "Under Contract")
        assertTrue(steps.dialogTexts().toString(), "Move Referral Under Contract?" in steps.dialogTexts())
        steps.clickInDialog("Proceed")
        val close = assertClosing("under_contract", "Buyer", "r-1001")
        assertEquals("AWAITING_FOLLOWUP", steps.field("r-1001", "stage"))
        shadowOf(detail).receiveResult(close, Activity.RESULT_OK, Intent().putExtra("action", "under_contract"))
        assertTrue(steps.waitText(detail.getString(R.string.under_contract_snack)))
    }

    /** J48 seller: Under Contract → Proceed → CloseReferralActivity(under_contract, Seller). */
    @Test
    fun sellerUnderContractHandOff() {
        val detail = steps.openReferral("SELLERS", "Listed Home", "Olivia Park")
        move(detail, "Olivia Park", "Under Contract")
        assertTrue("Move Referral Under Contract?" in steps.dialogTexts())
        steps.clickInDialog("Proceed")
        assertClosing("under_contract", "Seller", "r-1007")
    }

    /** J49 buyer: Closed → "Move Referral to Closed?" → Proceed → CloseReferralActivity(closed); Cancel starts nothing. */
    @Test
    fun buyerClosedHandOff() {
        val detail = steps.openReferral("BUYERS", "Under Contract", "Ben Carter")
        move(detail, "Ben Carter", "Closed")
        assertTrue("Move Referral to Closed?" in steps.dialogTexts())
        steps.clickInDialog("Cancel")
        assertEquals(null, steps.nextStarted())
        move(detail, "Ben Carter", "Closed")
        steps.clickInDialog("Proceed")
        val close = assertClosing("closed", "Buyer", "r-1006")
        shadowOf(detail).receiveResult(close, Activity.RESULT_OK, Intent().putExtra("action", "closed"))
        assertTrue(steps.waitText(detail.getString(R.string.closed_snack)))
    }

    /** J49 seller: Closed → Proceed → CloseReferralActivity(closed, Seller). */
    @Test
    fun sellerClosedHandOff() {
        val detail = steps.openReferral("SELLERS", "Listed Home", "Olivia Park")
        move(detail, "Olivia Park", "Closed")
        assertTrue("Move Referral to Closed?" in steps.dialogTexts())
        steps.clickInDialog("Proceed")
        assertClosing("closed", "Seller", "r-1007")
    }

    /** J50: seller → Spoken With is saved with its snackbar. */
    @Test
    fun sellerSpokenWith() {
        val detail = steps.openReferral("SELLERS", "Listed Home", "Olivia Park")
        move(detail, "Olivia Park", "Spoken With")
        assertTrue(AppHost.waitFor { steps.field("r-1007", "stage") == "SPOKEN_WITH" })
        assertTrue(steps.waitText(detail.getString(R.string.spoken_with_snack)))
    }

    /** J50 + J43: seller without a buyer → Met With Seller is saved, then "buy a house too?" → Create Buyer → NewReferralActivity(new_buyer). */
    @Test
    fun sellerMetWithSellerAsksAboutBuying() {
        val detail = steps.openReferral("SELLERS", "Listed Home", "Olivia Park")
        move(detail, "Olivia Park", "Met With Seller")
        assertTrue(steps.waitText("Are you helping Olivia Park buy a house too? If so please create a buyer transaction."))
        assertEquals("MET_WITH_SELLER", steps.field("r-1007", "stage"))
        steps.clickInDialog("Create Buyer")
        assertEquals("new_buyer", assertStarted(NewReferralActivity::class.java).action)
    }

    /** J51: seller → Listed Home hands off to CloseReferralActivity(list_home) at once; its result shows the listed-home snackbar. */
    @Test
    fun sellerListedHomeHandOff() {
        val detail = steps.openReferral("SELLERS", "Met With Seller", "Jack Black")
        move(detail, "Jack Black", "Listed Home")
        val close = assertClosing("list_home", "Seller", "r-1002")
        shadowOf(detail).receiveResult(close, Activity.RESULT_OK, Intent().putExtra("action", "list_home"))
        assertTrue(steps.waitText(detail.getString(R.string.listed_home_snack)))
    }

    /** J52: a rental opened from the Renters list (ReferralViewRentalFragment) → Met or Showed Homes is saved. */
    @Test
    fun rentalPlainMove() {
        val detail = steps.openReferral("RENTERS", "Received", "Ava Kim")
        assertTrue(detail.supportFragmentManager.fragments.any { it is com.evroto.primestreet.fragment.referral.ReferralViewRentalFragment })
        move(detail, "Ava Kim", "Met or Showed Homes")
        assertTrue(AppHost.waitFor { steps.field("r-1009", "stage") == "SHOWN_HOMES" })
        assertTrue(steps.waitText(detail.getString(R.string.shown_homes_snack)))
    }

    /** J53: the renter record shown in the detail → Leased → "Move Referral to Leased?" → Proceed → CloseReferralActivity(leased, Renter). */
    @Test
    fun rentalLeasedHandOff() {
        val detail = jackBlack()
        steps.click(detail, "Renter")
        assertTrue(AppHost.waitFor { "Spoken With" in AppHost.screenTexts(detail) })
        move(detail, "Jack Black", "Leased")
        assertTrue(steps.dialogTexts().toString(), "Move Referral to Leased?" in steps.dialogTexts())
        steps.clickInDialog("Proceed")
        assertClosing("leased", "Renter", "r-1014")
    }

    /** J54: buyer → Long Term Hold → LongTermHoldReferralActivity; its result message shows. */
    @Test
    fun buyerLongTermHold() {
        val detail = jackBlack()
        move(detail, "Jack Black", "Long Term Hold")
        val hold = assertStarted(LongTermHoldReferralActivity::class.java)
        assertEquals("r-1001", hold.getParcelableExtra<Referral>("referral")!!.id)
        shadowOf(detail).receiveResult(hold, Activity.RESULT_OK, Intent().putExtra("result_message", "Jack Black was put on Long Term Hold for 3 months."))
        assertTrue(steps.waitText("Jack Black was put on Long Term Hold for 3 months."))
    }

    /** J54 rule: with 30% or more (and at least 4) of the referrals on hold, the warning comes first; Do Nothing stops, Continue goes on. */
    @Test
    fun tooManyOnHoldWarning() {
        listOf("r-1003", "r-1004", "r-1005", "r-1013").forEach { id -> steps.edit(id) { it.addProperty("stage", "LONG_TERM_HOLD") } }
        val detail = steps.openReferral("SELLERS", "Listed Home", "Olivia Park")
        // The detail's second request, the referral list, has counted those on hold.
        assertTrue(AppHost.waitFor { (detail.supportFragmentManager.findFragmentByTag("ReferralViewFrag") as ReferralViewFragment).longTermHoldOver })
        move(detail, "Olivia Park", "Long Term Hold")
        assertTrue(steps.waitText("Placing too many referrals on Long Term Hold will hurt your agent score. Would you like to continue?"))
        steps.clickInDialog("Do Nothing")
        assertEquals(null, steps.nextStarted())
        move(detail, "Olivia Park", "Long Term Hold")
        steps.clickInDialog("Continue")
        assertStarted(LongTermHoldReferralActivity::class.java)
    }

    /** J54 rule: below that share (3 of 14 on hold) no warning; a referral already on hold always gets it. */
    @Test
    fun holdWarningRule() {
        listOf("r-1003", "r-1004").forEach { id -> steps.edit(id) { it.addProperty("stage", "LONG_TERM_HOLD") } }
        val detail = jackBlack()
        AppHost.waitFor(3) { false }
        move(detail, "Jack Black", "Long Term Hold")
        assertStarted(LongTermHoldReferralActivity::class.java)

        val held = steps.openReferral("BUYERS", "Long Term Hold", "Emma Stone")
        move(held, "Emma Stone", "Long Term Hold")
        assertTrue(steps.waitText("Long Term Hold") && steps.dialogTexts().any { it.startsWith("Placing too many") })
    }

    /** J54 rental: Long Term Hold from the rental detail → LongTermHoldReferralActivity. */
    @Test
    fun rentalLongTermHold() {
        val detail = steps.openReferral("RENTERS", "Received", "Ava Kim")
        move(detail, "Ava Kim", "Long Term Hold")
        assertEquals("r-1009", assertStarted(LongTermHoldReferralActivity::class.java).getParcelableExtra<Referral>("referral")!!.id)
    }

    /** J55: buyer → Remove → RemoveReferralFeedbackActivity; its result shows "X was removed" and the detail closes. */
    @Test
    fun buyerRemove() {
        val detail = jackBlack()
        move(detail, "Jack Black", "Remove")
        val remove = assertStarted(RemoveReferralFeedbackActivity::class.java)
        assertEquals("r-1001", remove.getStringExtra("referral_id"))
        // Paused and resumed before any reason is sent, the screen stays open.
        val screen = AppHost.launch(remove)
        assertTrue(AppHost.waitFor { "Why are you removing Jack? Select a reason below." in AppHost.screenTexts(screen) })
        AppHost.controller(screen).pause().resume()
        assertFalse(AppHost.waitFor(2) { screen.isFinishing })
        shadowOf(detail).receiveResult(remove, Activity.RESULT_OK, Intent().putExtra("result_name", "Jack Black"))
        assertTrue(steps.waitText("Jack Black was removed"))
        assertTrue(AppHost.waitFor(20) { detail.isFinishing })
    }

    /** J55 seller and rental: Remove hands the referral to RemoveReferralFeedbackActivity. */
    @Test
    fun sellerAndRentalRemove() {
        val seller = steps.openReferral("SELLERS", "Listed Home", "Olivia Park")
        move(seller, "Olivia Park", "Remove")
        assertEquals("r-1007", assertStarted(RemoveReferralFeedbackActivity::class.java).getStringExtra("referral_id"))

        val rental = steps.openReferral("RENTERS", "Received", "Ava Kim")
        move(rental, "Ava Kim", "Remove")
        assertEquals("r-1009", assertStarted(RemoveReferralFeedbackActivity::class.java).getStringExtra("referral_id"))
    }

    /** Rule: the stages each type offers; closed referrals get no hold or remove row, a rental on hold no remove row. */
    @Test
    fun stagesOfferedPerType() {
        fun rows(detail: Activity, name: String): List<String> {
            steps.click(detail, "Move in Funnel")
            val rows = steps.dialogTexts().map { it.trim() } - "Move $name in Funnel" - "Cancel"
            steps.clickInDialog("Cancel")
            return rows
        }
        val buyer = jackBlack()
        assertEquals(listOf("Spoken With", "Met or Showed Homes", "Made Offer", "Under Contract", "Closed", "Long Term Hold", "Remove"), rows(buyer, "Jack Black"))
        steps.click(buyer, "Seller")
        assertTrue(AppHost.waitFor { "Met With Seller" in AppHost.screenTexts(buyer) })
        assertEquals(listOf("Spoken With", "Met With Seller", "Listed Home", "Under Contract", "Closed", "Long Term Hold", "Remove"), rows(buyer, "Jack Black"))

        val closed = steps.openReferral("SELLERS", "Closed", "Henry Ford")
        assertEquals(listOf("Spoken With", "Met With Seller", "Listed Home", "Under Contract", "Closed"), rows(closed, "Henry Ford"))

        steps.edit("r-1013") { it.addProperty("stage", "LONG_TERM_HOLD") }
        val heldRental = steps.openReferral("RENTERS", "Long Term Hold", "Zoe Wright")
        assertEquals(listOf("Spoken With", "Met or Showed Homes", "Leased", "Long Term Hold"), rows(heldRental, "Zoe Wright"))
    }
}
