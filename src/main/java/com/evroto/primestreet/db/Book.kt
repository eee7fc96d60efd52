package com.evroto.primestreet.db

import android.util.Log
import com.evroto.primestreet.MyApp
import io.paperdb.Paper
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Base class that simplifies and abstracts the Paper-Db library with a collection-like interface
 *
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
open class Book<T: Any>(key: String, override val coroutineContext: CoroutineContext = Dispatchers.IO ): CoroutineScope {

    companion object {
        private const val DB_SUFFIX = "book"
    }

    private val tag: String = "Book:$key"
    /**
     * The environment name is prefixed so each environment keeps separate storage. For example,
     * key "agents" becomes "<env>_agents_book".
     */
    private val bookKey: String = "${MyApp.CURRENT_ENV.name}_${key}_$DB_SUFFIX"
    private val book: io.paperdb.Book = Paper.book(bookKey)

    /**
     * Get the keyname used as uniquer identifier in the Paper DB
     *
     * @return String
     */
    fun keyName(): String = bookKey

    /**
     * Fetches the names of all keys in the book
     *
     * @return List<String>
     */
    fun keys(): List<String> = book.allKeys

    /**
     * Fetches the msg from cache with matching key
     *
     * @param key
     * @return
     */
    fun readAsync(key: String): Deferred<T?> = async {
        try {
            // A read failure returns null, the same result as a missing key, so callers cannot
            // tell the two apart.
            book.read(key)
        } catch (ex: Exception) {
            Log.e(tag, "readAsync($key) failed", ex)
            null
        }
    }


    /**
     * Saves an msg with matching key in the cache
     *
     * @param key
     * @param page
     */
    fun write(key: String, page: T): Job = launch {
        // This runs asynchronously on the scope's context, which is IO by default. Callers that
        // read right after must join the returned Job. Failures are only logged.
        try {
            book.write(key, page)
        } catch (ex: Exception) {
            Log.e(tag, "writeAsync($key) failed", ex)
        }
    }


    /**
     * Checks if the msg is in the cache and was written less than ageSeconds ago
     *
     * @param key
     * @return Deferred<Boolean>
     */
    fun isCacheValidAsync(key: String, ageSeconds: Int): Deferred<Boolean> = async {
        var is_valid = false
        try {
            if (book.contains(key)) {
                book.lastModified(key).also {
                    // A lastModified value below 1 is treated as unknown and counts as invalid.
                    // For example, an entry written 90 s ago with ageSeconds 60 is invalid.
                    // toSeconds truncates, so 59.9 s becomes 59 and is still valid.
                    if (it >= 1) {
                        val ms = System.currentTimeMillis() - it
                        is_valid = TimeUnit.MILLISECONDS.toSeconds(ms) < ageSeconds
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e(tag, "isCacheValidAsync($key, $ageSeconds) failed", ex)
        }
        is_valid
    }

    /**
     * Deletes the item in the cache with matching key
     *
     * @param key
     */
    fun delete(key: String): Job  = launch {
        try {
            book.delete(key)
        } catch (ex: Exception) {
            Log.e(tag, "delete($key) failed", ex)
        }
    }


    /**
     * Removes ALL items from cache
     *
     * @return Deferred<Boolean>
     */
    fun clearAsync(): Deferred<Boolean>  = async {
        try {
            // destroy() removes the whole book, not single keys. The result is false only when it
            // throws.
            book.destroy()
            true
        } catch (ex: Exception) {
            Log.e(tag, "clearAsync() failed", ex)
            false
        }
    }

}
