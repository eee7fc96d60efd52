/*
 * Groups the buyer, seller and renter referral records of one opportunity and finds the record
 * that holds a given referral id. The three roles are mutable and may be filled after
 * construction.
 */
package com.evroto.primestreet.model.referral

import android.util.Log

class CompoundReferral (
        val opportunityId: String,
        var buyer : ReferralComplete? = null,
        var seller : ReferralComplete? = null,
        var renter : ReferralComplete? = null
) {
    /**
     * Only buyer and seller ids are collected, and null ids are skipped. The renter's id is never
     * added.
     */
    fun toLookUpSet(): HashSet<String> {
        val set = HashSet<String>();
        buyer?.referral?.id?.let { set.add(it) }
        seller?.referral?.id?.let { set.add(it) }
        return set;
    }
    fun getCurrent(referralId : String): ReferralComplete? {
        Log.d("CompoundReferral", "ID to fetch: " + referralId.toString());
        Log.d("CompoundReferral", "BuyerID: " + buyer?.referral?.id.toString())
        Log.d("CompoundReferral", "SellerID: " + seller?.referral?.id.toString())
        Log.d("CompoundReferral", "RenterID: " + renter?.referral?.id.toString())
        // A missing referral or id compares as an empty id
        when (referralId) {
            // Branches are checked in order. If two roles share an id, buyer wins over seller, and
            // seller wins over renter.
            buyer?.referral?.id ?: "" -> return buyer
            seller?.referral?.id ?: "" -> return seller
            renter?.referral?.id ?: "" -> return renter
            else -> return null
        }
    }
    fun hasBuyer(): Boolean {
        return buyer != null
    }
    fun hasSeller(): Boolean {
        return seller != null
    }
}
