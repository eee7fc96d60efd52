/*
 * Sends one analytics event per call of log, recording which notification category and tag were
 * opened, together with device and app details. The category and tag come from the constructor;
 * everything else is read at log time from the Context, Build and MyApp.CURRENT_ENV.
 */
package com.evroto.primestreet.service

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.evroto.primestreet.MyApp
import com.evroto.primestreet.model.Environment

/**
 * Logs notification_open_track events to analytics
 */
class NotificationEvent(private val category: String, private val trackTag: String = "") {

    /**
     * Log the notification event to Firebase Analytics
     * @param ctx the context we are logging from
     */
    fun log(ctx: Context) {
        val bundle = Bundle()
        bundle.putString(CATEGORY, category)
        bundle.putString(TRACK_TAG, trackTag)
        bundle.putString(IDENTIFIER, ctx.packageName)
        bundle.putString(MODEL, "${Build.MANUFACTURER} ${Build.MODEL}")
        // The release string is followed by the name of the VERSION_CODES field found at index
        // SDK_INT of its reflected fields array.
        bundle.putString(SYSTEM_VERSION, "Android ${Build.VERSION.RELEASE} ${Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name}")
        bundle.putString(APP_VERSION, "2.9.20")
        // DEV and UAT log under suffixed names such as notification_open_track_dev, so their
        // events stay apart from those of every other environment.
        val event = when(MyApp.CURRENT_ENV) {
            Environment.DEV -> "${EVENT_NAME}_dev"
            Environment.UAT -> "${EVENT_NAME}_uat"
            else -> EVENT_NAME
        }
        FirebaseAnalytics.getInstance(ctx).logEvent(event, bundle)
    }

    companion object {
        private const val EVENT_NAME = "notification_open_track"
        private const val CATEGORY = "notificationCategory"
        private const val TRACK_TAG = "notificationTag"
        private const val IDENTIFIER = "identifier"
        private const val MODEL = "modelIdentifier"
        private const val SYSTEM_VERSION = "systemVersion"
        private const val APP_VERSION = "version"
    }
}
