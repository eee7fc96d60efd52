/*
 * Fetches a page of an agent's referrals from the remote API and posts it to a LiveEvent: the page
 * content, after each referral's age is computed, on success, or an empty list on failure.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.AppApi
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.viewmodel.LiveEvent
import org.joda.time.DateTime

internal suspend fun ReferralDetailRepo.listRemote(
    authToken: String,
    agentId: String,
    searchParams: ReferralSearchParams,
    referrals: LiveEvent<List<Referral>>
) {

    val TAG = "ReferralDetailRepo"
    Log.i(TAG, "${ReferralDetailRepo::listRemote.name}()")

    val userId = agentId

    val result = AppApi.listAgentReferrals(authToken, userId, searchParams).await()

    when(result) {
        is Result.Success -> {

            val page  = result.get()
            // Read once so every referral in the page is aged against the same instant.
            val today = DateTime.now()

            // Compute each referral's age relative to the current time
            page.content.forEach {
                it.daysOld(today)
            }

            referrals.postValue(page.content)
        }
        is Result.Failure -> {
            referrals.postValue(emptyList())
        }
    }

}
