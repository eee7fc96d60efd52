/*
 * Keeps a single UserCreds record in Paper's default book under one fixed key that every method
 * uses.
 */
package com.evroto.primestreet.db

import android.util.Log

import com.evroto.primestreet.model.UserCreds

import io.paperdb.Paper

object UserCredsDb {
    private const val KEY = "current_user"

    fun contains(): Boolean {
        return Paper.book().contains(KEY)
    }

    /**
     * Returns null both when nothing is stored and when the read throws; the error is logged, not
     * rethrown.
     */
    fun read(): UserCreds? {
        var creds: UserCreds? = null
        try {
            creds = Paper.book().read<UserCreds>(KEY)
        }catch (e: Exception) {
            Log.e(KEY, "failed to readAsync creds", e)
        }
        return creds
    }

    fun write(userCreds: UserCreds) {
        Paper.book().write(KEY, userCreds)
    }

    fun delete() {
        Paper.book().delete(KEY)
    }
}
