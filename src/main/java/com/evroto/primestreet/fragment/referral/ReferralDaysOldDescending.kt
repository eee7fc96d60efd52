/*
 * Sorts referrals by daysOld in descending order by swapping the compared arguments.
 */
package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral

class ReferralDaysOldDescending : java.util.Comparator<Referral> {
    override fun compare(a: Referral, b: Referral)= compareValues(b.daysOld, a.daysOld)
}
