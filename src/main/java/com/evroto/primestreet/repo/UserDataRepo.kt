/*
 * Keeps a user's credentials, auth and account data in three Page stores and refreshes auth and
 * account from UserApi when the stored copies can't be used, posting results to LiveEvent
 * observers. The class is its own CoroutineScope on Dispatchers.IO, and each public operation
 * launches a coroutine and returns its Job. getData picks credentials, then gets auth (cached or
 * from the API), then uses that auth's access token to get the account (cached or fetched), and
 * posts a UserData or null. The phone and password calls post true or false.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.UserApi
import com.evroto.primestreet.db.Page
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.auth.UserAccount
import com.evroto.primestreet.model.auth.UserAuth
import com.evroto.primestreet.viewmodel.LiveEvent
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserDataRepo : CoroutineScope {

    /**
     * The context holds only a dispatcher and no Job, so coroutines launched here have no shared
     * parent; the Job each method returns is the only handle for cancelling or joining it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Lazy, so the API client and pages are built on first use, all with the same IO context.
     */
    internal val api: UserApi by lazy {
        UserApi(coroutineContext)
    }

    /**
     * Each page gets its own string key; cleanUp, getData and the cache checks rely on these three
     * stores staying separate.
     */
    internal val credsPage: Page<UserCreds> by lazy {
        Page(
            "user-creds",
            coroutineContext
        )
    }

    internal val authPage: Page<UserAuth> by lazy {
        Page(
            "user-auth",
            coroutineContext
        )
    }

    internal val accountPage: Page<UserAccount> by lazy {
        Page(
            "user-account",
            coroutineContext
        )
    }

    /**
     * The three inner launches are children of the outer one, so the clears run at the same time
     * and the returned Job completes only after all three finish.
     */
    fun cleanUp(): Job = launch {
        Log.d(TAG, "cleanUp()")

        launch {
            Log.d(TAG, "Creds   Cleared: ${credsPage.clearAsync().await()}")
        }

        launch {
            Log.d(TAG, "Auth    Cleared: ${authPage.clearAsync().await()}")
        }

        launch {
            Log.d(TAG, "Account Cleared: ${accountPage.clearAsync().await()}")
        }
    }

    fun credsPresent(success: LiveEvent<Boolean>): Job = launch {
        Log.d(TAG, "credsPresent()")

        val exists = credsPage.isPresentAsync().await()

        success.postValue(exists)
    }

    fun saveCreds(creds: UserCreds) {
        credsPage.write(creds)
    }

    /**
     * Splitting the data across the auth and account pages lets getAuth and getAccount serve them
     * from cache later.
     */
    fun saveData(data: UserData) {
        Log.d(TAG, "saveData  userId${data.userId()}  agentId:${data.agentId()}")
        authPage.write(data.auth)
        accountPage.write(data.account)
    }

    fun getData(
        _creds: UserCreds? = null,
        data: LiveEvent<UserData>
    ): Job = launch {
        val s = "getData"

        // The order is the explicit argument, then stored credentials, then a blank value. For
        // example, a call with no argument and nothing stored gives blank credentials, so null is
        // posted with no network call.
        val credentials: UserCreds = _creds ?: credsPage.readAsync().await() ?: UserCreds.blank()

        if (credentials.isBlank()) {

            Log.d(TAG, "$s no credentials")
            data.postValue(null)

        } else {
            val auth: UserAuth? = getAuth(credentials)

            // With no auth the token is empty, but getAccount still runs; its result is thrown
            // away by the null check below.
            val accessToken = auth?.accessToken ?: ""

            val account: UserAccount? = getAccount(accessToken)

            if (auth == null || account == null) {
                Log.e(TAG, "$s failed")
                Log.e(TAG, "$s Auth == Null: ${auth == null}")
                Log.e(TAG, "$s Account == Null: ${account == null}")

                data.postValue(null)
            } else {
                Log.d(TAG, "$s We have valid data. Sending it to ViewModel")
                data.postValue(UserData(auth, account))
            }
        }
    }

    private suspend fun getAuth(userCreds: UserCreds): UserAuth? {
        val s = "getAuth"

        // An empty placeholder lets the validity check run even when nothing is stored, which
        // forces an API call.
        val authStored: UserAuth =
            authPage.readAsync().await() ?: UserAuth.empty()

        if (authStored.isKeyStillValid()) {
            // Use Cached
            return authStored
        }

        return when (val result = api.authAsync(userCreds.userName, userCreds.password).await()) {
            is Result.Success -> {
                val auth: UserAuth = result.get()

                Log.d(TAG, "$s Success")
                // initExpiry runs before the write, so the stored copy carries what
                // isKeyStillValid checks on later calls.
                auth.initExpiry()

                authPage.write(auth)

                auth
            }
            is Result.Failure -> {
                Log.e(TAG, "$s Failed ")
                // Logging is wrapped so that an exception while decoding errorData as UTF-8 can't
                // escape; the method still returns null.
                try {
                    Log.e(TAG, "$s Error", result.error)
                    Log.e(TAG, "$s Error Data ${result.error.errorData.toString(Charsets.UTF_8)}")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log $s Error Data", e)
                }
                null
            }
        }
    }

    private suspend fun getAccount(authKey: String): UserAccount? {
        val s = "getAccount"

        val accountStored = accountPage.readAsync().await() ?: UserAccount.empty()

        // The stored account is reused only if it is non-empty and the page's validity check with
        // 60 passes; in that case authKey is not used at all.
        val isValid = accountPage.isCacheValidAsync(60).await()

        if (!accountStored.isEmpty() && isValid) {
            return accountStored
        }

        return when (val result = api.accountFetchAsync(authKey).await()) {
            is Result.Success -> {
                val account = result.get()
                Log.d(TAG, "$s Success")
                Log.d(TAG, "$s Account:${account.toJson()}")

                // A freshly fetched account replaces the stored one, which restarts whatever the
                // validity check measures.
                accountPage.write(account)

                account
            }
            is Result.Failure -> {
                Log.e(TAG, "$s Failed ")
                try {
                    Log.e(TAG, "$s Error", result.error)
                    Log.e(TAG, "$s Error Data ${result.error.errorData.toString(Charsets.UTF_8)}")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log $s Error Data", e)
                }
                null
            }
        }
    }

    /**
     * Only reports success or failure to the observer; nothing is stored on either path.
     */
    fun resendInviteCode(
        phoneNumber: String,
        success: LiveEvent<Boolean>
    ): Job = launch {
        Log.d(TAG, "resendInviteCode() phone number: $phoneNumber")
        val s = "resendInviteCode()"

        when (val result = api.resendInviteCodeAsync(phoneNumber).await()) {
            is Result.Success -> {
                Log.d(TAG, "$s success EntityId: ${result.get().entityId}")
                success.postValue(true)
            }
            is Result.Failure -> {
                Log.e(TAG, "$s Failed")
                try {
                    Log.e(TAG, "$s Error", result.error)
                    Log.e(TAG, "$s Error Data ${result.error.errorData.toString(Charsets.UTF_8)}")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log $s Error Data", e)
                }
                success.postValue(false)
            }
        }
    }

    /**
     * Same shape as resendInviteCode: true on success, false after logging the failure.
     */
    fun requestPasswordReset(
        phoneNumber: String,
        success: LiveEvent<Boolean>
    ): Job = launch {
        Log.d(TAG, "requestPasswordReset() phone number: $phoneNumber")
        val s = "requestPasswordReset()"

        when (val result = api.requestPasswordResetAsync(phoneNumber).await()
        ) {
            is Result.Success -> {
                Log.d(TAG, "$s success EntityId: ${result.get().entityId}")
                success.postValue(true)
            }
            is Result.Failure -> {
                Log.e(TAG, "$s Failed")
                try {
                    Log.e(TAG, "$s Error", result.error)
                    Log.e(TAG, "$s Error Data ${result.error.errorData.toString(Charsets.UTF_8)}")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log $s Error Data", e)
                }
                success.postValue(false)
            }
        }
    }

    /**
     * On success the new password is saved with the phone number from the returned account. A
     * later getData with no argument then uses it. The stored auth is left alone, so a still-valid
     * cached key keeps being used until it expires.
     */
    fun updatePassword(
        token: String,
        userId: String,
        password: String,
        success: LiveEvent<Boolean>
    ): Job = launch {
        Log.d(TAG, "updatePassword() userId:$userId")
        val s = "updatePassword()"

        when (val result = api.updatePasswordAsync(
            token, userId, password
        ).await()) {
            is Result.Success -> {
                val account = result.get()
                Log.d(TAG, "$s Success")
                Log.d(TAG, "$s Saving New Creds")
                saveCreds(UserCreds(account.phoneNumber, password))
                Log.d(TAG, "$s Saving account info")
                accountPage.write(account)
                success.postValue(true)
            }
            is Result.Failure -> {
                Log.e(TAG, "$s Failed")
                try {
                    Log.e(TAG, "$s Error", result.error)
                    Log.e(TAG, "$s Error Data ${result.error.errorData.toString(Charsets.UTF_8)}")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to log $s Error Data", e)
                }
                success.postValue(false)
            }
        }
    }

    companion object {
        private const val TAG = "UserDataRepo"
    }
}
