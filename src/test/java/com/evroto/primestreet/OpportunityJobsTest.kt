/*
 * Robolectric tests drive the offer screen that opens when the agent taps a new-opportunity
 * notification, against a stub backend started once for the whole class. Before each test the
 * invitation batch is reopened, and openOffer brings up the screen and waits until the offer
 * details are drawn. Each test then clicks accept or decline and checks both the screen and the
 * backend's batch record, which it reads only while holding the server.state lock. After each test
 * every screen is closed, so the next test starts from a fresh push.
 */
package com.evroto.primestreet

import android.view.View
import com.evroto.primestreet.fragment.opportunity.OpportunityAcceptedFragment
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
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
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import java.net.URL

/** J96: the offer screen OpportunityActivity, opened from the new-opportunity notification. */
@RunWith(RobolectricTestRunner::class)
class OpportunityJobsTest {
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
    }

    @Before
    fun reopenBatch() {
        // Reopens the batch before every test, because the accept and decline tests leave it
        // closed and a later openOffer would otherwise find it taken.
        Push.reopenBatch(server)
    }

    /**
     * getValue throws if the seeded batch id is absent, so a missing seed fails loudly instead of
     * giving null.
     */
    private fun batch() = server.state.invitationBatches.getValue("batch-open-1")

    /** The offer arrives in the background and the agent taps its notification. */
    private fun openOffer(vararg data: Pair<String, String>): OpportunityActivity {
        // Sends the app to the background first, so the offer arrives as a notification that can
        // be tapped.
        Push.background()
        Push.push(*Push.OFFER, *data)
        // shown()!! fails the test when no notification was posted; the tap must start an
        // OpportunityActivity, or the cast throws.
        val opp = Push.tap(Push.shown()!!) as OpportunityActivity
        // Waiting for the "1-3 months" text ensures the offer details are on screen before any
        // button is clicked.
        assertTrue(AppHost.waitFor { "1-3 months" in AppHost.screenTexts(opp) })
        return opp
    }

    /**
     * performClick returns true only when a click listener ran, so the assert also catches a
     * button that has no handler.
     */
    private fun click(opp: OpportunityActivity, id: Int) = assertTrue(opp.findViewById<View>(id).performClick())

    /**
     * The accepted fragment shows both outcomes of an accept, won or lost, so the callers also
     * check its text.
     */
    private fun accepted(opp: OpportunityActivity) =
        opp.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is OpportunityAcceptedFragment

    @Test
    fun j96_acceptInTheApp() {
        val opp = openOffer()
        // The filter keeps only the two expected texts in screen order, so the comparison also
        // checks that the price comes before the client type.
        assertEquals(listOf("$300,000 - $450,000", "Buyer"), AppHost.screenTexts(opp).filter { it == "$300,000 - $450,000" || it == "Buyer" })
        click(opp, R.id.buttonAccept)
        assertTrue(AppHost.waitFor { accepted(opp) && opp.getString(R.string.you_got_it) in AppHost.screenTexts(opp) })
        assertTrue(opp.getString(R.string.invite_accepted_instructions) in AppHost.screenTexts(opp))
        // The backend updates state on its own thread, so it is read under the same lock.
        synchronized(server.state) {
            assertEquals("a-101", batch().acceptedBy)
            assertTrue(server.state.referrals.values.any { it.get("opportunityId").asString == "op-100" && it.get("agentId").asString == "a-101" })
        }
        click(opp, R.id.buttonComplete)
        assertTrue(AppHost.waitFor { opp.isFinishing })
    }

    @Test
    fun j96_declineInTheApp() {
        val opp = openOffer()
        click(opp, R.id.buttonDecline)
        assertTrue(AppHost.waitFor { opp.isFinishing })
        synchronized(server.state) {
            assertEquals("DECLINE", batch().responses["a-101"]?.response)
            assertNull(batch().acceptedBy)
        }
    }

    @Test
    fun j96_anotherAgentAcceptedFirst() {
        val opp = openOffer()
        // Agent a-105 accepts directly on the backend before the app's agent taps Accept, so the
        // app's accept loses the race.
        URL("${server.baseUrl}/interviews-api/agent-connection/invitationBatch/batch-open-1/a-105/ACCEPT").readText()
        click(opp, R.id.buttonAccept)
        assertTrue(AppHost.waitFor { accepted(opp) && opp.getString(R.string.no_longer_available) in AppHost.screenTexts(opp) })
        // The expected time is the backend's acceptedTimestamp, formatted with Joda's shortTime in
        // the default locale, which is the form the screen message is checked against.
        val at = synchronized(server.state) { batch().acceptedTimestamp!! }
        val time = DateTime.parse(at.toString()).toString(DateTimeFormat.shortTime())
        // The screen texts are passed as the failure message, so a mismatch shows what was
        // actually drawn.
        assertTrue(AppHost.screenTexts(opp).toString(),
            "This referral is no longer available\nAnother agent accepted this opportunity at $time" in AppHost.screenTexts(opp))
        assertTrue(opp.getString(R.string.opportunity_lost) in AppHost.screenTexts(opp))
        synchronized(server.state) { assertEquals("a-105", batch().acceptedBy) }
        click(opp, R.id.buttonComplete)
        assertTrue(AppHost.waitFor { opp.isFinishing })
    }

    /** Rentals never show a price, even when the push carries one. */
    @Test
    fun rentalOfferHidesThePrice() {
        // Adds clientType RENTAL to the push data; the price must stay hidden even though the
        // offer's price text is otherwise shown.
        val opp = openOffer("clientType" to "RENTAL")
        assertTrue("Rental" in AppHost.screenTexts(opp))
        assertFalse("$300,000 - $450,000" in AppHost.screenTexts(opp))
        assertFalse("Price" in AppHost.screenTexts(opp))
    }
}
