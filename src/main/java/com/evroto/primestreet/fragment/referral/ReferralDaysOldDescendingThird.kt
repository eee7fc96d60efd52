/*
 * Sorts referrals by daysOld in descending order, with the arguments passed swapped.
 */
package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral

class ReferralDaysOldDescendingThird : java.util.Comparator<Referral> {
    override fun compare(a: Referral, b: Referral)= compareValues(b.daysOld, a.daysOld)
}
