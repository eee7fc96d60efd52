/*
 * Logs each user-data request and delegates it to the repository along with one of two event
 * targets, both created lazily on first access.
 */
package com.evroto.primestreet.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel

import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.repo.UserDataRepo

class UserDataViewModel(private val repo: UserDataRepo = UserDataRepo()) : ViewModel() {

    companion object {
        private const val TAG = "UserDataViewModel"
    }

    /**
     * Shared by the credential check, invite resend, reset request and password update, so an
     * observer cannot tell from this target alone which call produced a value.
     */
    val success: LiveEvent<Boolean>
            by lazy {
                LiveEvent<Boolean>()
            }

    val data: LiveEvent<UserData>
            by lazy {
                LiveEvent<UserData>()
            }

    fun hasCreds() {
        Log.d(TAG, "hasCreds()")

        repo.credsPresent(success)
    }

    /**
     * With no argument, the repository receives null creds.
     */
    fun getData(creds: UserCreds? = null) {
        Log.d(TAG, "getData()")

        repo.getData(creds, data)
    }

    fun resendInviteCode(phoneNumber: String) {
        Log.d(TAG, "resendInviteCode()")

        repo.resendInviteCode(phoneNumber, success)
    }

    fun requestPasswordReset(phoneNumber: String) {
        Log.d(TAG, "requestPasswordReset()")

        repo.requestPasswordReset(phoneNumber, success)
    }

    fun updatePassword(token: String, userId: String, password: String) {
        Log.d(TAG, "updatePassword()")

        repo.updatePassword(token, userId, password, success)
    }

}
