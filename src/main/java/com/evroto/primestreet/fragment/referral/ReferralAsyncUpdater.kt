/*
 * Sends one referral update for a user through ReferralApi and reports the outcome as a Boolean.
 * The caller's coroutine scope supplies the context for the API call, and update suspends until
 * the deferred result arrives. It logs the returned status on success and the error details on
 * failure.
 */
package com.evroto.primestreet.fragment.referral

import android.util.Log

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.api.response.WriteSuccess
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.Referral

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class ReferralAsyncUpdater(private val user: User, private val referral: Referral) {
    /**
     * Returns true unless the API result is a Failure; a failure is logged, not rethrown.
     */
    suspend fun update(scope: CoroutineScope): Boolean {
        var success = true
        val deferred: Deferred<Result<WriteSuccess, FuelError>> = ReferralApi(scope.coroutineContext).updateAsync(
                user.authToken(), user.agentId(), referral)
        when (val result = deferred.await()) {
            is Result.Success -> {
                Log.d("MyFunnelFrg", "Update success ${result.get().status ?: "nil"}")
            }
            is Result.Failure -> {
                success = false
                Log.e("MyFunnelFrg", "Updating referral failed")
                // Guarded so that a problem while reading or decoding the error body cannot escape
                // update.
                try {
                    val error = result.getException()
                    Log.e("MyFunnelFrg", "Error", error)
                    Log.e("MyFunnelFrg", "Error Data ${String(error.errorData, Charsets.UTF_8)}")
                } catch (e: Exception) {
                    Log.e("MyFunnelFrg", "Failed to log update referral Error Data", e)
                }
            }
        }
        return success
    }
}
