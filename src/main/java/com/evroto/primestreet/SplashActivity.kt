/*
 * Shows the splash screen and decides where the app goes next. On the first resume it fetches the
 * published versions for Android in the current environment. It compares the first one with the
 * installed build name part by part, and either offers an update (production flavor only) or
 * routes. Routing checks stored credentials, caches them, tries to fetch the user and send an app
 * log entry, then opens the dashboard, resumed onboarding or pre-boarding. All coroutines run on
 * the main thread under one Job that is cancelled in onDestroy.
 */
package com.evroto.primestreet

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.DeviceType
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.logging.LogEntry
import com.evroto.primestreet.repo.UserDataRepo
import com.evroto.primestreet.util.OnboardHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Parent of every coroutine launched from this scope. Cancelling it in onDestroy stops a
     * pending version request or routing delay, so they cannot start activities after the splash
     * is gone.
     */
    private val job = Job()

    /**
     * Held per instance only, so a recreated activity starts at false and fetches the versions
     * again.
     */
    private var versionCheckStarted = false

    /**
     * The main dispatcher lets the result callbacks show dialogs and start activities directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The platform accepts repeated creation with the same channel id.
        createDefaultNotificationChannel()
        if (!versionCheckStarted) {
            versionCheckStarted = true
            fetchAppVersions()
        }
    }

    private fun createDefaultNotificationChannel() {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val channelDescription = getString(R.string.default_notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = channelDescription
            }
            if (channel.canShowBadge()) {
                channel.setShowBadge(true)
            }

            val notificationManager = getSystemService(NotificationManager::class.java)
            // getSystemService may return null, and then the channel is silently not created.
            notificationManager?.createNotificationChannel(channel)

        }
    }

    /**
     * This runs on the first resume only, so pausing and resuming the splash does not repeat the
     * check.
     */
    private fun fetchAppVersions() = launch {
        // fold takes a success lambda and an error lambda. The error path also routes, so a failed
        // request never leaves the user stuck on the splash.
        AppApi.getAppVersions(DeviceType.ANDROID, MyApp.CURRENT_ENV)
            .await()
            .fold({ versions ->
                Log.d(TAG, "It's successful yay!")

                if (versions.isNotEmpty()) {
                    // Only the first entry is compared, whatever order the server returns.
                    versions.first().also { version ->
                        val installedVersion = BuildConfig.VERSION_NAME
                        // This is a plain string check, so "1.2" and "1.2.0" count as different
                        // and go to the numeric comparison.
                        if (version.version != installedVersion) {
                            Log.d(TAG, "Compare versions digit by digit")
                            compareAppVersions(version.version)
                        } else {
                            route()
                        }
                    }
                } else {
                    route()
                }
            }, { error ->
                Log.e(TAG, "Failed to get app versions", error.exception)
                route()
            })

    }

    private fun compareAppVersions(availableVersion: String) {
        // Every dot-separated part of both versions must parse as an Int. If a part such as
        // "3-beta" does not, the comparison is skipped and the app routes.
        val listOfAvailable = availableVersion.split(".").map { it.toIntOrNull() ?: run { route(); return } }
        val installedVersion = BuildConfig.VERSION_NAME
        val listOfInstalled = installedVersion.split(".").map { it.toIntOrNull() ?: run { route(); return } }

        Log.i(TAG, "Installed version: $listOfInstalled and available: $listOfAvailable")
        // Parts are compared left to right and equal parts fall through. For example, available
        // 1.3.0 against installed 1.2.5 matches at index 0, then 3 > 2 at index 1 shows the
        // dialog. Available 1.2 against installed 1.2.1 ends the loop with no difference and
        // routes.
        listOfAvailable.forEachIndexed { index: Int, available: Int ->
            when {
                // All earlier parts matched and the installed version has no part here, so the
                // extra available part counts as newer even when it is 0. For example, 1.2.0
                // against 1.2 shows the dialog.
                listOfInstalled.size - 1 < index -> {
                    launchUpdateDialog()
                    return
                }
                available > listOfInstalled[index] -> {
                    launchUpdateDialog()
                    return
                }
                // The installed build is newer at the first differing part, so the user is not
                // prompted.
                available < listOfInstalled[index] -> {

                    route()
                    return
                }
            }
        }
        // no part of the available version is newer
        route()

    }

    private fun launchUpdateDialog() {

        Log.d(TAG, "Build Config Flavor: ${BuildConfig.FLAVOR}")

        // Builds of any other flavor never prompt and go straight to routing.
        if(BuildConfig.FLAVOR == "production") {

            MaterialDialog(this@SplashActivity).show {

                title(text = "Updates Available")
                message(text = "There is a new version of the app available. Please update for the best possible experience.")
                // Back and outside taps cannot close the dialog, so the user must pick one of the
                // two buttons, and each of them leads onward.
                cancelable(false)
                negativeButton(text = "Skip") {
                    dismiss()
                    route()
                }
                positiveButton(text = "Update") {
                    dismiss()
                    openPlayStoreUpdate()
                }
            }
        } else {
            route()
        }
    }

    /**
     * On success the splash finishes without routing. If no activity can handle the store link,
     * the app routes normally instead.
     */
    internal fun openPlayStoreUpdate() = try {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
        }.also {
            startActivity(it)
            supportFinishAfterTransition()
        }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        Log.e(TAG, "Could not find play store activity", e)
        route()
    }

    internal fun route() = launch {
        // The 200 ms wait runs before the credentials are read.
        delay(200)

        // If this reports stored credentials but read returns null, the elvis branch below sends
        // the user to pre-boarding.
        val credsExists = UserCredsDb.contains()

        if (credsExists) {

            //if creds on disk launch dashboard activity
            UserCredsDb.read()
                ?.let {

                    Log.d(TAG, "Current Creds loaded")

                    // The credentials are cached before any network call, so they are kept even
                    // when fetching the user fails.
                    UserDataRepo().saveCreds(it)

                    // Any exception from the user fetch or the log request is only logged. Either
                    // way, routing continues to the onboarding check below. A null user skips
                    // logging entirely.
                    try {
                        User.getUserForCredsAsync(it)
                            .await()?.also { user ->

                                val logEntry = LogEntry()
                                logEntry.source = user.agentId()
                                AppApi.saveAppLog(
                                    authToken = user.authToken(),
                                    logEntry = logEntry
                                )
                                    .await()
                                    .fold({ successLog ->
                                        Log.d(TAG, "Logging of App Version and agent id success")
                                        // The error branch of this fold only logs, so a failed log
                                        // never blocks navigation.
                                        Log.d(TAG, successLog.toJson())
                                    }, { error ->
                                        Log.e(
                                            TAG,
                                            "Logging of App Version failed",
                                            error
                                        )
                                        /// means the network or api is down just skip to dashboard
                                    })
                            }

                    } catch (ex: Exception) {
                        Log.e(TAG, "Failed Getting Current Creds Here's Why", ex)
                    }

                    // resume onboarding if it is still pending, otherwise open the dashboard
                    if (!OnboardHelper.read())
                        launchDashboard(it)
                    else
                        resumeOnBoarding()

                } ?:
            // if creds do not exist launch pre onboarding activity
            launchOnBoarding()
        } else {
            launchOnBoarding()
        }

    }

    /**
     * The credentials travel to the dashboard under the "user_creds" extra key.
     */
    private fun launchDashboard(userCreds: UserCreds) = Intent(this, DashboardActivity::class.java)
        .apply { putExtra("user_creds", userCreds) }
        .also {
            startActivity(it)
            supportFinishAfterTransition()
        }


    /**
     * This launcher and the one below both finish the splash after starting their activity, so
     * Back does not return to it.
     */
    private fun launchOnBoarding() = Intent(this, PreBoardingActivity::class.java)
        .also {
            startActivity(it)
            supportFinishAfterTransition()
        }

    private fun resumeOnBoarding() = Intent(this, OnBoardingActivity::class.java)
        .also {
            startActivity(it)
            supportFinishAfterTransition()
        }

    companion object {
        private const val TAG = "SplashAct"
    }

}
