/*
 * Loads a user's auth, profile and account, keeping a local cache of each, and forwards
 * invite-code and password requests to the API, reporting results through optional LiveData
 * holders. Each public method launches a coroutine on the IO dispatcher and returns its Job,
 * posting results with postValue so observers get them on the main thread. getUser runs three
 * stages in a fixed order: auth, then profile, then account. Each stage reads the cache stored
 * under creds.toKey() while it is still valid, and otherwise calls the API and writes the response
 * back. The profile and account calls depend on the token from the auth stage.
 */
package com.evroto.primestreet.repo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.payload.PhoneNumberPayload
import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.api.response.ResponseMessage
import com.evroto.primestreet.db.AuthProfileDb
import com.evroto.primestreet.db.UserAccountDb
import com.evroto.primestreet.db.UserAuthDb
import com.evroto.primestreet.db.UserCredsDb
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.AuthProfile
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.auth.UserAccount
import com.evroto.primestreet.model.auth.UserAuth
import com.evroto.primestreet.model.auth.UserPasswordUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.coroutines.CoroutineContext

class UserRepo: CoroutineScope {

    /**
     * The context holds only the dispatcher and no parent Job, so there is no scope-wide cancel;
     * each launched coroutine is cancelled through the Job its method returns.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO

    companion object {
        const val TAG = "UserRepo"
    }

    /**
     * liveUser is posted only when both auth and account resolve to non-null values, and every
     * failed API stage posts its parsed error body to liveError.
     */
    fun getUser(creds : UserCreds, liveUser : MutableLiveData<User>?, liveError : MutableLiveData<ErrorResponse>?): Job {
        return launch {


            val user = User()
            // A valid cache entry skips the network entirely, so a cached auth is used without
            // contacting the server.
            val isValidAuth = UserAuthDb.isCacheValidAsync(creds.toKey()).await()
            val auth : UserAuth? = if(!isValidAuth) {

                val userAuth = AppApi.auth(creds.userName, creds.password).await()
                when (userAuth) {
                    is Result.Success -> {
                        val auth = userAuth.get()
                        // expiresIn is added as seconds, so a value of 3600 stores an expiry one
                        // hour after now, written as a Joda ISO date string before the auth is
                        // cached.
                        auth.expiryTime = DateTime.now().plusSeconds(auth.expiresIn).toString()
                        UserAuthDb.write(creds.toKey(), auth)
                        auth

                    }
                    is Result.Failure -> {
                        Log.e(TAG, "Error Fetching Auth")
                        liveError?.postValue(ErrorResponse.fromBytes(userAuth.error.errorData))
                        null
                    }
                }

            }  else {
                // Read user Auth from local storage
                UserAuthDb.readAsync(creds.toKey()).await()
            }
            user.auth = auth
            // Stops here without posting anything to liveUser, because the profile and account
            // calls both need the token taken from this auth.
            if(user.auth == null) return@launch

            // The profile and account checks pass 120 as a second argument, while the auth check
            // passes none.
            val isValidProfile = AuthProfileDb.isCacheValidAsync(creds.toKey(), 120).await()
            val profile : AuthProfile? = if(!isValidProfile) {

                // Unlike the auth stage, a failure here does not stop the coroutine; the account
                // stage still runs and the user can be posted with a null authProfile.
                val userProfile = AppApi.authProfile(user.authToken()).await()
                when (userProfile) {
                    is Result.Success -> {
                        val profile = userProfile.get()
                        AuthProfileDb.write(creds.toKey(), profile)
                        profile
                    }
                    is Result.Failure -> {
                        Log.e(TAG, "Error Fetching Profile", userProfile.error)
                        liveError?.postValue(ErrorResponse.fromBytes(userProfile.error.errorData))
                        null
                    }
                }
            } else {
                AuthProfileDb.readAsync(creds.toKey()).await()
            }
            user.authProfile = profile

            val isValidAccount = UserAccountDb.isCacheValidAsync(creds.toKey(), 120).await()
            val account : UserAccount? = if(!isValidAccount) {

                val userAccount = AppApi.getUserAccount(user.authToken(), user.userId()).await()
                when (userAccount) {
                    is Result.Success -> {
                        val account = userAccount.get()
                        UserAccountDb.write(creds.toKey(), account)
                        account
                    }
                    is Result.Failure -> {
                        Log.e(TAG, "Error Fetching Account", userAccount.error)
                        liveError?.postValue(ErrorResponse.fromBytes(userAccount.error.errorData))
                        null
                    }
                }
            } else {
                UserAccountDb.readAsync(creds.toKey()).await()
            }
            user.account = account
            // Only a missing account blocks the final post, so observers can receive a user whose
            // profile is null.
            if(user.account == null) return@launch


            liveUser?.postValue(user)
        }
    }

    /**
     * Posts true or false to match the API result; the error body is parsed only so its message
     * can be logged.
     */
    fun resendInviteCode( phoneNumber : String, liveSuccess : MutableLiveData<Boolean>?) : Job { return launch {
        val userResp = AppApi.resendInviteCode(phoneNumber).await()
        if (userResp is Result.Success) {
            val msg = userResp.get()

            Log.i(TAG, "resendInviteCode success message: ${msg.message}")
            liveSuccess?.postValue(true)

        } else if (userResp is Result.Failure) {
            val err = userResp.error
            Log.e(TAG, "resendInviteCode failed", err.exception)
            liveSuccess?.postValue(false)

            try {
                // The error bytes are decoded with the platform default charset, and any parse
                // failure is caught so that logging cannot break the coroutine after false has
                // already been posted.
                val msg = ResponseMessage.Deserializer.deserialize(String(err.errorData))
                msg?.let {
                    Log.e(TAG, "resendInviteCode Error Message: ${it.message}")
                }
            } catch (ex : Exception) {
                Log.e(TAG, "resendInviteCode error logging failed", ex)
            }
        }
    }
    }

    /**
     * Reports only success or failure; the error body from a failed reset is never read.
     */
    fun passwordReset( payload: PhoneNumberPayload, liveSuccess : MutableLiveData<Boolean>?) : Job { return launch {
        val userResp = AppApi.passwordReset(payload).await()
        if (userResp is Result.Success) {

            Log.i(TAG, "passwordReset Success" )
            liveSuccess?.postValue(true)

        } else if (userResp is Result.Failure) {
            val err = userResp.error
            Log.e(TAG, "passwordReset Failed", err.exception)
            liveSuccess?.postValue(false)


        }
    }
    }

    /**
     * On success, posts the new credentials, built from the account's phone number and the
     * requested password; on failure, posts null.
     */
    fun updatePassword(authToken : String, userId : String, userPasswordUpdate: UserPasswordUpdate, updateSuccess : MutableLiveData<UserCreds>?) : Job {
        return launch {
                val userUpdate = AppApi.updateUserPassword(authToken, userId, userPasswordUpdate).await()

                if (userUpdate is Result.Success) {
                    val userAcct =  userUpdate.get()
                    Log.i(TAG, "updatePassword success: ${userAcct.toJson()}")

                    // Write new User Creds to DB. Set this password as main user cred.
                    val userCreds = UserCreds(userAcct.phoneNumber, userPasswordUpdate.password)
                    Log.d(TAG, "Setting Main User Creds: ${userCreds.userName}")
                    // The credentials are posted before UserCredsDb.write runs, so an observer can
                    // react before the new credentials are stored.
                    updateSuccess?.postValue(userCreds )


                    UserCredsDb.write(userCreds)


                } else if (userUpdate is Result.Failure) {

                    // The try covers decoding errorData into a String for the log line, so a
                    // failure there still reaches the null post below.
                    try {
                        val err = userUpdate.error
                        Log.e(TAG, "updateUserPassword failed", err.exception)
                        Log.i(TAG, "password error: ${String(err.errorData)}")
                    } catch (ex : Exception) {
                        Log.e(TAG, "Failed to log exception from failed password update.", ex)
                    }


                    // Observers read null as the signal that the update failed.
                    updateSuccess?.postValue(null)
                }

        }
    }

}
