/*
 * Keeps one lazily created LiveData per user operation and passes it to the repository, so each
 * result reaches its own observer. Only fetchUser is given the error target; the invite, reset and
 * update calls report through their own targets alone. Each accessor should run before its
 * operation, because the operations pass the raw nullable fields.
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evroto.primestreet.api.payload.PhoneNumberPayload
import com.evroto.primestreet.api.response.ErrorResponse
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.auth.UserPasswordUpdate
import com.evroto.primestreet.repo.UserRepo

class UserViewModel(private val userRepo: UserRepo = UserRepo()) :
    ViewModel() {
    private var user: MutableLiveData<User>? = null
    private var resendInviteCodeSuccess: MutableLiveData<Boolean>? = null
    private var passwordResetSuccess: MutableLiveData<Boolean>? = null
    /**
     * Typed as UserCreds, unlike the Boolean success targets beside it.
     */
    private var passwordUpdateSuccess: MutableLiveData<UserCreds>? = null
    private var error: MutableLiveData<ErrorResponse>? = null

    fun user(): LiveData<User> {
        if(user == null) {
            user = MutableLiveData()
        }
        return user!!
    }
    fun resendInviteCodeSuccess(): LiveData<Boolean> {
        if(resendInviteCodeSuccess == null) {
            resendInviteCodeSuccess = MutableLiveData()
        }
        return resendInviteCodeSuccess!!
    }

    fun passwordResetSuccess(): LiveData<Boolean> {
        if(passwordResetSuccess == null) {
            passwordResetSuccess = MutableLiveData()
        }
        return passwordResetSuccess!!
    }

    fun passwordUpdateSuccess(): LiveData<UserCreds> {
        if(passwordUpdateSuccess == null) {
            passwordUpdateSuccess = MutableLiveData()
        }
        return passwordUpdateSuccess!!
    }

    fun error(): LiveData<ErrorResponse> {
        if(error == null) {
            error = MutableLiveData()
        }
        return error!!
    }

    fun fetchUser(userCreds: UserCreds) {
        // If user() or error() has not been called, the repository receives null for that target.
        userRepo.getUser(userCreds, user, error)
    }

    fun resendInviteCode(phoneNumber: String) {
        userRepo.resendInviteCode(phoneNumber, resendInviteCodeSuccess)
    }

    /**
     * Unlike resendInviteCode, this takes a prepared PhoneNumberPayload instead of a raw phone
     * number string.
     */
    fun passwordReset(payload: PhoneNumberPayload) {
        userRepo.passwordReset(payload, passwordResetSuccess)
    }

    fun updatePassword(authToken: String, userId: String, userPasswordUpdate: UserPasswordUpdate) {
        userRepo.updatePassword(authToken, userId, userPasswordUpdate, passwordUpdateSuccess)
    }
}
