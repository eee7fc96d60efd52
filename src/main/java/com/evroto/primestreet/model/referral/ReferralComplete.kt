/*
 * Pairs a referral with its notes; type() falls back to BUYER.
 */
package com.evroto.primestreet.model.referral

class ReferralComplete (
    var referral: Referral,
    var notes: List<ReferralNote> = emptyList()
)
{
    fun type(): ReferralType {
        return referral.type ?: ReferralType.BUYER
    }


}
