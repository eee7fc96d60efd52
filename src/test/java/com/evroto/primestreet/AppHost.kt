package com.evroto.primestreet

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.firebase.provider.FirebaseInitProvider
import io.paperdb.Paper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Plays the system's part for the app under Robolectric: installs the manifest's library
 * providers, starts the activities the app asks for, and runs the main looper while the app's
 * background work reaches the backend replacement.
 */
object AppHost {
    val app get() = RuntimeEnvironment.getApplication()

    fun installProviders() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "com.evroto.primestreet.lifecycle-process")
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.evroto.primestreet.firebaseinitprovider")
    }

    /**
     * A fresh install's storage: Paper keeps its books in a static map across tests of one
     * sandbox, so every book opened so far is emptied.
     */
    fun resetStorage() {
        val books = Paper::class.java.getDeclaredField("mBookMap").apply { isAccessible = true }
        (books.get(null) as Map<*, *>).values.forEach { (it as io.paperdb.Book).destroy() }
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> launched(c: ActivityController<T>) = c.also { controllers += it }

    /**
     * Closes every activity this host started, as the system does when the app's task ends, so
     * that answers still on their way to a finished test find no screen to update.
     */
    fun closeAll() {
        controllers.asReversed().forEach { c ->
            if (!c.get().isDestroyed) listOf({ c.pause() }, { c.stop() }, { c.destroy() }).forEach { runCatching(it) }
        }
        controllers.clear()
        // The app's requests and storage writes still on their way land now, not in the next test.
        Thread.sleep(500)
    }

    /** Runs the main looper until [done] holds; false after [seconds]. */
    fun waitFor(seconds: Int = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Creates, starts and resumes the activity the app started last, as the system would; a
     * singleTop activity already on top gets the intent through onNewIntent instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun followStarted(): Activity? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val top = controllers.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }
        if (top?.get()?.javaClass == cls && app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP)
            return top.newIntent(intent).get()
        return launched(Robolectric.buildActivity(cls, intent)).setup().get()
    }

    /** The controller of [activity], to pause, resume or recreate it as the system would. */
    fun controller(activity: Activity): ActivityController<*> = controllers.first { it.get() === activity }

    /** Starts the activity that [intent] names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity =
        launched(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)).setup().get()

    /** Launches SplashActivity and follows each activity it starts until [until] holds. */
    fun start(until: (Activity) -> Boolean): Activity {
        installProviders()
        var current: Activity = launched(Robolectric.buildActivity(SplashActivity::class.java)).setup().get()
        waitFor {
            followStarted()?.let { current = it }
            until(current)
        }
        return current
    }

    /** The texts a person sees on the activity's screen. */
    fun screenTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
