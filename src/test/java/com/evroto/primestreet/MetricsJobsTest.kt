/*
 * Drives the Dashboard's Metrics tab under Robolectric against a stub backend shared by the class,
 * comparing what the screen shows with what the backend itself answers. openMetrics signs in from
 * stored credentials and waits for the chart and the invitation total, and the helpers then find
 * views among the metrics list's laid-out rows. backendGet replays the app's own stats request,
 * taken from the server's request log by lastStatsRequest, and assertInviteStats and
 * assertResponseTimes check the rows against those answers. The date-range tests open the menu
 * dialog, pick a span and check the dates of the new request.
 */
package com.evroto.primestreet

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.UserCreds
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.joda.time.DateTime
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
import java.net.HttpURLConnection
import java.net.URL

/** J73–J74: the Dashboard's Metrics tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MetricsJobsTest {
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

        // Any request in the server log whose text contains this path counts as a stats request.
        private const val STATS = "/interviews-api/agentInvitations/stats/"
    }

    /** Leaves no stored user (and its token from this class's backend) to the tests that run next. */
    @After
    fun clearStorage() = AppHost.resetStorage()

    /** Stored creds → Dashboard → Metrics tab, until both metric rows show. */
    private fun openMetrics(beforeTab: () -> Unit = {}): DashboardActivity {
        // Empties storage first, so these are the only credentials stored when the app starts.
        AppHost.resetStorage()
        UserCredsDb.write(UserCreds("+15555550101", "Primest101"))
        // A returning user: the first-run tutorial and the call-center notice were seen at login.
        AppHost.app.getSharedPreferences("USER_DEFAULTS", 0).edit()
            .putBoolean("SEEN_TEST_NOTIFICATION", true).putBoolean("SEEN_CALL_CENTER", true).commit()
        // The cast holds because the predicate accepts only a DashboardActivity that shows BUYERS.
        val dashboard = AppHost.start { it is DashboardActivity && "BUYERS" in AppHost.screenTexts(it) } as DashboardActivity
        // beforeTab runs once the Dashboard is up but before the Metrics tab is selected, so a
        // test can change the backend state that the metric requests will meet.
        beforeTab()
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.action_metrics
        // The tab counts as loaded only when the chart has data and the total text exists.
        assertTrue(AppHost.waitFor { chart(dashboard)?.data != null && totalSent(dashboard) != null })
        return dashboard
    }

    /**
     * Finds the metrics fragment by its tag; the result is null until it has been added.
     */
    private fun metrics(d: DashboardActivity): Fragment? = d.supportFragmentManager.findFragmentByTag("MetricsListFragment")
    /**
     * Returns the matching view from the first laid-out row that has one, or null when the
     * fragment, its list or the view is missing.
     */
    private fun find(d: DashboardActivity, id: Int): View? {
        val recycler = metrics(d)?.view?.findViewById<RecyclerView>(R.id.recycler) ?: return null
        return (0 until recycler.childCount).firstNotNullOfOrNull { recycler.getChildAt(it).findViewById<View>(id) }
    }
    /**
     * chart and totalSent pass a null through, but text casts without a null check and so throws
     * when the view is absent.
     */
    private fun chart(d: DashboardActivity) = find(d, R.id.graphTimes) as BarChart?
    private fun totalSent(d: DashboardActivity) = (find(d, R.id.textTotalSent) as TextView?)?.text?.toString()
    private fun text(d: DashboardActivity, id: Int) = (find(d, id) as TextView).text.toString()

    /** What the backend answers the app's own request (path and query), read with the app's token. */
    private fun backendGet(pathAndQuery: String): com.google.gson.JsonElement {
        // Uses the last token listed for u-101 in the server's token map; last throws if there is
        // none.
        val token = synchronized(server.state) { server.state.tokens.values.last { it.userId == "u-101" }.token }
        val conn = URL(server.baseUrl + pathAndQuery).openConnection() as HttpURLConnection
        conn.setRequestProperty("Authorization", "Bearer $token")
        // HttpURLConnection's inputStream throws on an error status, so a failed backend read
        // fails the test here.
        return conn.inputStream.use { JsonParser.parseString(String(it.readBytes())) }
    }

    /**
     * Log entries read "METHOD path", so dropping everything up to the first space leaves the path
     * and query for backendGet to replay.
     */
    private fun lastStatsRequest(): String =
        synchronized(server.state) { server.state.requests.last { it.contains(STATS) } }.substringAfter(' ')

    /**
     * Gives a whole percent, truncated: 1 of 3 gives 33 and 2 of 3 gives 66, while a zero total or
     * part gives 0 without dividing.
     */
    private fun percent(part: Int, total: Int) = if (total == 0 || part == 0) 0 else (part.toFloat() / total * 100).toInt()

    /** The chart's bars and the summary line match the backend's response times for the span. */
    private fun assertResponseTimes(d: DashboardActivity, agentKey: String) {
        // Reads the agent's time for the span key, then the typical time under
        // psTypicalResponseTime with the same key.
        val times = backendGet("/agents-api/performanceMetrics/responseTime/a-101").asJsonObject
        val agent = times.get(agentKey).asFloat
        val typical = times.getAsJsonObject("psTypicalResponseTime").get(agentKey).asFloat
        val bars = chart(d)!!.data!!.dataSets
        // Two datasets are expected, the agent first and the brokerage second.
        assertEquals(listOf("Agent", "Brokerage"), bars.map { it.label })
        val summary = text(d, R.id.textSummary)
        // Any time at or below zero falls back to two bars of the same fixed height and an
        // Insufficient data summary.
        if (agent <= 0f || typical <= 0f) {
            assertEquals(listOf(100.69f, 100.69f), bars.map { it.entries.single().y })
            assertTrue(summary, summary.startsWith("Insufficient data"))
        } else {
            // Otherwise the agent bar sits at x 8 and the typical bar at x 5, each as tall as its
            // time.
            assertEquals(listOf(8f to agent, 5f to typical), bars.map { it.entries.single().let { e -> e.x to e.y } })
            // Both bars fit under the chart's top, whichever side is slower.
            assertTrue("${chart(d)!!.axisLeft.axisMaximum} < $agent, $typical", chart(d)!!.axisLeft.axisMaximum >= maxOf(agent, typical))
            // Equal times count as slower, because faster is chosen only when the agent is
            // strictly quicker.
            assertTrue(summary, summary.contains(if (agent < typical) " faster than the typical" else " slower than the typical"))
        }
    }

    /** The invitation row shows the backend's stats for the range the app asked for. */
    private fun assertInviteStats(d: DashboardActivity): JsonObject {
        // Replays the app's last stats request and takes the first element of the array it
        // returns.
        val stats = backendGet(lastStatsRequest()).asJsonArray[0].asJsonObject
        val sent = stats.get("sentCount").asInt
        // Both rows come from one answer: once the total matches, the chart is the new one too.
        assertTrue(totalSent(d), AppHost.waitFor { totalSent(d) == "$sent Total Invitations Sent" })
        // Accepted adds the assigned and the missed accepted counts; for example, 10 sent with 3
        // and 2 accepted shows 50%.
        val accepted = stats.get("acceptedAssignedCount").asInt + stats.get("acceptedMissedCount").asInt
        assertTrue(AppHost.waitFor { text(d, R.id.textPercentage) == "${percent(accepted, sent)}%" || (accepted == 0 && text(d, R.id.textPercentage) == "0%") })
        assertEquals("Invitations Accepted", text(d, R.id.textAccepted))
        // Returned so a test can work out other outcome percentages from the same answer.
        return stats
    }

    /**
     * Collects every TextView's text under v depth-first, whether shown or not.
     */
    private fun textsOf(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) } else emptyList()

    /** The rows of the date-range dialog's list. */
    private fun dateRows(root: View): List<View> {
        // Collects itemContainer views in layout order without looking inside any of them.
        val list = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == R.id.itemContainer) list += v
            else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return list
    }

    /**
     * Local date the given number of days back, in the yyyy-MM-dd form the query uses.
     */
    private fun day(daysAgo: Int) = DateTime.now().minusDays(daysAgo).toString("yyyy-MM-dd")

    @Test
    fun j73_metricsShowResponseTimeChartAndInvitationStatsForYesterday() {
        val d = openMetrics()
        assertEquals("Metrics", d.supportActionBar!!.title)
        // %5B and %5D are the URL-encoded brackets around the agent id, and the default span runs
        // from yesterday to today.
        assertTrue(lastStatsRequest(), lastStatsRequest().endsWith("%5Ba-101%5D?startDate=${day(1)}&endDate=${day(0)}"))
        val stats = assertInviteStats(d)
        assertResponseTimes(d, "yesterdayResponseTime")

        // Another outcome on the radio group: the arc and its label follow.
        (find(d, R.id.radioDeclined) as RadioButton).performClick()
        // The declined percent comes from the same stats answer; when it is 0, only the label is
        // checked.
        val declined = percent(stats.get("declinedCount").asInt, stats.get("sentCount").asInt)
        assertTrue(AppHost.waitFor { text(d, R.id.textAccepted) == "Invitations Declined" })
        if (declined > 0) assertTrue(AppHost.waitFor { text(d, R.id.textPercentage) == "$declined%" })
    }

    @Test
    fun j74_changingTheDateRangeRefetchesForTheChosenSpan() {
        val d = openMetrics()
        // Opens the date-range dialog through the Dashboard's menu item.
        shadowOf(d).clickMenuItem(R.id.action_change_date)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Waits for all five rows of the dialog to be laid out before reading them.
        assertTrue(AppHost.waitFor { dateRows(dialog.window!!.decorView).size == 5 })
        val rows = dateRows(dialog.window!!.decorView)
        assertEquals(listOf("Yesterday", "Last 7 Days", "Last 30 Days", "Last 60 Days", "Last 90 Days"),
            rows.map { it.findViewById<TextView>(R.id.textValue).text.toString() })
        // The current span carries the check.
        assertEquals(listOf(true, false, false, false, false), rows.map { it.findViewById<View>(R.id.iconChecked).isShown })
        assertTrue(dialog.window!!.decorView.let { v -> textsOf(v).contains("Select a Date Range") })

        // Counting stats requests before the pick separates a new request from the first one,
        // whose dates would not match.
        val before = synchronized(server.state) { server.state.requests.count { it.contains(STATS) } }
        rows[1].performClick()
        assertTrue(AppHost.waitFor { synchronized(server.state) { server.state.requests.count { it.contains(STATS) } } > before })
        // Last 7 Days asks for the span from seven days ago to today.
        assertTrue(lastStatsRequest(), lastStatsRequest().endsWith("?startDate=${day(7)}&endDate=${day(0)}"))
        // Picking a row also closes the dialog.
        assertTrue(!dialog.isShowing)
        assertInviteStats(d)
        assertResponseTimes(d, "last7ResponseTime")

        // Reopened, the dialog checks the span now shown; a wider span asks for its own dates.
        shadowOf(d).clickMenuItem(R.id.action_change_date)
        val againDialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(AppHost.waitFor { dateRows(againDialog.window!!.decorView).size == 5 })
        val again = dateRows(againDialog.window!!.decorView)
        assertEquals(listOf(false, true, false, false, false), again.map { it.findViewById<View>(R.id.iconChecked).isShown })
        // Row 4 is Last 90 Days; waiting on the request's dates is enough here because the earlier
        // requests had different dates.
        again[4].performClick()
        assertTrue(AppHost.waitFor { lastStatsRequest().endsWith("?startDate=${day(90)}&endDate=${day(0)}") })
        assertInviteStats(d)
        assertResponseTimes(d, "last90ResponseTime")
    }

    @Test
    fun j73_backendErrorsShowZeroStatsAndInsufficientData() {
        // The session ends on the server side once the Dashboard is up: both metric requests answer 401.
        val d = openMetrics { synchronized(server.state) { server.state.tokens.clear() } }
        // With both requests refused, every value falls back: zero sent, the insufficient-data
        // summary, the fixed bar heights and 0%.
        assertEquals("0 Total Invitations Sent", totalSent(d))
        assertTrue(text(d, R.id.textSummary).startsWith("Insufficient data"))
        assertEquals(listOf(100.69f, 100.69f), chart(d)!!.data!!.dataSets.map { it.entries.single().y })
        assertEquals("0%", text(d, R.id.textPercentage))
    }
}
