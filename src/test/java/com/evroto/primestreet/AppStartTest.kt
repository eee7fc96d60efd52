/*
 * Starts the app cold against a stub backend that is shared by the whole class, and checks which
 * screen it lands on. Each test empties Paper storage and can store creds. AppHost then launches
 * SplashActivity and follows every activity it starts until the test's predicate holds. closeAll
 * runs after each test and ends those activities, so replies still in flight never reach the next
 * test's screens.
 */
package com.evroto.primestreet

import android.app.Activity
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.UserCreds
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import java.io.File

/**
 * The app's start: SplashActivity routes a new user to pre-boarding and stored creds to the
 * Dashboard. `start` is also the README's start command: with -Dstart.user=PHONE:PASSWORD it starts
 * with those creds stored, and it writes the screen it reaches to target/app-start.txt.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun closeApp() = AppHost.closeAll()

    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass
        fun startBackend() {
            // One backend serves every test in the class, and stopBackend stops it after the last
            // one.
            server = TestBackend.start()
        }

        @JvmStatic @AfterClass
        fun stopBackend() = server.stop()

        fun startWith(creds: UserCreds?, reached: (Activity) -> Boolean): Activity {
            // The reset must come before the write. Otherwise destroying the previous test's books
            // would also erase the creds just stored. A null creds leaves storage empty, as on a
            // fresh install.
            AppHost.resetStorage()
            creds?.let { UserCredsDb.write(it) }
            return AppHost.start(reached)
        }
    }

    @Test
    fun start() {
        // limit = 2 splits only at the first colon, so a colon inside the password survives;
        // "+1:ab:c" gives "+1" and "ab:c".
        val user = System.getProperty("start.user")?.split(":", limit = 2)
        val activity = startWith(user?.let { UserCreds(it[0], it[1]) }) {
            // The predicate holds only once Splash has handed off and the new screen shows some
            // text, so a blank screen that is still loading does not count.
            it !is SplashActivity && AppHost.screenTexts(it).isNotEmpty()
        }
        // The predicate never holds, so this runs the main looper for the full 3 seconds and lets
        // the screen finish loading before its texts are read.
        AppHost.waitFor(3) { false }
        val texts = AppHost.screenTexts(activity)
        val screen = "${activity.javaClass.simpleName}\n" + texts.joinToString("\n") { "  $it" }
        File(System.getProperty("user.dir"), "target/app-start.txt").writeText(screen + "\n")
        println(screen)
        // Only the run without stored creds is asserted. With start.user set, the test only
        // records the screen it reached.
        if (user == null) assertTrue(screen, activity is PreBoardingActivity && "New user" in texts)
    }

    @Test
    fun storedCredsReachTheDashboardsFunnel() {
        val activity = startWith(UserCreds("+15555550101", "Primest101")) {
            it is DashboardActivity && "BUYERS" in AppHost.screenTexts(it)
        }
        assertTrue(AppHost.screenTexts(activity).toString(), activity is DashboardActivity)
    }
}
