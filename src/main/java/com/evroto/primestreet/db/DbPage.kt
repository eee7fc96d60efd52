package com.evroto.primestreet.db

import android.util.Log
import io.paperdb.Paper
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Coroutine-based API wrapper over the default Paper book
 *
 * @param T type of the object
 * @param pageKey key for the object
 *
 *
 */
open class DbPage<T>(private val pageKey: String) : CoroutineScope {
    // Coroutine dispatcher mandatory to override
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * All DbPage instances share the default book, so pageKey alone keeps their data apart.
     */
    private val tag = "DbPage:$pageKey"

    /**
     * @return requested object if found, null otherwise
     *
     */
    fun readAsync() = async {
        try {
            // A read error and a missing key both give null.
            Paper.book().read<T>(pageKey)
        } catch (e: Exception) {
            Log.e(tag, "readAsync() failed", e)
            null
        }
    }

    /**
     * Store data
     *
     * @param value data to be stored
     *
     */
    fun write(value: T) = launch {
        try {
            // Runs asynchronously, so a later readAsync may still see the old value.
            Paper.book().write(pageKey, value!!)
        } catch (e: Exception) {
            Log.e(tag, "write() failed", e)
        }
    }

    /**
     * Checks if the stored data is valid (based on age)
     *
     * @param ageSeconds Max age of cached data in seconds
     *
     * @return true if cache is valid
     *
     */
    fun isCacheValidAsync(ageSeconds: Int) = async {
        try {
            if (Paper.book().contains(pageKey)) {
                val ms = Paper.book().lastModified(pageKey)

                // Non-positive timestamps count as stale.
                if (ms >= 1) {
                    // Whole seconds, truncated: 59,999 ms gives 59. A future timestamp gives a
                    // negative age, which counts as valid.
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - ms)
                    return@async seconds < ageSeconds
                }
            }

            false
        } catch (e: Exception) {
            Log.e(tag, "isCacheValid($ageSeconds) failed", e)
            false
        }
    }

    /**
     * Clear data from store
     */
    fun clear() = launch {
        // No try/catch here, unlike the other operations.
        Paper.book().delete(pageKey)
    }
}
