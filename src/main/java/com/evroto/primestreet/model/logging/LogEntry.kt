/*
 * Holds one log record with exposed level, message, module and source fields, defaulting to INFO
 * and the current environment name, and turns itself into JSON through the shared gson instance.
 */
package com.evroto.primestreet.model.logging

import com.google.gson.annotations.Expose
import com.evroto.primestreet.MyApp
import com.evroto.primestreet.util.gson

class LogEntry(@Expose var level: LogLevel = LogLevel.INFO,
               @Expose var message: String = "2.9.20 - Android",
               @Expose var module: String = "App Environment: ${MyApp.CURRENT_ENV.name}",
               @Expose var source: String = "") {

    fun toJson(): String {
        // Returns an empty string if gson returns null.
        return gson.toJson(this) ?: ""
    }
}
