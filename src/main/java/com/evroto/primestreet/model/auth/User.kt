/*
 * Models a signed-in user as three optional parts (token auth, profile and account) that can be
 * parcelled and serialised with Gson. The companion's getUserForCredsAsync fills these parts in a
 * fixed order on the IO dispatcher. Each stage first checks a local cache keyed by creds.toKey()
 * and, if that cache is not valid, calls AppApi and writes a successful result back to the cache.
 * The auth stage must come first because the later requests use its access token. A failed stage
 * leaves its part null, so callers check isValid on the result.
 */
package com.evroto.primestreet.model.auth

import android.os.Parcelable
import android.util.Log

import com.github.kittinunf.result.Result
import com.google.gson.annotations.Expose
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.db.AuthProfileDb
import com.evroto.primestreet.db.UserAccountDb
import com.evroto.primestreet.db.UserAuthDb
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.util.gson

import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

@Parcelize
class User(
    @Expose
    var auth: UserAuth? = null,
    @Expose
    var authProfile: AuthProfile? = null,
    @Expose
    var account: UserAccount? = null
) : Parcelable {

    /**
     * True only when all three stages produced a value; getUserForCredsAsync can return a User
     * with some parts still null.
     */
    fun isValid(): Boolean {
        return this.auth != null && this.authProfile != null && this.account != null
    }

    /**
     * A missing auth, profile or attribute gives an empty string rather than null, so callers
     * cannot tell "absent" from "empty".
     */
    fun authToken(): String {
        return this.auth?.accessToken ?: ""
    }

    fun userId() : String {
        return this.authProfile?.attributes?.id ?: ""
    }

    fun agentId(): String{
        return this.authProfile?.attributes?.agentId ?: ""
    }

    fun phoneNumber() : String {
        return this.authProfile?.attributes?.phoneNumber ?: ""
    }

    /**
     * Defaults to false when no account was loaded.
     */
    fun passwordExpired(): Boolean {
        return account?.passwordExpired ?: false
    }

    fun toJson(): String {
        return gson.toJson(this)
    }

    /**
     * The scope's context is just Dispatchers.IO with no Job, so work started here is not
     * cancelled along with any caller.
     */
    companion object : CoroutineScope {

        const val TAG = "UserModel"

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO

        /**
         * Returns a Deferred of User?, which is null only when an exception escapes; otherwise it
         * is a User that may be partly filled.
         */
        fun getUserForCredsAsync(creds: UserCreds) = async {
            try {
                Log.d(TAG, "getUserForCreds()")
                val user = User()

                if (true) {
                    // The same creds.toKey() value keys all three caches, so one set of
                    // credentials always maps to one cached user.
                    val cacheIsValid = UserAuthDb.isCacheValidAsync(creds.toKey()).await()
                    if (cacheIsValid) {
                        user.auth = UserAuthDb.readAsync(creds.toKey()).await()
                    } else {
                        val authResult = AppApi.auth(creds.userName, creds.password).await()
                        when (authResult) {
                            is Result.Success -> {
                                val auth = authResult.get()
                                Log.d(TAG, "Success!")

                                // The absolute expiry is now plus expiresIn seconds, so expiresIn
                                // 3600 stores a time one hour ahead; it is set before the write so
                                // the cached copy includes it.
                                auth.expiryTime =
                                    DateTime().plusSeconds(auth.expiresIn).toString()
                                UserAuthDb.write(creds.toKey(), auth)
                                user.auth = auth
                            }
                            is Result.Failure -> {
                                Log.d(TAG, "Error: ${authResult.error.errorData.toString(Charsets.UTF_8)}")
                                user.auth = null
                            }
                        }
                    }

                    // Abort if we don't have a valid auth
                    if (user.auth == null) {
                        // Returns before the profile and account requests, which would otherwise
                        // run without a token.
                        return@async user
                    } else {
                        Log.i("UserRepo", "getUserForCredsAsync, auth is good!")
                    }
                }

                if (true) {
                    val cacheIsValid = AuthProfileDb.isCacheValidAsync(creds.toKey(), 120).await()
                    if (cacheIsValid) {
                        user.authProfile = AuthProfileDb.readAsync(creds.toKey()).await()
                    } else {
                        // Uses the access token from the auth stage, which is non-null at this
                        // point.
                        val result = AppApi.authProfile(user.auth?.accessToken).await()
                        when (result) {
                            is Result.Success -> {
                                val profile = result.get()
                                AuthProfileDb.write(creds.toKey(), profile)
                                user.authProfile = profile
                            }
                            is Result.Failure -> {
                                var error = result.error
                                Log.d(TAG, "Error: ${error.errorData.toString(Charsets.UTF_8)}")
                                // UserAuthDb.clear runs only if the error body parses as an
                                // ErrorResponse; an unparsed error leaves the cached auth in
                                // place.
                                ErrorResponse.fromBytes(error.errorData)?.toJson()?.run {
                                    Log.e(TAG, "Error Fetching Profile: $this")
                                    UserAuthDb.clear()
                                }
                                user.authProfile = null
                            }
                        }
                    }
                }

                if (true) {
                    // Runs even when the profile stage failed, in which case the user id passed
                    // below is null.
                    val cacheIsValid = UserAccountDb.isCacheValidAsync(creds.toKey(), 120).await()
                    if (cacheIsValid) {
                        user.account = UserAccountDb.readAsync(creds.toKey()).await()
                    } else {
                        val result = AppApi.getUserAccount(
                            user.authToken(),
                            user.authProfile?.attributes?.id
                        ).await()
                        when (result) {
                            is Result.Success -> {
                                val profile = result.get()
                                UserAccountDb.write(creds.toKey(), profile)
                                user.account = profile
                            }
                            is Result.Failure -> {
                                var error = result.error
                                Log.d(TAG, "Error: ${error.errorData.toString(Charsets.UTF_8)}")
                                ErrorResponse.fromBytes(error.errorData)?.toJson()
                                    ?.run {
                                        Log.e(TAG, "Error fetching user account $this")
                                        // Unlike the profile stage's clear, this clear is awaited
                                        // before the account is set to null.
                                        UserAccountDb.clearAsync().await()
                                    }
                                user.account = null
                            }
                        }
                    }
                }

                // Reached whether or not the profile and account stages succeeded.
                return@async user
            } catch (e: Exception) {
                // Any exception from the awaits or the cache calls ends the whole lookup with a
                // null result instead of a partial User.
                Log.e(TAG, "Error getUserForCreds()", e)
                return@async null
            }
        }
    }
}
