/*
 * Sorts referrals by stage in ascending natural order; stage must be Comparable.
 */
package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral

class ReferralStageAscending : java.util.Comparator<Referral> {
    override fun compare(a: Referral, b: Referral) = compareValues(a.stage, b.stage)
}
