package com.evroto.primestreet.util

val ContentTypeJson = "Content-Type" to "application/json"

val ContentTypeMultiPartFormData = "Content-Type" to "multipart/form-data"

/**
 * Builds a Fuel header pair, e.g. "abc".toAuthHeader() gives "Authorization" to "Bearer abc".
 */
fun String.toAuthHeader() =
    "Authorization" to "Bearer $this"
