/*
 * Sends an edited referral to the remote API and, only after the server accepts it, stores the
 * referral in the local referral book and posts true. On failure it logs the error details, leaves
 * local storage untouched and posts false.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.viewmodel.LiveEvent

internal suspend fun ReferralDetailRepo.updateReferral(
    referral: Referral,
    repo: ReferralDetailRepo,
    token: String,
    agentId: String,
    success: LiveEvent<Boolean>
) {

    val TAG = "ReferralDetailRepo"
    val method = "${ReferralDetailRepo::updateReferral.name}()"
    Log.d(TAG, "$method id:${referral.id} opId:${referral.opportunityId} type:${referral.type}")

    val result = repo.api.updateAsync(token, agentId, referral).await()

    when (result) {
        is Result.Success -> {

            val writeSuccess = result.get()
            Log.d(TAG, "$method success ${writeSuccess.entityId}")

            // Success books updated referral
            var referralIds = repo.opportunityBook.readAsync(referral.opportunityId)
                .await() ?: hashSetOf()
            // A missing entry for the opportunity falls back to a new empty set, so the add works
            // even for an opportunity with no stored referral ids.
            referralIds.add(referral.id)
            repo.referralBook.write(referral.id, referral)
            success.postValue(true)
        }
        is Result.Failure -> {
            Log.e(TAG, "$method failed")
            // Guarded so a failure while logging still reaches the false post.
            try {
                val failure = result.getException()
                Log.e(TAG, "$method Error", failure)
                Log.e(TAG, "$method Error Data ${String(failure.errorData)}")
            } catch (e: Exception) {
                Log.e(TAG, "Failed to log $method Error Data", e)
            }
            success.postValue(false)
        }
    }
}
