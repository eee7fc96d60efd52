/*
 * Sends a referral update to the API with the user's auth token and agent id, waits for the result
 * and reduces it to true on success or false on failure, logging details either way.
 */
package com.evroto.primestreet.fragment.referral

import android.util.Log

import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.Referral

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope

/**
 * The API object is built with this scope's coroutine context, and the returned Boolean is the
 * only outcome callers get.
 */
internal suspend fun CoroutineScope.updateAsyncBlock(user: User, referral: Referral): Boolean {
    val updateCall = ReferralApi(coroutineContext)
            .updateAsync(user.authToken(), user.agentId(), referral).await()
    return when(updateCall) {
        is Result.Success -> {
            val success = updateCall.get()
            Log.d("FollowUpFrg", "Update success ${success.status ?: "nil"}")
            true
        }
        is Result.Failure -> {
            Log.e("FollowUpFrg", "Updating referral failed")
            // Reading the error data may fail, so this catch keeps logging from raising an
            // exception.
            try {
                val fuelError = updateCall.getException()
                Log.e("FollowUpFrg", "Error", fuelError)
                // The error body bytes are decoded as UTF-8 so the server's response text appears
                // in the log.
                Log.e("FollowUpFrg", "Error Data ${String(fuelError.errorData, Charsets.UTF_8)}")
            } catch (e: Exception) {
                Log.e("FollowUpFrg", "Failed to log update referral Error Data", e)
            }
            false
        }
    }
}
