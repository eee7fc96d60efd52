/*
 * Models an app version record for an environment and device type. It builds JSON request bodies
 * and parses Fuel HTTP responses with the shared gson instance.
 */
package com.evroto.primestreet.model.version

import android.util.Log

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.jsonObject
import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.DeviceType
import com.evroto.primestreet.model.Environment
import com.evroto.primestreet.util.gson

class AppVersion(
        @Expose var id: String? = null,
        @Expose var env: Environment,
        @Expose var deviceType: DeviceType,
        @Expose var version: String) {

    /**
     * This payload leaves out id. updatePayload below is the same except that it adds id. Both
     * send the enums as their constant names.
     */
    fun createPayload(): String =
            jsonObject(
                    "env" to env.name,
                    "deviceType" to deviceType.name,
                    "version" to version).toString()

    fun updatePayload(): String =
            jsonObject(
                    "id" to id,
                    "env" to env.name,
                    "deviceType" to deviceType.name,
                    "version" to version).toString()

    /**
     * On any parse exception, it logs the error and returns null instead of throwing.
     */
    object Deserializer : ResponseDeserializable<AppVersion> {
        override fun deserialize(content: String): AppVersion? =
                try {
                    gson.fromJson<AppVersion>(content)
                } catch (e: Exception) {
                    Log.e("AppVersion", "deserialize failed", e)
                    null
                }
    }

    /**
     * Kotson's reified fromJson keeps the List<AppVersion> type. On failure this returns an empty
     * list, so callers cannot tell a parse failure from an empty response.
     */
    object ListDeserializer : ResponseDeserializable<List<AppVersion>> {
        override fun deserialize(content: String): List<AppVersion>? =
                try {
                    gson.fromJson<List<AppVersion>>(content)
                } catch (e: Exception) {
                    Log.e("AppVersion", "list deserialize failed", e)
                    emptyList()
                }
    }
}
