/*
 * Builds one CompoundReferral for an opportunity and posts it to the given LiveEvent once it is
 * complete. With fresh set, or when opportunityBook reports its entry as not valid for the limit
 * of 30, the whole result comes from referralsRemote. Otherwise the referral ids cached under the
 * opportunity are each read from referralBook and placed by type. The buyer, seller and renter
 * that are present then get their notes, with fresh passed through.
 */
package com.evroto.primestreet.repo

import com.evroto.primestreet.repo.ReferralDetailRepo.Companion.TAG
import android.util.Log
import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.ReferralComplete
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.viewmodel.LiveEvent

internal suspend fun ReferralDetailRepo.loadData(
    fresh: Boolean,
    opportunityId: String,
    token: String,
    agentId: String,
    event: LiveEvent<CompoundReferral>
) {
    Log.d(TAG, "getData fresh:$fresh opportunity:$opportunityId")
    val cr = if (fresh) {
        referralsRemote(token, agentId, opportunityId)
    } else{
        val referral = CompoundReferral(opportunityId)
        if (!opportunityBook.isCacheValidAsync(opportunityId, 30).await()) {
            // we don't have it or it's dated
            Log.d(TAG, "getData cache was outdated fetching remote")
            referralsRemote(token, agentId, opportunityId)
        } else {
            Log.d(TAG, "getData cache is valid fetching for set")
            // A missing id set becomes an empty one, so every slot stays null.
            val tempSet = (opportunityBook.readAsync(opportunityId).await() ?: hashSetOf())
            tempSet.forEach { id ->
                val refer = referralBook.readAsync(id).await()
                if (refer != null) {
                    // A referral with no type counts as BUYER, and a later id of the same type
                    // overwrites the slot.
                    when (refer.type ?: ReferralType.BUYER) {
                        ReferralType.BUYER -> referral.buyer = ReferralComplete(refer)
                        ReferralType.SELLER -> referral.seller = ReferralComplete(refer)
                        ReferralType.RENTAL -> referral.renter = ReferralComplete(refer)
                    }
                }
            }
            referral
        }
    }

    cr.buyer?.let { it.notes = notes(fresh, token, agentId, it.referral.id) }
    cr.seller?.let { it.notes = notes(fresh, token, agentId, it.referral.id) }
    cr.renter?.let { it.notes = notes(fresh, token, agentId, it.referral.id) }

    // Posted only after all notes are attached.
    event.postValue(cr)
}
