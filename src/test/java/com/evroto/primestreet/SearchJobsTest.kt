/*
 * Drives the referral search screen under Robolectric against a local backend that starts once per
 * class and is shared by every test. Each test calls openSearch, which seeds stored credentials
 * and the seen-dialog flags, reaches the Dashboard, taps its search action and builds the search
 * activity from the intent the Dashboard recorded. It then waits for the toolbar SearchView. Tests
 * type or submit queries through that SearchView and poll the result rows, the screen texts, the
 * backend request log or the suggestion provider until the expected state appears. After each test
 * the started screens are closed and storage is reset.
 */
package com.evroto.primestreet

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.UserCreds
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** J66–J68: the Dashboard's toolbar search (ReferralSearchActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SearchJobsTest {
    @After
    fun closeApp() = AppHost.closeAll()

    companion object {
        // Shared by all tests in the class, so its request log and token state carry over from one
        // test to the next.
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            // Must run before any activity starts, because TestBackend.start sets the system
            // property that holds the API address the app uses.
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()

        // The suggestions table of the app's search-suggestion provider, which savedQueries reads
        // through the content resolver.
        private val suggestionsUri = Uri.parse("content://${ReferralSuggestionProvider.AUTHORITY}/suggestions")
    }

    /** Leaves no stored user (and its token from this class's backend) to the tests that run next. */
    @After
    fun clearStorage() = AppHost.resetStorage()

    /** Stored creds → Dashboard → toolbar search icon → the search screen, as the system starts it. */
    private fun openSearch(): ActivityController<ReferralSearchActivity> {
        // Resetting first keeps creds or flags left by an earlier test from changing which screen
        // the start lands on.
        AppHost.resetStorage()
        // With creds stored, the start is expected to reach the Dashboard, which the predicate
        // below waits for.
        UserCredsDb.write(UserCreds("+15555550101", "Primest101"))
        // A returning user: the first-run tutorial and the call-center notice were seen at login.
        AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).edit()
            .putBoolean("SEEN_TEST_NOTIFICATION", true).putBoolean("SEEN_CALL_CENTER", true).commit()
        // Waiting for the Dashboard's "BUYERS" text as well as the activity ensures the toolbar
        // menu can be clicked.
        val dashboard = AppHost.start { it is DashboardActivity && "BUYERS" in AppHost.screenTexts(it) }
        shadowOf(dashboard).clickMenuItem(R.id.action_launch_search)
        // Robolectric records the started intent instead of launching it; nextStartedActivity
        // takes it off the queue so the target class can be checked here.
        val intent = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(ReferralSearchActivity::class.java.name, intent.component!!.className)
        // Building from the recorded intent keeps its action and extras as the system would
        // deliver them; setup runs the activity through create to resume.
        val controller = Robolectric.buildActivity(ReferralSearchActivity::class.java, intent).setup()
        // Callers dereference searchView with !!, so this waits until the search item's SearchView
        // can be found.
        AppHost.waitFor { searchView(controller.get()) != null }
        return controller
    }

    /**
     * Null until the toolbar exists and its menu holds the search item with a SearchView as its
     * action view.
     */
    private fun searchView(a: ReferralSearchActivity): SearchView? =
        a.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.action_search)?.actionView as? SearchView

    /** Names shown in the result rows, top to bottom. */
    private fun shownNames(a: ReferralSearchActivity): List<String> {
        val recycler = a.findViewById<RecyclerView>(R.id.recyclerResults)
        // Only attached child rows are read, and rows without a display-name view, such as the
        // no-results or error row, are dropped by mapNotNull. The tall screen qualifier keeps
        // every result row laid out.
        return (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(R.id.textDisplayName)?.text?.toString() }
    }

    private fun rowTexts(a: ReferralSearchActivity): List<String> = AppHost.screenTexts(a)

    private fun savedQueries(): List<String> =
        AppHost.app.contentResolver.query(suggestionsUri, arrayOf("query"), null, null, "date DESC")!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun j66_searchByNameShowsResultsSortedByName() {
        val a = openSearch().get()
        // false only sets the text without submitting it, so the search this waits for is one the
        // screen runs while the user types.
        searchView(a)!!.setQuery("ar", false)
        assertTrue(AppHost.waitFor { shownNames(a).size == 3 })
        // Ben Carter, Maria Lopez, Olivia Park: the backend answers newest first, the screen sorts by name.
        assertEquals(listOf("Ben Carter", "Maria Lopez", "Olivia Park"), shownNames(a))
        assertTrue(server.state.requests.any { it.contains("/agents/a-101/referrals/search?name=ar") })
    }

    @Test
    fun j66_noMatchShowsNoResultsAndPullToRefreshRepeatsTheQuery() {
        val a = openSearch().get()
        searchView(a)!!.setQuery("zzz", false)
        assertTrue(AppHost.waitFor { "No results" in rowTexts(a) })
        // Counted under the state lock because the backend records requests on its own threads.
        // The first search already logged this query, so that count is the baseline.
        val before = synchronized(server.state) { server.state.requests.count { it.endsWith("search?name=zzz") } }
        val refresh = a.findViewById<SwipeRefreshLayout>(R.id.refreshSearch)
        // A pull calls the refresh listener, as SwipeRefreshLayout does when the user lets go.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        // Calling the listener directly skips the swipe gesture but reaches the same refresh
        // handler.
        listener.onRefresh()
        assertTrue(AppHost.waitFor { synchronized(server.state) { server.state.requests.count { it.endsWith("search?name=zzz") } } > before })
        // Requiring the spinner to stop as well rules out passing on the "No results" row left by
        // the first search.
        assertTrue(AppHost.waitFor { !refresh.isRefreshing && "No results" in rowTexts(a) })
    }

    @Test
    fun j66_backendErrorShowsTheErrorRow() {
        val a = openSearch().get()
        // The session ends on the server side: the search answers 401.
        synchronized(server.state) { server.state.tokens.clear() }
        searchView(a)!!.setQuery("Jack", false)
        assertTrue(AppHost.waitFor { "Whoops! Something went wrong." in rowTexts(a) })
        // The error row replaces every result row, so no row carries a display name.
        assertTrue(shownNames(a).isEmpty())
    }

    @Test
    fun j67_submittedQueryIsSavedRerunFromASuggestionAndCleared() {
        val controller = openSearch()
        val a = controller.get()
        // true submits the query, and a submitted query is what the screen saves as a recent
        // suggestion.
        searchView(a)!!.setQuery("Jack", true)
        assertTrue(AppHost.waitFor { "Jack" in savedQueries() })
        // Typing alone saves nothing.
        searchView(a)!!.setQuery("Emm", false)
        // The condition never holds, so this only lets the whole wait pass, which gives a wrongly
        // saved query time to appear before the check below.
        AppHost.waitFor(2) { false }
        // Exactly one entry: the submit saved once, and the typed text was not saved.
        assertEquals(listOf("Jack"), savedQueries())

        // Tapping the suggestion: the system sends the searchable activity ACTION_VIEW with the query.
        controller.newIntent(Intent(Intent.ACTION_VIEW).putExtra(SearchManager.QUERY, savedQueries().first()))
        // Three rows under one name show that the ACTION_VIEW intent ran the search for the saved
        // query.
        assertTrue(AppHost.waitFor { shownNames(a) == listOf("Jack Black", "Jack Black", "Jack Black") })
        // The screen also copies the query from the intent back into the SearchView.
        assertEquals("Jack", searchView(a)!!.query.toString())

        shadowOf(a).clickMenuItem(R.id.action_clear_suggestions)
        // The wait allows the provider delete to finish after the menu click returns.
        assertTrue(AppHost.waitFor { savedQueries().isEmpty() })
    }

    @Test
    fun j68_openingAResultShowsTheReferralAndFinishesSearch() {
        val a = openSearch().get()
        searchView(a)!!.setQuery("Stone", false)
        // Waiting for exactly one row makes getChildAt(0) below the matching row.
        assertTrue(AppHost.waitFor { shownNames(a) == listOf("Emma Stone") })
        val recycler = a.findViewById<RecyclerView>(R.id.recyclerResults)
        // The click goes to the card container inside the row, not to the row root.
        recycler.getChildAt(0).findViewById<View>(R.id.containerCard).performClick()
        // Checked with no wait, so the screen must finish inside the same click handling.
        assertTrue(a.isFinishing)
        // peek leaves the intent queued, so followStarted can still launch it below.
        val started = shadowOf(AppHost.app).peekNextStartedActivity()
        assertEquals("ref_view", started.action)
        assertEquals("r-1011", started.getStringExtra("referral_id"))
        assertEquals("op-10", started.getStringExtra("opportunity_id"))
        val referral = AppHost.followStarted()!!
        assertTrue(referral is ReferralActivity)
        assertTrue(AppHost.waitFor { AppHost.screenTexts(referral).any { it.contains("Emma") } })
    }
}
