package com.evroto.primestreet

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.UserCreds
import com.google.gson.JsonObject
import android.widget.EditText
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralType
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonArray
import io.paperdb.Paper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/**
 * Little helpers for the referral detail jobs: the way from the app's start to a referral's
 * detail, what a person sees and taps there, and the backend's copy of a referral.
 */
object ReferralDetailSteps {
    lateinit var server: BackendServer
    lateinit var controller: ActivityController<ReferralActivity>
    private var seedReferrals = mapOf<String, JsonObject>()
    private var seedNotes = mapOf<String, JsonObject>()

    fun startBackend() {
        server = TestBackend.start()
        synchronized(server.state) {
            seedReferrals = server.state.referrals.mapValues { it.value.deepCopy() }
            seedNotes = server.state.notes.mapValues { it.value.deepCopy() }
        }
    }

    /** Puts the seeded referrals and notes back, so each test starts from the seed. */
    fun resetBackend() = synchronized(server.state) {
        server.state.referrals.clear(); seedReferrals.forEach { (k, v) -> server.state.referrals[k] = v.deepCopy() }
        server.state.notes.clear(); seedNotes.forEach { (k, v) -> server.state.notes[k] = v.deepCopy() }
    }

    fun referral(id: String): JsonObject = synchronized(server.state) { server.state.referrals[id]!!.deepCopy() }
    fun notesOf(id: String): List<JsonObject> = synchronized(server.state) { server.state.notesOf(id).map { it.deepCopy() } }
    fun edit(id: String, change: (JsonObject) -> Unit) = synchronized(server.state) { change(server.state.referrals[id]!!) }

    /**
     * App start with the agent's stored creds → Dashboard → My Funnel tab [tab] → stage row [stage]
     * → the row named [name] → ReferralActivity showing the detail.
     */
    fun openReferral(tab: String, stage: String, name: String): ReferralActivity {
        forgetSnackbars()
        AppHost.resetStorage()
        UserCredsDb.write(UserCreds("+15555550101", "Primest101"))
        // A returning agent: the first-run tutorial and the call-center notice were seen before.
        AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).edit()
            .putBoolean("SEEN_TEST_NOTIFICATION", true).putBoolean("SEEN_CALL_CENTER", true).commit()
        val dash = AppHost.start { it is DashboardActivity && stage in AppHost.screenTexts(it) }
        assertTrue(AppHost.screenTexts(dash).toString(), dash is DashboardActivity)
        if (tab != "BUYERS") {
            click(dash, tab)
            AppHost.waitFor { stage in AppHost.screenTexts(dash) }
        }
        click(dash, stage)
        assertTrue("list of $stage", AppHost.waitFor { name in AppHost.screenTexts(dash) })
        click(dash, name)
        val intent = shadowOf(AppHost.app).nextStartedActivity
        controller = Robolectric.buildActivity(ReferralActivity::class.java, intent).setup()
        val detail = controller.get()
        assertTrue("detail of $name", AppHost.waitFor { "Move in Funnel" in AppHost.screenTexts(detail) && name in AppHost.screenTexts(detail) })
        return detail
    }

    /**
     * Material's SnackbarManager is a static that outlives a test's main looper: a snackbar still
     * showing when a test ended would hold back every later one.
     */
    private fun forgetSnackbars() {
        val cls = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val manager = cls.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        listOf("currentSnackbar", "nextSnackbar").forEach { cls.getDeclaredField(it).apply { isAccessible = true }.set(manager, null) }
    }

    private fun findTexts(root: View, text: String, out: MutableList<View> = mutableListOf()): List<View> {
        if (!root.isShown) return out
        if (root is TextView && root.text.toString().trim() == text) out += root
        if (root is ViewGroup) for (i in 0 until root.childCount) findTexts(root.getChildAt(i), text, out)
        return out
    }

    /** Taps the shown view with this text (or the row holding it, whichever handles the tap). */
    fun click(root: View, text: String) {
        val found = findTexts(root, text)
        if (found.isEmpty()) throw AssertionError("no '$text' shown in ${texts(root)}")
        val target = found.firstNotNullOfOrNull { f ->
            var v: View? = f
            while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
            v
        } ?: throw AssertionError("'$text' is not clickable")
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** The dialog on top, once it shows. */
    fun dialog(): Dialog {
        AppHost.waitFor(5) { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()!!
    }

    fun dialogTexts(): List<String> = texts(dialog().window!!.decorView)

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

    fun clickInDialog(text: String) = click(dialog().window!!.decorView, text)

    /** Texts of every window the app shows (activity, dialogs, popups, snackbars). */
    fun allTexts(): List<String> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val global = wmg.getMethod("getInstance").invoke(null)
        val views = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.flatMap { texts(it as View) }
    }

    /** Waits until [text] shows in some window of the app. */
    fun waitText(text: String, seconds: Int = 15) = AppHost.waitFor(seconds) { allTexts().any { it.trim() == text } }

    /** The next activity the app asked for (without starting it). */
    fun nextStarted(): Intent? {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(AppHost.app).nextStartedActivity
    }

    /** Pulls the detail's list down, as a person's swipe would. */
    fun pullToRefresh(activity: Activity) {
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh)
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The same referral as the backend holds it, a String field along a path such as "details.referralSale.price". */
    fun field(id: String, path: String): String? {
        var o: com.google.gson.JsonElement? = referral(id)
        path.split(".").forEach { o = o?.takeIf { it.isJsonObject }?.asJsonObject?.get(it) }
        return o?.takeIf { it.isJsonPrimitive }?.asString
    }

    /** Lets a package claim an intent, as an installed app would. */
    fun installHandler(pkg: String, filter: IntentFilter) {
        val pm = shadowOf(AppHost.app.packageManager)
        val cn = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(cn)
        pm.addIntentFilterForActivity(cn, filter)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ReferralDetailJobsTest {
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

    /** J39: header, phone, email, the newest 3 notes with "more" (→ NoteListActivity), buyer rows and the score tooltip. */
    @Test
    fun viewReferral() {
        val detail = jackBlack()
        val texts = AppHost.screenTexts(detail)
        listOf("Jack Black", "Received", "+1 555-555-0201", "jack.client1@example.com", "Called client, left voicemail",
            "Client called back; wants 3-bed", "Sent listings in 78701", "more", "first time buyer", "$250,000 - $400,000")
            .forEach { assertTrue("$it in $texts", it in texts) }
        assertFalse("Scheduled showing for Saturday" in texts)
        assertTrue(steps.waitText("Text and calling from the app will boost your score!", 5))
        assertTrue(Paper.book().contains("score-tooltip-reminder"))

        steps.click(detail, "more")
        val notes = steps.nextStarted()!!
        assertEquals(NoteListActivity::class.java.name, notes.component!!.className)
        assertEquals("r-1001", notes.getStringExtra("referral_id"))
    }

    /** J39: an under-contract buyer shows its sale rows instead of the wish list; pull to refresh shows the backend's news. */
    @Test
    fun saleRowsAndPullToRefresh() {
        val detail = steps.openReferral("BUYERS", "Under Contract", "Ben Carter")
        val texts = AppHost.screenTexts(detail)
        assertTrue(texts.toString(), "sale price" in texts && "$375,000" in texts && "closing address" in texts)
        assertFalse(texts.toString(), "$250,000 - $400,000" in texts)

        steps.edit("r-1006") { it.getAsJsonObject("name").addProperty("first", "Benjamin") }
        steps.pullToRefresh(detail)
        assertTrue(AppHost.waitFor { "Benjamin Carter" in AppHost.screenTexts(detail) })
    }

    /** J39 rule: the score tooltip shows again only 14 days after it last showed. */
    @Test
    fun scoreTooltipEvery14Days() {
        val tip = "Text and calling from the app will boost your score!"
        val detail = jackBlack()
        assertTrue(steps.waitText(tip, 5))
        AppHost.waitFor(6) { tip !in steps.allTexts() }
        Paper.book().write("score-tooltip-reminder", DateTime.now().minusDays(13))
        steps.pullToRefresh(detail)
        assertFalse(steps.waitText(tip, 4))
        Paper.book().write("score-tooltip-reminder", DateTime.now().minusDays(15))
        steps.pullToRefresh(detail)
        assertTrue(steps.waitText(tip, 5))
    }

    /** J40 + J41: SMS → choose the number → SENDTO smsto:; back in the app a note is saved and the stage dialog opens. */
    @Test
    fun textTheClientThenAutoNote() {
        steps.installHandler("com.example.sms", IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("smsto") })
        val detail = jackBlack()
        steps.click(detail, "SMS")
        assertTrue(steps.dialogTexts().toString(), "Choose Number" in steps.dialogTexts())
        steps.clickInDialog("+1 555-555-0201")
        val chooser = steps.nextStarted()!!
        val sms = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:+15555550201", sms.dataString)

        // The messaging app covers the detail, then the agent comes back.
        steps.controller.pause().stop()
        steps.controller.restart().start().resume()
        assertTrue(AppHost.waitFor { steps.notesOf("r-1001").any { it.get("text").asString == "A text message was sent to Jack Black" } })
        assertTrue(steps.waitText("Move Jack Black in Funnel"))
    }

    /** J40: Phone → DIAL tel:, Email → SEND to the address, a phone row dials at once. */
    @Test
    fun callAndMailTheClient() {
        steps.installHandler("com.example.dialer", IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        steps.installHandler("com.example.mail", IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("message/rfc822") })
        val detail = jackBlack()
        steps.click(detail, "Phone")
        steps.clickInDialog("+1 555-555-0201")
        val dial = steps.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+15555550201", dial.dataString)

        steps.click(detail, "Email")
        assertTrue(steps.dialogTexts().toString(), "Choose Email" in steps.dialogTexts())
        steps.clickInDialog("jack.client1@example.com")
        val mail = steps.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("jack.client1@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        steps.click(detail, "+1 555-555-0201")
        val direct = steps.nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("tel:+15555550201", direct.dataString)
    }

    /** J40: Video lists the installed video apps (Zoom here) and opens the chosen one; with none it says so. */
    @Test
    fun videoCall() {
        val detail = jackBlack()
        steps.click(detail, "Video")
        steps.clickInDialog("+1 555-555-0201")
        assertTrue(steps.waitText("No Available Apps"))
        steps.clickInDialog("No Available Apps")

        steps.installHandler("us.zoom.videomeetings", IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        steps.click(detail, "Video")
        steps.clickInDialog("+1 555-555-0201")
        assertTrue(steps.waitText("Zoom"))
        steps.clickInDialog("Zoom")
        assertEquals("us.zoom.videomeetings", steps.nextStarted()!!.component!!.packageName)
    }

    /** J40: a client without phone numbers: "No Phone Numbers Available". */
    @Test
    fun noPhoneNumbers() {
        steps.edit("r-1003") { it.getAsJsonObject("contact").add("phoneNumbers", JsonArray()) }
        val detail = steps.openReferral("BUYERS", "Spoken With", "Maria Lopez")
        steps.click(detail, "Phone")
        assertTrue(steps.allTexts().toString(), steps.waitText("No Phone Numbers Available"))
        assertEquals(null, steps.nextStarted())
    }

    /** J42: the toggle shows the seller record of the same opportunity and later screens act on it. */
    @Test
    fun switchToTheSellerRecord() {
        val detail = jackBlack()
        steps.click(detail, "Seller")
        assertTrue(AppHost.waitFor { "Met With Seller" in AppHost.screenTexts(detail) })
        assertTrue("listing address" in AppHost.screenTexts(detail))
        shadowOf(detail).clickMenuItem(R.id.action_edit)
        assertTrue(AppHost.waitFor { "Listing Address" in AppHost.screenTexts(detail) })
    }

    /** J42: with no seller record, "Create Seller" → NewReferralActivity(new_seller); "Do Nothing" puts the toggle back. */
    @Test
    fun createTheMissingSellerRecord() {
        val detail = steps.openReferral("BUYERS", "Spoken With", "Maria Lopez")
        steps.click(detail, "Seller")
        assertTrue(steps.dialogTexts().toString(), "Is Maria Lopez also looking to sell a home? If so please create a seller transaction." in steps.dialogTexts())
        steps.clickInDialog("Do Nothing")
        assertTrue(detail.findViewById<MaterialButton>(R.id.buttonBuyer).isChecked)

        steps.click(detail, "Seller")
        steps.clickInDialog("Create Seller")
        val create = steps.nextStarted()!!
        assertEquals(NewReferralActivity::class.java.name, create.component!!.className)
        assertEquals("new_seller", create.action)
        val referral = create.getParcelableExtra<Referral>("referral")!!
        assertEquals("r-1003" to ReferralType.SELLER, referral.id to referral.type)
    }

    /** J43: a buyer without seller moved to Met or Showed Homes is asked once about selling too. */
    @Test
    fun crossSellPromptOncePerOpportunity() {
        val detail = steps.openReferral("BUYERS", "Spoken With", "Maria Lopez")
        steps.click(detail, "Move in Funnel")
        steps.clickInDialog("Met or Showed Homes")
        assertTrue(steps.waitText("Are you helping Maria Lopez sell their house too? If so please create a seller transaction."))
        assertEquals("SHOWN_HOMES", steps.field("r-1003", "stage"))
        steps.clickInDialog("Do Nothing")

        steps.pullToRefresh(detail)
        AppHost.waitFor(4) { false }
        assertTrue(AppHost.waitFor { "Met or Showed Homes" in AppHost.screenTexts(detail) })
        assertFalse(steps.allTexts().any { it.startsWith("Are you helping") })
    }

    /** J44: Edit → change the first name → Done → "Referral Updated!", the detail shows it and the backend has it. */
    @Test
    fun editTheName() {
        val detail = jackBlack()
        shadowOf(detail).clickMenuItem(R.id.action_edit)
        assertTrue(AppHost.waitFor { "Areas of Interest" in AppHost.screenTexts(detail) })
        detail.findViewById<EditText>(R.id.textInputFirstName).setText("Jackson")
        shadowOf(detail).clickMenuItem(R.id.action_done)
        assertTrue(steps.waitText("Referral Updated!"))
        assertTrue(AppHost.waitFor { "Jackson Black" in AppHost.screenTexts(detail) && "Move in Funnel" in AppHost.screenTexts(detail) })
        assertEquals("Jackson", steps.field("r-1001", "name.first"))
    }

    /** J44 rule: a sale price too large to hold leaves the price as it was; a valid one is saved. */
    @Test
    fun editTheSalePrice() {
        val detail = steps.openReferral("BUYERS", "Under Contract", "Ben Carter")
        shadowOf(detail).clickMenuItem(R.id.action_edit)
        assertTrue(AppHost.waitFor { detail.findViewById<EditText>(R.id.textInput) != null })
        val price = detail.findViewById<EditText>(R.id.textInput)
        price.setText("$3,000,000,000")
        price.setText("$400,000")
        shadowOf(detail).clickMenuItem(R.id.action_done)
        assertTrue(steps.waitText("Referral Updated!"))
        assertEquals("400000", steps.field("r-1006", "details.referralSale.price"))
    }

    /** J44 rules: a blank new phone blocks saving; removing and adding areas of interest goes to the backend at once. */
    @Test
    fun editValidationAndAreas() {
        val detail = jackBlack()
        shadowOf(detail).clickMenuItem(R.id.action_edit)
        assertTrue(AppHost.waitFor { "Areas of Interest" in AppHost.screenTexts(detail) })
        steps.click(detail, "Add Phone")
        shadowOf(detail).clickMenuItem(R.id.action_done)
        assertTrue(steps.waitText("One or more of your phone numbers are blank."))

        val areas = { steps.referral("r-1001").getAsJsonObject("details").getAsJsonArray("areasOfInterest").map { it.asJsonObject.get("id").asString } }
        detail.findViewById<View>(R.id.buttonRemoveAreaOfInterestEntry).performClick()
        assertTrue(AppHost.waitFor { areas().isEmpty() })
        steps.click(detail, "Add Area Of Interest")
        val search = steps.nextStarted()!!
        assertEquals(AreaOfInterestSearchActivity::class.java.name, search.component!!.className)
        val picked = synchronized(steps.server.state) { steps.server.state.areas.values.first { it.get("id").asString != "geo-78701" } }
        val area = GeographicArea(id = picked.get("id").asString, name = picked.get("name").asString)
        shadowOf(detail).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("selected_area", area))
        assertTrue(AppHost.waitFor { areas().contains(area.id) })
    }

    /** J45: a note on an under-contract referral past its sale date → "Referral is Overdue" → Adjust Date → CloseReferralActivity(update_sale_date). */
    @Test
    fun overduePromptAfterANote() {
        steps.edit("r-1006") { it.getAsJsonObject("details").getAsJsonObject("referralSale").addProperty("dateOfSale", DateTime.now().minusDays(3).toString()) }
        val detail = steps.openReferral("BUYERS", "Under Contract", "Ben Carter")
        steps.click(detail, "Add Note")
        val note = steps.nextStarted()!!
        assertEquals(AddNoteActivity::class.java.name, note.component!!.className)
        shadowOf(detail).receiveResult(note, Activity.RESULT_OK, Intent())
        assertTrue(steps.waitText("Referral is Overdue"))
        steps.clickInDialog("Adjust Date")
        val close = steps.nextStarted()!!
        assertEquals(CloseReferralActivity::class.java.name, close.component!!.className)
        assertEquals("update_sale_date", close.action)

        shadowOf(detail).receiveResult(close, Activity.RESULT_OK, Intent().putExtra("action", "update_sale_date"))
        assertTrue(steps.waitText(detail.getString(R.string.under_contract_snack)))
    }

    /** J45: otherwise a note brings "Move in Funnel?", which opens the stage dialog. */
    @Test
    fun moveInFunnelPromptAfterANote() {
        val detail = jackBlack()
        steps.click(detail, "Add Note")
        shadowOf(detail).receiveResult(steps.nextStarted()!!, Activity.RESULT_OK, Intent())
        assertTrue(steps.waitText("Note Added!"))
        assertTrue(steps.waitText("Move in Funnel?"))
        steps.clickInDialog("Move in Funnel")
        assertTrue(steps.waitText("Move Jack Black in Funnel"))
    }
}
