package com.evroto.primestreet.db

import android.util.Log
import io.paperdb.Book
import io.paperdb.Paper
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Coroutine-based API wrapper over [Book]
 *
 * @param bookKey key to differentiate this book from other books
 *
 */
open class DbBook<T>(private val bookKey: String) : CoroutineScope {
    // Coroutine dispatcher mandatory to override
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Two instances built with the same bookKey share one log tag and one storage book.
     */
    private val tag = "DbBook:$bookKey"
    /**
     * The "ps_db_" prefix keeps these book names apart from other Paper books, so equal bookKeys
     * always map to the same storage.
     */
    private val book: Book = Paper.book("ps_db_$bookKey")

    /**
     * @return All the keys in this book
     */
    fun keys(): MutableList<String> {
        return book.allKeys
    }

    /**
     * @param key key to uniquely identify this data
     *
     * @return requested object if found, null otherwise
     *
     */
    fun readAsync(key: String) = async{
        try {
             // A failed read also yields null, so callers can't tell a read error from a missing
             // key.
             book.read<T>(key)
        } catch (e: Exception) {
            Log.e(tag, "readAsync($key) failed", e)
            null
        }
    }

    /**
     * Store data
     *
     * @param key key to uniquely identify this data
     * @param page data to be stored
     *
     */
    fun write(key: String, page: T) = launch {
        try {
            // Fire-and-forget on the IO dispatcher, so a read started right after this call may
            // run before the write ends.
            book.write(key, page!!)
        } catch (e: Exception) {
            Log.e(tag, "write($key) failed", e)
        }
    }

    /**
     * Checks if the stored data is valid (based on age)
     *
     * @param key key to uniquely identify this data
     * @param ageSeconds Max age of cached data in seconds
     *
     * @return true if cache is valid
     *
     */
    fun isCacheValidAsync(key: String, ageSeconds: Int) = async {
        try {
            if (book.contains(key)) {
                val ms = book.lastModified(key)

                // A timestamp below 1 is treated as stale rather than as very old data.
                if (ms >= 1) {
                    // Truncates toward zero: data written 90,500 ms ago counts as 90 seconds. With
                    // ageSeconds 90 that is not valid (90 < 90 is false).
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - ms)
                    // Labelled return exits only the async block and makes its result the Deferred
                    // value.
                    return@async seconds < ageSeconds
                }
            }

            false
        } catch (e: Exception) {
            Log.e(tag, "isCacheValid($key, $ageSeconds) failed", e)
            false
        }
    }

    /**
     * Delete a key
     *
     * @param key unique key for the data object
     */
    fun delete(key: String) = launch {
        try {
            book.delete(key)
        } catch (e: Exception) {
           Log.e(tag, "delete() failed for key $key", e)
        }
    }

    /**
     * Delete all the keys in this book
     *
     * @return true on success
     */
    fun clearAsync() = async {
        try {
            // Removes every key in this book, not just one entry.
            book.destroy()
            true
        } catch (e: Exception) {
            Log.e(tag, "clearData() failed", e)
            false
        }
    }
}
