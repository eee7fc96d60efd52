/*
 * Keeps UserAuth records per key in a Paper book named ps_db_user_auth, separate from the default
 * book, with work dispatched on IO through this object's scope. Reads and checks return Deferred
 * values, while write, delete and clear return Jobs that callers must join before relying on their
 * effect. isCacheValidAsync chains a contains check with readAsync and leaves validity to the
 * record's isKeyStillValid. Errors are logged and become null or false.
 */
package com.evroto.primestreet.db

import android.util.Log
import com.evroto.primestreet.model.auth.UserAuth
import io.paperdb.Paper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Hand built book for auth
 */

object UserAuthDb : CoroutineScope{

    private const val TAG= "DbBook:user_auth"

    private val book = Paper.book(
        "ps_db_user_auth"
    )

    /**
     * The context holds no Job, so launched tasks share no parent and cannot be cancelled as a
     * group.
     */
    override val coroutineContext: CoroutineContext
                                        get() = Dispatchers.IO

    /**
     * This call has no try/catch, so a failure surfaces when the Deferred is awaited.
     */
    fun keysAsync(): Deferred<MutableList<String>> = async {
        book.allKeys
    }

    fun readAsync(key: String): Deferred<UserAuth?> = async {
        try {
            return@async book.read<UserAuth?>(key)
        } catch (e: Exception) {
            Log.e(TAG, "readAsync($key) failed", e)
        }

        null
    }

    fun write(key: String, auth: UserAuth): Job = launch {
        try{
            book.write(key, auth)
        }catch (e: Exception){
            Log.e(TAG, "write($key) failed", e)
        }
    }

    fun isCacheValidAsync(key: String): Deferred<Boolean> = async{
        var isValid = false
        try {
            if (book.contains(key)) {
                // A failed read already yields null from readAsync, which leaves isValid false.
                val auth = readAsync(key).await()
                if(auth!=null) {
                    isValid = auth.isKeyStillValid()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "isCacheValid($key) failed", e)
        }
        isValid
    }


    fun delete(key: String): Job = launch {
        try{
            book.delete(key)
        }catch (e: Exception){
            Log.e(TAG, "delete($key) failed", e)
        }
    }

    fun clear(): Job = launch{
        try {
            // Destroying removes the whole book, every key in it, not just one entry.
            book.destroy()
        }catch (e: java.lang.Exception){
            Log.e(TAG, "clearData() failed", e)
        }
    }

}
