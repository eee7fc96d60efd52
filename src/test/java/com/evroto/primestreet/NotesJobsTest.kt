/*
 * Robolectric tests that drive the add-note and note-list screens against one in-process backend
 * shared by the whole class. Each test opens a referral's detail screen through ReferralJobs,
 * follows the activity it starts, types and taps as a user would, then checks both the screen text
 * and what the backend stored or was asked for. Tests read `server.state` only while holding its
 * lock. Its data and recorded requests carry over from test to test, so each test works on a
 * different referral. The paging test snapshots the count of note requests before the list opens,
 * so only the list's own requests are checked.
 */
package com.evroto.primestreet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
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
import stubs.backend.BackendServer

/** J63–J64: add a note (AddNoteActivity) and all notes paged (NoteListActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class NotesJobsTest {
    @After
    fun closeApp() = AppHost.closeAll()

    companion object {
        // Started once before the first test and stopped after the last; nothing resets its state
        // in between.
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()
    }

    /**
     * Number of r-1001 note requests seen before the note list opened; pageRequests skips that
     * many, so with 3 earlier requests it returns the 4th onward.
     */
    private var before = 0
    private fun pageRequests() = noteRequests().drop(before)
    /**
     * Keeps only recorded GETs of referral r-1001's notes that carry a query string, copied while
     * holding the lock on `server.state`.
     */
    private fun noteRequests() = synchronized(server.state) { server.state.requests.filter { it.startsWith("GET ") && it.contains("/referrals/r-1001/notes?") } }

    @Test
    fun j63_addANoteFromTheDetail() {
        val detail = ReferralJobs.openDetail("Maria Lopez")
        ReferralJobs.click(detail, R.id.buttonAddNote)
        val add = ReferralJobs.follow(detail)
        // The add screen is expected to have been started for a result with request code 819.
        assertEquals(819, add.requestCode)
        val a = add.activity as AddNoteActivity
        assertTrue(AppHost.waitFor { "What's new with Maria Lopez?" in AppHost.screenTexts(a) })
        ReferralJobs.type(a, R.id.textInputNoteBody, "Wants a bigger yard")
        shadowOf(a).clickMenuItem(R.id.action_done)
        // Hands the add screen's result back to the detail; the "Note Added!" text is checked only
        // after this.
        ReferralJobs.deliver(detail, add)
        assertTrue(AppHost.waitFor { "Note Added!" in AppHost.screenTexts(detail) })
        // J45: not an overdue contract, so the detail offers to move the referral.
        ReferralJobs.awaitDialog("Move in Funnel?")

        // Maria Lopez's referral is r-1003 on the backend; `single` fails if the note is missing
        // or was stored twice.
        val note = ReferralJobs.notesOf(server, "r-1003").single { it.get("text").asString == "Wants a bigger yard" }
        assertEquals("GENERAL", note.get("type").asString)
    }

    @Test
    fun j63_blankNoteIsRefusedAndAFailedSaveAsksToTryAgain() {
        val detail = ReferralJobs.openDetail("Tom Nguyen")
        ReferralJobs.click(detail, R.id.buttonAddNote)
        val a = ReferralJobs.follow(detail).activity
        assertTrue(AppHost.waitFor { "What's new with Tom Nguyen?" in AppHost.screenTexts(a) })
        // Whitespace-only text must be refused like an empty body.
        ReferralJobs.type(a, R.id.textInputNoteBody, "   ")
        shadowOf(a).clickMenuItem(R.id.action_done)
        assertEquals("Note cannot be blank", ReferralJobs.fieldError(a, R.id.textInputNoteBody))

        // The session ends on the server: the note POST answers 401.
        synchronized(server.state) { server.state.tokens.clear() }
        ReferralJobs.type(a, R.id.textInputNoteBody, "Called twice, no answer")
        shadowOf(a).clickMenuItem(R.id.action_done)
        assertTrue(AppHost.waitFor { "An error has occurred please try to save your note again." in AppHost.screenTexts(a) })
        // The screen stays open after the failed save, so the user can try again.
        assertFalse(a.isFinishing)
        // Neither the blank attempt nor the refused save left a note on r-1004 (Tom Nguyen's
        // referral).
        assertTrue(ReferralJobs.notesOf(server, "r-1004").isEmpty())
    }

    @Test
    fun j64_allNotesArePagedTenAtATime() {
        val detail = ReferralJobs.openDetail("Jack Black")
        ReferralJobs.click(detail, R.id.buttonBuyer)
        assertTrue(AppHost.screenTexts(detail).toString(), AppHost.waitFor { AppHost.screenTexts(detail).any { it.startsWith("Received") } })
        before = noteRequests().size
        // The detail shows 3 of the 12 notes and "more".
        val rows = detail.findViewById<RecyclerView>(R.id.recycler)
        // clickText is true once "more" was tapped; otherwise the rows scroll down 300 px and the
        // `false` makes waitFor try again.
        assertTrue(AppHost.screenTexts(detail).toString(), AppHost.waitFor { ReferralJobs.clickText(rows, "more") || false.also { rows.scrollBy(0, 300) } })
        val a = ReferralJobs.follow(detail).activity as NoteListActivity
        val list = a.findViewById<RecyclerView>(R.id.recycler)
        // Pages of 10 are asked for while the list fills the screen: 10 + 2, then an empty third page ends the list.
        assertTrue(AppHost.waitFor { (list.adapter?.itemCount ?: 0) == 12 })
        list.scrollToPosition(11)
        // The condition never holds, so this only gives the list time to send any further page
        // requests.
        AppHost.waitFor(2) { false }
        // Still 12 after scrolling to the end: no further items were appended.
        assertEquals(12, list.adapter!!.itemCount)
        // Reads the pageIndex of each request in order; a request without one would show as null
        // and fail the match with 0, 1, 2.
        assertEquals(pageRequests().toString(), listOf(0, 1, 2), pageRequests().map { Regex("pageIndex=(\\d+)").find(it)?.groupValues?.get(1)?.toInt() })
        assertTrue(pageRequests().all { it.contains("pageSize=10") })
        list.scrollToPosition(0)
        AppHost.waitFor(1) { false }
        // The note whose time string sorts highest.
        val newest = synchronized(server.state) { server.state.notesOf("r-1001").maxByOrNull { it.get("time").asString }!!.get("text").asString }
        // After scrolling to the top, the first row holds that note, so the list shows the newest
        // first.
        assertTrue(ReferralJobs.texts(list.getChildAt(0)).contains(newest))
    }
}
