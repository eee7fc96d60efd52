package com.evroto.primestreet.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The one Gson of the app: only @Expose fields go to and come from the API. */
val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

@JvmName("gsonInstance")
fun getGson() = gson

val contentTypeJson = "Content-Type" to "application/json"

@JvmName("contentTypeJsonHeader")
fun getContentTypeJson() = contentTypeJson

val ContentTypeMultiPartFormData = "Content-Type" to "multipart/form-data"

/**
 * Builds a Fuel header pair, e.g. "abc".toAuthHeader() gives "Authorization" to "Bearer abc".
 */
fun String.toAuthHeader() =
    "Authorization" to "Bearer $this"

@JvmName("authHeaderOf")
fun toAuthHeader(token: String) = token.toAuthHeader()
