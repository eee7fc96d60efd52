/*
 * Tests the pre-boarding and login flows by starting the app with empty storage, so it lands on
 * the welcome screen, and then tapping and typing through the navigation fragments. A stub backend
 * runs once for the class; before each test restoreSeed resets the invite, users and outbox that
 * earlier tests may have changed. The helpers build on one another: startPreBoarding opens
 * welcome, reach waits for a given fragment to be resumed, click and type act on views by id, and
 * followTo catches the next activity the app starts. Backend effects such as redeemed invites,
 * sent texts, tokens and passwords are checked under the server.state lock, and stored credentials
 * are checked through UserCredsDb.
 */
package com.evroto.primestreet

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.evroto.primestreet.fragment.preboarding.LoginPasswordFragment
import com.evroto.primestreet.fragment.preboarding.LoginPhoneFragment
import com.evroto.primestreet.fragment.preboarding.PartialOnboardDisplayNameFragment
import com.evroto.primestreet.fragment.preboarding.PreBoardInviteCodeFragment
import com.evroto.primestreet.fragment.preboarding.PreBoardResendCodeConfirmFragment
import com.evroto.primestreet.fragment.preboarding.PreBoardResendCodeFragment
import com.evroto.primestreet.fragment.preboarding.PreBoardResetPasswordConfirmFragment
import com.evroto.primestreet.fragment.preboarding.PreBoardResetPasswordFragment
import com.evroto.primestreet.fragment.preboarding.PreBoardUpdatePasswordFragment
import com.evroto.primestreet.fragment.preboarding.PreBoardWelcomeFragment
import com.evroto.primestreet.model.nav.OnboardingStage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/**
 * Pre-boarding and login (J04–J12): each test starts the app at SplashActivity with no stored creds,
 * which routes to PreBoardingActivity's welcome screen, and acts from there against the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
class PreBoardingJobsTest {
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

    /** The seeded records these tests change, put back as seeded. */
    @Before
    fun restoreSeed() = synchronized(server.state) {
        // Invite 582041 is redeemed by j05 and j06, so it is reopened here.
        server.state.invites.getValue("582041").redeemed = false
        // u-104 is the user the invite activates; it starts with no password and inactive, so j05
        // can see redeeming switch active on.
        server.state.users.getValue("u-104").apply { password = null; passwordExpired = true; active = false }
        // u-103 must start expired with its old password, because j10 replaces it and j10's
        // failure case checks that "Expired103" is still there.
        server.state.users.getValue("u-103").apply { password = "Expired103"; passwordExpired = true }
        // j11 puts a temporary password on u-101 and marks it expired, so both fields are set back
        // here.
        server.state.users.getValue("u-101").apply { password = "Primest101"; passwordExpired = false }
        // Cleared so the resend and reset tests can use single() on the outbox and see only their
        // own message.
        server.state.outbox.clear()
        // Ends the synchronized block with Unit, so this @Before method returns Unit as JUnit
        // expects of a test hook.
        Unit
    }

    // ---- little helpers for this area ----

    private fun startPreBoarding(): Activity {
        // Clears stored creds and stages, so Splash routes to pre-boarding; "New user" confirms
        // that the welcome screen is drawn.
        AppHost.resetStorage()
        return AppHost.start { it is PreBoardingActivity && "New user" in AppHost.screenTexts(it) }
    }

    /**
     * Returns the current navigation destination: the nav host's primary navigation fragment, or
     * null when the host is not in the container.
     */
    private fun fragment(a: Activity): Fragment? =
        (a as PreBoardingActivity).supportFragmentManager.findFragmentById(R.id.preBoardNavHostFragment)
            ?.let { (it as NavHostFragment).childFragmentManager.primaryNavigationFragment }

    /**
     * reified lets the wait test the current fragment against T; waiting for isResumed as well
     * keeps the test from acting on a fragment still mid-transition, and the failure message names
     * the fragment actually showing.
     */
    private inline fun <reified T : Fragment> reach(a: Activity): T {
        assertTrue("expected ${T::class.simpleName}, on ${fragment(a)?.javaClass?.simpleName}",
            AppHost.waitFor { fragment(a) is T && fragment(a)!!.isResumed })
        return fragment(a) as T
    }

    private fun click(a: Activity, id: Int) {
        // The result of performClick is not asserted, so a click on a view with no listener passes
        // silently here.
        a.findViewById<View>(id).performClick()
        // A wait whose condition is already true lets what the click posted run before the next
        // step.
        AppHost.waitFor { true }
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /**
     * Returns null when the field shows no error, which lets tests compare directly with the
     * expected message.
     */
    private fun fieldError(a: Activity, id: Int): String? = a.findViewById<TextView>(id).error?.toString()

    /**
     * Matches a substring of any screen text, so messages drawn as part of a longer text, such as
     * a snackbar, are found.
     */
    private fun shows(a: Activity, text: String) = AppHost.waitFor { AppHost.screenTexts(a).any { text in it } }

    /**
     * The safe cast gives null when no dialog was shown or the latest one is not a MaterialDialog.
     */
    private fun latestDialog(): MaterialDialog? = ShadowDialog.getLatestDialog() as? MaterialDialog

    /**
     * Walks the dialog's whole view tree depth-first and collects every non-blank TextView text,
     * hidden ones included.
     */
    private fun dialogTexts(d: Dialog): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.window!!.decorView)
        return out
    }

    /** Follows the app into the next activity it starts. */
    private fun followTo(cls: Class<out Activity>): Activity {
        var next: Activity? = null
        // The wait stores the first non-null activity returned by followStarted, so it does not
        // depend on what later calls return; it fails if none appears in time.
        assertTrue("no ${cls.simpleName} started", AppHost.waitFor { AppHost.followStarted()?.let { next = it }; next != null })
        // An exact class comparison, so a subclass of the expected activity would fail.
        assertEquals(cls, next!!.javaClass)
        return next!!
    }

    // ---- J04 welcome ----

    @Test
    fun j04_welcomeLeadsToInviteCodeAndToLogin() {
        val a = startPreBoarding()
        reach<PreBoardWelcomeFragment>(a)
        click(a, R.id.buttonNewUser)
        reach<PreBoardInviteCodeFragment>(a)
        // The text checks that the invite screen is drawn, not only that the fragment was reached.
        assertTrue(shows(a, "Enter your invite code"))
        // Back pops the invite screen off the navigation stack to welcome.
        a.onBackPressed()
        reach<PreBoardWelcomeFragment>(a)
        click(a, R.id.buttonAlreadyMember)
        reach<LoginPhoneFragment>(a)
        assertTrue(shows(a, "Enter your phone number"))
    }

    // ---- J05 redeem an invite code ----

    @Test
    fun j05_redeemingTheSeededCodeStartsOnboarding() {
        val a = startPreBoarding()
        click(a, R.id.buttonNewUser)
        reach<PreBoardInviteCodeFragment>(a)
        type(a, R.id.textInputInviteCode, "582041")
        click(a, R.id.buttonConfirmInvite)
        followTo(OnBoardingActivity::class.java)
        // Starting onboarding also closes the pre-boarding activity.
        assertTrue(a.isFinishing)
        synchronized(server.state) {
            assertTrue(server.state.invites.getValue("582041").redeemed)
            // Redeeming the seeded code activates u-104 on the backend, which restoreSeed left
            // inactive.
            assertTrue(server.state.users.getValue("u-104").active)
        }
    }

    @Test
    fun j05_aWrongCodeShowsTheSnackbarAndAnEmptyCodeTheFieldError() {
        val a = startPreBoarding()
        click(a, R.id.buttonNewUser)
        reach<PreBoardInviteCodeFragment>(a)
        // With an empty field the error comes from the field check, before any backend call.
        click(a, R.id.buttonConfirmInvite)
        assertEquals("Invite Code is Required", fieldError(a, R.id.textInputInviteCode))
        type(a, R.id.textInputInviteCode, "999999")
        click(a, R.id.buttonConfirmInvite)
        // 999999 passes the field check but the backend rejects it, so the message appears as text
        // on screen, not as a field error.
        assertTrue(shows(a, "Invalid Invite Code Please Check and Try Again"))
        reach<PreBoardInviteCodeFragment>(a)
        // A rejected code must not touch the seeded invite.
        synchronized(server.state) { assertEquals(false, server.state.invites.getValue("582041").redeemed) }
    }

    // ---- J06 continue an onboarding already started ----

    @Test
    fun j06_aRedeemedCodeOffersToContinueOnboardingOnTheNextStart() {
        val first = startPreBoarding()
        click(first, R.id.buttonNewUser)
        reach<PreBoardInviteCodeFragment>(first)
        type(first, R.id.textInputInviteCode, "582041")
        click(first, R.id.buttonConfirmInvite)
        followTo(OnBoardingActivity::class.java)

        // The app is started again (storage kept): the invite screen finds the stored stage.
        val a = AppHost.start { it is PreBoardingActivity && "New user" in AppHost.screenTexts(it) }
        click(a, R.id.buttonNewUser)
        reach<PreBoardInviteCodeFragment>(a)
        var dialog: MaterialDialog? = null
        // The dialog is looked for inside the wait because it can appear after the fragment
        // resumes; only a showing dialog with the "Onboarding Started" text counts.
        assertTrue(AppHost.waitFor { dialog = latestDialog()?.takeIf { it.isShowing && "Onboarding Started" in dialogTexts(it) }; dialog != null })
        dialog!!.getActionButton(WhichButton.POSITIVE).performClick()
        followTo(OnBoardingActivity::class.java)
        assertTrue(a.isFinishing)
    }

    // ---- J07 resend an invite code ----

    @Test
    fun j07_resendingTheCodeTextsItAndContinueReturnsToTheInviteScreen() {
        val a = startPreBoarding()
        click(a, R.id.buttonNewUser)
        reach<PreBoardInviteCodeFragment>(a)
        click(a, R.id.buttonResendCode)
        reach<PreBoardResendCodeFragment>(a)
        // The formatted number is entered as typed; the backend sees it in +1 form, as the outbox
        // check below shows.
        type(a, R.id.textInputPhone, "(555) 555-0104")
        click(a, R.id.buttonConfirmResendCode)
        reach<PreBoardResendCodeConfirmFragment>(a)
        assertTrue(shows(a, "Invite Code Sent"))
        synchronized(server.state) {
            // single() fails unless exactly one text was sent, which works because restoreSeed
            // empties the outbox.
            val sent = server.state.outbox.single()
            assertEquals("+15555550104", sent.to)
            // The message body must carry the user's invite code; the body is the failure message.
            assertTrue(sent.text, "582041" in sent.text)
        }
        click(a, R.id.buttonContinue)
        reach<PreBoardInviteCodeFragment>(a)
    }

    @Test
    fun j07_anUnknownNumberShowsTheSnackbarAndBadNumbersTheFieldErrors() {
        val a = startPreBoarding()
        click(a, R.id.buttonNewUser)
        // No reach between the clicks, so the second click assumes the invite screen is already
        // drawn.
        click(a, R.id.buttonResendCode)
        reach<PreBoardResendCodeFragment>(a)
        click(a, R.id.buttonConfirmResendCode)
        assertEquals("Phone number is required", fieldError(a, R.id.textInputPhone))
        // Seven digits fail the local format check.
        type(a, R.id.textInputPhone, "555-0104")
        click(a, R.id.buttonConfirmResendCode)
        assertEquals("Invalid phone number", fieldError(a, R.id.textInputPhone))
        // Eleven digits starting with 2 are read as country code 2, which is refused.
        type(a, R.id.textInputPhone, "25555550104")
        click(a, R.id.buttonConfirmResendCode)
        assertEquals("Invalid country code 2", fieldError(a, R.id.textInputPhone))
        // A well-formed number with no user on the backend gets the backend's message, shown as
        // screen text.
        type(a, R.id.textInputPhone, "555 555 0199")
        click(a, R.id.buttonConfirmResendCode)
        assertTrue(shows(a, "User not found or invalid phone number"))
        reach<PreBoardResendCodeFragment>(a)
        // None of the failed attempts may send a text.
        synchronized(server.state) { assertTrue(server.state.outbox.isEmpty()) }
    }

    // ---- J08 login, phone step ----

    private fun toLoginPhone(): Activity {
        val a = startPreBoarding()
        click(a, R.id.buttonAlreadyMember)
        reach<LoginPhoneFragment>(a)
        return a
    }

    @Test
    fun j08_theLastUsernameIsPrefilledAndNextCarriesThePlusOneNumber() {
        AppHost.resetStorage()
        // Writes the last used username straight into the Paper store, so the phone screen fills
        // itself in from it.
        io.paperdb.Paper.book().write("username", "+15555550101")
        val a = AppHost.start { it is PreBoardingActivity && "New user" in AppHost.screenTexts(it) }
        click(a, R.id.buttonAlreadyMember)
        reach<LoginPhoneFragment>(a)
        // Only digits are compared, because the field shows the number formatted.
        assertEquals("15555550101", a.findViewById<EditText>(R.id.textInputPhone).text.filter { it.isDigit() }.toString())
        click(a, R.id.buttonNext)
        val password = reach<LoginPasswordFragment>(a)
        // The navigation argument carries the number in +1 form to the password step.
        assertEquals("+15555550101",
            com.evroto.primestreet.fragment.preboarding.LoginPasswordFragmentArgs.fromBundle(password.requireArguments()).loginData.phoneNumber)
    }

    @Test
    fun j08_numberChecks() {
        val a = toLoginPhone()
        click(a, R.id.buttonNext)
        assertEquals("Phone number is required", fieldError(a, R.id.textInputPhone))
        type(a, R.id.textInputPhone, "555-0101")
        click(a, R.id.buttonNext)
        // Seven digits fail here with "Invalid number", a different message from the resend
        // screen's.
        assertEquals("Invalid number", fieldError(a, R.id.textInputPhone))
        type(a, R.id.textInputPhone, "25555550101")
        click(a, R.id.buttonNext)
        assertEquals("Invalid country code 2", fieldError(a, R.id.textInputPhone))
        reach<LoginPhoneFragment>(a)
        // A bare 10-digit number gets the country code.
        type(a, R.id.textInputPhone, "(555) 555-0101")
        click(a, R.id.buttonNext)
        val password = reach<LoginPasswordFragment>(a)
        assertEquals("+15555550101",
            com.evroto.primestreet.fragment.preboarding.LoginPasswordFragmentArgs.fromBundle(password.requireArguments()).loginData.phoneNumber)
    }

    // ---- J09 login with phone and password ----

    private fun signIn(phone: String, pass: String): Activity {
        val a = toLoginPhone()
        type(a, R.id.textInputPhone, phone)
        click(a, R.id.buttonNext)
        reach<LoginPasswordFragment>(a)
        // An empty pass is typed as an empty field; the j09 and j11 tests use this to stop on the
        // password screen.
        type(a, R.id.textInputPassword, pass)
        click(a, R.id.buttonSignIn)
        return a
    }

    @Test
    fun j09_anAgentSignsInToTheDashboard() {
        AppHost.resetStorage()
        // An onboarding left half-done on this device is cleared by the login.
        kotlinx.coroutines.runBlocking { com.evroto.primestreet.repo.OnBoardRepo().updateStage(OnboardingStage.INVITE_CODE_REDEEMED).join() }
        val stageKey = com.evroto.primestreet.db.Page<OnboardingStage>("onboard-stage").keyName()
        // The key is looked up through Page's own keyName, so the check does not depend on how
        // Page names its key.
        assertTrue(AppHost.waitFor { io.paperdb.Paper.book().contains(stageKey) })
        val a = AppHost.start { it is PreBoardingActivity && "New user" in AppHost.screenTexts(it) }
        click(a, R.id.buttonAlreadyMember)
        type(a, R.id.textInputPhone, "5555550101")
        click(a, R.id.buttonNext)
        reach<LoginPasswordFragment>(a)
        type(a, R.id.textInputPassword, "Primest101")
        click(a, R.id.buttonSignIn)
        val dash = followTo(DashboardActivity::class.java)
        assertTrue(a.isFinishing)
        // A successful login stores the phone number in +1 form together with the password.
        assertEquals("+15555550101", com.evroto.primestreet.db.UserCredsDb.read()?.userName)
        assertEquals("Primest101", com.evroto.primestreet.db.UserCredsDb.read()?.password)
        // Login also marks the test-notification prompt as seen.
        assertTrue(a.getSharedPreferences("USER_DEFAULTS", 0).getBoolean("SEEN_TEST_NOTIFICATION", false))
        assertTrue(AppHost.waitFor { "BUYERS" in AppHost.screenTexts(dash) })
        // The backend must have issued a token for u-101.
        synchronized(server.state) { assertTrue(server.state.tokens.values.any { it.userId == "u-101" }) }
        // The half-done onboarding stage is removed after login.
        assertTrue(AppHost.waitFor { !io.paperdb.Paper.book().contains(stageKey) })
    }

    @Test
    fun j09_anAgentWithoutDisplayNameGoesToPartialOnboarding() {
        val a = signIn("5555550102", "Partial102")
        reach<PartialOnboardDisplayNameFragment>(a)
        // A partial agent gets no stored creds and no new activity; it stays in pre-boarding on
        // the display-name screen.
        assertEquals(null, com.evroto.primestreet.db.UserCredsDb.read())
        assertEquals(null, AppHost.followStarted())
    }

    @Test
    fun j09_aWrongPasswordShowsTheSnackbarAndAnEmptyOneTheFieldError() {
        val a = signIn("5555550101", "")
        // An empty password is caught by the field check with no backend call.
        assertEquals("Password is required", fieldError(a, R.id.textInputPassword))
        type(a, R.id.textInputPassword, "Wrong999")
        click(a, R.id.buttonSignIn)
        // A wrong password reaches the backend, and its refusal shows as screen text while the
        // password screen stays.
        assertTrue(shows(a, "An error has occurred make sure that your phone number and password are correct"))
        reach<LoginPasswordFragment>(a)
        assertEquals(null, com.evroto.primestreet.db.UserCredsDb.read())
    }

    // ---- J10 forced update of an expired password ----

    @Test
    fun j10_anExpiredPasswordMustBeReplacedBeforeTheDashboard() {
        val a = signIn("5555550103", "Expired103")
        reach<PreBoardUpdatePasswordFragment>(a)
        // Fresh2024x has at least 8 characters, a letter, a digit and no spaces, so it passes
        // every rule checked in the next test.
        type(a, R.id.textInputPassword, "Fresh2024x")
        click(a, R.id.buttonUpdatePassword)
        // The replaced password leads straight to the dashboard.
        followTo(DashboardActivity::class.java)
        synchronized(server.state) {
            val u = server.state.users.getValue("u-103")
            assertEquals("Fresh2024x", u.password)
            assertEquals(false, u.passwordExpired)
        }
        // The new password, not the expired one, is what gets stored locally.
        assertEquals("Fresh2024x", com.evroto.primestreet.db.UserCredsDb.read()?.password)
    }

    @Test
    fun j10_passwordRulesAndABackendFailure() {
        val a = signIn("5555550103", "Expired103")
        reach<PreBoardUpdatePasswordFragment>(a)
        fun tryPassword(p: String): String? {
            type(a, R.id.textInputPassword, p)
            click(a, R.id.buttonUpdatePassword)
            return fieldError(a, R.id.textInputPassword)
        }
        // Each try retypes the field, so each error comes from that input alone, and the rules are
        // checked in the order listed.
        assertEquals("Password is required", tryPassword(""))
        // Seven characters fail the length rule before any other rule is looked at.
        assertEquals("Password must have at least 8 characters", tryPassword("abc1234"))
        assertEquals("Spaces are not allowed in passwords", tryPassword("abcd 1234"))
        assertEquals("Must contain at least one number", tryPassword("abcdefgh"))
        assertEquals("Must contain at least one letter", tryPassword("12345678"))
        // The backend refuses the update once the session is gone.
        synchronized(server.state) { server.state.tokens.clear() }
        tryPassword("Fresh2024x")
        // A valid password the backend refuses shows "Password Update Failed"; the backend
        // password and the stored creds stay as they were.
        assertTrue(shows(a, "Password Update Failed"))
        synchronized(server.state) { assertEquals("Expired103", server.state.users.getValue("u-103").password) }
        assertEquals(null, com.evroto.primestreet.db.UserCredsDb.read())
    }

    // ---- J11 reset a forgotten password ----

    @Test
    fun j11_forgotPasswordSendsATemporaryOneAndContinueReturnsToLogin() {
        // Stops on the password screen with an empty password, to reach the forgot-password link.
        val a = signIn("5555550101", "")
        click(a, R.id.buttonForgotPassword)
        reach<PreBoardResetPasswordFragment>(a)
        type(a, R.id.textInputPhone, "555-555-0101")
        click(a, R.id.buttonResetPassword)
        reach<PreBoardResetPasswordConfirmFragment>(a)
        assertTrue(shows(a, "Password Reset"))
        synchronized(server.state) {
            val u = server.state.users.getValue("u-101")
            assertTrue(u.passwordExpired)
            // The temporary password is the whole text of the TEMP_PASSWORD message, and the user
            // is marked expired.
            assertEquals(u.password, server.state.outbox.single { it.kind == "TEMP_PASSWORD" }.text)
        }
        click(a, R.id.buttonContinue)
        reach<LoginPhoneFragment>(a)
        // The temporary password signs in and must be replaced at once.
        type(a, R.id.textInputPhone, "5555550101")
        click(a, R.id.buttonNext)
        reach<LoginPasswordFragment>(a)
        // Signs in with whatever temporary password the backend set; because it is expired, the
        // update screen follows.
        type(a, R.id.textInputPassword, synchronized(server.state) { server.state.users.getValue("u-101").password!! })
        click(a, R.id.buttonSignIn)
        reach<PreBoardUpdatePasswordFragment>(a)
    }

    @Test
    fun j11_anUnknownNumberShowsTheSnackbar() {
        val a = signIn("5555550101", "")
        click(a, R.id.buttonForgotPassword)
        reach<PreBoardResetPasswordFragment>(a)
        type(a, R.id.textInputPhone, "555-555-0199")
        click(a, R.id.buttonResetPassword)
        // An unknown number gets the backend's message, and u-101's password is left alone.
        assertTrue(shows(a, "User not found or invalid phone number"))
        reach<PreBoardResetPasswordFragment>(a)
        synchronized(server.state) { assertEquals("Primest101", server.state.users.getValue("u-101").password) }
    }

    // ---- J12 back links ----

    @Test
    fun j12_backLinksReturnToWelcomeOrTheInviteScreen() {
        // One activity walks every back link in turn, so each step starts from where the last one
        // ended.
        val a = startPreBoarding()
        // Invite screen: "Already a Member?" pops to welcome.
        click(a, R.id.buttonNewUser)
        reach<PreBoardInviteCodeFragment>(a)
        click(a, R.id.buttonAlreadyMember)
        reach<PreBoardWelcomeFragment>(a)
        // Resend code: "Start Over" pops to the invite screen.
        click(a, R.id.buttonNewUser)
        click(a, R.id.buttonResendCode)
        reach<PreBoardResendCodeFragment>(a)
        // "Start Over" on the resend screen returns to the invite screen, not to welcome.
        click(a, R.id.buttonStartOver)
        reach<PreBoardInviteCodeFragment>(a)
        click(a, R.id.buttonAlreadyMember)
        reach<PreBoardWelcomeFragment>(a)
        // Login phone: "Not a Member?" pops to welcome.
        click(a, R.id.buttonAlreadyMember)
        reach<LoginPhoneFragment>(a)
        click(a, R.id.buttonNotMember)
        reach<PreBoardWelcomeFragment>(a)
        // Login password: "Not a Member?" pops to welcome.
        click(a, R.id.buttonAlreadyMember)
        type(a, R.id.textInputPhone, "5555550101")
        click(a, R.id.buttonNext)
        reach<LoginPasswordFragment>(a)
        click(a, R.id.buttonNotMember)
        reach<PreBoardWelcomeFragment>(a)
        // Reset password reached from login: "Start Over" falls back to welcome.
        click(a, R.id.buttonAlreadyMember)
        type(a, R.id.textInputPhone, "5555550101")
        click(a, R.id.buttonNext)
        // Forgot-password is reached from the login password screen, and "Start Over" there
        // returns to welcome.
        click(a, R.id.buttonForgotPassword)
        reach<PreBoardResetPasswordFragment>(a)
        click(a, R.id.buttonStartOver)
        reach<PreBoardWelcomeFragment>(a)
    }
}
