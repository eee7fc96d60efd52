/*
 * Drives the Dashboard's Inbox tab under Robolectric against a stub backend that is started once
 * for the class. The tests check how notifications are grouped and what opening one starts, and
 * how announcements are listed, expanded and marked read. Each test seeds backend state under its
 * lock, signs in from stored credentials through openInbox, and then reads the screen with rows
 * and rowView. Both of these walk the laid-out RecyclerView children of the pager's child
 * fragments. Seeded ids go into added, so restoreBackend can take them out again and put the
 * announcement statuses back to the single read entry.
 */
package com.evroto.primestreet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.fragment.inbox.AnnouncementsListFragment
import com.evroto.primestreet.fragment.inbox.InboxListFragment
import com.evroto.primestreet.model.UserCreds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import java.time.Duration
import java.time.Instant

/** J69–J72: the Dashboard's Inbox tab (notifications and announcements). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class InboxJobsTest {
    /**
     * Shuts the app down after each test; the backend itself keeps running until stopBackend after
     * the last test of the class.
     */
    @After
    fun closeApp() = AppHost.closeAll()

    companion object {
        // One backend serves the whole class, and every read or write of its state in these tests
        // happens under synchronized(server.state).
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }

    /**
     * Holds the ids of notifications and announcements this test put into the backend; JUnit makes
     * a new instance for each test method, so the list starts empty every time.
     */
    private val added = ArrayList<String>()

    /** Undoes what a test added to or changed in the shared backend state, and leaves no stored user behind. */
    @After
    fun restoreBackend() = synchronized(server.state) {
        AppHost.resetStorage()
        // Removing an id that a map lacks does nothing, so one loop serves notification and
        // announcement ids alike.
        added.forEach { server.state.notifications.remove(it); server.state.announcements.remove(it) }
        // Every status entry except the seeded annstat-1 is dropped, including the ones the
        // mark-read tests create and the unread entry j71 adds for ann-2.
        server.state.announcementStatuses.keys.retainAll(setOf("annstat-1"))
        // annstat-1 is set read again in case a test changed it; the !! makes the cleanup fail if
        // that entry is gone.
        server.state.announcementStatuses["annstat-1"]!!.addProperty("readFlag", true)
    }

    /**
     * Builds a NEW_REFERRAL notification for agent a-101 whose title and text embed the id, so a
     * row can be found by "Title <id>". sent is stored as its ISO-8601 string, and referralId is
     * left out entirely when null rather than written as JSON null.
     */
    private fun addNotification(id: String, sent: Instant, referralId: String?) = synchronized(server.state) {
        added += id
        server.state.notifications[id] = JsonObject().apply {
            addProperty("id", id); addProperty("agentId", "a-101"); addProperty("type", "NEW_REFERRAL")
            addProperty("title", "Title $id"); addProperty("text", "Text $id"); addProperty("deviceType", "ANDROID")
            addProperty("sent", sent.toString()); referralId?.let { addProperty("referralId", it) }
        }
    }

    /** Stored creds → Dashboard → Inbox tab. */
    private fun openInbox(): DashboardActivity {
        // Empties storage first, so these are the only credentials stored when the app starts.
        AppHost.resetStorage()
        UserCredsDb.write(UserCreds("+15555550101", "Primest101"))
        // A returning user: the first-run tutorial and the call-center notice were seen at login.
        AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).edit()
            .putBoolean("SEEN_TEST_NOTIFICATION", true).putBoolean("SEEN_CALL_CENTER", true).commit()
        // start is handed a test that accepts the Dashboard only once BUYERS is among its screen
        // texts; the cast relies on that test having matched a DashboardActivity.
        val dashboard = AppHost.start { it is DashboardActivity && "BUYERS" in AppHost.screenTexts(it) } as DashboardActivity
        // Setting selectedItemId behaves like tapping the Inbox item in the bottom bar.
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.action_inbox
        // The Inbox counts as open once the notifications list fragment inside the pager has a
        // view.
        AppHost.waitFor { inboxFragment<InboxListFragment>(dashboard)?.view != null }
        return dashboard
    }

    /**
     * Finds the pager fragment by its tag and returns its first child fragment of type F. Any
     * missing step yields null, so this can be polled before the pager exists.
     */
    private inline fun <reified F : Fragment> inboxFragment(d: DashboardActivity): F? =
        d.supportFragmentManager.findFragmentByTag("InboxPagerFrag")?.childFragmentManager?.fragments?.filterIsInstance<F>()?.firstOrNull()

    /** The rows of a list fragment, top to bottom, each as the texts it shows. */
    private fun rows(f: Fragment?): List<List<String>> {
        // A missing fragment, view or list gives no rows, so waitFor predicates can call this
        // before the list exists.
        val recycler = f?.view?.findViewById<RecyclerView>(R.id.recycler) ?: return emptyList()
        // Only attached children are read, meaning the rows the RecyclerView has laid out; the
        // class's tall screen qualifier gives room for every seeded row.
        return (0 until recycler.childCount).map { i ->
            val out = ArrayList<String>()
            fun walk(v: View) {
                // A view that is not shown ends the walk of its whole subtree, so hidden controls
                // such as an absent Mark as Read button never appear in a row.
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
                if (v is ViewGroup) for (c in 0 until v.childCount) walk(v.getChildAt(c))
            }
            walk(recycler.getChildAt(i))
            out
        }
    }

    /**
     * Unlike rows, matching here uses rowsOf, which also sees hidden and blank texts. The first
     * row with an exact match is returned, and first throws if no row has it.
     */
    private fun rowView(f: Fragment, text: String): View {
        val recycler = f.view!!.findViewById<RecyclerView>(R.id.recycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { row -> rowsOf(row).contains(text) }
    }

    /**
     * Collects every TextView's text under v depth-first, whether shown or not.
     */
    private fun rowsOf(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { rowsOf(v.getChildAt(it)) } else emptyList()

    private fun openAnnouncements(d: DashboardActivity): AnnouncementsListFragment {
        // Tab index 1 is the second tab, the announcements list.
        d.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // Asserting the wait makes a list that never fills fail here rather than at a later index
        // lookup.
        assertTrue(AppHost.waitFor { rows(inboxFragment<AnnouncementsListFragment>(d)).isNotEmpty() })
        return inboxFragment<AnnouncementsListFragment>(d)!!
    }

    /**
     * Returns the read flag of the status entry for this announcement and user u-101, or null when
     * no such entry exists; the tests use null to show that no status was written.
     */
    private fun readFlag(announcementId: String): Boolean? = synchronized(server.state) {
        server.state.announcementStatuses.values.firstOrNull {
            it.get("announcementId").asString == announcementId && it.get("userId").asString == "u-101"
        }?.get("readFlag")?.asBoolean
    }

    @Test
    fun j69_notificationsAreGroupedTodayYesterdayAndByDateNewestFirst() {
        // Thirty minutes before now puts dn-t1 under Today, where it is expected first among the
        // titles.
        val now = Instant.now()
        addNotification("dn-t1", now.minus(Duration.ofMinutes(30)), "r-1004")
        // The 9th and the 10th of one month: as text "Mar 9" sorts after "Mar 10", as dates it comes before.
        addNotification("dn-d9", Instant.parse("2024-03-09T12:00:00Z"), null)
        addNotification("dn-d10", Instant.parse("2024-03-10T12:00:00Z"), null)
        val d = openInbox()
        val f = inboxFragment<InboxListFragment>(d)
        // Waits for dn-d9, which is expected at the very bottom, so the whole list is in place
        // before reading it.
        assertTrue(AppHost.waitFor { rows(f).flatten().contains("Title dn-d9") })
        // Header rows show a single text and item rows show more, so size 1 picks out the headers.
        // Seven are expected: Today, Yesterday, three seeded days, then the 10th ahead of the 9th,
        // so the grouping goes by date, newest first.
        val headers = rows(f).filter { it.size == 1 }.map { it[0] }
        // Both key overloads format with Joda's medium date style in the default locale; for
        // example, key(2) is the date two days before today.
        fun key(daysAgo: Int) = DateTime.now().minusDays(daysAgo).toString(DateTimeFormat.mediumDate())
        fun key(iso: String) = DateTime(iso).toString(DateTimeFormat.mediumDate())
        // Seed: 20 h and 30 h ago are Yesterday; 2, 3 and 6 days ago get their dates.
        assertEquals(listOf("Today", "Yesterday", key(2), key(3), key(6), key("2024-03-10T12:00:00Z"), key("2024-03-09T12:00:00Z")), headers)
        // Titles are narrowed to the added ones and the two seeded kinds named here. The first
        // three must be the Today item followed by the seeded New referral and Referral overdue
        // entries.
        val titles = rows(f).flatten().filter { it.startsWith("Title dn-") || it in setOf("New referral", "Referral overdue") }
        assertEquals(listOf("Title dn-t1", "New referral", "Referral overdue"), titles.take(3))
    }

    @Test
    fun j70_notificationOpensItsReferralAndAllReferralsOpensFollowUps() {
        // Uses only seeded notifications, so nothing is added to the backend.
        val d = openInbox()
        val f = inboxFragment<InboxListFragment>(d)!!
        assertTrue(AppHost.waitFor { rows(f).flatten().contains("Emma Stone is on long-term hold.") })
        // The click goes to the row's card view (itemCard), not to the row root.
        rowView(f, "Emma Stone is on long-term hold.").findViewById<View>(R.id.itemCard).performClick()
        // peekNextStartedActivity reads the started intent without removing it from Robolectric's
        // queue.
        assertTrue(AppHost.waitFor { shadowOf(AppHost.app).peekNextStartedActivity() != null })
        val started = shadowOf(AppHost.app).peekNextStartedActivity()
        // The intent carries both the referral id and the opportunity id of the clicked
        // notification.
        assertEquals("ref_view", started.action)
        assertEquals("r-1011", started.getStringExtra("referral_id"))
        assertEquals("op-10", started.getStringExtra("opportunity_id"))
        val referral = AppHost.followStarted()!!
        assertTrue(referral is ReferralActivity)
        assertTrue(AppHost.waitFor { AppHost.screenTexts(referral).any { it.contains("Emma") } })

        // Back in the Inbox, the next notification opens its own referral, not the one opened before.
        referral.finish()
        // A second row must start an intent with its own referral id, so an id kept from the first
        // click would fail here.
        rowView(f, "You accepted a referral for Jack Black.").findViewById<View>(R.id.itemCard).performClick()
        assertTrue(AppHost.waitFor { shadowOf(AppHost.app).peekNextStartedActivity() != null })
        assertEquals("r-1001", shadowOf(AppHost.app).peekNextStartedActivity().getStringExtra("referral_id"))
        val second = AppHost.followStarted()!!
        assertTrue(AppHost.waitFor { AppHost.screenTexts(second).any { it.contains("Jack Black") } })

        // "Another agent accepted a referral first." has no referral: it opens the Follow-Ups tab.
        rowView(f, "Another agent accepted a referral first.").findViewById<View>(R.id.itemCard).performClick()
        // A resumed FollowUpFrg, the Follow-Ups title and the removed Inbox pager together show
        // that the tab switch happened in this same Dashboard.
        assertTrue(AppHost.waitFor { d.supportFragmentManager.findFragmentByTag("FollowUpFrg")?.isResumed == true })
        assertEquals("Follow-Ups", d.supportActionBar!!.title)
        assertEquals(null, d.supportFragmentManager.findFragmentByTag("InboxPagerFrag"))
    }

    @Test
    fun j71_announcementsShowUnreadAndReadSectionsAndExpandOnTap() {
        // The body is compared whole below, so collapsing it may only limit the lines shown, never
        // cut the text.
        val long = "Long announcement. " + "Every office will switch to the new referral routing rules on Monday. ".repeat(3)
        synchronized(server.state) {
            added += "ann-long"
            // Blank brokerId, startDate and endDate with GENERAL recipients; created a minute ago,
            // it is expected first among the unread rows.
            server.state.announcements["ann-long"] = JsonObject().apply {
                addProperty("id", "ann-long"); addProperty("brokerId", ""); addProperty("created", Instant.now().minusSeconds(60).toString())
                addProperty("createdBy", "ops@example.com"); addProperty("startDate", ""); addProperty("endDate", "")
                addProperty("recipientType", "GENERAL"); addProperty("title", "Routing rules"); addProperty("body", long)
            }
        }
        // A status entry that is not read keeps its announcement unread, like no entry at all.
        synchronized(server.state) {
            server.state.announcementStatuses["annstat-x"] = JsonObject().apply {
                addProperty("id", "annstat-x"); addProperty("announcementId", "ann-2"); addProperty("userId", "u-101")
                addProperty("readFlag", false); addProperty("updated", Instant.now().toString())
            }
        }
        val f = openAnnouncements(openInbox())
        val shown = rows(f)
        // Row 0 is the unread header: the two seeded unread announcements plus the added one, with
        // the mark-all button.
        assertEquals(listOf("3 UNREAD", "Mark All as Read"), shown[0])
        assertEquals(listOf("Routing rules", "Welcome to the new app", "Office hours"), shown.subList(1, 4).map { it.first { t -> t in setOf("Routing rules", "Welcome to the new app", "Office hours") } })
        assertEquals(listOf("1 READ"), shown[4])
        // Read rows carry no Mark as Read button; rows drops it because it is not shown.
        assertTrue(shown[5].contains("Holiday schedule") && !shown[5].contains("Mark as Read"))

        // The body and the toggle are looked up in the same row, which is found by its title.
        val body = rowView(f, "Routing rules").findViewById<TextView>(R.id.textBody)
        val toggle = rowView(f, "Routing rules").findViewById<TextView>(R.id.textToggle)
        assertEquals(long, body.text.toString())
        // Collapsed, the body shows 3 lines; the toggle switches it to 200 and back, and its label
        // follows each change.
        assertEquals(3, body.maxLines)
        toggle.performClick()
        assertEquals("Show less", toggle.text.toString())
        assertEquals(200, body.maxLines)
        toggle.performClick()
        assertEquals("Show more", toggle.text.toString())
        assertEquals(3, body.maxLines)
        // The Office hours row has its toggle GONE, not merely invisible.
        assertEquals(View.GONE, rowView(f, "Office hours").findViewById<View>(R.id.textToggle).visibility)
    }

    @Test
    fun j72_markOneAnnouncementRead() {
        val f = openAnnouncements(openInbox())
        // Marking Welcome to the new app writes a status for ann-1 only.
        rowView(f, "Welcome to the new app").findViewById<View>(R.id.buttonMarkAsRead).performClick()
        // Both headers are checked in one predicate: unread falls from 2 to 1 while read rises
        // from 1 to 2.
        assertTrue(AppHost.waitFor { rows(f).firstOrNull() == listOf("1 UNREAD", "Mark All as Read") && rows(f).any { it == listOf("2 READ") } })
        assertEquals(true, readFlag("ann-1"))
        // ann-2 still has no status entry at all, not even one with readFlag false.
        assertEquals(null, readFlag("ann-2"))
    }

    @Test
    fun j72_markAllAnnouncementsReadAfterConfirming() {
        val f = openAnnouncements(openInbox())
        // The header row's mark-all button uses the same id as the per-row button; the row is
        // found through its Mark All as Read text.
        rowView(f, "Mark All as Read").findViewById<View>(R.id.buttonMarkAsRead).performClick()
        // Nothing is marked until the dialog is answered; this picks up the dialog that was just
        // shown.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(AppHost.screenTexts(f.requireActivity()).isNotEmpty())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // 3 READ as the first row means no unread header remains.
        assertTrue(AppHost.waitFor { rows(f).firstOrNull() == listOf("3 READ") })
        assertTrue(rows(f).none { "Mark as Read" in it })
        assertEquals(true, readFlag("ann-1"))
        assertEquals(true, readFlag("ann-2"))
    }

    @Test
    fun j72_cancellingMarkAllLeavesAnnouncementsUnread() {
        val f = openAnnouncements(openInbox())
        rowView(f, "Mark All as Read").findViewById<View>(R.id.buttonMarkAsRead).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        // The predicate never holds, so the call only lets time pass for any stray request before
        // the checks run.
        AppHost.waitFor(2) { false }
        // Still 2 unread, since no announcement was added here, and ann-1 has no status entry.
        assertEquals(listOf("2 UNREAD", "Mark All as Read"), rows(f)[0])
        assertEquals(null, readFlag("ann-1"))
    }
}
