/*
 * Posts a JSON log entry to a remote logging endpoint in the background and writes the outcome to
 * Logcat. A caller builds an AppLogger with a name and a payload and calls run, which launches a
 * coroutine that awaits preformRequestAsync. That method adds environment details to the payload
 * and sends it through one FuelManager shared by all instances.
 */
package com.evroto.primestreet.util

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import com.github.salomonbrys.kotson.jsonObject
import com.google.gson.JsonObject
import com.evroto.primestreet.MyApp
import com.evroto.primestreet.model.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AppLogger(var name: String, var payload: JsonObject = jsonObject()): CoroutineScope {

    /**
     * The context holds only a dispatcher and no Job, so each launch runs as its own top-level
     * coroutine and nothing here cancels it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Returns at once; the request and its logging happen later on an IO thread.
     */
    fun run() {
        try {
            launch {
                val (_, _, result) = preformRequestAsync().await()
                when (result) {
                    is Result.Success -> {
                        Log.i(TAG, "$name Request Successful")
                        Log.i(TAG, "Response\n${result.get()}")
                    }
                    is Result.Failure -> {
                        Log.e(TAG, "$name Request Failed", result.error)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "$name threw an exception", e)
        }
    }

    private fun preformRequestAsync(): Deferred<Triple<Request, Response, Result<String, FuelError>>> {
        return async {
            // Only DEV and PROD have a token and an identifier; any other environment sends empty
            // strings for both.
            val token = when (MyApp.CURRENT_ENV) {
                Environment.DEV -> AUTH_TOKEN_DEV
                Environment.PROD -> AUTH_TOKEN_PROD
                else -> ""
            }
            val identifier = when (MyApp.CURRENT_ENV) {
                Environment.DEV -> DEV_IDENTIFIER
                Environment.PROD -> PROD_IDENTIFIER
                else -> ""
            }
            // These writes change the caller's JsonObject itself, and addProperty replaces an
            // existing key, so calling run twice on one instance resends the same fields.
            payload.addProperty(KEY_IDENTIFIER, identifier)
            payload.addProperty("environment", MyApp.CURRENT_ENV.name)
            payload.addProperty("app_version", "2.9.20")
            val body = try {
                payload.toString()
            } catch (e: Exception) {
                Log.e(TAG, "Error attempting payload.toString()", e)
                "{}"
            }
            Log.i(TAG, "Payload\n$payload")
            // The path is resolved against the manager's basePath, so the request goes to the
            // log/app route of that host.
            val request = manager.post("/log/app")
                    .appendHeader(
                            AUTH_TOKEN_HEADER to token,
                            "Content-Type" to "application/json")
                    .body(body)
            // responseString blocks until the server answers; this block runs on Dispatchers.IO,
            // and the Triple it returns is what run destructures.
            request.responseString()
        }
    }

    companion object {
        private const val TAG = "AppLogger"
        private const val AUTH_TOKEN_HEADER = "App-Auth-Token"
        private const val AUTH_TOKEN_DEV = "YOUR_DEV_AUTH_TOKEN"
        private const val AUTH_TOKEN_PROD = "YOUR_PROD_AUTH_TOKEN"
        private const val DEV_IDENTIFIER = "com.evroto.primestreet"
        private const val PROD_IDENTIFIER = "io.primestreet.dev"
        private const val KEY_IDENTIFIER = "identifier"
        private val manager by lazy {
            FuelManager().apply {
                basePath = "https://applogger.example/"
            }
        }
    }
}
