/*
 * Logs a FuelError and its response body as a string, catching and logging any exception thrown
 * while doing so.
 */
package com.evroto.primestreet.util

import android.util.Log

import com.github.kittinunf.fuel.core.FuelError

fun FuelError.log(sourceTag: String, tag: String) {
    try {
        Log.e(sourceTag, "Error on $tag", this)
        Log.e(sourceTag, "$tag Error Data ${String(errorData)}")
    } catch (ex: Exception) {
        Log.e(sourceTag, "Failed to Log $tag Error Data", ex)
    }
}
