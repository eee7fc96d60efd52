/*
 * Stores and reads one value of type T in Paper's default book under a key built from the current
 * environment name, the given key and the "page" suffix. Every operation runs in the page's own
 * coroutine scope, which defaults to the IO dispatcher. Reads and checks return Deferred results,
 * while write returns a Job, so a caller that wants read-after-write must join that Job first.
 * Failures are logged under the page tag and come back as null or false.
 */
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
 * Handy database helper fixed purely for page retrieval flow
 * Also keeps the page singular in nature.
 */
class Page<T> (key: String, override val coroutineContext: CoroutineContext = Dispatchers.IO): CoroutineScope{

    private val tag= "Page:$key"
    /**
     * For example, an environment named PROD and key "home" give "PROD_home_page", so pages of
     * different environments don't collide in the same book.
     */
    private val pageKey= "${MyApp.CURRENT_ENV.name}_${key}_$DB_SUFFIX"

    fun keyName()= pageKey

    fun readAsync(): Deferred<T?> = async {
        try{
            return@async Paper.book().read<T?>(pageKey)
        }catch (e: Exception){
            Log.e(tag, "readAsync() failed", e)
        }
        // Reached only after a caught exception, so errors look the same to the caller as an
        // absent value.
        null
    }

    fun write(value: T): Job = launch{
        try{
            // The !! throws on a null T, and the catch turns that into a log line, so nothing is
            // stored.
            Paper.book().write(pageKey, value!!)
        }catch (e: Exception){
            Log.e(tag, "write() failed", e)
        }
    }

    fun isPresentAsync(): Deferred<Boolean> = async{
        try{
            return@async Paper.book().contains(pageKey)
        }catch (e: Exception){
            Log.e(tag, "isPresent() failed", e)
        }
        false
    }

    fun isCacheValidAsync(ageSeconds: Int): Deferred<Boolean> = async {
        try{
            if(Paper.book().contains(pageKey)){
                val time= Paper.book().lastModified(pageKey)
                // A last-modified time below 1 ms is treated as unknown, so the entry counts as
                // stale.
                if(time < 1L){
                    return@async false
                }
                val passedSeconds= TimeUnit.MILLISECONDS.toSeconds(
                    System.currentTimeMillis() - time
                )
                // For example, an entry written 90 s ago with ageSeconds 60 gives false. At 59.9
                // s, toSeconds truncates to 59, so the result is true.
                return@async  passedSeconds < ageSeconds
            }
        }catch (e: Exception){
            Log.e(tag, "isCacheValid($ageSeconds) failed", e)
        }
        false
    }

    fun clearAsync(): Deferred<Boolean> = async{
        try{
            Paper.book().delete(pageKey)
            return@async true
        }catch (e: Exception){
            Log.e(tag, "clearAsync() failed")
        }
        false
    }


    companion object{
        const val DB_SUFFIX= "page"
    }

}
