package com.evroto.primestreet.fragment.referral

import android.util.Log

import com.github.kittinunf.result.Result
import com.evroto.primestreet.api.ReferralApi
import com.evroto.primestreet.api.payload.ReferralSearchParams
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralComplete
import com.evroto.primestreet.model.referral.ReferralType

import kotlinx.coroutines.CoroutineScope

/**
 * Fetch related Buyer AND Seller, returning a Compound Referral.
 */
suspend fun CoroutineScope.fetchCompoundAsync(
    fragment: ReferralListFragment,
    referral: Referral
): CompoundReferral {
    val api =
        ReferralApi(coroutineContext)
    // The given referral fills its own slot first, so it survives a failed or empty fetch. A
    // fetched item of the same type replaces it.
    val compoundFetched = CompoundReferral(referral.opportunityId)
    when (referral.type) {
        ReferralType.BUYER -> {
            compoundFetched.buyer = ReferralComplete(
                referral
            )
        }
        ReferralType.SELLER -> {
            compoundFetched.seller = ReferralComplete(
                referral
            )
        }
        else -> {
            // Neither slot is set here, so a rental comes back with buyer and seller null unless
            // the fetch finds them.
            Log.d("MyFunnelFrg", "Rental Found")
        }
    }
    var currentUser = User.getUserForCredsAsync(
        fragment.userCreds
    ).await()
    // With no stored user a blank User is used, so the request is still sent.
    if (currentUser == null) {
        currentUser = User()
    }
    val compoundRequest = api.listAsync(
        currentUser.authToken(),
        currentUser.agentId(),
        ReferralSearchParams(
            referral.opportunityId,
            page = 2
        )
    )
    val compoundResult = compoundRequest.await()
    if (compoundResult is Result.Success) {
        val page = compoundResult.get()
        Log.d("MyFunnelFrg", "Compound Fetch Success")
        if (page.content.isNotEmpty()) {
            // When several items share a type, the last one in the page wins.
            for (item: Referral in page.content) {
                when (item.type) {
                    ReferralType.BUYER -> {
                        Log.d("MyFunnelFrg", "Found buyer id: ${item.id}")
                        compoundFetched.buyer =
                            ReferralComplete(item)
                    }
                    ReferralType.SELLER -> {
                        Log.d("MyFunnelFrg", "Found seller id: ${item.id}")
                        compoundFetched.seller =
                            ReferralComplete(item)
                    }
                    else -> {
                        Log.d(
                            "MyFunnelFrg",
                            "Referral Type undefined for id: ${item.id}"
                        )
                    }
                }
            }
        } else {
            Log.d("MyFunnelFrg", "No referrals for opportunity id")
        }
    } else if (compoundResult is Result.Failure) {
        Log.e("MyFunnelFrg", "Fetching compound failed")
        // Guarded so that a failure to read or decode the error data is only logged and never
        // escapes.
        try {
            val ex = compoundResult.getException()
            Log.e("MyFunnelFrg", "Error", ex)
            val errorContent =
                ex.errorData.toString(Charsets.UTF_8)
            Log.e("MyFunnelFrg", "Error Data $errorContent")
        } catch (e: Exception) {
            Log.e(
                "MyFunnelFrg",
                "Failed to log Compound Fetch Error Data",
                e
            )
        }
    }
    // Returned on every path; after a failure it holds only what was filled in above.
    return compoundFetched
}
