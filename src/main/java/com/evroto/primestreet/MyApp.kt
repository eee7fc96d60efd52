package com.evroto.primestreet

import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.github.kittinunf.fuel.core.FuelManager
import com.evroto.primestreet.model.Environment
import io.paperdb.Paper
import net.danlew.android.joda.JodaTimeAndroid

/**
 * inForeground starts false and is written only by the start, resume, pause and stop handlers
 * below, which onStateChanged calls.
 */
class MyApp: Application(), LifecycleEventObserver {

    private var inForeground = false

    fun inForeground() = inForeground

    companion object {
        private const val TAG = "MyApp"

        const val APP_VERSION = "2.9.20"

        private const val uatUrl = "https://uatapi.backend.example"
        private const val devUrl = "https://devapi.backend.example"
        private const val baseUrl = "https://api.backend.example"
        /**
         * CURRENT_ENV selects both the Fuel base URL and the AppEnvironment header, so changing it
         * moves both together.
         */
        val CURRENT_ENV = Environment.PROD
    }

    override fun onCreate() {
        super.onCreate()

        // The observer is registered on the process lifecycle, which follows the whole app rather
        // than a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Init Time Module
        JodaTimeAndroid.init(this)

        // Fuel base path and headers
        with(FuelManager.instance) {
            val env = CURRENT_ENV
            // The when over Environment is exhaustive, so adding an enum value without a URL here
            // fails to compile.
            // A run on this machine points the app at the backend replacement with this property.
            basePath = System.getProperty("primestreet.api.url") ?: when(env) {
                Environment.DEV -> devUrl
                Environment.UAT -> uatUrl
                Environment.PROD -> baseUrl
            }

            // These headers are set once at startup and sent with every Fuel request.
            baseHeaders = mapOf(
                "AppEnvironment" to env.name,
                "AppVersion" to APP_VERSION,
               "AppPlatform" to "Android")

            client
        }

        // Paper Init for local data store
        Paper.init(this)

        Paper.setLogLevel(1)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        Log.d(TAG, "onAppStart")

        inForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        Log.d(TAG, "onAppResumed")

        inForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppPaused() {
        Log.d(TAG, "onAppPaused")

        inForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStopped() {
        Log.d(TAG, "onAppStopped")

       inForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroyed() {
        Log.d(TAG, "onAppDestroyed")
        // The observer unregisters itself on destroy.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Log.d(TAG, "Observing event")
        // A LifecycleEventObserver gets every event here and none through the annotations.
        when (event) {
            Lifecycle.Event.ON_START -> onAppStart()
            Lifecycle.Event.ON_RESUME -> onAppResumed()
            Lifecycle.Event.ON_PAUSE -> onAppPaused()
            Lifecycle.Event.ON_STOP -> onAppStopped()
            Lifecycle.Event.ON_DESTROY -> onAppDestroyed()
            else -> {}
        }
    }

}
