/*
 * Walks the creation of a new seller, buyer or renter from an open referral detail under
 * Robolectric, against a stub backend shared by the class. Each test opens a detail through
 * ReferralJobs and uses startNew to confirm the type's dialog and follow the NewReferralActivity
 * it starts. It then steps through the screens by their action-bar titles and hands the result
 * back with deliver. What was saved is read from the backend state under its lock: created finds
 * the new referral by opportunity and type, and renters counts the rental copies.
 */
package com.evroto.primestreet

import android.app.Activity
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.WhichButton
import com.google.gson.JsonObject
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
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.backend.BackendServer

/** J65a–J65c: a new seller, buyer or renter for the same client (NewReferralActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class NewReferralJobsTest {
    /**
     * Closes the app after each test; the backend lives until the class ends.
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
    }

    /** Detail of [name] → the [toggle] type button → "Create …" → NewReferralActivity as the detail starts it. */
    private fun startNew(detail: ReferralActivity, toggle: Int, title: String): ReferralJobs.Started {
        // Clicking the type button must raise a dialog with this title, and its positive button
        // starts the new activity.
        ReferralJobs.click(detail, toggle)
        ReferralJobs.press(ReferralJobs.awaitDialog(title), WhichButton.POSITIVE)
        val started = ReferralJobs.follow(detail)
        assertTrue(started.activity is NewReferralActivity)
        // The detail starts it for a result with request code 17417, and Started keeps that code
        // for deliver.
        assertEquals(17417, started.requestCode)
        return started
    }

    /**
     * Returns the action-bar title as text, or null when there is no action bar.
     */
    private fun title(a: Activity) = (a as AppCompatActivity).supportActionBar?.title?.toString()

    private fun created(opportunityId: String, type: String): JsonObject? = synchronized(server.state) {
        // deepCopy hands back a separate Gson object, so later server writes cannot change what
        // the test reads outside the lock; the ?. on type skips referrals that have no type.
        server.state.referrals.values.firstOrNull { it.get("opportunityId").asString == opportunityId && it.get("type")?.asString == type }?.deepCopy()
    }

    private fun renters(opportunityId: String) = synchronized(server.state) {
        // Counts rental referrals for the opportunity; more than one means a save was repeated.
        server.state.referrals.values.count { it.get("opportunityId").asString == opportunityId && it.get("type")?.asString == "RENTAL" }
    }

    /** Moves a seek bar as a finger would (the fragment takes only changes made by the user). */
    private fun drag(bar: SeekBar, progress: Int) {
        // Calls setProgressInternal(progress, fromUser, animate): true marks the change as the
        // user's own, and false skips the animation.
        ReflectionHelpers.callInstanceMethod<Any>(bar, "setProgressInternal", ClassParameter.from(Int::class.java, progress),
            ClassParameter.from(Boolean::class.java, true), ClassParameter.from(Boolean::class.java, false))
    }

    @Test
    fun j65a_createASellerForTheBuyer() {
        val detail = ReferralJobs.openDetail("Maria Lopez")
        val new = startNew(detail, R.id.buttonSeller, "Create Seller")
        assertEquals("new_seller", new.intent.action)
        val a = new.activity
        // The seller flow starts on the Address screen, then moves to Price.
        assertEquals("Address", title(a))
        ReferralJobs.type(a, R.id.textInputStreetAddress, "31 Seller St")
        ReferralJobs.type(a, R.id.textInputCity, "Austin")
        ReferralJobs.type(a, R.id.textInputState, "TX")
        ReferralJobs.type(a, R.id.textInputZipCode, "78705")
        ReferralJobs.click(a, R.id.buttonConfirmAddress)
        assertTrue(AppHost.waitFor { title(a) == "Price" })
        ReferralJobs.type(a, R.id.textInputPrice, "420000")
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        assertTrue(AppHost.waitFor { title(a) == "Seller Complete" && a.findViewById<android.view.View>(R.id.buttonComplete)?.isShown == true })
        ReferralJobs.click(a, R.id.buttonComplete)
        // deliver passes the new activity's result back to the detail.
        ReferralJobs.deliver(detail, new)

        // The new seller is found under the detail's opportunity id, and its id must match the one
        // the result reported.
        val seller = created("op-2", "SELLER")!!
        assertEquals(seller.get("id").asString, shadowOf(a).resultIntent.getStringExtra("created_referral_id"))
        val details = seller.getAsJsonObject("details")
        assertEquals("31 Seller St", details.getAsJsonObject("property").getAsJsonObject("address").get("firstLine").asString)
        // The single price is saved as both ends of desiredPriceRange.
        assertEquals(420000, details.getAsJsonObject("desiredPriceRange").get("min").asInt)
        assertEquals(420000, details.getAsJsonObject("desiredPriceRange").get("max").asInt)
        // The detail switches to the new seller.
        assertTrue(AppHost.waitFor { synchronized(server.state) { server.state.requests.any { it.startsWith("GET ") && it.contains("/referrals/${seller.get("id").asString}") } } })
    }

    @Test
    fun j65b_createABuyerWithAPriceRangeAndAZip() {
        val detail = ReferralJobs.openDetail("Olivia Park")
        val new = startNew(detail, R.id.buttonBuyer, "Create Buyer")
        assertEquals("new_buyer", new.intent.action)
        val a = new.activity
        // The buyer flow starts on the Price Range screen.
        assertEquals("Price Range", title(a))
        // Positions 4 and 10 are expected to read $200,000 and $500,000, the values checked as
        // saved below.
        drag(a.findViewById(R.id.seekMin), 4)
        drag(a.findViewById(R.id.seekMax), 10)
        assertTrue(listOf("$200,000", "$500,000").all { it in AppHost.screenTexts(a) })
        ReferralJobs.click(a, R.id.buttonConfirmPriceRange)
        // The zip step takes input once its account data has loaded.
        assertTrue(AppHost.waitFor { title(a) == "Zip Code" && a.findViewById<android.view.View>(R.id.buttonConfirmZipCode).hasOnClickListeners() })
        // Confirming before any zip has been chosen gives the field error.
        ReferralJobs.click(a, R.id.buttonConfirmZipCode)
        assertTrue(AppHost.waitFor { ReferralJobs.fieldError(a, R.id.textInputZipCode) == "Select a Valid Zip Code" })
        ReferralJobs.type(a, R.id.textInputZipCode, "78702")
        // The zip search's answer has reached the field (its matches become the field's adapter).
        assertTrue(AppHost.waitFor { a.findViewById<android.widget.AutoCompleteTextView>(R.id.textInputZipCode).adapter != null })
        // Changed to a zip with no match, the earlier pick is not confirmed.
        val field = a.findViewById<android.widget.AutoCompleteTextView>(R.id.textInputZipCode)
        // Types a zip, then waits until the field holds an adapter other than the one it had
        // before, so each search's own answer is in place.
        fun search(zip: String) = field.adapter.let { before ->
            ReferralJobs.type(a, R.id.textInputZipCode, zip)
            assertTrue(AppHost.waitFor { field.adapter !== before })
        }
        // 78799 finds nothing, so the confirm is refused even though 78702 was typed earlier.
        search("78799")
        ReferralJobs.click(a, R.id.buttonConfirmZipCode)
        assertEquals("Select a Valid Zip Code", ReferralJobs.fieldError(a, R.id.textInputZipCode))
        search("78702")
        ReferralJobs.click(a, R.id.buttonConfirmZipCode)
        assertTrue(AppHost.waitFor { title(a) == "Buyer Complete" && a.findViewById<android.view.View>(R.id.buttonComplete)?.isShown == true })
        ReferralJobs.click(a, R.id.buttonComplete)
        ReferralJobs.deliver(detail, new)

        val buyer = created("op-6", "BUYER")!!
        assertEquals(buyer.get("id").asString, shadowOf(a).resultIntent.getStringExtra("created_referral_id"))
        val details = buyer.getAsJsonObject("details")
        assertEquals(200000, details.getAsJsonObject("desiredPriceRange").get("min").asInt)
        assertEquals(500000, details.getAsJsonObject("desiredPriceRange").get("max").asInt)
        // The chosen zip is saved as a single area of interest.
        assertEquals(listOf("geo-78702"), details.getAsJsonArray("areasOfInterest").map { it.asJsonObject.get("id").asString })
    }

    @Test
    fun j65c_createARenterAtOnce() {
        val detail = ReferralJobs.openDetail("Priya Shah")
        val new = startNew(detail, R.id.buttonRenter, "Create Renter")
        assertEquals("new_renter", new.intent.action)
        var a = new.activity
        // The renter flow has no input steps and goes straight to Rental Complete.
        assertTrue(AppHost.waitFor { title(a) == "Rental Complete" && a.findViewById<android.view.View>(R.id.buttonComplete)?.isShown == true })
        // Rotated once saved: no second renter, and Complete still ends the flow.
        a = AppHost.controller(a).recreate().get() as Activity
        // The predicate must stay false for the whole wait; a second RENTAL for op-4 would mean
        // the save ran again after recreation.
        assertFalse(AppHost.waitFor(2) { renters("op-4") > 1 })
        assertTrue(AppHost.waitFor { title(a) == "Rental Complete" && a.findViewById<android.view.View>(R.id.buttonComplete)?.isShown == true })
        ReferralJobs.click(a, R.id.buttonComplete)
        // The result is delivered from the recreated activity, reusing the original request code
        // and intent.
        ReferralJobs.deliver(detail, ReferralJobs.Started(a, new.requestCode, new.intent))
        val renter = created("op-4", "RENTAL")!!
        assertEquals(renter.get("id").asString, shadowOf(a).resultIntent.getStringExtra("created_referral_id"))
    }

    @Test
    fun j65_rulesSellerAddressAndPriceChecksAndAFailedSave() {
        val detail = ReferralJobs.openDetail("Tom Nguyen")
        val a = startNew(detail, R.id.buttonSeller, "Create Seller").activity
        // Each confirm reports the error on the named field, one problem at a time in field order.
        fun confirm(field: Int): String? { ReferralJobs.click(a, R.id.buttonConfirmAddress); return ReferralJobs.fieldError(a, field) }
        assertEquals("Street Address is Required", confirm(R.id.textInputStreetAddress))
        ReferralJobs.type(a, R.id.textInputStreetAddress, "2 Oak Ct")
        assertEquals("City is Required", confirm(R.id.textInputCity))
        ReferralJobs.type(a, R.id.textInputCity, "Austin")
        assertEquals("State Code is Required", confirm(R.id.textInputState))
        ReferralJobs.type(a, R.id.textInputState, "Texas")
        // A full state name is refused, while the two-letter code passes.
        assertEquals("State Code Invalid", confirm(R.id.textInputState))
        ReferralJobs.type(a, R.id.textInputState, "TX")
        assertEquals("Zip Code is Required", confirm(R.id.textInputZipCode))
        ReferralJobs.type(a, R.id.textInputZipCode, "7870")
        // Four digits are refused, while five pass.
        assertEquals("Zip Code is Invalid", confirm(R.id.textInputZipCode))
        ReferralJobs.type(a, R.id.textInputZipCode, "78706")
        ReferralJobs.click(a, R.id.buttonConfirmAddress)
        assertTrue(AppHost.waitFor { title(a) == "Price" })
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        // An empty price is refused.
        assertEquals("Invalid Price", ReferralJobs.fieldError(a, R.id.textInputPrice))

        // The session ends on the server: the create answers 401.
        synchronized(server.state) { server.state.tokens.clear() }
        ReferralJobs.type(a, R.id.textInputPrice, "300000")
        ReferralJobs.click(a, R.id.buttonConfirmPrice)
        // The 401 shows a general error, the activity stays open, and nothing is saved for op-3.
        assertTrue(AppHost.waitFor { "An error has occurred, please try again" in AppHost.screenTexts(a) })
        assertFalse(a.isFinishing)
        assertEquals(null, created("op-3", "SELLER"))
    }

    @Test
    fun j65b_rulesMinimumAboveMaximumIsRefused() {
        val detail = ReferralJobs.openDetail("Henry Ford")
        val a = startNew(detail, R.id.buttonBuyer, "Create Buyer").activity
        // Minimum at 12 and maximum at 6: the range is refused and the screen stays on Price
        // Range.
        drag(a.findViewById(R.id.seekMin), 12)
        drag(a.findViewById(R.id.seekMax), 6)
        ReferralJobs.click(a, R.id.buttonConfirmPriceRange)
        assertTrue(AppHost.waitFor { "Minimum may not be greater than maximum" in AppHost.screenTexts(a) })
        assertEquals("Price Range", title(a))
    }
}
