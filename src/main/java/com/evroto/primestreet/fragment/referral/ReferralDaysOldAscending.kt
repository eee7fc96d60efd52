/*
 * Sorts referrals by daysOld in ascending order, fewest days first.
 */
package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral

class ReferralDaysOldAscending : java.util.Comparator<Referral> {
    override fun compare(a: Referral, b: Referral) = compareValues(a.daysOld, b.daysOld)
}
