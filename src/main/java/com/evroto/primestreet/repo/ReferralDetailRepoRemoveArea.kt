/*
 * Asks the remote API to remove a coverage area from a referral and reports the outcome as a
 * Boolean on a LiveEvent.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.result.Result
import com.evroto.primestreet.viewmodel.LiveEvent

internal suspend fun ReferralDetailRepo.removeArea(
    referralId: String,
    areaId: String,
    repo: ReferralDetailRepo,
    token: String,
    agentId: String,
    success: LiveEvent<Boolean>
) {

    val TAG = "ReferralDetailRepo"
    val method = ReferralDetailRepo::removeArea.name
    Log.d(TAG, "$method referral:$referralId area:$areaId")

    // Uses the api of the repo argument, not of the receiver.
    val result = repo.api.removeAreaAsync(
        token,
        agentId,
        referralId,
        areaId
    ).await()

    when (result) {
        is Result.Success -> {
            val writeSuccess = result.get()
            Log.d(TAG, "$method success ${writeSuccess.entityId}")
            success.postValue(true)
        }
        is Result.Failure -> {
            Log.e(TAG, "$method failed")
            // Logging is wrapped so that an exception while reading or decoding the error still
            // lets false be posted below.
            try {
                val failure = result.getException()
                Log.e(TAG, "$method Error", failure)
                // The errorData bytes are decoded as UTF-8 text.
                Log.e(TAG, "$method Error Data ${String(failure.errorData)}")
            } catch (e: Exception) {
                Log.e(TAG, "Failed to log $method Error Data", e)
            }
            success.postValue(false)
        }
    }
}
