/*
 * Creates a referral on the server, records it in two local caches, and reports success together
 * with the new id. On success the server id is copied onto the referral, that id is added to the
 * set of referral ids kept for the opportunity, and the referral itself is stored. On failure the
 * error is logged and false is posted.
 */
package com.evroto.primestreet.repo

import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.viewmodel.LiveEvent
import kotlin.text.Charsets

suspend fun ReferralDetailRepo.createReferral(
    referral: Referral,
    token: String,
    agentId: String,
    success: LiveEvent<Pair<Boolean, String>>
) {
    val opName = "createReferral()"
    Log.d(
        "ReferralDetailRepo",
        "$opName opId:${referral.opportunityId} type:${referral.type}"
    )
    val written = api.createAsync(token, agentId, referral).await()
    when (written) {
        is Result.Success -> {
            val data = written.get()
            val id = data.entityId
            Log.d("ReferralDetailRepo", "$opName success created referral id: $id")
            // The id is set before caching, since both writes below are keyed on referral.id.
            referral.id = id

            // Link the new referral to its opportunity in the local cache
            val existingRefs = opportunityBook.readAsync(referral.opportunityId).await()
                ?: hashSetOf<String>()

            // When the opportunity has no entry yet, this starts from an empty set. Adding an id
            // that is already present leaves the set unchanged.
            existingRefs.add(referral.id)

            opportunityBook.write(referral.opportunityId, existingRefs)
            referralBook.write(referral.id, referral)

            success.postValue(Pair(true, id))
        }
        is Result.Failure -> {
            Log.e("ReferralDetailRepo", "$opName failed")
            try {
                val exception: FuelError = written.getException()
                Log.e("ReferralDetailRepo", "$opName Error", exception)
                Log.e("ReferralDetailRepo", "$opName Error Data " + String(exception.errorData, Charsets.UTF_8))
            } catch (e: Exception) {
                Log.e("ReferralDetailRepo", "Failed to log $opName Error Data", e)
            }
            success.postValue(Pair(false, ""))
        }
    }
}
