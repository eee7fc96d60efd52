/*
 * Builds a CompoundReferral for a referral's opportunity. It first fills the buyer or seller side
 * from the given referral. It then loads the user for the credentials and asks the referral API
 * for other referrals on the same opportunity. Every buyer or seller it finds replaces the
 * matching side. These steps run one after another, because the search needs the token and agent
 * id from the loaded user. If the request fails, the error is logged and the compound is returned
 * with only the side filled at the start.
 */
package com.evroto.primestreet.fragment.referral

import android.util.Log

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.PageReferral
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralComplete
import com.evroto.primestreet.model.referral.ReferralType

import kotlin.coroutines.coroutineContext
import kotlin.text.Charsets

/**
 * Fetch related Buyer AND Seller, returning a Compound Referral.
 */
internal suspend fun fetchCompoundBlock(
    referral: Referral,
    userCreds: UserCreds
): CompoundReferral {
    val backend = ReferralApi(coroutineContext)
    val compound: CompoundReferral = CompoundReferral(referral.opportunityId)
    // Fills the matching side from the given referral, so that side is still present if the fetch
    // fails; other types leave both sides null.
    when (referral.type) {
        ReferralType.BUYER -> {
            compound.buyer = ReferralComplete(referral = referral)
        }
        ReferralType.SELLER -> {
            compound.seller = ReferralComplete(referral = referral)
        }
        else -> {
            Log.d("FollowUpFrg", "Rental Found")
        }
    }
    val userJob = User.getUserForCredsAsync(userCreds)
    // If the user lookup gives null, a blank User is used instead, and the search still runs with
    // that user's token and agent id.
    val user = userJob.await() ?: User()
    // Asks for at most two referrals and passes the opportunity id as the first search parameter.
    val fetchCompound = backend.listAsync(
        token = user.authToken(),
        agentId = user.agentId(),
        params = ReferralSearchParams(
            referral.opportunityId,
            pageSize = 2
        )
    )
    val compoundResponse: Result<PageReferral, FuelError> = fetchCompound.await()
    if (compoundResponse is Result.Success) {
        val pageReferral: PageReferral = compoundResponse.get()
        Log.d("FollowUpFrg", "Compound Fetch Success")
        if (pageReferral.content.isNotEmpty()) {
            // Results replace the side filled at the start; if two referrals of the same type come
            // back, the later one wins.
            for (info: Referral in pageReferral.content) {
                when (info.type) {
                    ReferralType.BUYER -> {
                        Log.d("FollowUpFrg", "Found buyer id: ${info.id}")
                        compound.buyer = ReferralComplete(referral = info)
                    }
                    ReferralType.SELLER -> {
                        Log.d(
                            "FollowUpFrg",
                            "Found seller id: ${info.id}"
                        )
                        compound.seller = ReferralComplete(referral = info)
                    }
                    else -> {
                        Log.d(
                            "FollowUpFrg",
                            "Referral Type undefined for id: ${info.id}"
                        )
                    }
                }
            }
        } else {
            Log.d("FollowUpFrg", "No referrals for opportunity id")
        }
    } else if (compoundResponse is Result.Failure) {
        Log.e("FollowUpFrg", "Fetching compound failed")
        // The errorData decode sits in try, so a failure while logging never escapes
        // and the compound is still returned.
        try {
            val error: FuelError = compoundResponse.error
            Log.e("FollowUpFrg", "Error", error)
            Log.e("FollowUpFrg", "Error Data ${String(error.errorData, Charsets.UTF_8)}")
        } catch (e: Exception) {
            Log.e("FollowUpFrg", "Failed to log Compound Fetch Error Data", e)
        }
    }
    // Returned after a success, an empty page or a failure; in the last two cases only the side
    // filled at the start, if any, is set.
    return compound
}
