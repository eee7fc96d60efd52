/*
 * Loads one ReferralComplete, attaches its notes and posts it to the given LiveEvent. With fresh
 * set, or when the referralBook entry is not valid for the limit of 30, it comes from
 * referralRemote. Otherwise it is built from the cached Referral.
 */
package com.evroto.primestreet.repo

import com.evroto.primestreet.repo.ReferralDetailRepo.Companion.TAG
import android.util.Log
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralComplete
import com.evroto.primestreet.viewmodel.LiveEvent

internal suspend fun ReferralDetailRepo.loadReferral(
    fresh: Boolean,
    agentId: String,
    referralId: String,
    token: String,
    event: LiveEvent<ReferralComplete>
) {
    Log.d(TAG, "getReferral() fresh: $fresh, agentId: $agentId, referralId: $referralId")
    if (fresh) {
        val r = referralRemote(token, agentId, referralId)
        r.notes = notes(fresh, token, agentId, referralId)
        event.postValue(r)
    } else {
        if (referralBook.isCacheValidAsync(referralId, 30).await()) {
            // A null cache read despite a valid check falls back to an empty Referral with only
            // this id.
            val result = referralBook.readAsync(referralId).await() ?: Referral(referralId)
            val r = ReferralComplete(result)
            r.notes = notes(fresh, token, agentId, referralId)
            event.postValue(r)
        } else {
            val r = referralRemote(token, agentId, referralId)
            r.notes = notes(fresh, token, agentId, referralId)
            event.postValue(r)
        }
    }
}
